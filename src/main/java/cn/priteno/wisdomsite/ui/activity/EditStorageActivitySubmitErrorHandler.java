/*
 * Passes each ErrorInfo received through OnError straight to _lambda$submit$5$EditStorageActivity
 * on the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class EditStorageActivitySubmitErrorHandler implements OnError {
    private final EditStorageActivity activity;

    /**
     * The constructor does not check for null, so a null activity throws NullPointerException only
     * when an error is delivered.
     */
    public EditStorageActivitySubmitErrorHandler(EditStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        this.activity._lambda$submit$5$EditStorageActivity(info);
    }
}
