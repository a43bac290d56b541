/*
 * Passes each ErrorInfo received through OnError straight to
 * _lambda$submit$11$EditWorkerPeriodActivity on the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class EditWorkerPeriodActivitySubmitErrorHandler implements OnError {
    /**
     * This is a strong reference, so the activity stays reachable as long as this handler is
     * referenced.
     */
    private final EditWorkerPeriodActivity activity;

    public EditWorkerPeriodActivitySubmitErrorHandler(EditWorkerPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        this.activity._lambda$submit$11$EditWorkerPeriodActivity(info);
    }
}
