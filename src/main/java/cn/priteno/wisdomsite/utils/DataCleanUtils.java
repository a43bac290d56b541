/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory, including everything inside them.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanUtils {

    /**
     * 清除内部缓存目录和外部缓存目录里的所有文件
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is touched only while the storage state reports mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        // A null directory, for example an unavailable external cache, counts as done.
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that cannot be deleted and returns false up the
                    // chain, leaving the remaining entries in place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // Removes the emptied directory itself, or a plain file, and reports whether that worked.
        return dir.delete();
    }
}
