/*
 * Binds WorkerPeriodApprovalRejectDetailsActivity's title bar, record text fields, image strip and
 * reason row to the activity's fields. Clicks on the left and right title items go to the
 * activity's onViewClicked. All lookups use one root view, which defaults to the window's decor
 * view, so the layout must already be set. unbind reverses each assignment and removes both click
 * listeners, and it may run only once per binding.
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

public class WorkerPeriodApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  private WorkerPeriodApprovalRejectDetailsActivity target;

  /**
   * The two title views are kept here only so unbind can detach their listeners, because the
   * activity's own fields are nulled first.
   */
  private View view7f090434;

  private View view7f090435;

  public WorkerPeriodApprovalRejectDetailsActivity_ViewBinding(
      WorkerPeriodApprovalRejectDetailsActivity target) {
    // Each required lookup throws if its id is missing from the decor view. The activity's content
    // must therefore be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerPeriodApprovalRejectDetailsActivity_ViewBinding(
      final WorkerPeriodApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener passes one click through and drops rapid repeats. Back and address
    // book each fire once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, the views are bound as fields only, with no click handling. The activity fills
    // them from the intent's bean in init.
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The activity gives this RecyclerView its horizontal layout manager and image adapter after
    // binding.
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // The reason row is bound and later cleared, but no shown code in the activity reads it.
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    target.mTvTimePart = Utils.findRequiredViewAsType(source, R.id.tv_time_part, "field 'mTvTimePart'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalRejectDetailsActivity target = this.target;
    // A repeated unbind is rejected here instead of calling methods on listener views that are
    // already null.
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
    target.mTvTimePart = null;
    target.mTvTime = null;
    target.mTvDate = null;

    // Detaching the listeners removes the last references from the title views back to the
    // activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
