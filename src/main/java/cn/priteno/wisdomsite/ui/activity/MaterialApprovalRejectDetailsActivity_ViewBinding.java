/*
 * Binds MaterialApprovalRejectDetailsActivity to its layout through ButterKnife. The two-argument
 * constructor finds each required view by id and casts it into the activity's field. The back
 * arrow, the right title label and the unit-change text also get debouncing click listeners that
 * call the activity's onViewClicked. The reason text and its layout are bound as fields only.
 * unbind may be called once and clears the fields and the three listeners.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MaterialApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as released.
     */
    private MaterialApprovalRejectDetailsActivity target;

    /**
     * Holds the three clickable views so unbind can detach their listeners later.
     */
    private View view2131297332;
    private View view2131297333;
    private View view2131297915;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set or
     * the lookups throw.
     */
    public MaterialApprovalRejectDetailsActivity_ViewBinding(MaterialApprovalRejectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The text given with each lookup only names the field in the exception raised when the id is
     * missing or the view type does not match.
     */
    public MaterialApprovalRejectDetailsActivity_ViewBinding(final MaterialApprovalRejectDetailsActivity target,
                                                             View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first so the same View can be cast, stored and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view2131297332 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled; p0 is the clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view2131297333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unit_change, "field 'mUnitChange' and method 'onViewClicked'");
        target.mUnitChange = Utils.castView(view, R.id.tv_unit_change, "field 'mUnitChange'", TextView.class);
        view2131297915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        // The reason view and its layout are bound for display only; no listener is attached.
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MaterialApprovalRejectDetailsActivity target = this.target;
        // Throws on a second call; target is cleared before the fields so the binding counts as
        // released first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mTvDivision = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mTvUnit = null;
        target.mUnitChange = null;
        target.mTvNum = null;
        target.mTvDate = null;
        target.mTvPart = null;
        target.mTvRemarks = null;
        target.mTvReason = null;
        target.mLayoutReason = null;

        // The listeners capture target, so removing them stops views that outlive the binding from
        // keeping the activity reachable.
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297333.setOnClickListener(null);
        view2131297333 = null;
        view2131297915.setOnClickListener(null);
        view2131297915 = null;
    }
}
