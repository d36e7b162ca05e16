/*
 * Stand-in for the image media of the Umeng share SDK (com.umeng.socialize.media), which is not
 * served on Maven Central. Holds a drawable resource or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }
}
