// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when a pull down starts a refresh or a pull up starts a load-more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
