/*
 * Application class that keeps a static handle on itself, tracks the screen in front through
 * lifecycle callbacks, and wraps the IM login and logout and the push alias. The alias saved in
 * Prefs is compared with the one this process last sent, so checkJpushTAG calls setAlias only when
 * they differ.
 */
package com.lanrivo.school.student;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.common.library.BaseApplication;
import com.common.library.util.Aconfig;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.lang.ref.WeakReference;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局实例、当前界面，负责 IM 登录/退出和推送别名
 */
public class App extends BaseApplication {

    private static final String TAG = "App";

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static App instance;

    /**
     * 当前界面：最近一个创建或回到前台的界面，销毁时清除
     */
    private static WeakReference<Activity> cutActivity;

    /**
     * 本进程设置给推送的别名（推送接口不提供读取）
     */
    private String jpushAlias;
    /**
     * Bumped before each setAlias call, so each alias request in this process carries its own
     * sequence number.
     */
    private int jpushSequence;

    /**
     * 是否显示关注提示框；提问界面显示期间为 false
     */
    private boolean showAttentionDialog = true;

    public static App getInstance() {
        return instance;
    }

    /**
     * 【功能】当前界面，没有时为 null
     */
    public static Activity getCutActivity() {
        return cutActivity == null ? null : cutActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Created and resumed both overwrite the slot; the weak reference keeps a finished
                // screen from being held alive.
                cutActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                cutActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only clears when the destroyed screen is the stored one; destroying a screen in
                // the background leaves the front one in place.
                if (getCutActivity() == activity) {
                    cutActivity = null;
                }
            }
        });
        //推送
        JPushInterface.init(this);
    }

    /**
     * 【功能】登录 IM
     * <p>
     * Called on every profile load; logging in again as the same user succeeds.
     *
     * @param userId 用户id
     * @param sig    用户签名（Prefs "sig"）
     */
    public void imLogin(final String userId, String sig) {
        // The result only reaches the log; callers get no callback and go on whether or not login
        // succeeds.
        TIMManager.getInstance().login(userId, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM 登录失败: " + userId + " " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "IM 登录成功: " + userId);
            }
        });
    }

    /**
     * 【功能】退出 IM；没有登录时不做任何事
     */
    public void imLogout() {
        // Null or empty login user means no session, so logout is not requested.
        if (StringUtils.isNullOrEmpty(TIMManager.getInstance().getLoginUser())) {
            return;
        }
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM 退出失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "IM 退出成功");
            }
        });
    }

    /**
     * 【功能】检查推送别名：与保存的 push_encrypt_str 不同时重新设置
     */
    public void checkJpushTAG() {
        String alias = Prefs.with(this).read(Aconfig.PUSH_ENCRYPT);
        // jpushAlias starts null in each new process, so the first check after a restart always
        // sets the alias again when one is saved.
        if (!StringUtils.isNullOrEmpty(alias) && !alias.equals(jpushAlias)) {
            setJpushTAG();
        }
    }

    /**
     * 【功能】把保存的 push_encrypt_str 设置为推送别名；没有保存时不设置
     */
    public void setJpushTAG() {
        // Reads Prefs again rather than taking a value, so a direct call always uses the alias
        // saved most recently.
        String alias = Prefs.with(this).read(Aconfig.PUSH_ENCRYPT);
        if (StringUtils.isNullOrEmpty(alias)) {
            return;
        }
        jpushSequence++;
        JPushInterface.setAlias(this, jpushSequence, alias);
        // Recorded when the request is sent, not when the push service replies, so checkJpushTAG
        // skips this alias from now on.
        jpushAlias = alias;
    }

    /**
     * 【功能】设置是否显示关注提示框
     */
    public void setShowAttentionDialog(boolean showAttentionDialog) {
        this.showAttentionDialog = showAttentionDialog;
    }
}
