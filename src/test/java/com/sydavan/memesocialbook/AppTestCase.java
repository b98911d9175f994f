/*
 * Base class for the Robolectric tests. Before each test it points ServerApi at a fresh MemeServer
 * and clears the SessionManager singleton, and after each test it stops that server. Background
 * requests post their answers to the main looper, so tests pass a Result to an ApiClient call and
 * then waitFor its done flag.
 */
package com.sydavan.memesocialbook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.session.SessionManager;

import memeserver.MemeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Each test gets its own meme server on a free port, and a new session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MemeServer server;

    @Before
    public void startServer() throws Exception {
        server = new MemeServer();
        // start returns the bound port, and the base URL is built from it with a trailing slash.
        ServerApi.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
        // Setting the private static instance to null makes the next getInstance build a new
        // session, so a login does not carry over from one test to the next.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where background tasks post their results, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of idling plus a 10 ms sleep, about 10 s, which gives
        // background threads time to answer; the assert then fails with "timed out" if the
        // condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A member on the server whose credentials the session holds, logged in. */
    protected static void logIn(String userName) throws Exception {
        // Registers synchronously on the test thread with raw JSON and ignores the answer.
        ServerApi.register("{\"username\":\"" + userName + "\",\"password\":\"secret1\"}");
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.saveCredentials(userName, "secret1");
        session.setLoggedIn(true);
    }

    /** Keeps what a request hands back. */
    public static class Result implements Callback {
        public Object data;
        public boolean done;

        public void onResult(Object data) {
            this.data = data;
            this.done = true;
        }
    }
}
