/*
 * Wires MaterialPlanEditActivity's sixteen view fields to its layout and sends clicks from eight
 * views to one onViewClicked handler, which tells them apart by id. Three views are both a field
 * and a click source: the two title views and the date label. Five are click sources only: the
 * type and unit select layouts and the save, apply and delete buttons. The constructor fills
 * everything in one pass. unbind() nulls the fields, detaches every listener and can be called
 * only once.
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
 * Binds MaterialPlanEditActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class MaterialPlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the bindings are already
   * released.
   */
  private MaterialPlanEditActivity target;

  /**
   * These eight references exist so unbind can clear the listener set on each view. For the
   * layouts and buttons they are the only references held.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View tvDateView;

  private View typeSelectLayoutView;

  private View unitSelectLayoutView;

  private View btnSaveView;

  private View btnApplyView;

  private View btnDeleteView;

  public MaterialPlanEditActivity_ViewBinding(MaterialPlanEditActivity target) {
    // Searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialPlanEditActivity_ViewBinding(final MaterialPlanEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView finds the view once; castView then checks its type. That single lookup
    // serves both the activity field and the click listener.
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
    // Field names and ids differ here: mEtBranchName sits on et_division and mBranchSearchRv on
    // division_search_rv. The message strings use the field name, so a missing id is reported by
    // the field.
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    // mEditType and mEditUnit are bound as TextView, so any TextView subclass placed at these ids
    // passes the type check.
    target.mEditType = Utils.findRequiredViewAsType(source, R.id.et_material_type, "field 'mEditType'", TextView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mEditUnit = Utils.findRequiredViewAsType(source, R.id.et_material_unit, "field 'mEditUnit'", TextView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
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
    // A ConstraintLayout Group, which sets the visibility of all the views it references at once.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // A click-only view: the description names just the handler, and no activity field receives
    // it.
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
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // As with every listener here, a click that arrives before clicks are re-enabled is dropped,
    // so a fast double tap on save or apply reaches the handler once.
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
    MaterialPlanEditActivity target = this.target;
    // Throws on a second call, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Follows the constructor's order; any field left set here would keep a view of the old layout
    // reachable from the activity.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mBranchSearchRv = null;
    target.mEtMaterialName = null;
    target.mMaterialSearchRv = null;
    target.mEditType = null;
    target.mTypeSearchRv = null;
    target.mEditUnit = null;
    target.mUnitSearchRv = null;
    target.mEtNum = null;
    target.mEtPart = null;
    target.mTvDate = null;
    target.mEtRemarks = null;
    target.mGroup = null;

    // Passing null removes the listener objects that capture the activity; the stored view
    // references are then released.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    typeSelectLayoutView.setOnClickListener(null);
    typeSelectLayoutView = null;
    unitSelectLayoutView.setOnClickListener(null);
    unitSelectLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
