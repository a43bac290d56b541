// Stand-in for the video player library: unit helpers.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    private CommonUtil() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
