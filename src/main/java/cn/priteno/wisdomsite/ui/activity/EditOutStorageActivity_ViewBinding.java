/*
 * Connects EditOutStorageActivity's fields to its layout and routes clicks from ten views to the
 * activity's onViewClicked, which receives the clicked view. Six of those views are also activity
 * fields: title left, title right, message, material type, unit and update. Four others (apply,
 * cancel, type select layout, unit select layout) are held here only for their listeners. The
 * constructor does all lookups at once, and unbind() releases fields and listeners a single time.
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

/**
 * Binds EditOutStorageActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class EditOutStorageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and a null value marks the binding as released.
   */
  private EditOutStorageActivity target;

  /**
   * These View fields exist only so unbind() can detach the click listeners; the activity never
   * sees them.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View tvMessageView;

  private View etMaterialTypeView;

  private View etMaterialUnitView;

  private View btnUpdateView;

  private View btnApplyView;

  private View btnCancelView;

  private View typeSelectLayoutView;

  private View unitSelectLayoutView;

  /**
   * Looks up views under the decor view, so the activity's content view has to be set before
   * binding.
   */
  public EditOutStorageActivity_ViewBinding(EditOutStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws at bind time if its id is missing or has the wrong class, quoting
   * the field or method name in the message.
   */
  public EditOutStorageActivity_ViewBinding(final EditOutStorageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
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
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // The message text is clickable as well as bound, so a tap on it also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids and fields differ in name (et_division to mEtBranchName, division_search_rv to
    // mBranchSearchRv), so search by both when changing them.
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    // The material type and unit views use et_ ids but are bound as TextView fields mTvType and
    // mTvUnit. Each is also a click source, so both a field and a kept View exist.
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.et_material_type, "field 'mTvType'", TextView.class);
    etMaterialTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvUnit'", TextView.class);
    etMaterialUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    // mTvOverNum and mTvNumHint are plain fields next to mEtNum and have no click handling of
    // their own.
    target.mTvOverNum = Utils.findRequiredViewAsType(source, R.id.tv_over_num, "field 'mTvOverNum'", TextView.class);
    target.mTvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'mTvNumHint'", TextView.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    // The update button is both a field, for the activity to change it, and a click source.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Apply, cancel and the two select layouts below are click sources only, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // Debounced like the rest: one click passes, and clicks on any debounced view are dropped
    // until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    typeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    unitSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is nulled before the fields are
   * cleared.
   */
  @Override
  public void unbind() {
    EditOutStorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twenty activity fields the constructor set.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mGroup = null;
    target.mTvMessage = null;
    target.mEtBranchName = null;
    target.mBranchSearchRv = null;
    target.mEtMaterialName = null;
    target.mMaterialSearchRv = null;
    target.mTvType = null;
    target.mTypeSearchRv = null;
    target.mTvUnit = null;
    target.mUnitSearchRv = null;
    target.mEtNum = null;
    target.mTvOverNum = null;
    target.mTvNumHint = null;
    target.mEtPeople = null;
    target.mEtUsePart = null;
    target.mUpdateRv = null;
    target.mBtnUpdate = null;

    // All ten listeners hold the activity, so each is removed before its View reference is
    // dropped.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    etMaterialTypeView.setOnClickListener(null);
    etMaterialTypeView = null;
    etMaterialUnitView.setOnClickListener(null);
    etMaterialUnitView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    typeSelectLayoutView.setOnClickListener(null);
    typeSelectLayoutView = null;
    unitSelectLayoutView.setOnClickListener(null);
    unitSelectLayoutView = null;
  }
}
