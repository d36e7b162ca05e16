/*
 * Copies the cookies that the shared OkHttp client's cookie jar holds for each outgoing request's
 * URL into app preferences, then sends the request on unchanged.
 */
package com.common.library.http.okhttp.interceptor;

import com.common.library.BaseApplication;
import com.common.library.http.okhttp.OkHttpHelper;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Cookies come from the client's jar for this URL, not from the request's headers, and
        // nothing is added to the request here.
        List<Cookie> cookies = OkHttpHelper.getClient().cookieJar().loadForRequest(originalRequest.url());
        if (!CollectionUtils.isNullOrEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                String key = cookie.name();
                String value = cookie.value();
                // Each cookie's name is the preference key.
                Prefs.with(BaseApplication.getInstance()).write(key, value);
            }
        }
        return chain.proceed(originalRequest);
    }
}
