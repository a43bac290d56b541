/*
 * Passes each ErrorInfo from onError on to one OutStorageActivity via
 * _lambda$uploadImageFile$10$OutStorageActivity. It is separate from the submit handler for the
 * same activity.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class OutStorageActivityUploadImageErrorHandler implements OnError {
    private final OutStorageActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public OutStorageActivityUploadImageErrorHandler(OutStorageActivity outStorageActivity) {
        // Stored once and never checked for null. Calling onError with no activity set throws a
        // NullPointerException.
        this.activity = outStorageActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$uploadImageFile$10$OutStorageActivity(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails. The original exception object
        // reaches the caller of onError.
        throw (T) thrown;
    }
}
