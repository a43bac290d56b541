// Stand-in for the chat SDK: helpers about the running app.
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    private EasyUtils() {
    }

    /** Class name of the activity on top of the current task; "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ComponentName top = tasks.get(0).topActivity;
        return top == null ? "" : top.getClassName();
    }
}
