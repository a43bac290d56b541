/*
 * Passes each ErrorInfo received through OnError straight to
 * _lambda$uploadImageFile$17$EditOutStorageActivity on the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class EditOutStorageActivityUploadImageErrorHandler implements OnError {
    private final EditOutStorageActivity activity;

    public EditOutStorageActivityUploadImageErrorHandler(EditOutStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // The info goes through unchanged, and any reaction to the error happens inside the
        // activity.
        this.activity._lambda$uploadImageFile$17$EditOutStorageActivity(info);
    }
}
