// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a text footer whose words follow the pull and load state, and say when there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A single TextView in this stub, unlike the library's ClassicsFooter, which also shows an arrow
 * and a progress icon beside its text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    static final String PULL = "上拉加载更多";
    static final String RELEASE = "释放立即加载";
    static final String LOADING = "正在加载...";
    static final String NO_MORE = "没有更多数据了";

    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        state = newState;
        updateText(0f);
    }

    @Override
    public void onPulling(float percent) {
        if (state == RefreshState.None) {
            updateText(percent);
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateText(0f);
    }

    private void updateText(float percent) {
        if (noMoreData) {
            setText(NO_MORE);
        } else if (state == RefreshState.Loading) {
            setText(LOADING);
        } else {
            setText(percent >= 1f ? RELEASE : PULL);
        }
    }
}
