package com.valmevex.baofengtrade.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit clients of the server API. The server's base URL comes from the system
 * property baofengtrade.baseUrl (default: this machine); the clients are rebuilt when it changes.
 * Replies are delivered on the main thread.
 */
public class ModelEngine {
    public static final String BASE_URL_PROPERTY = "baofengtrade.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1/";
    private static final String TAG = "ModelEngine";

    /**
     * In debug mode every request is logged with its HTTP status.
     */
    private static boolean debugMode;
    private static String baseUrl;
    private static ApiService api;
    private static ChartApiService chartApi;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        baseUrl = null;
    }

    public static synchronized ApiService getApi() {
        build();
        return api;
    }

    public static synchronized ChartApiService getChartApi() {
        build();
        return chartApi;
    }

    private static void build() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (url.equals(baseUrl)) {
            return;
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (debugMode) {
            client.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d(TAG, chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        api = retrofit.create(ApiService.class);
        chartApi = retrofit.create(ChartApiService.class);
        baseUrl = url;
    }
}
