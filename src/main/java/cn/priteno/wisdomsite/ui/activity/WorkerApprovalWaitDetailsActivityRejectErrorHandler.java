/*
 * Sends errors to the reject-error handler of a WorkerApprovalWaitDetailsActivity. Approval errors
 * go through a separate adapter that calls the activity's approval handler.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerApprovalWaitDetailsActivityRejectErrorHandler implements OnError {
    /**
     * Set once by the constructor, so each callback targets the same activity.
     */
    private final WorkerApprovalWaitDetailsActivity f$0;

    public WorkerApprovalWaitDetailsActivityRejectErrorHandler(WorkerApprovalWaitDetailsActivity workerApprovalWaitDetailsActivity) {
        this.f$0 = workerApprovalWaitDetailsActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.f$0.handleRejectApprovalError(errorInfo);
    }
}
