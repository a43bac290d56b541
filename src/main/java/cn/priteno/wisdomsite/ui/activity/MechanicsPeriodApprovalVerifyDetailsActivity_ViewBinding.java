/*
 * Binds the verify-details activity's views from a root view into its fields and sends clicks on
 * the two title-bar views to the activity's onViewClicked. The one-argument constructor searches
 * the whole window. The two-argument constructor does every lookup once, and any missing id or
 * wrong widget type throws at bind time. The two clickable views are also kept in fields so unbind
 * can detach their listeners. unbind clears all of this and works once per binding.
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

public class MechanicsPeriodApprovalVerifyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, so a null here marks the binding as already
     * cleared.
     */
    private MechanicsPeriodApprovalVerifyDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view2131297332;

    private View view2131297333;

    public MechanicsPeriodApprovalVerifyDetailsActivity_ViewBinding(MechanicsPeriodApprovalVerifyDetailsActivity target) {
        // The decor view is the window's root, so lookups search the whole activity layout. The
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MechanicsPeriodApprovalVerifyDetailsActivity_ViewBinding(final MechanicsPeriodApprovalVerifyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this field and method if the id
        // is absent, so a broken layout fails here rather than on the first click.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view2131297332 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and cast together, so a layout widget of the
        // wrong class throws instead of being assigned.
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
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
        target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MechanicsPeriodApprovalVerifyDetailsActivity target = this.target;
        // The guard makes unbind single-use: a second call throws a clear error instead of failing
        // on the nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the view tree be collected while the activity object
        // still exists.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mTvSiteName = null;
        target.mTvMechanicsName = null;
        target.mTvModel = null;
        target.mTvUnit = null;
        target.mTvNum = null;
        target.mTvPeople = null;
        target.mTvPart = null;
        target.mSupplierRv = null;
        target.mTvTime = null;

        // The anonymous listeners capture target, so they are detached before the references are
        // dropped.
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297333.setOnClickListener(null);
        view2131297333 = null;
    }
}
