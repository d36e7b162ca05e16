/*
 * Shared string constants for the app, most of them key names under which values are kept in
 * preferences through Prefs. ROLE, for one, is read back as an int by the header interceptor and
 * sent as the user-type header, so changing a key string loses access to data already stored under
 * the old one.
 */
package com.common.library.util;

/**
 * 配置
 *
 */

public final class Aconfig {

    /**
     * 通用 KEY
     */
    public static final String KEY = "YOUR_APP_KEY";

    /**
     * 第一次登录
     */
    public static final String IS_FIRST_LOGIN = "is_first_login";


    /**
     * 用户token
     */
    public static final String TOKEN = "token";

    /**
     * 用户id
     */
    public static final String USER_ID = "user_id";

    /**
     * 用户name
     */
    public static final String USER_NAME = "user_name";

    /**
     * PROFILE
     */
    public static final String PROFILE = "profile";

    /**
     * 用户角色
     */
    public static final String ROLE = "role";


    /**
     * 是否是家长
     */
    public static final String LOGIN_IS_PARENT = "isParent";

    /**
     * 试卷id
     */
    public static final String CLASS_PAPER_ID = "class_paper_id";

    public static final String PUSH_ENCRYPT = "push_encrypt_str";

    public static final String SIG = "sig";
}
