/*
 * Drives the Buses tab of MainActivity against a local server. The dispatcher answers paths ending
 * in /buses with two buses, and every other path with a success envelope whose data is null. The
 * tab is opened only once the Home tab's first refresh has ended. Tests check each card's texts
 * and type colour, the preferred checkbox, the auto-select switch and what each change sends to
 * student/preferences. They also check the toast shown when loading fails, and that a failure
 * arriving after the tab is left is dropped.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordarel.bus.R;
import com.tordarel.bus.TestServer;
import com.tordarel.bus.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BusesFragmentTest {

    /**
     * The first bus is COMBINED and preferred, the second FEMALE_ONLY and not, so each test sees
     * one of each type and state.
     */
    private static final String BUSES = "[{\"id\":1,\"bus_number\":\"BUS-01\",\"bus_name\":\"Jamuna\","
            + "\"registration_number\":\"R-1\",\"bus_type\":\"COMBINED\",\"is_preferred\":true,\"live_status\":\"Running\"},"
            + "{\"id\":2,\"bus_number\":\"BUS-02\",\"bus_name\":\"Padma\",\"registration_number\":\"R-2\","
            + "\"bus_type\":\"FEMALE_ONLY\",\"is_preferred\":false,\"live_status\":\"Not Started\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Other paths include the request of the Home tab, which opens first; a null data answers them
     * without a bus.
     */
    private MockWebServer openBuses() throws Exception {
        MockWebServer server = TestServer.start(app, request -> request.getPath().endsWith("/buses")
                ? TestServer.ok(BUSES) : TestServer.ok("null"));
        showBuses();
        return server;
    }

    private void showBuses() throws InterruptedException {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Home is the first tab, so waiting for its refresh to stop lets its request finish before
        // the switch to Buses.
        TestServer.waitUntil(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_buses);
        // Runs the fragment transaction that the tab selection posted, so the Buses views exist.
        ShadowLooper.idleMainLooper();
    }

    private View card(int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_buses);
        // waitUntil idles the main looper, which delivers the load's callback, until both cards
        // are laid out.
        TestServer.waitUntil(() -> list.getChildCount() == 2);
        // With no scrolling, children 0 and 1 are the first and second buses of the answer.
        return list.getChildAt(position);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBusesTheStudentMayRide() throws Exception {
        try (MockWebServer server = openBuses()) {
            View combined = card(0);
            View female = card(1);
            assertEquals("BUS-01", text(combined, R.id.tv_bus_item_number));
            // The name line joins bus_name and registration_number as "name (registration)".
            assertEquals("Jamuna (R-1)", text(combined, R.id.tv_bus_item_name));
            // bus_type is shown as a label: COMBINED as "Combined", FEMALE_ONLY as "Female Only",
            // each with its own colour.
            assertEquals("Combined", text(combined, R.id.tv_bus_item_type));
            // getCurrentTextColor gives an ARGB int, so the expected colour carries the full-alpha
            // FF byte.
            assertEquals(0xFF0369A1, ((TextView) combined.findViewById(R.id.tv_bus_item_type)).getCurrentTextColor());
            assertEquals("Running", text(combined, R.id.tv_bus_item_status));
            assertTrue(((CompoundButton) combined.findViewById(R.id.cb_preferred)).isChecked());
            assertEquals("Female Only", text(female, R.id.tv_bus_item_type));
            assertEquals(0xFFBE185D, ((TextView) female.findViewById(R.id.tv_bus_item_type)).getCurrentTextColor());
            assertEquals("Not Started", text(female, R.id.tv_bus_item_status));
            assertFalse(((CompoundButton) female.findViewById(R.id.cb_preferred)).isChecked());
        }
    }

    @Test
    public void aToggleSendsTheWholePreferredSet() throws Exception {
        try (MockWebServer server = openBuses()) {
            // Checking bus 2 while bus 1 is preferred sends [1,2], and unchecking bus 1 then sends
            // [2]. Each toggle therefore sends the whole current set, not the single change.
            card(1).findViewById(R.id.cb_preferred).performClick();
            assertEquals("{\"preferred_bus_ids\":[1,2]}", TestServer.nextPreferences(server));
            card(0).findViewById(R.id.cb_preferred).performClick();
            assertEquals("{\"preferred_bus_ids\":[2]}", TestServer.nextPreferences(server));
        }
    }

    @Test
    public void autoSelectStartsFromTheStoredValueAndAChangeIsStoredAndSent() throws Exception {
        PrefsManager prefs = new PrefsManager(app);
        // Stored before the activity exists, so the switch's start state must come from
        // preferences.
        prefs.setAutoSelectBus(false);
        try (MockWebServer server = openBuses()) {
            CompoundButton autoSelect = activity.findViewById(R.id.switch_auto_select);
            assertFalse(autoSelect.isChecked());
            autoSelect.performClick();
            // The change is stored locally straight after the click, and it is sent as the integer
            // 1 or 0, not a JSON boolean.
            assertTrue(prefs.isAutoSelectBus());
            assertEquals("{\"auto_select_bus\":1}", TestServer.nextPreferences(server));
            autoSelect.performClick();
            assertEquals("{\"auto_select_bus\":0}", TestServer.nextPreferences(server));
        }
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // No server is started, so both Home's request and the buses request fail to connect, and
        // the buses failure shows its toast.
        showBuses();
        TestServer.waitUntil(() -> "Could not load buses".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailureAfterTheTabIsLeftIsDropped() throws Exception {
        // NO_RESPONSE holds the buses request open, while other paths are still answered so Home's
        // refresh can end.
        MockWebServer server = TestServer.start(app, request -> request.getPath().endsWith("/buses")
                ? new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) : TestServer.ok("null"));
        showBuses();
        // The tab switches to Schedule first, then the server shuts down so the held request fails
        // and its callback runs after the Buses view is gone. The test passes if nothing throws.
        TestServer.leaveThenFail(activity, server);
    }
}
