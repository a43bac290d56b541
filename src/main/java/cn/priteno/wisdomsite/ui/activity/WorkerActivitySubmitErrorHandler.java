/*
 * Routes submission errors reported through OnError to the WorkerActivity supplied at
 * construction.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WorkerActivitySubmitErrorHandler implements OnError {
    private final WorkerActivity f$0;

    public WorkerActivitySubmitErrorHandler(WorkerActivity workerActivity) {
        this.f$0 = workerActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The ErrorInfo is passed on as received, with no checks here.
        this.f$0.handleSubmitError(errorInfo);
    }
}
