/*
 * Tests the application start and TtsManager against Robolectric's TextToSpeech shadow. onCreate
 * must create a high-importance alerts channel with vibration and lights, and an engine whose init
 * listener is the TtsManager singleton. speak must pick bn-BD when the engine reports it
 * available, and US English otherwise or when "en" is asked. Text given before init, or blank
 * text, must never reach the engine. Each test calls app.onCreate itself, after the Before method
 * has cleared the singleton by reflection.
 */
package com.tordarel.bus.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.speech.tts.TextToSpeech;

import com.tordarel.bus.KyauBusApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    private final KyauBusApplication app = (KyauBusApplication) RuntimeEnvironment.getApplication();

    /** The static instance outlives a test's Application: each test starts the app anew. */
    @Before
    public void resetTts() throws Exception {
        resetInstance();
    }

    /**
     * Public and static, so it can be called without an instance of this test class.
     */
    public static void resetInstance() throws Exception {
        Field instance = TtsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes a null target; nulling it means the next getInstance is not the
        // manager from an earlier test.
        instance.set(null, null);
    }

    /** The app's start, then the engine's answer that it is ready. */
    private ShadowTextToSpeech readyEngine() {
        app.onCreate();
        // The last engine the shadow saw is the one onCreate just built.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Init is simulated by calling the listener directly with SUCCESS; before this the engine
        // has not reported ready.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void theAppStartCreatesTheAlertsChannelAndStartsTheEngine() {
        app.onCreate();
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel(KyauBusApplication.NOTIFICATION_CHANNEL_ID);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate() && channel.shouldShowLights());
        assertSame(TtsManager.getInstance(app),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener());
    }

    @Test
    public void banglaIsSpokenWhereTheEngineHasItAndEnglishWhereAskedFor() {
        // Registered before the engine is built and ready, so availability is already known when
        // speak runs.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        ShadowTextToSpeech engine = readyEngine();
        TtsManager.getInstance(app).speak("Bus", "bn");
        assertEquals(new Locale("bn", "BD"), engine.getCurrentLanguage());
        // The same engine switches back to Locale.US, so the language is chosen on each call
        // rather than once at init.
        TtsManager.getInstance(app).speak("Bus", "en");
        assertEquals(Locale.US, engine.getCurrentLanguage());
    }

    @Test
    public void withoutBanglaTheEngineSpeaksEnglish() {
        // Without a registered bn-BD the shadow reports Bangla unavailable, so "bn" falls back to
        // US English and the text is still spoken.
        ShadowTextToSpeech engine = readyEngine();
        TtsManager.getInstance(app).speak("Bus", "bn");
        assertEquals("Bus", engine.getLastSpokenText());
        assertEquals(Locale.US, engine.getCurrentLanguage());
    }

    @Test
    public void blankOrEarlyTextIsNotSpoken() {
        app.onCreate();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // This runs before onInit. The null check after init shows the early text was dropped, not
        // queued and replayed.
        TtsManager.getInstance(app).speak("Early", "en");
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Whitespace-only text counts as blank.
        TtsManager.getInstance(app).speak("  ", "en");
        assertNull(engine.getLastSpokenText());
    }
}
