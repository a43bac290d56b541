/*
 * The constructor finds each view by id in source, casts it and stores it in AddStorageActivity's
 * fields. It then gives every clickable view a listener that forwards to the single onViewClicked
 * handler, which must tell the views apart by the view passed in. The clickable views are also
 * kept in this object's own fields, so unbind can clear their listeners. unbind nulls the
 * activity's fields and the listeners, and may run only once.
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
 * Binds AddStorageActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class AddStorageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AddStorageActivity target;

  /**
   * This field and the eight below hold the nine views that get a click listener, so unbind clears
   * exactly those.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View etMaterialUnitView;

  private View etMaterialTypeView;

  private View typeSelectLayoutView;

  private View unitSelectLayoutView;

  private View btnApplyView;

  private View btnCancelView;

  private View btnUpdateView;

  public AddStorageActivity_ViewBinding(AddStorageActivity target) {
    // Searches the whole window, so every id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddStorageActivity_ViewBinding(final AddStorageActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as a field and as a click source; the description names both for the
    // error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // Debounced, so a second click that arrives right after the first is dropped and the handler
    // does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    // The right title view is bound as a TextView, unlike the left one, which is an ImageView.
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
    // These two TextViews are both fields and click sources, and both forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvMaterialUnit' and method 'onViewClicked'");
    target.mTvMaterialUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvMaterialUnit'", TextView.class);
    etMaterialUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvMaterialType' and method 'onViewClicked'");
    target.mTvMaterialType = Utils.castView(view, R.id.et_material_type, "field 'mTvMaterialType'", TextView.class);
    etMaterialTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields. They are bound with no listener, so unbind only nulls them.
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
    // The search and update lists are bound as fields only.
    target.mSupplierSearchRv = Utils.findRequiredViewAsType(source, R.id.supplier_search_rv, "field 'mSupplierSearchRv'", RecyclerView.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    // A ConstraintLayout Group changes the visibility of all the views it references together.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    target.mSupplierUpdateRv = Utils.findRequiredViewAsType(source, R.id.supplier_update_rv, "field 'mSupplierUpdateRv'", RecyclerView.class);
    // Bound for its click only. No activity field receives this view, so the description names
    // just the method.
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
    // The apply, cancel and update buttons are likewise bound for clicks only.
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
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStorageActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer refers to its views after unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtSupplierName = null;
    target.mEtMaterialName = null;
    target.mTvMaterialUnit = null;
    target.mTvMaterialType = null;
    target.mEtNum = null;
    target.mEtPrice = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mSupplierSearchRv = null;
    target.mMaterialSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;
    target.mSupplierUpdateRv = null;

    // Removing the listeners detaches the anonymous listener objects, each of which holds target,
    // from the views.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    etMaterialUnitView.setOnClickListener(null);
    etMaterialUnitView = null;
    etMaterialTypeView.setOnClickListener(null);
    etMaterialTypeView = null;
    typeSelectLayoutView.setOnClickListener(null);
    typeSelectLayoutView = null;
    unitSelectLayoutView.setOnClickListener(null);
    unitSelectLayoutView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
