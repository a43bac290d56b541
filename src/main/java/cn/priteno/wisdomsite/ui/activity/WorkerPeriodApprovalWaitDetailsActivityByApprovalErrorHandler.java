/*
 * Sends errors to the approval-error handler of a WorkerPeriodApprovalWaitDetailsActivity, in the
 * same way as the non-period approval adapter. Rejections have their own adapter.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerPeriodApprovalWaitDetailsActivityByApprovalErrorHandler implements OnError {
    private final WorkerPeriodApprovalWaitDetailsActivity f$0;

    public WorkerPeriodApprovalWaitDetailsActivityByApprovalErrorHandler(WorkerPeriodApprovalWaitDetailsActivity workerPeriodApprovalWaitDetailsActivity) {
        this.f$0 = workerPeriodApprovalWaitDetailsActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The ErrorInfo goes to the activity untouched.
        this.f$0.handleByApprovalError(errorInfo);
    }
}
