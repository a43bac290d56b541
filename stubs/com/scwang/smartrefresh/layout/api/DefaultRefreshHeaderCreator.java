// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): makes the header of each new layout (set once for the app).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
