package com.tordarel.bus;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a local server where the app's api_base_url setting points, and a bounded wait. */
public final class TestServer {
    /** A student/live-bus payload with a bus, its location, ETA and the student's station. */
    public static final String LIVE_BUS = "{\"has_bus\":true,\"status_label\":\"On the Way\",\"bus\":{\"bus_number\":\"BUS-01\"},"
            + "\"location\":{\"latitude\":24.3,\"longitude\":89.7,\"heading\":90},\"eta\":{\"distance_km\":2.5,\"eta_minutes\":7},"
            + "\"student_station\":{\"name\":\"Gate\",\"latitude\":24.2,\"longitude\":89.6}}";

    private TestServer() {}

    public static MockWebServer start(Context context) throws IOException {
        URL url = new URL(context.getString(R.string.api_base_url));
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName(url.getHost()), url.getPort());
        return server;
    }

    /** A server that answers every request with what the function gives for it. */
    public static MockWebServer start(Context context, Function<RecordedRequest, MockResponse> answer) throws IOException {
        MockWebServer server = start(context);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
        return server;
    }

    /** An answer of the app's envelope, {"success": true, "data": data}, with HTTP 200. */
    public static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"success\":true,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /** The body of the next student/preferences request, passing over other requests. */
    public static String nextPreferences(MockWebServer server) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        } while (!"/api/student/preferences".equals(request.getPath()));
        return request.getBody().readUtf8();
    }

    /** Leaves for the Schedule tab while the server holds a request, then fails it and runs its callback. */
    public static void leaveThenFail(FragmentActivity activity, MockWebServer server) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_schedule);
        activity.getSupportFragmentManager().executePendingTransactions();
        server.shutdown();
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers arrive on OkHttp's thread and are posted to the main looper: idle it until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
