/*
 * Stand-in for the platform list of the Umeng share SDK (com.umeng.socialize.bean), which is not
 * served on Maven Central. Only the platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
