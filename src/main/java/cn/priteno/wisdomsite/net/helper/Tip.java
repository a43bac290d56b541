/*
 * Shows toast messages from any thread, reusing one Toast so a new message replaces the text of
 * the previous one.
 */
package cn.priteno.wisdomsite.net.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.priteno.wisdomsite.app.MApp;

@SuppressWarnings("all")
public class Tip {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where the toast is
     * created and shown.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Toast mToast;

    public static boolean show(@StringRes int stringId) {
        return show(stringId, false);
    }


    public static boolean show(@StringRes int stringId, boolean isLong) {
        return show(MApp.getContext().getString(stringId), isLong);
    }

    public static boolean show(final CharSequence msg) {
        return show(msg, false);
    }

    public static boolean show(final CharSequence msg, boolean isLong) {
        return runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                // Created once with the application context; later calls only update duration and
                // text, and mToast is touched only on the main thread.
                if (mToast == null) {
                    mToast = Toast.makeText(MApp.getContext(), msg, duration);
                } else {
                    mToast.setDuration(duration);
                    mToast.setText(msg);
                }
                mToast.show();
            }
        });
    }

    private static boolean runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, otherwise posts; the result is always true,
        // even before a posted toast appears.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
        return true;
    }


}
