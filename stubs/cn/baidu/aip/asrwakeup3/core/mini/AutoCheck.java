// Stand-in for the speech-recognition core module: checks a recognition setup and reports what is wrong.
package cn.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoCheck {

    /** Message.what of the report sent to the handler (obj = this AutoCheck). */
    public static final int MSG_CHECK_DONE = 100;

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final List<String> problems = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    /** Checks permissions and params, then sends Message(what = 100, obj = this) to the handler. */
    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            problems.clear();
            if (!granted(Manifest.permission.RECORD_AUDIO)) {
                problems.add("permission RECORD_AUDIO is not granted");
            }
            if (!granted(Manifest.permission.INTERNET)) {
                problems.add("permission INTERNET is not granted");
            }
            if (enableOffline) {
                problems.add("offline recognition is not available");
            }
            Object pid = params == null ? null : params.get("pid");
            if (pid != null && !(pid instanceof Number)) {
                problems.add("param pid must be a number, is " + pid);
            }
            Object outfile = params == null ? null : params.get("outfile");
            if (outfile != null) {
                // the recognizer creates missing folders: the nearest existing one must be writable
                File dir = new File(outfile.toString()).getAbsoluteFile().getParentFile();
                while (dir != null && !dir.exists()) {
                    dir = dir.getParentFile();
                }
                if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
                    problems.add("cannot write outfile " + outfile);
                }
            }
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_CHECK_DONE, this));
        }
    }

    /** The problems found by the last check, one a line; "" when there were none. */
    public synchronized String obtainErrorMessage() {
        StringBuilder sb = new StringBuilder();
        for (String problem : problems) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(problem);
        }
        return sb.toString();
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
