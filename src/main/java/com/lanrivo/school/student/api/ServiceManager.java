/*
 * Each call creates a fresh ApiService proxy from the Retrofit instance that RetrofitHelper
 * supplies.
 */
package com.lanrivo.school.student.api;

import com.common.library.http.retrofit.RetrofitHelper;

public class ServiceManager {

    public static ApiService getApiService() {
        return RetrofitHelper.getRetrofit().create(ApiService.class);
    }
}
