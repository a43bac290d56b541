/*
 * A stateless OnError that sends each error to WareHouseManagementActivity's static marker-error
 * handler, so it needs no activity instance.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;

public final class WareHouseManagementActivityErrorHandler implements OnError {
    /**
     * One shared instance is enough because the class holds no state, and the private constructor
     * stops other code from creating more.
     */
    public static final WareHouseManagementActivityErrorHandler INSTANCE = new WareHouseManagementActivityErrorHandler();

    private WareHouseManagementActivityErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        WareHouseManagementActivity.handleMarkerError(errorInfo);
    }
}
