/*
 * Wires WorkerApprovalRejectDetailsActivity's nine annotated fields to its layout and routes the
 * two title-bar clicks to onViewClicked. All lookups are required, so a missing id or a view of
 * the wrong type throws during construction, with the field named in the message. The second
 * constructor takes the root to search, and the first passes the window's decor view. unbind
 * clears the fields and listeners and may be called only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class WorkerApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
    private WorkerApprovalRejectDetailsActivity target;

    /**
     * Held so unbind can detach the click listeners.
     */
    private View mainTitleLeftView;
    private View mainTitleRightView;

    public WorkerApprovalRejectDetailsActivity_ViewBinding(WorkerApprovalRejectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkerApprovalRejectDetailsActivity_ViewBinding(final WorkerApprovalRejectDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The same view object is both assigned to the field and given the listener, so each
        // title-bar view is looked up once.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mainTitleLeftView = view;
        // Debounced: a click arriving before the previous one's posted re-enable has run is
        // dropped, so a fast double tap cannot open BookListActivity twice.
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
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
        // The reason text and its container are required too, so this binding only fits a layout
        // that includes both.
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WorkerApprovalRejectDetailsActivity target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mTvSiteName = null;
        target.mTvTypeName = null;
        target.mTvNum = null;
        target.mSupplierRv = null;
        target.mTvReason = null;
        target.mLayoutReason = null;

        // Clearing the listeners breaks the link from the views back to the activity.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        mainTitleRightView.setOnClickListener(null);
        mainTitleRightView = null;
    }
}
