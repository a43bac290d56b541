/*
 * Connects the network layer's OnError callback to a TxtDailyActivity, passing each image-upload
 * error straight to it.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class TxtDailyActivityErrorHandler implements OnError {
    private final TxtDailyActivity f$0;

    public TxtDailyActivityErrorHandler(TxtDailyActivity txtDailyActivity) {
        this.f$0 = txtDailyActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Nothing is filtered or copied here, so the activity gets the ErrorInfo exactly as it was
        // reported.
        this.f$0.handleUploadImageFileError(errorInfo);
    }
}
