/*
 * Passes each ErrorInfo received through OnError straight to _lambda$sendCode$1$LoginActivity on
 * the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class LoginActivitySendCodeErrorHandler implements OnError {
    private final LoginActivity activity;

    public LoginActivitySendCodeErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // The info goes through unchanged, and any reaction to the error happens inside the
        // activity.
        this.activity._lambda$sendCode$1$LoginActivity(info);
    }
}
