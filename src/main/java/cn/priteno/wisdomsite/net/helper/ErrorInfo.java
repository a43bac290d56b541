/*
 * Turns a failed request's Throwable into a display message and, for parse errors, a numeric code,
 * then shows that message as a toast through Tip. The constructor starts from ExceptionHelper's
 * network message and overrides it for HTTP 416 and for parse failures.
 */
package cn.priteno.wisdomsite.net.helper;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import cn.priteno.wisdomsite.app.MApp;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

@SuppressWarnings("all")
public class ErrorInfo {
    private Throwable throwable;
    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        // Null unless the throwable is an unknown-host, timeout or connect exception; other types
        // stay null unless a branch below sets text.
        String msg = ExceptionHelper.handleNetworkException(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            if ("416".equals(throwable.getLocalizedMessage())) {
                msg = "请求范围不符合要求";
            }
        } else if (throwable instanceof ParseException) {
            // The localized message carries the code: "-1" gives a fixed parse-failure text, and
            // any other value goes through Integer.valueOf, which throws NumberFormatException for
            // null or non-integer text.
            String code = throwable.getLocalizedMessage();
            if ("-1".equals(code))
                msg = "数据解析失败,请稍后再试";
            else {
                errorCode = Integer.valueOf(code);
                String message = throwable.getMessage();
                msg = TextUtils.isEmpty(message) ? code : message;
            }
        }
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Falls back to the throwable's own message when no text was derived; always returns true.
     */
    public boolean show() {
        Tip.show(TextUtils.isEmpty(errorMsg) ? throwable.getMessage() : errorMsg);
        return true;
    }

    public boolean show(String defaultMsg) {
        Tip.show(TextUtils.isEmpty(errorMsg) ? defaultMsg : errorMsg);
        return true;
    }

    public boolean show(@StringRes int stringId) {
        Tip.show(TextUtils.isEmpty(errorMsg) ? MApp.getContext().getString(stringId) : errorMsg);
        return true;
    }

}
