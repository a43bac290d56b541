/*
 * Connects EditPurchaseActivity to its layout: the constructor looks up each required view in the
 * source view, assigns it to the matching field and routes the five clickable views to
 * onViewClicked, and unbind reverses all of it. The one-argument constructor uses the window's
 * decor view as the source, so the content view must be set before it runs. unbind may run once
 * per binding; a second call throws.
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

public class EditPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so null marks the binding as released and guards against a second
   * unbind.
   */
  private EditPurchaseActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnUpdateView;

  private View btnApplyView;

  private View btnCancelView;

  public EditPurchaseActivity_ViewBinding(EditPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPurchaseActivity_ViewBinding(final EditPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method, when the id is
    // missing from the source view; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops a click that arrives before it re-enables after the previous
    // one, so a fast double tap reaches onViewClicked once.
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
    target.mEtSupplierName = Utils.findRequiredViewAsType(source, R.id.et_supplier_name, "field 'mEtSupplierName'", AppCompatEditText.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    target.mEtMaterialType = Utils.findRequiredViewAsType(source, R.id.et_material_type, "field 'mEtMaterialType'", AppCompatEditText.class);
    target.mEtMaterialUnit = Utils.findRequiredViewAsType(source, R.id.et_material_unit, "field 'mEtMaterialUnit'", AppCompatEditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
    target.mSuppliertUpdateRv = Utils.findRequiredViewAsType(source, R.id.supplier_update_rv, "field 'mSuppliertUpdateRv'", RecyclerView.class);
    target.mSupplierSearchRv = Utils.findRequiredViewAsType(source, R.id.supplier_search_rv, "field 'mSupplierSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // These buttons have no field in the activity, so only the view is kept, for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtSupplierName = null;
    target.mEtMaterialName = null;
    target.mEtMaterialType = null;
    target.mEtMaterialUnit = null;
    target.mEtPrice = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mSuppliertUpdateRv = null;
    target.mSupplierSearchRv = null;
    target.mGroup = null;

    // Removing the listeners cuts the path from each view back to target through the anonymous
    // listener.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
