/*
 * Connects SafetyPlanApprovalDetailsActivity's annotated fields and onViewClicked to the views of
 * its layout. Each field is found by id under the root view and cast to its declared type. Four
 * views (back, contacts, date and retract) get debouncing listeners that forward to onViewClicked,
 * and they are kept in fields so unbind can detach those listeners. unbind clears everything once
 * and throws if called again.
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

public class SafetyPlanApprovalDetailsActivity_ViewBinding implements Unbinder {
    private SafetyPlanApprovalDetailsActivity target;

    private View view7f090434;
    private View view7f090435;
    private View view7f0905fe;
    private View view7f0900e7;

    public SafetyPlanApprovalDetailsActivity_ViewBinding(SafetyPlanApprovalDetailsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyPlanApprovalDetailsActivity_ViewBinding(final SafetyPlanApprovalDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the description string names the field and method involved.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // The debouncing listener ignores rapid repeat taps, so the activity's click handler runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name differs from the id et_division, so the description string is what ties
        // errors to mEtBranchName.
        target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
        target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
        target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", AppCompatEditText.class);
        // tv_date is both a field and a click target, so the found view is cast into the field and
        // also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view7f0905fe = view;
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
        // A view of a different type under this id fails the cast and throws, with the description
        // naming the field.
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
        // btn_retract binds only the click handler, so view7f0900e7 is the only reference held to
        // it.
        view = Utils.findRequiredView(source, R.id.btn_retract, "method 'onViewClicked'");
        view7f0900e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        SafetyPlanApprovalDetailsActivity target = this.target;
        // Guards against a second unbind, since the fields and listeners have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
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

        // Detaching each listener breaks the link from the views back to the activity through the
        // anonymous classes.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f0900e7.setOnClickListener(null);
        view7f0900e7 = null;

    }
}
