package com.niit.engagement.network.retrofit;

import com.niit.engagement.utils.ApiConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for WebApiInterface: Gson bodies and RxJava 1 Observables, on
 * ApiConstants.BASE_URL unless the Java system property "engagement.baseUrl" names another base
 * URL (it must end with a slash). One client is kept and rebuilt only when the base URL changes.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "engagement.baseUrl";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, ApiConstants.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
