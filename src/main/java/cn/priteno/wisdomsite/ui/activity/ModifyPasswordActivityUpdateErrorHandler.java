/*
 * Sends every ErrorInfo given to onError to one ModifyPasswordActivity through its
 * _lambda$updateProject$3$ModifyPasswordActivity method. It is a second handler for the same
 * activity type, separate from the sendCode one.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class ModifyPasswordActivityUpdateErrorHandler implements OnError {
    private final ModifyPasswordActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        // Like the Object overload below, this accept delegates to OnError$_CC.$default$accept
        // together with this handler.
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public ModifyPasswordActivityUpdateErrorHandler(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$updateProject$3$ModifyPasswordActivity(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased. This lets a checked exception leave a method that declares
        // none, with no ClassCastException.
        throw (T) thrown;
    }
}
