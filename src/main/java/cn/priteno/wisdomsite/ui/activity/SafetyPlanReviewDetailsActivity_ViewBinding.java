/*
 * Connects the activity's layout to its fields and routes clicks on five views to the activity's
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id under a root
 * view, casts it to the field type and stores it in the target. Clickable views get a debounced
 * listener and are also kept in this object so that unbind can detach them. Unbind may run only
 * once.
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

public class SafetyPlanReviewDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SafetyPlanReviewDetailsActivity target;

    /**
     * Kept only so that unbind can clear the click listeners on these views.
     */
    private View mainTitleLeftView;
    private View mainTitleRightView;
    private View tvDateView;
    private View btnYesView;
    private View btnNoView;

    public SafetyPlanReviewDetailsActivity_ViewBinding(SafetyPlanReviewDetailsActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyPlanReviewDetailsActivity_ViewBinding(SafetyPlanReviewDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mainTitleLeftView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks. All five listeners
        // forward to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        mainTitleRightView = view;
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
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
        target.mEtResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'mEtResult'", AppCompatEditText.class);
        target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
        target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
        target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
        // The buttons are bound to the method only and have no field, so just the view reference
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafetyPlanReviewDetailsActivity target = this.target;
        // A second call throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mEtBranchName = null;
        target.mEtPart = null;
        target.mEtCheck = null;
        target.mTvDate = null;
        target.mEtRemarks = null;
        target.mEtResult = null;
        target.mEtPeople = null;
        target.mBranchSearchRv = null;
        target.mUpdateRv = null;
        target.mGroup = null;

        // Removing each listener ends the view's reference to the listener, which holds the
        // target.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        mainTitleRightView.setOnClickListener(null);
        mainTitleRightView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
