/*
 * Builds the shared ApiService lazily and caches it together with the URL it was built for.
 */
package com.alrino.blinklibrary.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /** The backend's address, set by the host app before the first call. */
    public static String BASE_URL = "http://localhost:8080/";

    private static ApiService service;
    private static String serviceUrl;

    /** Answers are handed to the callbacks on the main thread. */
    public static ApiService getService() {
        // Rebuilt when BASE_URL has changed since the last build, so a URL assigned later, as the
        // tests do, takes effect on the next call. Retrofit requires the base URL to end with a
        // slash.
        if (service == null || !BASE_URL.equals(serviceUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiService.class);
            serviceUrl = BASE_URL;
        }
        return service;
    }
}
