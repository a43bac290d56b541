/*
 * Passes each ErrorInfo received through OnError straight to
 * _lambda$uploadImageFile$13$EditWorkerPeriodActivity on the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class EditWorkerPeriodActivityUploadImageErrorHandler implements OnError {
    private final EditWorkerPeriodActivity activity;

    public EditWorkerPeriodActivityUploadImageErrorHandler(EditWorkerPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // Nothing is checked or changed here, and the activity method decides what the error
        // means.
        this.activity._lambda$uploadImageFile$13$EditWorkerPeriodActivity(info);
    }
}
