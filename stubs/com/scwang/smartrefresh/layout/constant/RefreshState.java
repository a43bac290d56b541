// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the state of a refresh layout: idle, refreshing (pulled down) or loading more (pulled up).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
