/*
 * Tests the map tab with a shadow WebView that records every script evaluated, and a server that
 * counts only /live-bus requests and replies with the mutable answer field, so a test can change
 * what the next poll gets. openMap waits until the first live-bus answer is on screen, then zeroes
 * the counter so later counts cover only later polls. The tests check what reaches the page and
 * the labels, that polling runs while resumed and stops after pause, and that failed answers leave
 * the shown values in place.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordarel.bus.R;
import com.tordarel.bus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapFragmentTest.RecordingWebView.class)
public class MapFragmentTest {

    /** Keeps every script the page is given, not only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every WebView and kept between tests; openMap clears it
         * before each screen is built.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Passing the call on keeps ShadowWebView's own handling.
            super.evaluateJavascript(script, callback);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Atomic because the server's dispatcher thread increments it while the test thread reads it.
     */
    private final AtomicInteger polls = new AtomicInteger();
    /**
     * Volatile so a new answer set on the test thread is seen by the dispatcher thread.
     */
    private volatile MockResponse answer = TestServer.ok(TestServer.LIVE_BUS);
    private MainActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void awaitPolls(int count) throws InterruptedException {
        TestServer.waitUntil(() -> polls.get() >= count);
        // Idling applies the UI updates posted from the answers before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<MainActivity> openMap() throws Exception {
        RecordingWebView.scripts.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_map);
        TestServer.waitUntil(() -> text(R.id.tv_map_bus_number).equals("BUS-01"));
        // Drops the polls made while opening, so the counts below measure only polls after the
        // first display.
        polls.set(0);
        return controller;
    }

    private MockWebServer server() throws Exception {
        return TestServer.start(app, request -> {
            // Every other path gets the body "null" and is not counted.
            if (!request.getPath().endsWith("/live-bus")) return TestServer.ok("null");
            polls.incrementAndGet();
            // Each request gets its own copy of the current answer, so one MockResponse can be
            // served many times.
            return answer.clone();
        });
    }

    @Test
    public void pollsTheLiveBusWhileResumedAndSendsItToThePage() throws Exception {
        try (MockWebServer server = server()) {
            ActivityController<MainActivity> controller = openMap();
            WebView web = activity.findViewById(R.id.map_web_view);
            // The loaded page must define updateBus for the scripts sent later.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("function updateBus"));
            assertEquals("Gate", text(R.id.tv_map_station_name));
            assertEquals("7 min", text(R.id.tv_map_eta));
            assertEquals("2.5 km", text(R.id.tv_map_distance));
            // Exact strings: a change in number formatting or quoting would fail these checks.
            assertTrue(RecordingWebView.scripts.contains("updateBus(24.3, 89.7, \"BUS-01\", 90.0);"));
            assertTrue(RecordingWebView.scripts.contains("setStation(24.2, 89.6, \"Gate\");"));

            // Advancing 4 seconds of main-looper time must bring one scheduled poll.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            awaitPolls(1);
            // A click on track bus polls straight away, bringing the count to 2.
            activity.findViewById(R.id.btn_track_bus).performClick();
            awaitPolls(2);

            controller.pause();
            // After pause, 8 simulated seconds plus 200 ms of real time pass and the count stays
            // at 2, so pausing stops the scheduled polls.
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
            Thread.sleep(200);
            assertEquals(2, polls.get());
        }
    }

    @Test
    public void failedAnswersKeepWhatIsShown() throws Exception {
        // Shut down by hand later, so not closed with try-with-resources.
        MockWebServer server = server();
        openMap();
        // Three failing answers in turn: a 500, a body with has_bus false, and, after shutdown, no
        // server at all.
        answer = new MockResponse().setResponseCode(500);
        activity.findViewById(R.id.btn_track_bus).performClick();
        answer = TestServer.ok("{\"has_bus\":false}");
        activity.findViewById(R.id.btn_track_bus).performClick();
        // Both changed answers must be served before the server is shut down.
        awaitPolls(2);
        server.shutdown();
        activity.findViewById(R.id.btn_track_bus).performClick();
        // Gives the failed connection time to return, then idles so any result it posts is applied
        // before the checks.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("BUS-01", text(R.id.tv_map_bus_number));
        assertEquals("7 min", text(R.id.tv_map_eta));
        assertEquals("2.5 km", text(R.id.tv_map_distance));
    }
}
