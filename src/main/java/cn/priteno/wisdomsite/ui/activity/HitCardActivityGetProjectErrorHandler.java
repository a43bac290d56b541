/*
 * Passes each ErrorInfo received through OnError to the static
 * HitCardActivity._lambda$getProject$1, so no activity instance is involved.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class HitCardActivityGetProjectErrorHandler implements OnError {
    /**
     * The handler holds no state, so one shared instance serves every caller, and the private
     * constructor prevents making others.
     */
    public static final HitCardActivityGetProjectErrorHandler INSTANCE = new HitCardActivityGetProjectErrorHandler();

    private HitCardActivityGetProjectErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo info) {
        HitCardActivity._lambda$getProject$1(info);
    }
}
