/*
 * Routes image-upload errors reported through OnError to the WorkerActivity supplied at
 * construction, apart from its submit-error path.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerActivityUploadErrorHandler implements OnError {
    /**
     * This final reference is fixed in the constructor, so every callback reaches the same
     * activity.
     */
    private final WorkerActivity f$0;

    public WorkerActivityUploadErrorHandler(WorkerActivity workerActivity) {
        this.f$0 = workerActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.f$0.handleUploadImageFileError(errorInfo);
    }
}
