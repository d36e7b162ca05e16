/*
 * Stand-in for the share action of the Umeng share SDK (com.umeng.socialize), which is not served
 * on Maven Central and hands the content to the platforms' apps and cloud service, which are not
 * here: a plain stand-in, share() takes the content as shared on the chosen platform and tells the
 * listener so (onStart, then onResult).
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private Object mMedia;
    private UMShareListener mListener;
    private SHARE_MEDIA mPlatform;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }
}
