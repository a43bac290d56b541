/*
 * Passes every ErrorInfo it gets to the static PlanActivity._lambda$getMarker$1. Because no
 * activity is bound, one shared instance does the job.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class PlanActivityMarkerErrorHandler implements OnError {
    /**
     * The constructor is private, so this is the only instance. It is safe to reuse because the
     * class has no fields.
     */
    public static final PlanActivityMarkerErrorHandler INSTANCE = new PlanActivityMarkerErrorHandler();

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    private PlanActivityMarkerErrorHandler() {
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            PlanActivity._lambda$getMarker$1(errorInfo);
        } catch (Throwable thrown) {
            // Exceptions from PlanActivity._lambda$getMarker$1 reach the caller of onError
            // unwrapped, checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
