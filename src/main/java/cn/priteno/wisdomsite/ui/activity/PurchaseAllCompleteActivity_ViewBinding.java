/*
 * Connects the activity's annotated fields and click handler to the inflated views, and undoes
 * that on unbind. The constructor looks up each required id under a root view and casts it to the
 * field's type. For the six clickable ids it installs a listener that forwards to onViewClicked,
 * keeping each such view in a field. unbind clears the activity's fields, detaches those listeners
 * and drops the references; calling it a second time throws.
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

public class PurchaseAllCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as released.
   */
  private PurchaseAllCompleteActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f09067b;

  private View view7f0900f5;

  private View view7f0900b2;

  private View view7f0900b7;

  public PurchaseAllCompleteActivity_ViewBinding(PurchaseAllCompleteActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseAllCompleteActivity_ViewBinding(final PurchaseAllCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener ignores a click that follows another too quickly, which prevents
    // double submits or double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call, for fields that need no click listener.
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
    // This id gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_unit_change, "method 'onViewClicked'");
    view7f09067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseAllCompleteActivity target = this.target;
    // Guards against a double unbind, which would otherwise run the teardown on an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure partway through unbind still leaves the binding marked as
    // released.
    this.target = null;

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

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
