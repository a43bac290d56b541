/*
 * Resolves and creates the app's storage folders. It uses external storage when it is mounted and
 * its root exists, and the app's internal files directory otherwise. getAppRecordDir adds the
 * record subfolder inside that folder.
 */
package cn.priteno.wisdomsite.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static File getAppDir(Context context) {
        String mPathDir;
        // 判断SD卡是否可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().exists()) {
            //优先选择SDCAR_PATH
            mPathDir = String.format("%s/%s/", Environment.getExternalStorageDirectory().getAbsolutePath(), Constant.FilePath.ROOT_PATH);
        } else {
            // The format string adds a slash after ROOT_PATH, which already ends in one, giving
            // ".../WisdomSite//". java.io.File collapses the doubled separator.
            mPathDir = String.format("%s/%s/", context.getApplicationContext().getFilesDir().getAbsolutePath(), Constant.FilePath.ROOT_PATH);
        }
        File mFile = new File(mPathDir);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return mFile;
    }

    public static File getAppRecordDir(Context context) {
        File dir = getAppDir(context);
        File file = new File(dir.getAbsolutePath(), Constant.FilePath.RECORD_DIR);
        if (!file.exists()) {
            // mkdir creates only the last level, so it relies on getAppDir having made the parent.
            file.mkdir();
        }
        return file;
    }
}
