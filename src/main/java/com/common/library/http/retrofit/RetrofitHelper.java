package com.common.library.http.retrofit;

import com.common.library.http.okhttp.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 全局共用的 Retrofit
 */

public final class RetrofitHelper {

    /**
     * 服务器地址，没有结尾的 "/"。Read once from the system property "school.server.url"
     * (set by whatever starts the app against a server), else the local default.
     */
    public static final String BASE_URL = System.getProperty("school.server.url", "http://127.0.0.1:8080");

    private static Retrofit retrofit;

    private RetrofitHelper() {
    }

    /**
     * Built once, on OkHttpHelper's client, with Gson bodies and RxJava 2 Observables.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL + "/")
                    .client(OkHttpHelper.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
