/*
 * Adapts one WorkerPeriodApprovalWaitFragment to the OnError callback: onError hands the ErrorInfo
 * straight to that fragment's _lambda$getSupplierList$3$WorkerPeriodApprovalWaitFragment, and both
 * accept overloads forward to the static helpers in OnError$_CC.
 */
package cn.priteno.wisdomsite.ui.fragment;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$WorkerPeriodApprovalWaitFragment$OfeQPUfemIl4XbfOuB_Gk_EtiQI implements OnError {
    private final WorkerPeriodApprovalWaitFragment fragment;

    public _$$Lambda$WorkerPeriodApprovalWaitFragment$OfeQPUfemIl4XbfOuB_Gk_EtiQI(WorkerPeriodApprovalWaitFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.fragment._lambda$getSupplierList$3$WorkerPeriodApprovalWaitFragment(errorInfo);
        } catch (Throwable thrown) {
            // Whatever the fragment throws, checked or not, leaves onError unchanged; rethrow
            // never returns normally, so this throw only ends the path.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
