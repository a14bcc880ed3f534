/*
 * Checks that ApiClient sends the stored token as a Bearer header and drops it after logout, with
 * no rebuild of the service in between. Two identical answers are queued on the local server. The
 * profile is fetched once while signed in and once after logout, and the recorded requests are
 * checked in the order they arrived.
 */
package com.tordarel.bus.network;

import android.app.Application;

import com.tordarel.bus.TestServer;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.Student;
import com.tordarel.bus.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void callsCarryTheStoredTokenUntilLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsManager prefs = new PrefsManager(app);
        try (MockWebServer server = TestServer.start(app)) {
            String body = "{\"success\":true,\"message\":\"ok\",\"data\":{\"name\":\"Rahim\"}}";
            server.enqueue(new MockResponse().setBody(body));
            server.enqueue(new MockResponse().setBody(body));

            // Arguments are positional and follow saveAuth's order; only the token matters to this
            // test.
            prefs.saveAuth("tok-1", "S1", "Rahim", "Rahim", "MALE", "Gate", 1, "Route A");
            // execute runs synchronously on the test thread, so no looper has to be idled; the
            // main-looper executor only affects enqueue.
            ApiResponse<Student> answer = ApiClient.getService(app).getProfile().execute().body();
            assertEquals("Rahim", answer.getData().getName());
            RecordedRequest first = server.takeRequest();
            assertEquals("/api/student/profile", first.getPath());
            assertEquals("Bearer tok-1", first.getHeader("Authorization"));

            prefs.logout();
            // The same application context reuses the cached service. The header disappears only
            // because the interceptor reads the token on each request.
            ApiClient.getService(app).getProfile().execute();
            assertNull(server.takeRequest().getHeader("Authorization"));
        }
    }
}
