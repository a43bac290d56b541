/*
 * Binds the wait-details activity's sixteen view fields from a root view and sends clicks on five
 * of them to the activity's single onViewClicked, which switches on the view id. The one-argument
 * constructor uses the window's decor view as the search root. Every lookup is required, so a
 * missing id or wrong widget class throws during construction. The five clickable views are also
 * kept in fields so unbind can detach their listeners. unbind clears the activity fields, removes
 * the listeners and refuses a second call.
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

public class MechanicsPeriodApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, so null means the binding is already
     * cleared.
     */
    private MechanicsPeriodApprovalWaitDetailsActivity target;

    /**
     * Each of these five fields holds one click-wired view so unbind can remove its listener.
     */
    private View view2131297332;

    private View view2131297333;

    private View view2131296436;

    private View view2131296435;

    private View view2131296481;

    public MechanicsPeriodApprovalWaitDetailsActivity_ViewBinding(MechanicsPeriodApprovalWaitDetailsActivity target) {
        // The decor view is the window's root, so the layout must already be set on the activity
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MechanicsPeriodApprovalWaitDetailsActivity_ViewBinding(final MechanicsPeriodApprovalWaitDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method if the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view2131297332 = view;
        // The debouncing listener drops repeat clicks until its posted re-enable runs, so one
        // double tap calls onViewClicked once.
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
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // findRequiredViewAsType both finds and casts, so the layout must hold a TextView under
        // this id.
        target.mTvRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_num, "field 'mTvRemainingNum'", TextView.class);
        target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
        target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
        // The call, approve and reject buttons all route to the same onViewClicked; the method
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
        target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
        target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
        target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
        view2131296481 = view;
        // Debouncing matters most on reject and approve, where a double tap could otherwise open
        // two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    }

    @Override
    public void unbind() {
        MechanicsPeriodApprovalWaitDetailsActivity target = this.target;
        // The guard makes unbind single-use, so a repeated call throws a clear error rather than a
        // null dereference on the listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases the view tree while the activity object may
        // still be referenced.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mTvSiteName = null;
        target.mTvMechanicsName = null;
        target.mTvModel = null;
        target.mTvUnit = null;
        target.mTvNum = null;
        target.mTvRemainingNum = null;
        target.mTvPart = null;
        target.mSupplierRv = null;
        target.mBtnCall = null;
        target.mBtnBy = null;
        target.mBtnReject = null;
        target.mTvTime = null;
        target.mTvPeople = null;

        // The anonymous listeners capture target, so they are detached before the view references
        // are dropped.
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297333.setOnClickListener(null);
        view2131297333 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
    }
}
