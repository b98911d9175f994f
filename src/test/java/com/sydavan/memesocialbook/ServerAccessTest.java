/*
 * Exercises ApiClient and PostRequestTask against the local MemeServer. Each call goes through
 * get, which hands a Result callback to the operation, pumps the main looper until the callback
 * fires, and casts the delivered data to the type the caller assigns it to.
 */
package com.sydavan.memesocialbook;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.model.ReferenceMeme;
import com.sydavan.memesocialbook.model.SessionResponse;
import com.sydavan.memesocialbook.task.PostRequestTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

public class ServerAccessTest extends AppTestCase {
    private Activity c;

    @Before
    public void context() {
        // A started activity is the Context that every request receives.
        c = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The unchecked cast trusts the caller's target type; a mismatch surfaces as a
     * ClassCastException at the assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(Consumer<Callback> op) throws InterruptedException {
        Result r = new Result();
        op.accept(r);
        waitFor(() -> r.done);
        return (T) r.data;
    }

    private static AuthRequest auth(String name, String pw) {
        AuthRequest a = new AuthRequest();
        a.setUsername(name);
        a.setPassword(pw);
        return a;
    }

    private List<MemeItem> timeline(String user, int last) throws InterruptedException {
        // last is the id of the oldest post already seen; -1 asks for the first page.
        return get(cb -> ApiClient.fetchTimeline(c, cb, user, last, false));
    }

    private String publish(String user, List<Integer> progress) throws InterruptedException {
        // 3000 zero bytes encode to a 4000-character image field, large enough for the task to
        // report more than one progress value.
        String img = Base64.getEncoder().encodeToString(new byte[3000]);
        String json = "{\"userId\":\"" + user + "\",\"title\":\"Mine\",\"topText\":\"Top\",\"bottomText\":\"Low\",\"image\":\"" + img + "\"}";
        // progress::add records every percentage the task reports; the delivered result is the
        // server's answer, or null when the upload is refused.
        return get(cb -> new PostRequestTask(c, cb, progress::add).execute(json));
    }

    @Test
    public void readsConfig() throws Exception {
        // server.config is the map the server answers the config request with, and it belongs to
        // this test's server only.
        server.config.put("versionCode", 7);
        SessionResponse s = get(cb -> ApiClient.checkAppConfig(c, cb));
        assertTrue(s.isSuccess());
        assertEquals(7, s.getVersionCode());
    }

    @Test
    public void registersOnceAndLogsIn() throws Exception {
        ActionResponse r = get(cb -> ApiClient.register(c, cb, auth("Ann Lee", "pw1")));
        assertEquals(1, r.getStatus());
        // The same name in other letter case is refused, so names are compared without regard to
        // case.
        r = get(cb -> ApiClient.register(c, cb, auth("ann lee", "pw2")));
        assertEquals(0, r.getStatus());
        assertEquals("Username is already taken", r.getMessage());
        r = get(cb -> ApiClient.checkUsername(c, cb, "Ann Lee"));
        assertEquals(0, r.getStatus());
        MemeResponse m = get(cb -> ApiClient.login(c, cb, auth("Ann Lee", "pw1")));
        assertEquals("1", m.getId());
        assertEquals("Ann Lee", m.getUserName());
        // A wrong password delivers null rather than a response with a failure status.
        assertNull(get(cb -> ApiClient.login(c, cb, auth("Ann Lee", "pw2"))));
    }

    @Test
    public void timelinePages() throws Exception {
        List<MemeItem> p = timeline("ann", -1);
        assertEquals(10, p.size());
        // The server starts with 12 posts, and the first page holds the newest ten, ids 12 down to
        // 3.
        for (int i = 0; i < 10; i++) assertEquals(12 - i, p.get(i).getPostId());
        // Passing the last id seen, 3, returns only older posts: ids 2 and 1, a short final page.
        p = timeline("ann", p.get(9).getPostId());
        assertEquals(2, p.size());
        assertEquals(2, p.get(0).getPostId());
        assertEquals(1, p.get(1).getPostId());
    }

    /** A member's vote counts once, and a dislike replaces the like. */
    @Test
    public void voteCountsOnce() throws Exception {
        logIn("ann");
        ActionResponse r = get(cb -> ApiClient.vote(c, cb, "ann", "12", true));
        assertEquals(1, r.getStatus());
        r = get(cb -> ApiClient.vote(c, cb, "ann", "12", true));
        assertEquals(0, r.getStatus());
        MemeItem m = timeline("ann", -1).get(0);
        assertEquals(1, m.getLikeCount());
        assertEquals(1, m.getLikeStatus());
        get(cb -> ApiClient.vote(c, cb, "ann", "12", false));
        m = timeline("ann", -1).get(0);
        assertEquals(0, m.getLikeCount());
        assertEquals(1, m.getDislikeCount());
        assertEquals(1, m.getDislikeStatus());
    }

    @Test
    public void listsTemplates() throws Exception {
        ArrayList<ReferenceMeme> t = get(cb -> ApiClient.loadReferenceMemes(c, cb));
        assertEquals(4, t.size());
        ReferenceMeme m = t.get(0);
        assertEquals("When the build passes", m.getTopText());
        // Fetches the image over HTTP from imageBaseUrl plus imageName, which shows that the
        // server serves the file as PNG.
        HttpURLConnection h = (HttpURLConnection) new URL(m.getImageBaseUrl() + m.getImageName()).openConnection();
        assertEquals(200, h.getResponseCode());
        assertEquals("image/png", h.getContentType());
    }

    /** A published meme heads the timeline; a publish by an unknown member answers null. */
    @Test
    public void publishes() throws Exception {
        logIn("ann");
        List<Integer> pr = new ArrayList<>();
        assertNotNull(publish("ann", pr));
        // The first value is below 100 and the last is exactly 100, so progress arrives in steps.
        assertTrue(pr.get(0) < 100);
        assertEquals(100, (int) pr.get(pr.size() - 1));
        MemeItem m = timeline("ann", -1).get(0);
        assertEquals("Mine", m.getTitle());
        assertEquals("ann", m.getUserName());
        assertEquals("Top", m.getTopText());
        assertNull(publish("bob", new ArrayList<>()));
    }
}
