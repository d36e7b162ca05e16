package com.common.library.http.okhttp;

import com.common.library.http.okhttp.interceptor.CookieInterceptor;
import com.common.library.http.okhttp.interceptor.HeaderInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * @Description: 全局共用的 OkHttpClient
 * <p>
 * One client for the whole app (Retrofit and direct calls): it adds the app headers
 * (HeaderInterceptor), copies the cookies it holds into Prefs (CookieInterceptor) and keeps the
 * cookies the server sets in memory for the life of the process.
 */

public final class OkHttpHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new MemoryCookieJar())
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new CookieInterceptor())
            .build();

    private OkHttpHelper() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * Keeps every cookie the server sets and sends each back to the URLs it matches. A new cookie
     * replaces a stored one with the same name, domain and path; expired cookies are dropped.
     */
    private static final class MemoryCookieJar implements CookieJar {

        private final List<Cookie> store = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                Iterator<Cookie> iterator = store.iterator();
                while (iterator.hasNext()) {
                    Cookie old = iterator.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        iterator.remove();
                    }
                }
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    store.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = store.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() <= now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
