/*
 * Routes mechanics work-list errors reported through OnError to the WorkerPlanActivity given at
 * construction.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerPlanActivityErrorHandler implements OnError {
    private final WorkerPlanActivity f$0;

    public WorkerPlanActivityErrorHandler(WorkerPlanActivity workerPlanActivity) {
        this.f$0 = workerPlanActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The ErrorInfo is forwarded as received, and this adapter does no handling itself.
        this.f$0.handleMechanicsWorkListError(errorInfo);
    }
}
