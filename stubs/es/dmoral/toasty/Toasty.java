// Stand-in for Toasty (es.dmoral.toasty): info/error/success/normal messages as plain short Toasts; the caller calls show().
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    /** A null message (an error without text) shows as an empty toast instead of failing in show(). */
    private static Toast make(Context context, CharSequence message) {
        return Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message);
    }
}
