/*
 * Converts pixels to sp by dividing by the display's scaledDensity; for example, 42 px at 3.0
 * gives 14 sp.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * px 转 sp
     */
    public static float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }
}
