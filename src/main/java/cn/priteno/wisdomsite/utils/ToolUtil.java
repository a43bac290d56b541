/*
 * Reads the app's version name from the package manager and returns an empty string if the package
 * lookup fails.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ToolUtil {

    /**
     * 获取当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 ask only for the basic package info, which includes versionName.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string, so callers get no null when the lookup throws.
            return "";
        }
    }
}
