/*
 * Robolectric tests that drive LoginActivity through its form against a MockWebServer. Each test
 * fills the two fields and clicks sign-in, then waits for the activity to finish or for the button
 * to come back before it checks the request body, the values stored in PrefsManager, the latest
 * toast and the next started activity. The prefs field reads the same application preferences the
 * activity writes, so stored values can be checked and a stored session can be planted before the
 * screen opens.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.tordarel.bus.R;
import com.tordarel.bus.TestServer;
import com.tordarel.bus.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsManager prefs = new PrefsManager(app);

    /**
     * Builds and fully sets up a new activity on every call, so a second call in one test works on
     * a fresh screen. The click comes last, so any request is sent only after both fields hold
     * their text.
     */
    private LoginActivity signIn(String studentId, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_student_id)).setText(studentId);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
        return activity;
    }

    @Test
    public void goodSignInStoresTheSessionAndOpensTheMainScreen() throws Exception {
        try (MockWebServer server = TestServer.start(app)) {
            server.enqueue(TestServer.ok("{\"token\":\"t1\",\"user_type\":\"student\",\"student\":{\"student_id\":\"S1\","
                    + "\"preferred_name\":\"Rahim\",\"route_name\":\"Route A\",\"station_name\":\"Gate\",\"station_id\":2,"
                    + "\"language\":\"en\",\"voice_enabled\":false,\"auto_select_bus\":false}}"));
            // Both values are padded with spaces, and the body check below expects "S1" and
            // "secret", so the test needs the input trimmed before it is sent.
            LoginActivity activity = signIn(" S1 ", "secret ");
            // The answer is handled off the test thread, so the test polls until the activity
            // finishes instead of asserting right after the click.
            TestServer.waitUntil(activity::isFinishing);

            String body = server.takeRequest().getBody().readUtf8();
            assertTrue(body, body.contains("\"student_id\":\"S1\"") && body.contains("\"password\":\"secret\""));
            assertEquals("t1", prefs.getToken());
            assertEquals("Route A", prefs.getRouteName());
            assertEquals(2, prefs.getStationId());
            assertEquals("en", prefs.getLanguage());
            assertFalse(prefs.isVoiceEnabled());
            assertFalse(prefs.isAutoSelectBus());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        try (MockWebServer server = TestServer.start(app)) {
            // A password of only spaces counts as empty and puts an error on the password field.
            LoginActivity activity = signIn("S1", "  ");
            assertNotNull(((EditText) activity.findViewById(R.id.et_password)).getError());
            activity = signIn("", "secret");
            assertNotNull(((EditText) activity.findViewById(R.id.et_student_id)).getError());
            // Zero requests after both attempts shows that neither blank-field case reached the
            // network.
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void aRefusalOrNoAnswerStaysWithItsMessage() throws Exception {
        // Not in try-with-resources, because the server is shut down halfway through the test.
        MockWebServer server = TestServer.start(app);
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"success\":false,\"message\":\"Invalid student ID or password\"}"));
        LoginActivity activity = signIn("S1", "wrong");
        // The button being enabled again is the sign that the refused attempt has been handled.
        TestServer.waitUntil(() -> activity.findViewById(R.id.btn_sign_in).isEnabled());
        assertEquals("Invalid student ID or password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        server.shutdown();
        // Clicks again on the same screen, which still holds "S1" and "wrong"; with the server
        // gone this takes the no-answer path.
        activity.findViewById(R.id.btn_sign_in).performClick();
        // The button is disabled at once on click, before any answer arrives.
        assertFalse(activity.findViewById(R.id.btn_sign_in).isEnabled());
        TestServer.waitUntil(() -> activity.findViewById(R.id.btn_sign_in).isEnabled());
        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither the refusal nor the failed connection stored a token.
        assertEquals(null, prefs.getToken());
    }

    @Test
    public void aStoredSessionSkipsTheForm() {
        // Plants a session with a token before the activity exists; setup then finishes at once
        // and starts MainActivity without any server.
        prefs.saveAuth("t1", "S1", "Rahim", "Rahim", "MALE", "Gate", 2, "Route A");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
