/*
 * Wires the activity's ButterKnife-annotated fields to views found under a root view and routes
 * clicks on five views to onViewClicked, implementing Unbinder to undo this. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required, so a layout
 * missing any bound id throws during binding with a message naming the field or method. unbind
 * clears the target's view fields and the click listeners and may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class QualityPlanReviewDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as already cleared.
   */
  private QualityPlanReviewDetailsActivity target;

  /**
   * The click-bound views are kept so that unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  private View mTvDateView;

  private View mBtnYesView;

  private View mBtnNoView;

  public QualityPlanReviewDetailsActivity_ViewBinding(QualityPlanReviewDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityPlanReviewDetailsActivity_ViewBinding(final QualityPlanReviewDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not under source, so a missing
    // view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // DebouncingOnClickListener limits rapid repeat clicks before delegating, so a quick double
    // tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call.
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
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
    target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    mTvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
    target.mEtResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'mEtResult'", AppCompatEditText.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // btn_yes and btn_no have no field in the activity; only their listeners are bound, and the
    // views are kept for removal.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    mBtnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    mBtnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanReviewDetailsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, so any later use of them fails.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtPart = null;
    target.mEtCheck = null;
    target.mTvDate = null;
    target.mEtRemarks = null;
    target.mEtResult = null;
    target.mEtPeople = null;
    target.mBranchSearchRv = null;
    target.mUpdateRv = null;
    target.mGroup = null;

    // Listeners are cleared so the views no longer hold the anonymous listeners, which capture the
    // target.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
    mTvDateView.setOnClickListener(null);
    mTvDateView = null;
    mBtnYesView.setOnClickListener(null);
    mBtnYesView = null;
    mBtnNoView.setOnClickListener(null);
    mBtnNoView = null;
  }
}
