package com.tordarel.bus;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a local server where the app's api_base_url setting points, and a bounded wait. */
public final class TestServer {
    private TestServer() {}

    public static MockWebServer start(Context context) throws IOException {
        URL url = new URL(context.getString(R.string.api_base_url));
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName(url.getHost()), url.getPort());
        return server;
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
