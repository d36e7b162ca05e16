/*
 * Adds client-description headers to every request before passing it on: app version, device
 * model, OS release, a fixed platform name and the stored user role.
 */
package com.common.library.http.okhttp.interceptor;

import android.os.Build;

import com.common.library.BaseApplication;
import com.common.library.util.Aconfig;
import com.common.library.util.PackageUtils;
import com.common.library.util.Prefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orignal = chain.request();
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays alongside; the role is read as an int under Aconfig.ROLE and turned into
        // text by concatenation.
        Request request = orignal.newBuilder()
                .addHeader("app-version", PackageUtils.getVersionName())
                .addHeader("model", Build.MODEL)
                .addHeader("system-version", Build.VERSION.RELEASE)
                .addHeader("system-platform", "Android")
                .addHeader("user-type", Prefs.with(BaseApplication.getInstance()).readInt(Aconfig.ROLE) + "")
                .build();
        return chain.proceed(request);
    }
}
