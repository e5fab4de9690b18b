/*
 * Builds the Retrofit client for ApiInterface. The base URL ends in /api/ and is a setting: the
 * system property studentsms.api when it is set (for example http://127.0.0.1:8099/api/), else the
 * school server's address. Callbacks are posted to the main thread, as the screens touch views.
 */
package com.lornemex.studentsms.model;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String SCHOOL_SERVER = "https://school-api.example/api/";

    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("studentsms.api", SCHOOL_SERVER);
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
