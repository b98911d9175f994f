/*
 * Drives HomeActivity, and the screens it opens, against the local server, which starts with
 * twelve posts and four templates. launch builds the activity and waits until the timeline
 * RecyclerView holds its first page of ten and has laid out a row; row and text then read the
 * views at an adapter position. Started activities are followed by hand: the next intent is taken
 * from the shadow, built with Robolectric where needed, and its result is fed back through
 * receiveResult.
 */
package com.sydavan.memesocialbook.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.AppTestCase;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.fragment.CreateMemeFragment;
import com.sydavan.memesocialbook.fragment.FollowingFragment;
import com.sydavan.memesocialbook.fragment.TimelineFragment;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The fixed screen size makes the RecyclerView lay out the same rows on every run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityTest extends AppTestCase {
    ActivityController<HomeActivity> screen;
    HomeActivity home;
    RecyclerView rv;

    private void launch() throws Exception {
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        rv = home.findViewById(R.id.recyclerView);
        // Both conditions matter: the adapter can hold ten items before any row view exists, and
        // row needs a laid-out view holder.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
    }

    private View row(int pos, int id) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private String text(int pos, int id) {
        // A position that is not laid out reads as empty text instead of throwing, so waitFor can
        // keep polling.
        return rv.findViewHolderForAdapterPosition(pos) == null ? "" : ((TextView) row(pos, id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The class is asserted before the intent is returned, so callers can build that activity
        // from it.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private boolean in() {
        return SessionManager.getInstance(home).isLoggedIn();
    }

    private CharSequence subtitle() {
        return ((Toolbar) home.findViewById(R.id.tool_bar)).getSubtitle();
    }

    @Test
    public void editorMenuOpensHome() {
        CreateMemeActivity a = Robolectric.setupActivity(CreateMemeActivity.class);
        // The menu handler is called directly instead of inflating and clicking the menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_timeline));
        next(a, HomeActivity.class);
    }

    /** Leaving the timeline tab and coming back shows its first page again. */
    @Test
    public void threeTabs() throws Exception {
        launch();
        ViewPager vp = home.findViewById(R.id.viewPager);
        PagerAdapter p = vp.getAdapter();
        assertEquals(3, p.getCount());
        assertEquals("Timeline", p.getPageTitle(0));
        assertEquals("Meme", p.getPageTitle(1));
        assertEquals("Fav users", p.getPageTitle(2));
        FragmentPagerAdapter f = (FragmentPagerAdapter) p;
        assertTrue(f.getItem(0) instanceof TimelineFragment);
        assertTrue(f.getItem(1) instanceof CreateMemeFragment);
        assertTrue(f.getItem(2) instanceof FollowingFragment);
        vp.setCurrentItem(2, false);
        idle(0);
        vp.setCurrentItem(0, false);
        // The view is looked up again because coming back to the tab can rebuild the fragment's
        // views.
        rv = home.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void timelineLoadsMoreAtEnd() throws Exception {
        launch();
        // Scrolling far past the end reaches the last row, which requests the next page and shows
        // the progress bar at once.
        rv.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadmoreProgress).getVisibility());
        // The second page adds the two oldest posts, so 10 + 2 = 12, and the bar is then hidden.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, home.findViewById(R.id.loadmoreProgress).getVisibility());
    }

    /** Leaving the screen before a refresh ends is no crash. */
    @Test
    public void pullToRefresh() throws Exception {
        launch();
        SwipeRefreshLayout l = home.findViewById(R.id.pullToRefresh);
        // setRefreshing does not call the listener, so the spinner is set and the private listener
        // is invoked by hand to mimic a pull.
        l.setRefreshing(true);
        listener(l).onRefresh();
        assertEquals("On refresh Start", toast());
        // The refresh ends on a timed post between 1400 and 1500 ms: it is still refreshing at
        // 1400 ms and has stopped at 1500 ms.
        idle(1400);
        assertTrue(l.isRefreshing());
        idle(100);
        assertFalse(l.isRefreshing());
        assertEquals("Refresh Complete", toast());
        listener(l).onRefresh();
        // The second refresh's delayed post then runs after the activity is destroyed.
        screen.destroy();
        idle(1500);
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout l) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, read by reflection because the
        // layout has no getter for it.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(l);
    }

    @Test
    public void voteOnTimeline() throws Exception {
        launch();
        row(0, R.id.btnLike).performClick();
        // Logged out, the like is refused with a toast.
        assertEquals(str(R.string.please_login_first), toast());
        logIn("ann");
        row(0, R.id.btnLike).performClick();
        waitFor(() -> text(0, R.id.lblLikeCount).equals("1"));
        assertTrue(row(0, R.id.btnLike).isSelected());
        row(0, R.id.btnLike).performClick();
        // A repeated like gets its toast at once, with no wait for the server.
        assertEquals(str(R.string.alert_already_like_meme), toast());
        row(0, R.id.btnDislike).performClick();
        waitFor(() -> text(0, R.id.lblDislikeCount).equals("1"));
        // The dislike moves the vote: the like count returns to 0 and only the dislike button
        // stays selected.
        assertEquals("0", text(0, R.id.lblLikeCount));
        assertFalse(row(0, R.id.btnLike).isSelected());
        assertTrue(row(0, R.id.btnDislike).isSelected());
    }

    /** The detail shows its own vote, and its result updates the tapped row only. */
    @Test
    public void detailVoteReturnsToTimeline() throws Exception {
        logIn("ann");
        launch();
        // Tapping row 1's image starts the detail for a result; row 1 is the second newest post.
        row(1, R.id.imgPhoto).performClick();
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        MemeItem m = (MemeItem) r.intent.getSerializableExtra("data");
        assertEquals("Meme 11", m.getTitle());
        MemeDetailAcitivity d = Robolectric.buildActivity(MemeDetailAcitivity.class, r.intent).setup().get();
        d.findViewById(R.id.btnLike).performClick();
        TextView c = d.findViewById(R.id.lblLikeCount);
        waitFor(() -> c.getText().toString().equals("1"));
        d.finish();
        // The detail's result code and intent are delivered to home by hand, as the system would
        // do when the detail finishes.
        shadowOf(home).receiveResult(r.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        waitFor(() -> text(1, R.id.lblLikeCount).equals("1"));
        assertTrue(row(1, R.id.btnLike).isSelected());
        assertEquals("0", text(0, R.id.lblLikeCount));
    }

    @Test
    public void memeTab() throws Exception {
        launch();
        home.findViewById(R.id.btnCreateNew).performClick();
        next(home, CreateMemeActivity.class);
        home.findViewById(R.id.btnRefrenceList).performClick();
        ReferenceActivity ref = Robolectric.buildActivity(ReferenceActivity.class, next(home, ReferenceActivity.class)).setup().get();
        ListView lv = ref.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter().getCount() == 4);
        // Position 1 is the second template, whose captions the editor then shows.
        lv.performItemClick(null, 1, 1);
        CreateMemeActivity e = Robolectric.buildActivity(CreateMemeActivity.class, next(ref, CreateMemeActivity.class)).setup().get();
        assertEquals("Me explaining my code", ((TextView) e.findViewById(R.id.lblTextFirst)).getText().toString());
        assertEquals("to the rubber duck", ((TextView) e.findViewById(R.id.lblTextSecond)).getText().toString());
    }

    /** Leaving the screen before a refresh ends is no crash. */
    @Test
    public void favUsersRefresh() throws Exception {
        launch();
        ViewPager vp = home.findViewById(R.id.viewPager);
        vp.setCurrentItem(2, false);
        idle(0);
        // The fragment is found by type among those the manager holds once tab 2 has been shown.
        Fragment f = home.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof FollowingFragment).findFirst().get();
        SwipeRefreshLayout l = f.getView().findViewById(R.id.pullToRefresh);
        l.setRefreshing(true);
        listener(l).onRefresh();
        assertEquals("Refresh Start.", toast());
        // This refresh completes within 3000 ms of looper time.
        idle(3000);
        assertFalse(l.isRefreshing());
        assertEquals("Refresh done.", toast());
        listener(l).onRefresh();
        screen.destroy();
        idle(3000);
    }

    /** A cancelled login changes nothing. */
    @Test
    public void drawerLogsInAndOut() throws Exception {
        launch();
        ListView dl = home.findViewById(R.id.drawerList);
        dl.performItemClick(null, 0, 0);
        // Drawer row 0 starts LoginActivity for a result while logged out.
        Intent li = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), li.getComponent().getClassName());
        shadowOf(home).receiveResult(li, Activity.RESULT_CANCELED, null);
        assertFalse(in());
        MemeResponse u = new Gson().fromJson("{\"userName\":\"ann\"}", MemeResponse.class);
        // An OK result with a "user" extra logs the session in and puts the user name in the
        // toolbar subtitle.
        shadowOf(home).receiveResult(li, Activity.RESULT_OK, new Intent().putExtra("user", u));
        assertTrue(in());
        assertEquals("ann", subtitle());
        // Once logged in, drawer row 1 logs out and clears the subtitle.
        dl.performItemClick(null, 1, 1);
        assertFalse(in());
        assertNull(subtitle());
    }

    @Test
    public void createButtonOpensEditor() throws Exception {
        launch();
        home.findViewById(R.id.btnCreate).performClick();
        next(home, CreateMemeActivity.class);
    }

    @Test
    public void savedSessionRestored() throws Exception {
        logIn("ann");
        launch();
        // The subtitle is polled, since it may be set some time after launch.
        waitFor(() -> "ann".equals(subtitle()));
    }
}
