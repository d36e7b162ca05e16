package com.common.library;

import android.app.Application;

/**
 * @Description: Application基类，保存全局的Application实例
 */

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * The running Application, set in onCreate; library code uses it as its global Context.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
