/*
 * Robolectric tests drive the login activity's two pager pages, login and registration, by typing
 * into fields and clicking, then reading back toasts, dialogs, error views, analytics log lines
 * and the activity result. Each test calls open first, because open builds a fresh activity,
 * selects a page and sets a and p, and every helper after it looks up views under p. Network steps
 * finish later, so tests wait on a visible outcome with waitFor instead of asserting at once.
 * Members are created ahead of time with join, and answerAll swaps in a local server whose fixed
 * reply has no member id.
 */
package com.sydavan.memesocialbook.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydavan.memesocialbook.AppTestCase;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.dialog.CountryPickerDialog;
import com.sydavan.memesocialbook.fragment.LoginFragment;
import com.sydavan.memesocialbook.fragment.RegistrationFragment;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/**
 * Fixes a phone-sized screen of 360 by 640 dp, so the pager and its fragments lay out the same in
 * every run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class LoginActivityTest extends AppTestCase {
    /**
     * Activity built by the latest open call; assertUser reads its result.
     */
    private LoginActivity a;
    /**
     * Root view of the page fragment that open chose; f, v, type and click all search under it, so
     * a view on the other page is not found.
     */
    private View p;
    /**
     * Fixed-answer server started by answerAll and stopped after each test; it stays null in tests
     * that never call answerAll.
     */
    private HttpServer plain;

    /** Points the app at a server that answers every request with this body. */
    private void answerAll(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on the root path catches every request path, so each API call gets the same
        // 200 reply and body.
        plain.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length());
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        plain.start();
        ServerApi.setBaseUrl("http://127.0.0.1:" + plain.getAddress().getPort() + "/");
    }

    @After
    public void stopPlain() {
        // Stopping with no delay frees the port before the next test; the null check covers tests
        // that never started a server.
        if (plain != null) plain.stop(0);
    }

    private void open(int page) {
        // setup takes the activity through create, start and resume, so its pager and first
        // fragments already exist.
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Lets the work queued on the main looper by the page switch run before the fragment list
        // is read.
        idle();
        // Page 0 means the login fragment and any other number the registration fragment; if no
        // fragment of that class is found, p keeps the view from the previous open.
        Class<?> c = page == 0 ? LoginFragment.class : RegistrationFragment.class;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) p = f.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The return type makes findViewById cast to TextView, so f, type and click only suit text
     * views and their subclasses such as buttons and check boxes; use v for other views such as
     * progress bars.
     */
    private TextView f(int id) {
        return p.findViewById(id);
    }

    private View v(int id) {
        return p.findViewById(id);
    }

    private void type(int id, String s) {
        f(id).setText(s);
    }

    private void click(int id) {
        f(id).performClick();
    }

    private String s(int res) {
        return a.getString(res);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers a member straight through ServerApi before any page opens, always with password
     * secret1, which the login tests then type.
     */
    private static void join(String n) throws Exception {
        ServerApi.register("{\"username\":\"" + n + "\",\"password\":\"secret1\"}");
    }

    private void login(String u, String pw) {
        type(R.id.txtUsername, u);
        type(R.id.txtPassword, pw);
        click(R.id.btnLogin);
    }

    /**
     * Focusing the user name and then the email field takes focus off the user name; the
     * registration tests expect that to start the availability check and show its spinner.
     */
    private void leaveUser(String n) {
        f(R.id.txtUsername).requestFocus();
        type(R.id.txtUsername, n);
        f(R.id.txtEmail).requestFocus();
    }

    /**
     * Fills every registration field with valid values but leaves the terms box unticked.
     * leaveUser runs before the email is typed because it moves focus to the email field, and the
     * wait for the spinner to hide lets the check started by leaveUser end before a test clicks
     * register.
     */
    private void fill(String n) throws Exception {
        open(1);
        type(R.id.txtName, "Ann");
        leaveUser(n);
        type(R.id.txtEmail, n + "@x.co");
        type(R.id.txtPassword, "secret1");
        type(R.id.txtCountry, "Chad");
        waitFor(() -> v(R.id.progressBarUsername).getVisibility() == View.GONE);
    }

    private void assertUser(String n) {
        // A finished login is expected to leave RESULT_OK and the signed-in user as a MemeResponse
        // under the extra "user".
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(n, ((MemeResponse) shadowOf(a).getResultIntent().getSerializableExtra("user")).getUserName());
    }

    @Test
    public void swipesBetweenPagesAndCloses() {
        open(0);
        // The Tracker stub logs each hit under the tag Analytics as "screen=<name> <hit>", so
        // opening the login page must log exactly one screen view.
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("screen=Login screen"));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.contains("screen=Registration screen"));
        a.findViewById(R.id.btnClose).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginAlertsEmptyNameEmptyOrShortPassword() {
        open(0);
        // Each pair breaks one rule: a name of spaces counts as empty, a single space as no
        // password, and " 12345 " is seven characters but five once trimmed, so it is too short
        // while the seven-letter secret1 is accepted.
        String[][] in = {{"  ", "secret1"}, {"bob", " "}, {"bob", " 12345 "}};
        int[] alerts = {R.string.alert_please_enter_user_name, R.string.alert_please_enter_password,
                R.string.alert_password_too_short};
        for (int i = 0; i < 3; i++) {
            login(in[i][0], in[i][1]);
            assertEquals(s(alerts[i]), toast());
        }
    }

    /** A refused login, and one answered with no member id, keep the page open. */
    @Test
    public void wrongPasswordToastsInvalidUserName() throws Exception {
        join("bob");
        open(0);
        login("bob", "wrong12");
        waitFor(() -> toast() != null);
        assertEquals(s(R.string.invalid_user_name), toast());
        // From here every request goes to the fixed-answer server, whose reply has a status but no
        // member id.
        answerAll("{\"status\":1,\"message\":\"Done\"}");
        login("bob", "secret1");
        // The latest toast already holds the expected text from the first login, so the wait
        // counts toasts to be sure the second login was answered.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(s(R.string.invalid_user_name), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rightPasswordSavesCredentialsAndReturnsUser() throws Exception {
        join("bob");
        open(0);
        // The spaces and the capital typed here must not reach the session, which is expected to
        // hold "bob".
        login(" Bob ", "secret1");
        waitFor(a::isFinishing);
        assertEquals("bob", SessionManager.getInstance(a).getUserId());
        assertEquals("secret1", SessionManager.getInstance(a).getPassword());
        assertUser("bob");
    }

    @Test
    public void rememberMeFillsFieldsNextTime() throws Exception {
        join("bob");
        open(0);
        click(R.id.rememberMe);
        login("bob", "secret1");
        waitFor(a::isFinishing);
        // Opening again builds a new activity, so the filled fields must come from saved data, not
        // from the old views.
        open(0);
        assertEquals("bob", f(R.id.txtUsername).getText().toString());
        assertEquals("secret1", f(R.id.txtPassword).getText().toString());
        assertTrue(((CheckBox) f(R.id.rememberMe)).isChecked());
    }

    @Test
    public void registerAlertsEachEmptyFieldInOrder() {
        open(1);
        // The password id appears twice: "12345" first clears the empty-password alert and then
        // raises the too-short one, which "secret1" clears.
        int[] ids = {R.id.txtName, R.id.txtUsername, R.id.txtEmail, R.id.txtPassword, R.id.txtPassword, R.id.txtCountry};
        String[] in = {"Ann", "ann", "ann@x.co", "12345", "secret1", "Chad"};
        int[] alerts = {R.string.alert_please_enter_first_name, R.string.alert_please_enter_user_name,
                R.string.alert_please_enter_email_address, R.string.alert_please_enter_password,
                R.string.alert_password_too_short, R.string.alert_please_select_country};
        // Each click is expected to alert only the first empty field in form order; that field is
        // then filled, so the next click moves on.
        for (int i = 0; i < 6; i++) {
            click(R.id.btnRegister);
            assertEquals(s(alerts[i]), toast());
            type(ids[i], in[i]);
        }
        // Every field is filled, but the user name was typed without leaving its field as
        // leaveUser does, and register is expected to show the user-name error.
        click(R.id.btnRegister);
        assertEquals(View.VISIBLE, f(R.id.error_user_name).getVisibility());
    }

    @Test
    public void leavingUserNameChecksIt() throws Exception {
        join("bob");
        open(1);
        View spin = v(R.id.progressBarUsername), err = v(R.id.error_user_name);
        // "Bob" differs from the joined "bob" only in case, yet the check is expected to report it
        // as taken.
        leaveUser("Bob");
        // The spinner must already show right after focus leaves, before any waiting.
        assertEquals(View.VISIBLE, spin.getVisibility());
        waitFor(() -> spin.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, err.getVisibility());
        leaveUser("ann");
        waitFor(() -> spin.getVisibility() == View.GONE);
        assertEquals(View.GONE, err.getVisibility());
    }

    @Test
    public void typingEmailTogglesItsError() {
        open(1);
        // The error follows each text change; no focus change is needed.
        type(R.id.txtEmail, "ann@");
        assertEquals(View.VISIBLE, f(R.id.error_email_address).getVisibility());
        type(R.id.txtEmail, "ann@x.co");
        assertEquals(View.GONE, f(R.id.error_email_address).getVisibility());
    }

    @Test
    public void countryPickerFillsCountry() {
        open(1);
        click(R.id.btnCountry);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d instanceof CountryPickerDialog);
        ListView lv = (ListView) shadowOf(d).getView();
        // Clicks row 5 of the picker list, passing 5 as its id too; no row view is needed.
        lv.performItemClick(null, 5, 5);
        assertEquals(lv.getItemAtPosition(5), f(R.id.txtCountry).getText().toString());
        assertFalse(d.isShowing());
        // Tapping the country field is expected to open a new picker, hence the second lookup,
        // with the earlier pick still checked.
        click(R.id.txtCountry);
        lv = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(5, lv.getCheckedItemPosition());
    }

    @Test
    public void termsLabelShowsTerms() {
        open(1);
        click(R.id.lblTermAndCondition);
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(s(R.string.terms_and_conditions), shadowOf(d).getTitle().toString());
    }

    @Test
    public void uncheckedTermsAlerts() throws Exception {
        fill("ann");
        click(R.id.btnRegister);
        assertEquals(s(R.string.alert_please_accept_term_and_condition), toast());
    }

    @Test
    public void nameTakenMeanwhileToastsServerMessage() throws Exception {
        fill("ann");
        // The name is registered only after fill's check found it free, so the clash appears at
        // registration, and the server's message is expected in the toast as sent.
        join("ann");
        click(R.id.checkboxAccept);
        click(R.id.btnRegister);
        waitFor(() -> toast() != null);
        assertEquals("Username is already taken", toast());
        assertFalse(a.isFinishing());
    }

    /** The login that follows a registration is answered with no member id. */
    @Test
    public void newMemberWithoutIdStaysOnRegistration() throws Exception {
        // Set before fill, so the availability check and the registration get the fixed reply too.
        answerAll("{\"status\":1,\"message\":\"Done\"}");
        fill("ann");
        click(R.id.checkboxAccept);
        click(R.id.btnRegister);
        // Waits for the second toast; only the last one is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(s(R.string.invalid_user_name), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void newMemberIsRegisteredAndLoggedIn() throws Exception {
        fill("ann");
        click(R.id.checkboxAccept);
        click(R.id.btnRegister);
        waitFor(a::isFinishing);
        // The latest toast is expected to carry the registration reply's message text.
        assertEquals("Registration successful", toast());
        assertUser("ann");
    }
}
