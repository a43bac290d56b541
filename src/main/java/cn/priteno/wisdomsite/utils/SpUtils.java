/*
 * Static access to a single private SharedPreferences file for strings, ints, booleans and floats,
 * with removal of one key or of all keys. Each call fetches the preferences through
 * MApp.getContext(), so that context must be available before any access. Writes use apply, so
 * readers in this process see the new value at once, while the disk write happens later and
 * reports no result.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priteno.wisdomsite.app.MApp;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件里
 */
public class SpUtils {

    /**
     * Every key of the app shares this one file, so key names must not clash between features.
     */
    private static final String FILE_NAME = "wisdom_site_sp";

    private static SharedPreferences getSp() {
        return MApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply updates memory at once and writes to disk later, so a failed write is never
        // reported to the caller.
        getSp().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void save(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static int getInt(String key) {
        // A missing key reads as 0; callers that must tell zero apart from unset pass their own
        // default, as the warehouse screen does with -1.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getSp().getBoolean(key, false);
    }

    public static float getFloat(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    /**
     * 清除某个key的数据
     */
    public static void clearData(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 清除所有数据
     */
    public static void clearData() {
        // Clears every key in the file, not only the one feature's keys.
        getSp().edit().clear().apply();
    }
}
