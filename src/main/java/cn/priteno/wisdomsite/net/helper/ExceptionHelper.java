/*
 * Maps common connection exceptions to string resources, returning null for every other type so
 * callers can apply their own fallback.
 */
package cn.priteno.wisdomsite.net.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.app.MApp;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionHelper{
    public static <T> String handleNetworkException(T t) {
        String errorMsg = null;
        // -1 marks that no resource was chosen, which leaves errorMsg null.
        int errorStringId = -1;
        if (t instanceof UnknownHostException) {
            // An unknown host gets network_error when no network is available, otherwise
            // notify_no_network.
            if (!isNetworkConnected(MApp.getContext())) {
                errorStringId = R.string.network_error;
            } else {
                errorStringId = R.string.notify_no_network;
            }
        } else if (t instanceof SocketTimeoutException) {
            errorStringId = R.string.time_out_please_try_again_later;
        } else if (t instanceof ConnectException) {
            errorStringId = R.string.esky_service_exception;
        }
        if (errorStringId != -1) {
            errorMsg = MApp.getContext().getString(errorStringId);
        }
        return errorMsg;
    }
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise reports
        // whether that network is available.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
