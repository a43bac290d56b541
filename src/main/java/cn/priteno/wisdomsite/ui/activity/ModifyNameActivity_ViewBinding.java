/*
 * Connects ModifyNameActivity to its layout. The constructor looks up each required view under a
 * root view, stores the widgets in the activity's fields, and points the three clickable views at
 * onViewClicked, keeping those views in its own fields. unbind undoes both steps and must be
 * called only once, after construction, when the activity no longer needs its views.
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

public class ModifyNameActivity_ViewBinding implements Unbinder {
    private ModifyNameActivity target;

    private View view7f090434;
    private View view7f0900d2;
    private View view7f0900d1;

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
        // With no explicit root, lookups search the activity window's whole decor view, so the
        // content layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field and method in the error raised when the layout
        // lacks this id; the same view then serves as both a field value and a click target.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // The debouncing listener filters rapid repeat taps before passing the tapped view on, so
        // onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the edit field are only fields, so they get no listener.
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mEtModifyName = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'mEtModifyName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify_name_up, "method 'onViewClicked'");
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_name_confirm, "method 'onViewClicked'");
        view7f0900d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        // Clearing target right after this check makes a second unbind fail here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mEtModifyName = null;

        // Detaching the listeners drops the anonymous classes that capture the activity, so the
        // stored views no longer keep it reachable.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
    }
}
