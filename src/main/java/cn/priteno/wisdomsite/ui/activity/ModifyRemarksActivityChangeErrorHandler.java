/*
 * Routes each ErrorInfo given to onError to one ModifyRemarksActivity through
 * _lambda$changeRemark$1$ModifyRemarksActivity. No handling of its own is added.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class ModifyRemarksActivityChangeErrorHandler implements OnError {
    /**
     * Fixed at construction. The handler and its activity stay paired until both are released.
     */
    private final ModifyRemarksActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public ModifyRemarksActivityChangeErrorHandler(ModifyRemarksActivity modifyRemarksActivity) {
        this.activity = modifyRemarksActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$changeRemark$1$ModifyRemarksActivity(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Since T erases to Throwable, the cast always succeeds and the caught exception is thrown
        // on as is. The declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
