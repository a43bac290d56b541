/*
 * Connects the activity's annotated fields to views found by id under a root view, casting each
 * one to its declared type. Clicks on six views are routed to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the root. The clickable
 * views are kept so unbind can detach their listeners. unbind also nulls the activity's view
 * fields and throws if it is called a second time.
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

public class QualityPlanRejectDetailsActivity_ViewBinding implements Unbinder {
    private QualityPlanRejectDetailsActivity target;

    /**
     * These references exist only so unbind can remove the click listeners.
     */
    private View mainTitleLeftView;
    private View mainTitleRightView;
    private View tvDateView;
    private View btnSaveView;
    private View btnApplyView;
    private View btnDeleteView;

    /**
     * The decor view is the search root, so the activity's content view must already be set when
     * this runs.
     */
    public QualityPlanRejectDetailsActivity_ViewBinding(QualityPlanRejectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QualityPlanRejectDetailsActivity_ViewBinding(QualityPlanRejectDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the id is missing from the
        // layout; castView then checks that the view has the field's type.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mainTitleLeftView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are looked up and cast in one step, and no reference to them
        // is kept here.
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
        target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
        target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
        target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
        // The buttons have no field in the activity, only a click binding, so only the view is
        // stored.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        btnApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QualityPlanRejectDetailsActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops this object's references into the view tree.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mEtBranchName = null;
        target.mEtPart = null;
        target.mEtCheck = null;
        target.mTvDate = null;
        target.mEtRemarks = null;
        target.mEtPeople = null;
        target.mBranchSearchRv = null;
        target.mUpdateRv = null;
        target.mGroup = null;

        // Removing the listeners stops the views from holding references back to the activity
        // through the anonymous listeners.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        mainTitleRightView.setOnClickListener(null);
        mainTitleRightView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
