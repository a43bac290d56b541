/*
 * Binds the pending-approval screen's views to fields on the target activity and sends clicks from
 * five views to its single onViewClicked method, which tells them apart by id. Title left, title
 * right and btn_call are bound both as fields and for clicks. btn_by and btn_reject are bound only
 * for clicks, so their references live only in this object. Every clickable view is kept here so
 * unbind can detach its listener once. A second unbind call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class SafetyApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  private SafetyApprovalWaitDetailsActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnCallView;

  /**
   * The target has no field for this button, so this reference is the only way unbind can clear
   * its listener.
   */
  private View btnByView;

  private View btnRejectView;

  @UiThread
  public SafetyApprovalWaitDetailsActivity_ViewBinding(
      SafetyApprovalWaitDetailsActivity target) {
    // The decor view as lookup root lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyApprovalWaitDetailsActivity_ViewBinding(
      final SafetyApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, which
    // keeps a double tap from opening two dialogs or two screens.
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
    target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    // btn_call is both stored on the target, where its text is later set to the submitter's name,
    // and wired for clicks.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field is bound. A missing id still throws
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btn_by, "method 'onViewClicked'");
    btnByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyApprovalWaitDetailsActivity target = this.target;
    // Guards against double unbind: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are cleared through this object's own references, which is why each clickable
    // view was stored in the constructor. The fields are nulled afterwards so later unbind calls
    // cannot reach them.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnByView.setOnClickListener(null);
    btnByView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
