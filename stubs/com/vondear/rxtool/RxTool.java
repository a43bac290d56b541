// Stand-in for the RxTool utility library: keeps the application context.
package com.vondear.rxtool;

import android.content.Context;

public class RxTool {

    private static Context sContext;

    private RxTool() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init. */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("RxTool.init was not called");
        }
        return sContext;
    }
}
