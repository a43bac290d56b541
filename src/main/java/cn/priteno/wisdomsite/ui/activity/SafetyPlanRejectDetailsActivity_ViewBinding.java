/*
 * Connects the activity's annotated fields to views in the given root by id. Six of those views
 * route their clicks to onViewClicked through debouncing listeners. Those six views are kept in
 * fields so unbind can detach their listeners later. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. unbind nulls every
 * bound field and listener exactly once; a second call throws.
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

public class SafetyPlanRejectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which marks the bindings as cleared.
   */
  private SafetyPlanRejectDetailsActivity target;

  /**
   * Views holding click listeners are kept only so unbind can remove those listeners.
   */
  private View mainTitleLeftView;
  private View mainTitleRightView;
  private View tvDateView;
  private View btnSaveView;
  private View btnApplyView;
  private View btnDeleteView;

  /**
   * The window decor view holds the whole layout, so every id below is searched across the full
   * screen.
   */
  public SafetyPlanRejectDetailsActivity_ViewBinding(SafetyPlanRejectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyPlanRejectDetailsActivity_ViewBinding(final SafetyPlanRejectDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a missing layout view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a previous one, so a
    // double tap cannot send a request twice.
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
    // The branch name field is bound from id et_division, so the layout must contain that id.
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
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // Save, apply and delete have no fields in the activity; they are looked up only so their
    // clicks are wired and can be detached.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyPlanRejectDetailsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtPart = null;
    target.mEtCheck = null;
    target.mTvDate = null;
    target.mEtRemarks = null;
    target.mEtPeople = null;
    target.mBranchSearchRv = null;
    target.mUpdateRv = null;
    target.mGroup = null;

    // Removing the listeners breaks the view-to-activity references created in the constructor.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
