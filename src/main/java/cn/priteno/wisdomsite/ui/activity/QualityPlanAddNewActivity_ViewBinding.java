/*
 * Wires QualityPlanAddNewActivity to its layout. The constructor looks up each required view,
 * assigns it to the activity's field, and gives the clickable views debouncing listeners that all
 * forward to onViewClicked. unbind reverses this: it clears the fields, detaches the listeners and
 * drops its own references. A second unbind fails.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class QualityPlanAddNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target means the bindings are already
   * gone.
   */
  private QualityPlanAddNewActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View tvDateView;

  private View btnUpdateView;

  private View btnYesView;

  private View btnNoView;

  @UiThread
  public QualityPlanAddNewActivity_ViewBinding(QualityPlanAddNewActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityPlanAddNewActivity_ViewBinding(final QualityPlanAddNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is not in the layout. The view is then cast to
    // the field's type and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
    target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    target.mEtResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'mEtResult'", AppCompatEditText.class);
    // These three buttons have no field in the activity; they are looked up only to get click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    btnNoView = view;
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
    QualityPlanAddNewActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop holding its views.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtPart = null;
    target.mEtCheck = null;
    target.mTvDate = null;
    target.mEtRemarks = null;
    target.mBranchSearchRv = null;
    target.mUpdateRv = null;
    target.mGroup = null;
    target.mEtResult = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
