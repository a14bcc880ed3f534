/*
 * Checks that MainActivity's bottom navigation puts the matching fragment in
 * R.id.fragment_container for each tab, that the home screen's live-map button moves both the
 * fragment and the selected tab to the map, and that the schedule tab's title shows the route from
 * the stored session.
 */
package com.tordarel.bus.ui;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fragment transactions run on the main looper, so it is idled first for findFragmentById to
     * see the newest fragment.
     */
    private static Fragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachTabShowsItsFragmentAndNavigateToMapShowsTheMap() throws Exception {
        // Every request gets a 500, so any data loading fails; only which fragment is shown is
        // checked.
        try (MockWebServer server = TestServer.start(app, request -> new MockResponse().setResponseCode(500))) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
            assertTrue(shown(activity) instanceof HomeFragment);
            // Parallel arrays: items[i] must be the tab for fragments[i]. The walk ends on home,
            // so btn_view_live_map exists for the click below.
            int[] items = {R.id.nav_schedule, R.id.nav_buses, R.id.nav_map, R.id.nav_profile, R.id.nav_home};
            Class<?>[] fragments = {ScheduleFragment.class, BusesFragment.class, MapFragment.class,
                    ProfileFragment.class, HomeFragment.class};
            for (int i = 0; i < items.length; i++) {
                nav.setSelectedItemId(items[i]);
                assertEquals(fragments[i], shown(activity).getClass());
            }
            activity.findViewById(R.id.btn_view_live_map).performClick();
            assertTrue(shown(activity) instanceof MapFragment);
            // The button also moves the selected tab, not only the fragment.
            assertEquals(R.id.nav_map, nav.getSelectedItemId());
        }
    }

    @Test
    public void theScheduleTabShowsTheStoredRoute() {
        // No server is started here; the title must come from the stored route "Route A".
        new PrefsManager(app).saveAuth("t1", "S1", "Rahim", "Rahim", "MALE", "Gate", 2, "Route A");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_schedule);
        ShadowLooper.idleMainLooper();
        assertEquals("Route A", ((TextView) activity.findViewById(R.id.tv_schedule_route_title)).getText().toString());
    }
}
