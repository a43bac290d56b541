// Stand-in for the BGA base-adapter library: gives the running Application.
package cn.bingoogolapple.baseadapter;

import android.app.Application;

import java.lang.reflect.Method;

public class BGABaseAdapterUtil {

    private static Application sApp;

    private BGABaseAdapterUtil() {
    }

    /** The process's Application, taken from the current activity thread on first use. */
    public static synchronized Application getApp() {
        if (sApp == null) {
            try {
                Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                sApp = (Application) current.invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("no Application is running", e);
            }
            if (sApp == null) {
                throw new IllegalStateException("no Application is running");
            }
        }
        return sApp;
    }
}
