/*
 * Pop-up that lets the user pick tool damage or material damage, or cancel. Picking an option
 * calls the matching OnSelectListener method and then closes the pop-up; cancel closes it without
 * a callback. A touch released above the option panel also closes it. The listener is optional and
 * may be set after construction, because it is read only at click time.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import cn.priteno.wisdomsite.R;

/**
 * 报损类型选择：工具报损 / 材料报损
 */
public class DamagedPopupWindow extends GzzPopupWindow implements View.OnClickListener {
    private View mView;
    private OnSelectListener mListener;

    public DamagedPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View generateCustomView(Context context) {
        // Inflated with no parent, so the root layout parameters come from the pop-up window
        // rather than from a container.
        mView = LayoutInflater.from(context).inflate(R.layout.pop_damaged, null, false);
        setAnimationStyle(R.style.popwindow_anim_style);
        mView.findViewById(R.id.tv_damaged_tool).setOnClickListener(this);
        mView.findViewById(R.id.tv_damaged_material).setOnClickListener(this);
        mView.findViewById(R.id.tv_damaged_cancel).setOnClickListener(this);
        // 点击面板上方的空白区域关闭
        mView.setOnTouchListener((v, event) -> {
            // The panel's top is read on each touch, so it follows the current layout; for
            // example, with the panel at y 800, releasing at y 300 closes the pop-up.
            int top = mView.findViewById(R.id.ll_damaged_pop).getTop();
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                dismiss();
            }
            // Returns true to consume every touch on the root, so touches never pass through to
            // views behind the pop-up.
            return true;
        });
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_damaged_tool:
                if (mListener != null) {
                    // The callback runs before dismiss, so the pop-up is still showing while the
                    // listener reacts.
                    mListener.onTool();
                }
                dismiss();
                break;
            case R.id.tv_damaged_material:
                if (mListener != null) {
                    mListener.onMaterial();
                }
                dismiss();
                break;
            case R.id.tv_damaged_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Can be changed at any time, since clicks read mListener when they happen.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectListener {
        void onTool();

        void onMaterial();
    }
}
