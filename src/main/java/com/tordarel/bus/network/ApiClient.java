package com.tordarel.bus.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tordarel.bus.R;
import com.tordarel.bus.util.PrefsManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService at the base URL of the api_base_url setting, once per application.
 */
public final class ApiClient {

    private static Context serviceContext;
    private static ApiService service;

    private ApiClient() {}

    public static synchronized ApiService getService(Context context) {
        Context appContext = context.getApplicationContext();
        if (service == null || serviceContext != appContext) {
            PrefsManager prefs = new PrefsManager(appContext);
            // The token is read at each request, so a sign-in or a logout takes effect at once.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = prefs.getToken();
                        if (token != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main looper.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
            serviceContext = appContext;
        }
        return service;
    }
}
