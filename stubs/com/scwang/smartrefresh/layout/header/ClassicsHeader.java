// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a text header whose words follow the pull and refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A single TextView in this stub, unlike the library's ClassicsHeader, which also has an arrow, a
 * progress icon and a last-update time line.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    static final String PULL = "下拉可以刷新";
    static final String RELEASE = "释放立即刷新";
    static final String REFRESHING = "正在刷新...";

    private RefreshState state = RefreshState.None;

    public ClassicsHeader(Context context) {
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
        setText(newState == RefreshState.Refreshing ? REFRESHING : PULL);
    }

    @Override
    public void onPulling(float percent) {
        if (state == RefreshState.None) {
            setText(percent >= 1f ? RELEASE : PULL);
        }
    }
}
