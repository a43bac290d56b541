/*
 * Connects WorkerPeriodApprovalVerifyDetailsActivity to its layout. The constructor looks up every
 * bound view under a root view, stores each one in the activity's fields and routes both title-bar
 * clicks to onViewClicked. unbind reverses this by clearing those fields and listeners, and it may
 * run only once per binding.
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

public class WorkerPeriodApprovalVerifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the binding as already released.
   */
  private WorkerPeriodApprovalVerifyDetailsActivity target;

  /**
   * Kept separately from the activity's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  public WorkerPeriodApprovalVerifyDetailsActivity_ViewBinding(WorkerPeriodApprovalVerifyDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content view of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerPeriodApprovalVerifyDetailsActivity_ViewBinding(
      final WorkerPeriodApprovalVerifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is not in the layout. A layout missing the view
    // therefore fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one. A double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mMainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTypeName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvTimePart = Utils.findRequiredViewAsType(source, R.id.tv_time_part, "field 'mTvTimePart'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalVerifyDetailsActivity target = this.target;
    // A second call fails loudly instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTypeName = null;
    target.mTvNum = null;
    target.mSupplierRv = null;
    target.mTvTimePart = null;
    target.mTvTime = null;
    target.mTvDate = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
  }
}
