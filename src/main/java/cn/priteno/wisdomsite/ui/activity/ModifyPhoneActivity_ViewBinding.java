/*
 * Connects ModifyPhoneActivity to its layout. The constructor finds each required view under a
 * root view and writes the five widget fields. It routes taps on the back arrow, the send label
 * and both buttons to onViewClicked, keeping those four views so unbind can detach them. unbind
 * clears everything and may run only once per instance.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    private View view7f090434;
    private View view7f090638;
    private View view7f0900d6;
    private View view7f0900d5;

    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        // The one-argument form searches the activity window's decor view, so the content layout
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is looked up once and used both as a field and as a click target; the
        // quoted text appears in the error if the id is absent.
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
        target.mEtModifyNewPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_new_phone, "field 'mEtModifyNewPhone'", AppCompatEditText.class);
        // The send label is also both a field and a click target, and the countdown helper built
        // in init works on this same view.
        view = Utils.findRequiredView(source, R.id.tv_modify_send, "field 'mTvModifySend' and method 'onViewClicked'");
        target.mTvModifySend = Utils.castView(view, R.id.tv_modify_send, "field 'mTvModifySend'", TextView.class);
        view7f090638 = view;
        // Each debouncing listener drops rapid repeat taps before handing the tapped view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'mEtModifyCode'", AppCompatEditText.class);
        // The up and confirm buttons are only click targets, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.btn_modify_phone_up, "method 'onViewClicked'");
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_phone_confirm, "method 'onViewClicked'");
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mEtModifyNewPhone = null;
        target.mTvModifySend = null;
        target.mEtModifyCode = null;

        // The listeners are removed before the stored views are cleared, so the views stop
        // referring to the activity.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
    }
}
