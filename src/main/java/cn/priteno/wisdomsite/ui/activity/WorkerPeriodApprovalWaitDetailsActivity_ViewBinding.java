/*
 * Connects WorkerPeriodApprovalWaitDetailsActivity to its layout. The constructor finds each bound
 * view under a root and casts it into the activity's field. It also routes the two title-bar views
 * and the call, approve and reject buttons to onViewClicked. unbind clears all of this exactly
 * once, so the activity's view fields are null afterwards.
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

public class WorkerPeriodApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the binding as released.
   */
  private WorkerPeriodApprovalWaitDetailsActivity target;

  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * own fields are nulled.
   */
  private View mBtnCallView;

  private View mBtnByView;

  private View mBtnRejectView;

  public WorkerPeriodApprovalWaitDetailsActivity_ViewBinding(
      WorkerPeriodApprovalWaitDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the full content view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerPeriodApprovalWaitDetailsActivity_ViewBinding(
      final WorkerPeriodApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // the view fails during binding.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one. Its guard is shared by all such listeners, so quick taps on several buttons run only
    // the first.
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
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    // Bound as a View first because it needs both the typed field and a click listener. Plain
    // labels use findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    mBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
    target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
    mBtnByView = view;
    // Opens the approval confirm dialog through onViewClicked; debouncing stops a double tap from
    // stacking two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
    mBtnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTimePart = Utils.findRequiredViewAsType(source, R.id.tv_time_part, "field 'mTvTimePart'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalWaitDetailsActivity target = this.target;
    // A second unbind call throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch its bound views.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTvTypeName = null;
    target.mTvNum = null;
    target.mSupplierRv = null;
    target.mBtnCall = null;
    target.mBtnBy = null;
    target.mBtnReject = null;
    target.mTvTimePart = null;
    target.mTvTime = null;
    target.mTvDate = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
    mBtnCallView.setOnClickListener(null);
    mBtnCallView = null;
    mBtnByView.setOnClickListener(null);
    mBtnByView = null;
    mBtnRejectView.setOnClickListener(null);
    mBtnRejectView = null;
  }
}
