/*
 * Connects SafetyApprovalByDetailsActivity's title bar, detail text views, image list and action
 * buttons to its fields, and sends five of the views to onViewClicked. The constructor finds every
 * view under the source root and stores the field views on the target. Views that receive clicks
 * are kept here so unbind can remove their listeners later. unbind clears the fields and listeners
 * and may run only once, after construction.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class SafetyApprovalByDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this.
     */
    private SafetyApprovalByDetailsActivity target;

    private View view7f090434;
    private View view7f090435;
    private View view7f0900b3;
    private View view7f0900e1;
    private View view7f0900b4;

    /**
     * Binds against the window's decor view, so the content layout must be set first; a missing id
     * makes the lookup throw.
     */
    public SafetyApprovalByDetailsActivity_ViewBinding(SafetyApprovalByDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SafetyApprovalByDetailsActivity_ViewBinding(final SafetyApprovalByDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is not found.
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
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
        target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
        target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
        // btn_call is both a field, whose text init sets to the submitter's name, and a click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
        target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
        view7f0900b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_by and btn_reject have no fields, only listeners, so these saved views are the only
        // handle unbind has to clear them.
        view = Utils.findRequiredView(source, R.id.btn_by, "method 'onViewClicked'");
        view7f0900b3 = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a fast double tap does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafetyApprovalByDetailsActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind call is
        // rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity no longer holds references to the views after unbind.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mTvDivision = null;
        target.mTvPart = null;
        target.mTvStandard = null;
        target.mTvTime = null;
        target.mTvPeople = null;
        target.mTvResult = null;
        target.mTvRemarks = null;
        target.mSupplierRv = null;
        target.mBtnCall = null;

        // Removing each listener drops its captured reference to the target activity.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
    }
}
