// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout as its listeners and the default header/footer creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colour resources: the first is the header/footer background, the second its text colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Whether the content ignores touches while a refresh runs. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** Whether the content ignores touches while a load-more runs. */
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    /** Whether scrolling the content to its end starts a load-more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
