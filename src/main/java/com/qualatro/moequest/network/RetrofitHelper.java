package com.qualatro.moequest.network;

import com.qualatro.moequest.network.api.MeiziTuApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The signed-in user, the member type, and the content server's api.
 */
public class RetrofitHelper {

    /** The signed-in user's id; empty while signed out. */
    public static String userid = "";
    public static String membertype = "";

    /** The setting that names the content server; by default this machine. */
    public static final String CONTENT_SERVER_SETTING = "content.server";
    public static final String DEFAULT_CONTENT_SERVER = "http://127.0.0.1:8089/";

    public static MeiziTuApi getMeiziTuApi() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(CONTENT_SERVER_SETTING, DEFAULT_CONTENT_SERVER))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MeiziTuApi.class);
    }
}
