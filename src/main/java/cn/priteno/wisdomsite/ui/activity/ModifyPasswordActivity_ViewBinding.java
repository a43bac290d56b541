/*
 * Connects ModifyPasswordActivity to its layout. The constructor finds each required view under a
 * root view and writes the six widget fields. It sends clicks from the back arrow, the send label
 * and the two buttons to onViewClicked, keeping those four views in its own fields. unbind clears
 * the widget fields and the listeners, and it can be called only once per instance.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View view7f090434;
    private View view7f090637;
    private View view7f0900d4;
    private View view7f0900d3;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Searching from the window's decor view covers everything the activity has set as its
        // content, so the layout must be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the error raised when the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mEtModifyPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_modify_password_code, "field 'mEtModifyPasswordCode'", AppCompatEditText.class);
        // The send label is both a field and a click target, so it is found once, cast to
        // TextView, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_modify_password_send, "field 'mTvModifyPasswordSend' and method 'onViewClicked'");
        target.mTvModifyPasswordSend = Utils.castView(view, R.id.tv_modify_password_send, "field 'mTvModifyPasswordSend'", TextView.class);
        view7f090637 = view;
        // Each listener passes the tapped view through unchanged so onViewClicked can switch on
        // its id; the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtModifyNewPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_new_password, "field 'mEtModifyNewPassword'", AppCompatEditText.class);
        target.mEtModifyConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_confirm_password, "field 'mEtModifyConfirmPassword'", AppCompatEditText.class);
        // The up and confirm buttons are only click targets, so no activity field receives them.
        view = Utils.findRequiredView(source, R.id.btn_modify_password_up, "method 'onViewClicked'");
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_password_confirm, "method 'onViewClicked'");
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // Clearing target right after this check makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's widget fields are null, so onViewClicked, which reads
        // the three edit fields first, would fail if it were still reached.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mEtModifyPasswordCode = null;
        target.mTvModifyPasswordSend = null;
        target.mEtModifyNewPassword = null;
        target.mEtModifyConfirmPassword = null;

        // Removing each listener releases the anonymous class holding the activity before the
        // stored view reference is dropped.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090637.setOnClickListener(null);
        view7f090637 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
    }
}
