/*
 * Binds the views of OutStorageActivity's layout to the activity's fields and routes every
 * clickable view to its single onViewClicked handler. The constructor looks up each id in a root
 * view, stores the cast views in the target's fields, and keeps every clickable view in a private
 * field. unbind later uses those fields to clear the target's fields and detach the listeners.
 * Binding must happen after the activity's layout is in place. unbind may be called only once per
 * binding.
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

public class OutStorageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. unbind sets it to null, so a second unbind sees
   * null and throws.
   */
  private OutStorageActivity target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener. The views
   * for btn_apply, btn_cancel, type_select_layout and unit_select_layout are stored only here,
   * because the target has no fields for them.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f0901b8;

  private View view7f0901b9;

  private View view7f0900f5;

  private View view7f0900b4;

  private View view7f0900b2;

  private View view7f0900b7;

  private View view7f090690;

  private View view7f090698;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. The layout must already be set, or the required lookups below throw.
   */
  public OutStorageActivity_ViewBinding(OutStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, quoting the given field or method
   * description, when the id is absent from source. castView also throws when the view is not of
   * the requested class. A layout missing any of these ids therefore fails here at bind time, not
   * later on use.
   */
  public OutStorageActivity_ViewBinding(final OutStorageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // Every clickable view forwards to the same target.onViewClicked with the clicked view, so the
    // activity must tell the sources apart by view id. The debouncing listener drops a click that
    // arrives before the previous click's re-enable has run on the main thread.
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
    // The field name and the id differ here (mEtBranchName is bound to et_division). Only the id
    // decides which view is bound.
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.et_material_type, "field 'mTvType'", TextView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvUnit'", TextView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOverNum = Utils.findRequiredViewAsType(source, R.id.tv_over_num, "field 'mTvOverNum'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    target.mTvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'mTvNumHint'", TextView.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // Only a click handler is bound for this id, with no field on the target. The view is kept
    // solely in view7f0900b2 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    view7f090690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if already unbound, then clears target first so any later step cannot leave a
   * half-cleared binding looking live. Nulling the activity's fields stops it from holding views
   * after teardown. Removing each listener drops the anonymous listeners, which capture target,
   * from the views.
   */
  @Override
  public void unbind() {
    OutStorageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtMaterialName = null;
    target.mTvType = null;
    target.mTvUnit = null;
    target.mTvOverNum = null;
    target.mEtNum = null;
    target.mTvNumHint = null;
    target.mEtPeople = null;
    target.mEtUsePart = null;
    target.mUpdateRv = null;
    target.mBtnUpdate = null;
    target.mBtnCall = null;
    target.mBranchSearchRv = null;
    target.mGroup = null;

    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f090690.setOnClickListener(null);
    view7f090690 = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
  }
}
