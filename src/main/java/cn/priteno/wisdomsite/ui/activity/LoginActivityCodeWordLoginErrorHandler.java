/*
 * Passes each ErrorInfo received through OnError straight to _lambda$codeWordLogin$7$LoginActivity
 * on the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class LoginActivityCodeWordLoginErrorHandler implements OnError {
    /**
     * This is a strong reference, so the activity stays reachable while this handler is
     * referenced.
     */
    private final LoginActivity activity;

    public LoginActivityCodeWordLoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        this.activity._lambda$codeWordLogin$7$LoginActivity(info);
    }
}
