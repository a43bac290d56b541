/*
 * Routes failed data submissions reported through OnError to the TxtReportActivity given at
 * construction.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class TxtReportActivitySubmitErrorHandler implements OnError {
    private final TxtReportActivity f$0;

    public TxtReportActivitySubmitErrorHandler(TxtReportActivity txtReportActivity) {
        this.f$0 = txtReportActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The ErrorInfo is passed on unchanged, and all handling happens in the activity.
        this.f$0.handleSubmitDataError(errorInfo);
    }
}
