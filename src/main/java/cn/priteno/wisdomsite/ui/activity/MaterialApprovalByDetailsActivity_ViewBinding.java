/*
 * Binds MaterialApprovalByDetailsActivity to its layout through ButterKnife. The two-argument
 * constructor looks up each required view by id and casts it into the matching activity field.
 * Five of those views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked handler, and each of those five is kept in a private field. unbind may run only
 * once: it clears the activity's view fields and detaches those listeners, so after teardown
 * neither the activity nor the views hold on to each other through this object.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MaterialApprovalByDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which also marks the binding
     * as cleared.
     */
    private MaterialApprovalByDetailsActivity target;

    /**
     * Each of these five fields keeps a clickable view so unbind can remove its listener; they are
     * set only in the two-argument constructor.
     */
    private View view2131297332;
    private View view2131297333;
    private View view2131297915;
    private View view2131296440;
    private View view2131296436;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this runs or the required lookups throw.
     */
    public MaterialApprovalByDetailsActivity_ViewBinding(MaterialApprovalByDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The text passed with each lookup only names the field and method in the exception thrown
     * when an id is missing or its view has the wrong type.
     */
    public MaterialApprovalByDetailsActivity_ViewBinding(final MaterialApprovalByDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first because the same View is needed for the cast,
        // for the stored field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view2131297332 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onViewClicked twice; p0 is the clicked view, whose
        // id the shared handler switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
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
        target.mItemIvByBuy = Utils.findRequiredViewAsType(source, R.id.item_iv_by_buy, "field 'mItemIvByBuy'", ImageView.class);
        // This id is cast to ImageView, so the view with this id in the layout must be an
        // ImageView or the lookup throws.
        target.mItemIvByNotStorage = Utils.findRequiredViewAsType(source, R.id.item_tv_by_not_storage, "field 'mItemIvByNotStorage'", ImageView.class);
        // The change and call buttons are wired the same way as the title bar, so every click in
        // this screen reaches one handler.
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onViewClicked'");
        target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", TextView.class);
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
        target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MaterialApprovalByDetailsActivity target = this.target;
        // A second call throws instead of repeating the teardown; target is cleared first so the
        // binding counts as released before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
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
        target.mItemIvByBuy = null;
        target.mItemIvByNotStorage = null;
        target.mBtnChange = null;
        target.mBtnCall = null;

        // The anonymous listeners capture target, so removing them keeps views that outlive the
        // binding from holding the activity.
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297333.setOnClickListener(null);
        view2131297333 = null;
        view2131297915.setOnClickListener(null);
        view2131297915 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
    }
}
