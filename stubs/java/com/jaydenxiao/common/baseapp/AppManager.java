/*
 * Stand-in for the jaydenxiao common library's AppManager: the stack of live activities, so one
 * screen can finish another (logout finishes MainActivity) or all of them (exit).
 */
package com.jaydenxiao.common.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** BaseActivity adds each activity in onCreate and removes it in onDestroy. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every live activity of class cls. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app: finishes every live activity. The process itself is left to Android, whatever
     * isBackground says.
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
