/*
 * Routes each ErrorInfo given to onError to one PurchaseAllCompleteActivity via
 * _lambda$submit$5$PurchaseAllCompleteActivity. The handler stores only that activity.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class PurchaseAllCompleteActivitySubmitErrorHandler implements OnError {
    private final PurchaseAllCompleteActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Both accept overloads pass their argument, together with this handler, to
        // OnError$_CC.$default$accept. This class adds nothing to that path.
        OnError$_CC.$default$accept(this, obj);
    }

    public PurchaseAllCompleteActivitySubmitErrorHandler(PurchaseAllCompleteActivity purchaseAllCompleteActivity) {
        this.activity = purchaseAllCompleteActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$submit$5$PurchaseAllCompleteActivity(errorInfo);
        } catch (Throwable thrown) {
            // The thrown exception is not wrapped. rethrow never returns, so this throw only ends
            // the catch block.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
