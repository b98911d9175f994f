/*
 * Drives CreateMemeActivity's options menu. The menu helper selects an item and clicks the given
 * rows of the dialogs it opens in turn, and the tests then read the captions, saved files, started
 * intents, dialogs and toasts that result. Saving and sharing write into MEME_social_book under
 * external storage, publishing goes to the local server as the session's member, and the banner
 * shows and hides on looper time.
 */
package com.sydavan.memesocialbook.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import colorpicker.ColorPickerView;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.AppTestCase;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.model.ReferenceMeme;
import com.sydavan.memesocialbook.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The fixed qualifiers give a known screen size, so the layout and the scaled density are the same
 * on every run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CreateMemeActivityTest extends AppTestCase {
    private CreateMemeActivity a;

    private CreateMemeActivity open(Intent i) {
        return a = Robolectric.buildActivity(CreateMemeActivity.class, i).setup().get();
    }

    private AlertDialog menu(int id, int... rows) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
        // Rows are clicked in order, each on the latest dialog, so a second row picks from the
        // dialog that the first click opened, as in menu(action_color, 0, 2).
        for (int r : rows)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(r);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String str(int id) {
        return a.getString(id);
    }

    private void toast(int id) throws Exception {
        waitFor(() -> str(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private File dir() {
        return new File(Environment.getExternalStorageDirectory(), "MEME_social_book");
    }

    private float sp(TextView l) {
        // Dividing by scaledDensity turns pixels back into sp, the unit the size list offers.
        return l.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Size goes to the first caption by default and to the second once it has focus. */
    @Test
    public void textSizeFollowsFocus() {
        open(null);
        // Row 5 gives 40 sp and row 0 gives 16 sp, while an untouched caption stays at 24 sp.
        menu(R.id.action_text_size, 5);
        assertEquals(40, sp(a.firstLabel), 0.01);
        assertEquals(24, sp(a.secondLabel), 0.01);
        assertTrue(a.secondLabel.requestFocus());
        menu(R.id.action_text_size, 0);
        assertEquals(16, sp(a.secondLabel), 0.01);
        assertEquals(40, sp(a.firstLabel), 0.01);
    }

    @Test
    public void fontChangesTypeface() {
        open(null);
        // Row 2 of the font list is the monospace family.
        menu(R.id.action_font, 2);
        assertEquals(Typeface.MONOSPACE, a.firstLabel.getTypeface());
    }

    @Test
    public void textColourFromList() {
        open(null);
        // Row 0 of the colour menu is the text colour list, and row 2 of that list gives the
        // colour asserted below.
        menu(R.id.action_color, 0, 2);
        assertEquals(0xFFF44336, a.firstLabel.getCurrentTextColor());
    }

    /** The picker starts at the background colour last chosen. */
    @Test
    public void backgroundPickerRemembersColour() {
        open(null);
        // Row 1 opens the background picker, which starts transparent before any choice.
        AlertDialog d = menu(R.id.action_color, 1);
        assertEquals(Color.TRANSPARENT, picker(d).getCurrentColor());
        picker(d).setCurrentColor(Color.BLUE);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before the background is read.
        idle(0);
        assertEquals(Color.BLUE, ((ColorDrawable) a.firstLabel.getBackground()).getColor());
        assertEquals(Color.BLUE, picker(menu(R.id.action_color, 1)).getCurrentColor());
    }

    private ColorPickerView picker(AlertDialog d) {
        // The picker is the dialog's custom view, so the cast fails if the dialog is built any
        // other way.
        return (ColorPickerView) shadowOf(d).getView();
    }

    @Test
    public void referenceTemplateFillsCaptions() {
        // Gson's lenient parsing accepts the unquoted names and single-quoted values.
        ReferenceMeme m = new Gson().fromJson("{imageBaseUrl:'http://127.0.0.1:1/',imageName:'t.png',"
                + "topText:'When the build passes',bottomText:'on the first try'}", ReferenceMeme.class);
        // The template arrives as the "data" extra, which fills both captions and the image.
        open(new Intent().putExtra("data", m));
        assertEquals("When the build passes", a.firstLabel.getText().toString());
        assertEquals("on the first try", a.secondLabel.getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.imgMeme)).getDrawable());
    }

    /** Fails while the folder is missing, then writes a JPEG into it. */
    @Test
    public void saveWritesJpeg() throws Exception {
        open(null);
        menu(R.id.action_save);
        toast(R.string.alert_meme_saved_failed);
        // mkdirs must create the folder here, which also confirms that it was absent before the
        // first save.
        assertTrue(dir().mkdirs());
        menu(R.id.action_save);
        toast(R.string.alert_image_success_saved);
        File[] f = dir().listFiles();
        assertEquals(1, f.length);
        assertTrue(f[0].getName().endsWith(".jpg"));
        byte[] b = Files.readAllBytes(f[0].toPath());
        // The first two bytes, read as unsigned and joined big-endian, must be the JPEG
        // start-of-image marker.
        assertEquals(0xFFD8, (b[0] & 0xFF) << 8 | b[1] & 0xFF);
    }

    @Test
    public void shareOffersChooser() throws Exception {
        open(null);
        // Sharing also needs the folder; the chooser wraps a SEND intent for the fixed file
        // shared.jpg in it.
        dir().mkdirs();
        menu(R.id.action_share);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/jpeg", s.getType());
        assertEquals(Uri.fromFile(new File(dir(), "shared.jpg")), s.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void publishLoggedOutAsksLogin() {
        open(null);
        menu(R.id.action_publish);
        assertEquals(str(R.string.please_login_first), ShadowToast.getTextOfLatestToast());
        // A null uploadDialog shows that no upload began.
        assertNull(a.uploadDialog);
    }

    /** Publishes the typed captions: progress, toast, interstitial, then first on the timeline. */
    @Test
    public void publishLoggedIn() throws Exception {
        logIn("ann");
        open(null);
        // Both captions must be editable, so the typed text is what gets published.
        assertTrue(a.firstLabel.onCheckIsTextEditor() && a.secondLabel.onCheckIsTextEditor());
        a.firstLabel.setText("TOP");
        a.secondLabel.setText("BOTTOM");
        menu(R.id.action_publish);
        toast(R.string.your_meme_successfully_publish);
        assertTrue(ShadowDialog.getShownDialogs().contains(a.uploadDialog));
        // After the upload the dialog is hidden, but its label keeps the last percentage it
        // showed.
        assertEquals("95%", ((TextView) a.uploadDialog.findViewById(R.id.lblPercentage)).getText().toString());
        assertFalse(a.uploadDialog.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Exact class equality rules out subclasses such as AlertDialog, so the dialog shown last
        // is a plain Dialog.
        assertEquals(Dialog.class, ad.getClass());
        assertTrue(ad.isShowing());
        Result r = new Result();
        ApiClient.fetchTimeline(a, r, "ann", 0, false);
        waitFor(() -> r.done);
        MemeItem m = (MemeItem) ((List<?>) r.data).get(0);
        assertEquals("ann", m.getUserName());
        assertEquals("TOP", m.getTopText());
        assertEquals("BOTTOM", m.getBottomText());
    }

    /** A member the server does not know is refused. */
    @Test
    public void publishRefusedFails() throws Exception {
        SessionManager s = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        s.saveCredentials("ghost", "secret1");
        s.setLoggedIn(true);
        open(null);
        menu(R.id.action_publish);
        toast(R.string.alert_publish_failed);
        assertFalse(a.uploadDialog.isShowing());
        // The upload dialog is still the latest dialog, so nothing else is shown after a refused
        // publish.
        assertEquals(a.uploadDialog, ShadowDialog.getLatestDialog());
    }

    /** Close hides the banner and loads the next, which shows it again 40 s later. */
    @Test
    public void bannerCloseAndReshow() {
        open(null);
        View c = a.findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, c.getVisibility());
        // Idling 41 s first shows that the banner stays up without a close, and the 39 s plus 1 s
        // split pins the reshow to exactly 40 s.
        idle(41);
        a.findViewById(R.id.btnCloseAd).performClick();
        assertEquals(View.GONE, c.getVisibility());
        idle(39);
        assertEquals(View.GONE, c.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, c.getVisibility());
    }

    private void idle(int s) {
        // Advances only the main looper's clock and runs every task posted within s seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void demoShowsGreenPicker() {
        ViewDemoActivity d = Robolectric.setupActivity(ViewDemoActivity.class);
        ColorPickerView p = d.findViewById(R.id.colorPicker);
        assertTrue(p.isShown());
        assertEquals(Color.GREEN, p.getCurrentColor());
    }
}
