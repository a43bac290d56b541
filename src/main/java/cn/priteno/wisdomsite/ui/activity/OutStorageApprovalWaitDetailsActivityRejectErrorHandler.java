/*
 * Forwards each ErrorInfo from onError to one OutStorageApprovalWaitDetailsActivity by calling
 * _lambda$rejectApproval$6$OutStorageApprovalWaitDetailsActivity. It runs apart from the
 * byApproval handler on the same activity type.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class OutStorageApprovalWaitDetailsActivityRejectErrorHandler implements OnError {
    private final OutStorageApprovalWaitDetailsActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public OutStorageApprovalWaitDetailsActivityRejectErrorHandler(OutStorageApprovalWaitDetailsActivity outStorageApprovalWaitDetailsActivity) {
        // Assigned once for the handler's lifetime, with no null check. A null value fails only
        // when onError dereferences it.
        this.activity = outStorageApprovalWaitDetailsActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$rejectApproval$6$OutStorageApprovalWaitDetailsActivity(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast cannot throw ClassCastException. The same exception
        // is passed up without being declared.
        throw (T) thrown;
    }
}
