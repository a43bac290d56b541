/*
 * Connects ten view fields of WorkerApprovalWaitDetailsActivity to the layout. Clicks on the two
 * title-bar views and on the call, approve and reject buttons all go to one onViewClicked, which
 * switches on the view id. Each clickable view is found, cast to its field type, stored in one of
 * the view7f fields and given a debouncing listener; plain views are found and cast in one step.
 * unbind reverses this once: it nulls the activity's fields, then detaches and drops the five
 * stored views.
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

public class WorkerApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  private WorkerApprovalWaitDetailsActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f0900b4;

  private View view7f0900b3;

  private View view7f0900e1;

  public WorkerApprovalWaitDetailsActivity_ViewBinding(
      WorkerApprovalWaitDetailsActivity target) {
    // Searching from the decor view lets ids anywhere in the activity window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerApprovalWaitDetailsActivity_ViewBinding(
      final WorkerApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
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
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    // init sets the submitter's name on this button; clicking it opens the chat.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
    target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
    view7f0900b3 = view;
    // All five listeners forward to the same handler, so any new clickable id needs a matching
    // case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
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
    WorkerApprovalWaitDetailsActivity target = this.target;
    // Copying target into a local before nulling the field lets the steps below still reach the
    // activity, while a second call will throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The five listener removals use the stored views, because the activity's fields are already
    // null at this point.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
