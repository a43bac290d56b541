/*
 * Passes each ErrorInfo received through OnError straight to _lambda$hitCard$3$HitCardActivity on
 * the activity given to the constructor.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class HitCardActivityHitCardErrorHandler implements OnError {
    private final HitCardActivity activity;

    public HitCardActivityHitCardErrorHandler(HitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // The info goes through unchanged, and any reaction to the error happens inside the
        // activity.
        this.activity._lambda$hitCard$3$HitCardActivity(info);
    }
}
