// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the layout needs from its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState newState);

    /** While dragged: pulled distance divided by the distance that starts the action. */
    void onPulling(float percent);
}
