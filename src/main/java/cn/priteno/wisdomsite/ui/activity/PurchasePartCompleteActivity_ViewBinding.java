/*
 * Connects the activity's fields to views in its layout and routes six clickable views to
 * onViewClicked through debouncing listeners. The binding keeps the target and each clicked view
 * so that unbind can clear the fields and detach every listener it set.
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

public class PurchasePartCompleteActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a second unbind is detected.
   */
  private PurchasePartCompleteActivity target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners.
   */
  private View mainTitleLeftView;
  private View mainTitleRightView;
  private View unitChangeView;
  private View updateView;
  private View applyView;
  private View cancelView;

  public PurchasePartCompleteActivity_ViewBinding(PurchasePartCompleteActivity target) {
    // The window's decor view is used as the root, so every id lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasePartCompleteActivity_ViewBinding(final PurchasePartCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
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
    // This is bound as a TextView to match the field's declared type.
    target.mEtSupplierName = Utils.findRequiredViewAsType(source, R.id.et_supplier_name, "field 'mEtSupplierName'", TextView.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    target.mEtMaterialType = Utils.findRequiredViewAsType(source, R.id.et_material_type, "field 'mEtMaterialType'", AppCompatEditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mEtBuy = Utils.findRequiredViewAsType(source, R.id.et_buy, "field 'mEtBuy'", AppCompatEditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mSupplierUpdateRv = Utils.findRequiredViewAsType(source, R.id.supplier_update_rv, "field 'mSupplierUpdateRv'", RecyclerView.class);
    target.mSupplierSearchRv = Utils.findRequiredViewAsType(source, R.id.supplier_search_rv, "field 'mSupplierSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // These ids have click handlers only and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_unit_change, "method 'onViewClicked'");
    unitChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchasePartCompleteActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null so it no longer holds these views.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtSupplierName = null;
    target.mEtMaterialName = null;
    target.mEtMaterialType = null;
    target.mTvUnit = null;
    target.mEtBuy = null;
    target.mEtPrice = null;
    target.mEtPhone = null;
    target.mSupplierUpdateRv = null;
    target.mSupplierSearchRv = null;
    target.mGroup = null;

    // The listeners capture the target, so removing them drops the views' reference back to the
    // activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    unitChangeView.setOnClickListener(null);
    unitChangeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
