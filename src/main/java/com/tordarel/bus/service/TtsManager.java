/*
 * Process-wide text-to-speech wrapper for spoken alerts. getInstance hands out one shared object;
 * init creates the engine, and its asynchronous onInit picks Bangla or US English, sets pitch and
 * rate, and registers a listener that holds transient audio focus while an utterance plays. speak
 * does nothing until onInit has succeeded, so calls made right after init are dropped rather than
 * queued. shutdown releases the engine, and a later init builds a new one.
 */
package com.tordarel.bus.service;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.Locale;

public class TtsManager implements TextToSpeech.OnInitListener {
    private static final String TAG = "KYAU_TTS";
    private final Context context;
    private TextToSpeech tts;
    /**
     * Set only by a successful onInit and cleared by shutdown; speak and stop both check it.
     */
    private boolean isInitialized = false;
    private boolean isBanglaSupported = false;

    private static TtsManager instance;

    /**
     * Keeps the application context so the long-lived singleton does not hold an Activity.
     */
    private TtsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; only the first caller's
     * context is used and later arguments are ignored.
     */
    public static synchronized TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        return instance;
    }

    public void init() {
        // Guard stops a second engine being created on repeated init; after shutdown tts is null
        // again, so init rebuilds it.
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            isInitialized = true;

            // Check if Bangla language is available
            Locale bnLocale = new Locale("bn", "BD");
            // Bangla is used only if the engine reports it as available, for the language, the
            // country or the exact variant (all three are non-negative). Otherwise every later
            // speak call uses US English, whatever language is asked for.
            int bnResult = tts.isLanguageAvailable(bnLocale);

            if (bnResult == TextToSpeech.LANG_AVAILABLE || bnResult == TextToSpeech.LANG_COUNTRY_AVAILABLE
                    || bnResult == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                isBanglaSupported = true;
                tts.setLanguage(bnLocale);
            } else {
                Log.w(TAG, "Bangla TTS not available on device. Falling back to English.");
                tts.setLanguage(Locale.US);
            }

            tts.setPitch(1.0f);
            tts.setSpeechRate(0.95f); // Slightly slower than normal rate

            // Focus is taken when each utterance starts and given back when it finishes or fails,
            // so other audio is lowered only while speech plays.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    requestAudioFocus();
                }

                @Override
                public void onDone(String utteranceId) {
                    abandonAudioFocus();
                }

                @Override
                public void onError(String utteranceId) {
                    abandonAudioFocus();
                }
            });
        } else {
            Log.e(TAG, "Failed to initialize Android TextToSpeech engine.");
            isInitialized = false;
        }
    }

    /**
     * Speak instruction.
     *
     * @param text Message to be spoken
     * @param lang Language code ("bn" for Bangla, otherwise English)
     */
    public void speak(String text, String lang) {
        // Blank or whitespace-only text returns early, as do calls before onInit succeeded or
        // after shutdown.
        if (!isInitialized || tts == null || text == null || text.trim().isEmpty()) {
            return;
        }

        // Determine selected locale
        if ("bn".equalsIgnoreCase(lang) && isBanglaSupported) {
            tts.setLanguage(new Locale("bn", "BD"));
        } else {
            tts.setLanguage(Locale.US);
        }

        // Queue after any utterance already playing
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, "KYAU_ALERT_" + System.currentTimeMillis());
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;

        // On API 26 and later the request carries navigation-guidance speech attributes; older
        // versions use the stream-based call. Both ask for transient focus that lets other players
        // duck instead of pausing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(playbackAttributes)
                    .build();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Interrupts the current utterance and discards queued ones but keeps the engine, so speak
     * works again right away.
     */
    public void stop() {
        if (tts != null && isInitialized) {
            tts.stop();
        }
    }

    /**
     * Clearing the flag makes speak a no-op until init is called and the new engine's onInit
     * succeeds.
     */
    public void shutdown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            isInitialized = false;
        }
    }
}
