/*
 * Connects SafetyPlanAddActivity's annotated view fields and its onViewClicked handler to views in
 * the activity layout. The constructor looks up each required view by id and casts it to the
 * field's declared type. For the six clickable ids it also installs a DebouncingOnClickListener
 * that forwards the clicked view to onViewClicked. Each clickable view is kept in a view field so
 * that unbind can remove its listener, and unbind clears every reference and may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class SafetyPlanAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private SafetyPlanAddActivity target;

    private View view6cd0;
    private View view68c8;
    private View view988d;
    private View view6233;
    private View view7519;
    private View view6067;

    public SafetyPlanAddActivity_ViewBinding(SafetyPlanAddActivity target) {
        // Binds against the window's decor view, so the layout must already be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyPlanAddActivity_ViewBinding(SafetyPlanAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view6cd0 = view;
        // Collapses rapid repeated taps into one call, so a double tap on save does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view68c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
        target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
        target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view988d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
        target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
        target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);

        // These buttons have no field. Only their listener is bound, and the view is kept only so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
        view6233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        view6067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafetyPlanAddActivity target = this.target;
        // A second unbind fails fast with IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mEtBranchName = null;
        target.mEtPart = null;
        target.mEtCheck = null;
        target.mTvDate = null;
        target.mEtRemarks = null;
        target.mBranchSearchRv = null;
        target.mUpdateRv = null;
        target.mGroup = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold through target.
        view6cd0.setOnClickListener(null);
        view6cd0 = null;
        view68c8.setOnClickListener(null);
        view68c8 = null;
        view988d.setOnClickListener(null);
        view988d = null;
        view7519.setOnClickListener(null);
        view7519 = null;
        view6233.setOnClickListener(null);
        view6233 = null;
        view6067.setOnClickListener(null);
        view6067 = null;
    }
}
