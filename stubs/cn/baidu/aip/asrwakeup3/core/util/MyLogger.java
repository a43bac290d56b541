// Stand-in for the speech-recognition core module: logs to logcat and, once set, to a Handler.
package cn.baidu.aip.asrwakeup3.core.util;

import android.os.Handler;
import android.util.Log;

public class MyLogger {

    /** Message.what of the log lines sent to the handler (obj = "tag: text"). */
    public static final int MSG_LOG = 1000;

    private static volatile Handler handler;

    private MyLogger() {
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void info(String tag, String text) {
        Log.i(tag, text);
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(MSG_LOG, tag + ": " + text));
        }
    }
}
