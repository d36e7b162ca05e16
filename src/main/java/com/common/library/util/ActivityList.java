package com.common.library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description: Activity管理器
 */

public final class ActivityList {

    private static final ActivityList INSTANCE = new ActivityList();

    /**
     * BaseActivity adds itself in onCreate and removes itself in onDestroy.
     */
    private final List<Activity> activityList = new LinkedList<>();

    private ActivityList() {
    }

    public static ActivityList getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 【功能】关闭所有的Activity
     */
    public void exit() {
        // A copy is walked because each finished activity removes itself from the list.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
