/*
 * Base for full-screen bottom popups. The constructor asks the subclass for its content view, so
 * generateCustomView runs before the subclass's own fields are set. It then fills the screen,
 * takes focus and closes on outside touches. showBottom anchors the popup to the decor view of the
 * context, which must be an Activity.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的 PopupWindow 基类，子类通过 generateCustomView 提供内容布局（铺满窗口，内容面板在底部）
 */
public abstract class GzzPopupWindow extends PopupWindow {
    private Context mContext;

    public GzzPopupWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(generateCustomView(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 半透明背景，同时让返回键可以关闭
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    protected abstract View generateCustomView(Context context);

    /**
     * 在当前界面底部显示
     */
    public void showBottom() {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
