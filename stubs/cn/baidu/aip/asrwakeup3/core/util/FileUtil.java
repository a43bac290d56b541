// Stand-in for the speech-recognition core module: file helpers.
package cn.baidu.aip.asrwakeup3.core.util;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /** True when path is (or now is, after creating it and its parents) a directory. */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
