/*
 * Sends errors to the reject-error handler of a WorkerPeriodApprovalWaitDetailsActivity. Approval
 * failures are routed by a sibling adapter in this package.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerPeriodApprovalWaitDetailsActivityRejectErrorHandler implements OnError {
    /**
     * This field is final and set in the constructor, so the activity stays referenced for as long
     * as this adapter lives.
     */
    private final WorkerPeriodApprovalWaitDetailsActivity f$0;

    public WorkerPeriodApprovalWaitDetailsActivityRejectErrorHandler(WorkerPeriodApprovalWaitDetailsActivity workerPeriodApprovalWaitDetailsActivity) {
        this.f$0 = workerPeriodApprovalWaitDetailsActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.f$0.handleRejectApprovalError(errorInfo);
    }
}
