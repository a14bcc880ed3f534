/*
 * Tests the profile tab with a signed-in session and a server that answers every request with the
 * body "null". They check that the stored student details are shown, that the voice switch and
 * language buttons start from the stored values and that each change is both stored and sent as a
 * preferences request, that the test-voice button speaks a sample through TextToSpeech, and that
 * logout empties the preferences and returns to LoginActivity.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordarel.bus.R;
import com.tordarel.bus.TestServer;
import com.tordarel.bus.service.TtsManagerTest;
import com.tordarel.bus.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsManager prefs = new PrefsManager(app);
    private MainActivity activity;

    /**
     * Runs before each test, so every test starts with a stored session.
     */
    @Before
    public void signedIn() {
        prefs.saveAuth("t1", "S1", "Rahim Uddin", "Rahim", "MALE", "Gate", 2, "Route A");
    }

    private MockWebServer openProfile() throws Exception {
        // Started before the activity, so it is already running when the profile tab loads.
        MockWebServer server = TestServer.start(app, request -> TestServer.ok("null"));
        activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_profile);
        ShadowLooper.idleMainLooper();
        return server;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredStudent() throws Exception {
        try (MockWebServer server = openProfile()) {
            // "Rahim", the fourth saveAuth argument, is shown rather than "Rahim Uddin".
            assertEquals("Rahim", text(R.id.tv_profile_name));
            assertEquals("ID: S1", text(R.id.tv_profile_id));
            assertEquals("Station: Gate", text(R.id.tv_profile_station));
            assertEquals("Route: Route A", text(R.id.tv_profile_route));
        }
    }

    @Test
    public void voiceAndLanguageStartFromTheStoredValuesAndChangesAreStoredAndSent() throws Exception {
        // Set before the screen opens, so the checked starting state must come from these stored
        // values.
        prefs.setVoiceEnabled(false);
        prefs.setLanguage("en");
        try (MockWebServer server = openProfile()) {
            CompoundButton voice = activity.findViewById(R.id.switch_voice);
            assertFalse(voice.isChecked());
            assertTrue(((CompoundButton) activity.findViewById(R.id.rb_en)).isChecked());

            voice.performClick();
            assertTrue(prefs.isVoiceEnabled());
            // Each change sends a body holding only the changed field, and voice is sent as 1, not
            // true.
            assertEquals("{\"voice_enabled\":1}", TestServer.nextPreferences(server));
            activity.findViewById(R.id.rb_bn).performClick();
            assertEquals("bn", prefs.getLanguage());
            assertEquals("{\"language\":\"bn\"}", TestServer.nextPreferences(server));
            activity.findViewById(R.id.rb_en).performClick();
            // Switching back to English sends a request too, not only the change away from it.
            assertEquals("{\"language\":\"en\"}", TestServer.nextPreferences(server));
        }
    }

    @Test
    public void testVoiceSpeaksTheSampleInTheStoredLanguage() throws Exception {
        // Clears the shared TTS instance and reruns the application's onCreate, so the last
        // TextToSpeech created is a fresh engine that can be inspected here.
        TtsManagerTest.resetInstance();
        app.onCreate();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reports a successful init by hand to the listener the engine was created with.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        prefs.setLanguage("en");
        try (MockWebServer server = openProfile()) {
            activity.findViewById(R.id.btn_test_voice).performClick();
            // The stored preferred name "Rahim" and station "Gate" appear in the English sample
            // text.
            assertEquals("Rahim, your bus BUS-01 will arrive at Gate in approximately 12 minutes.",
                    engine.getLastSpokenText());
            assertEquals("Playing voice test...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void logoutClearsEverythingAndReturnsToSignIn() throws Exception {
        try (MockWebServer server = openProfile()) {
            activity.findViewById(R.id.btn_logout).performClick();
            // Logout must empty the whole kyau_bus_student_prefs file, not only the token.
            assertTrue(app.getSharedPreferences("kyau_bus_student_prefs", Context.MODE_PRIVATE).getAll().isEmpty());
            assertTrue(activity.isFinishing());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
