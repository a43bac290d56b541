/*
 * Attaches a click listener to btn_unbound_setting that calls
 * FirstUnboundActivity.onViewClicked(), and removes it in unbind. No activity fields are filled,
 * and unbind may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class FirstUnboundActivity_ViewBinding implements Unbinder {
    private FirstUnboundActivity target;

    /**
     * Kept only so unbind can detach the listener from this view.
     */
    private View mBtnUnboundSettingView;

    @UiThread
    public FirstUnboundActivity_ViewBinding(FirstUnboundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstUnboundActivity_ViewBinding(final FirstUnboundActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_unbound_setting, "method 'onViewClicked'");
        mBtnUnboundSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstUnboundActivity target = this.target;
        // target was nulled by the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        mBtnUnboundSettingView.setOnClickListener(null);
        mBtnUnboundSettingView = null;
    }
}
