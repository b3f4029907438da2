/*
 * Tests the splash and login activities under Robolectric against a local VideoServer, checking
 * which activity each one opens next and what it stores in the preferences named bigooguidevid.
 * setUp takes the server from AppTestSupport.startServer and pauses the choreographer before any
 * activity is built, and tearDown stops whichever server the field holds at the end. runSplash is
 * the shared driver: it builds the splash, runs the main looper until the splash starts an
 * activity or finishes, and returns that intent or null. The failure test calls it four times,
 * changing the base URL, the server and the network between runs and reading the latest toast
 * after each.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reassigned inside the failure test, so tearDown stops the server that test left in place
     * rather than the one setUp made.
     */
    private VideoServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // frames wait for the looper's clock, so that the splash's endless pulse lets it go idle
        ShadowChoreographer.setPaused(true);
        // The tests seed this before building an activity and read it afterwards.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the splash and runs on until it opens a screen or closes; returns the screen opened. */
    private Intent runSplash() throws InterruptedException {
        SplashBigooAppAddison splash = Robolectric.buildActivity(SplashBigooAppAddison.class).setup().get();
        // A one-element array, because the lambda may only assign into an element of an
        // effectively final local, not to the local itself.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // captured here; a splash that finishes without starting anything leaves next[0] null.
        AppTestSupport.loopUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null || splash.isFinishing());
        return next[0];
    }

    @Test
    public void newUserGoesFromSplashToLoginWithTheServersSettings() throws Exception {
        Intent next = runSplash();

        assertEquals(ActivityLoginKlpoData.class.getName(), next.getComponent().getClassName());
        // Each default differs from its expected value ("" against the id, 0 against 3 and 4), so
        // a key the splash never stored fails the check.
        assertEquals("APPNEXT_ID_FROM_SERVER", prefs.getString("appnext_id", ""));
        assertEquals(3, prefs.getInt("click_cnt", 0));
        assertEquals(4, prefs.getInt("scroll_cnt", 0));
    }

    @Test
    public void storedUserGoesFromSplashToTheMainScreenInANewTask() throws Exception {
        // apply updates the in-memory preferences at once, so the id is already there when the
        // splash is built.
        prefs.edit().putString("extra_user_id", "alex_data_3makerThis").apply();

        Intent next = runSplash();

        assertEquals(ActivityVideoListSophia.class.getName(), next.getComponent().getClassName());
        // A bit test, because the intent may carry other flags besides CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void splashToastsAndClosesWhenTheServerRefusesFailsOrThereIsNoNetwork() throws Exception {
        server.stop();
        File data = folder.newFile("data.json");
        // The registered package here differs from the app's, so main_data refuses the app once it
        // is reached.
        Files.writeString(data.toPath(), "{\"package_name\": \"another.app\", \"settings\": {}, \"videos\": []}");
        server = new VideoServer(0, data);
        // ApiClient.baseUrl is static, so each assignment stays in force for every later run in
        // this test; under media/ the requests reach the media handler, which answers 404 when no
        // such file exists.
        common.ApiClient.baseUrl = server.url() + "media/";
        // null means the splash finished without starting an activity.
        assertEquals(null, runSplash());
        assertEquals("Please retry after sometime", ShadowToast.getTextOfLatestToast());

        // Back at the server root, main_data is reached and answers status 0 with the refusal
        // message.
        common.ApiClient.baseUrl = server.url();
        assertEquals(null, runSplash());
        assertEquals("This app is not registered", ShadowToast.getTextOfLatestToast());

        // With nothing listening, the connection fails and is expected to give the same retry
        // toast as the 404.
        server.stop();
        assertEquals(null, runSplash());
        assertEquals("Please retry after sometime", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a different message is expected than for a failed request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(null, runSplash());
        assertEquals("Please check your internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresANewUserAndOpensTheMainScreen() {
        ActivityLoginKlpoData login = Robolectric.buildActivity(ActivityLoginKlpoData.class).setup().get();
        // Moves the looper's clock on by 1700 ms, so tasks posted with delays up to that run; the
        // login must have stored the user and started the next screen within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));

        // The default "x" cannot match, so nothing stored fails the check; the pattern allows
        // exactly one digit between the fixed parts.
        assertTrue(prefs.getString("extra_user_id", "x").matches("alex_data_[0-9]makerThis"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityVideoListSophia.class.getName(), next.getComponent().getClassName());
        // Login is expected to use NEW_TASK, whereas the splash for a stored user is checked for
        // CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(login.isFinishing());
    }
}
