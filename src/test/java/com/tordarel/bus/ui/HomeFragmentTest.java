/*
 * Drives the Home tab of MainActivity against a local server whose dispatcher answers every
 * request from the answer field, so a test can change the reply between loads. Tests check the
 * greeting and subtext built from the stored session, the live-bus card on open and after a
 * pull-to-refresh, and the placeholders shown with no bus or no ETA. They also check that failed
 * answers keep the shown bus, and that a failure arriving after the tab is left is dropped.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordarel.bus.R;
import com.tordarel.bus.TestServer;
import com.tordarel.bus.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * volatile because the dispatcher reads it on the server's thread while the test thread writes
     * it.
     */
    private volatile MockResponse answer;
    private MainActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SwipeRefreshLayout swipe() {
        return activity.findViewById(R.id.swipe_refresh);
    }

    /** What a pull does: SwipeRefreshLayout calls its listener. */
    private void pull() throws Exception {
        // Reads the private mListener by reflection and calls onRefresh directly, which is what a
        // finished pull does, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe())).onRefresh();
    }

    private MockWebServer open() throws Exception {
        // answer is read as each request arrives, so a change made before pull() applies to the
        // next load.
        MockWebServer server = TestServer.start(app, request -> answer.clone());
        // setupActivity creates and resumes MainActivity, whose first tab, Home, starts its load
        // at once.
        activity = Robolectric.setupActivity(MainActivity.class);
        return server;
    }

    @Test
    public void showsTheGreetingAndTheLiveBusOnOpenAndOnPull() throws Exception {
        // The greeting must use the fourth argument, the preferred name, not the full name; the
        // subtext uses the station name.
        new PrefsManager(app).saveAuth("t1", "S1", "Rahim Uddin", "Rahim", "MALE", "Gate", 2, "Route A");
        answer = TestServer.ok(TestServer.LIVE_BUS);
        try (MockWebServer server = open()) {
            // LIVE_BUS carries eta_minutes 7 and distance_km 2.5, which show as "7 mins" and "2.5
            // km away".
            TestServer.waitUntil(() -> text(R.id.tv_bus_number).equals("BUS-01"));
            assertEquals("Hello, Rahim!", text(R.id.tv_greeting));
            assertEquals("Gate • Today", text(R.id.tv_subtext));
            assertEquals("On the Way", text(R.id.tv_status_badge));
            assertEquals("7 mins", text(R.id.tv_eta_minutes));
            assertEquals("2.5 km away", text(R.id.tv_distance_away));
            assertFalse(swipe().isRefreshing());

            // With only has_bus false, the card falls back to the placeholder number, "Not
            // Started", "--" and "No bus running".
            answer = TestServer.ok("{\"has_bus\":false}");
            pull();
            TestServer.waitUntil(() -> text(R.id.tv_bus_number).equals("KYAU BUS"));
            assertEquals("Not Started", text(R.id.tv_status_badge));
            assertEquals("--", text(R.id.tv_eta_minutes));
            assertEquals("No bus running", text(R.id.tv_distance_away));
            assertFalse(swipe().isRefreshing());
        }
    }

    @Test
    public void aBusWithoutEtaThenFailedAnswersKeepWhatIsShown() throws Exception {
        // A bus with no eta shows "--" for the minutes and "Depot Stationary" as its distance
        // line.
        answer = TestServer.ok("{\"has_bus\":true,\"status_label\":\"Delayed\",\"bus\":{\"bus_number\":\"BUS-02\"}}");
        MockWebServer server = open();
        TestServer.waitUntil(() -> text(R.id.tv_bus_number).equals("BUS-02"));
        assertEquals("--", text(R.id.tv_eta_minutes));
        assertEquals("Depot Stationary", text(R.id.tv_distance_away));

        // An HTTP 500 and a 200 with success false are both failed answers: the refresh stops,
        // while the shown bus and status stay.
        for (MockResponse failed : new MockResponse[] {new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"success\":false,\"message\":\"no\"}")}) {
            answer = failed;
            pull();
            TestServer.waitUntil(() -> !swipe().isRefreshing());
            assertEquals("BUS-02", text(R.id.tv_bus_number));
            assertEquals("Delayed", text(R.id.tv_status_badge));
        }

        // After shutdown the connection itself fails. Only the status badge changes, to "Offline",
        // and the bus number is kept.
        server.shutdown();
        pull();
        TestServer.waitUntil(() -> !swipe().isRefreshing());
        assertEquals("Offline", text(R.id.tv_status_badge));
        assertEquals("BUS-02", text(R.id.tv_bus_number));
    }

    @Test
    public void aFailureAfterTheTabIsLeftIsDropped() throws Exception {
        // NO_RESPONSE holds the first Home load open, so it is still pending when the tab is left.
        answer = new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
        MockWebServer server = open();
        TestServer.leaveThenFail(activity, server);
    }
}
