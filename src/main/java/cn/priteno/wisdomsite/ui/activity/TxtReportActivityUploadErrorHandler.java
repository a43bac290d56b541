/*
 * Routes image-upload failures reported through OnError to the TxtReportActivity given at
 * construction, apart from that activity's submit-error route.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class TxtReportActivityUploadErrorHandler implements OnError {
    /**
     * Set once in the constructor and never replaced.
     */
    private final TxtReportActivity f$0;

    public TxtReportActivityUploadErrorHandler(TxtReportActivity txtReportActivity) {
        this.f$0 = txtReportActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.f$0.handleUploadImageFileError(errorInfo);
    }
}
