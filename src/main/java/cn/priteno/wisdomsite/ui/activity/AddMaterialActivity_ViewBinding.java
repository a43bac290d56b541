/*
 * Connects AddMaterialActivity's annotated fields to views found under a root view and sends
 * clicks from eight views to onViewClicked. Each clickable view is held in a field so unbind can
 * remove its listener. unbind clears the activity's view fields and the listeners, and calling it
 * a second time throws. The one-argument constructor uses the window's decor view as the root.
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

public class AddMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as already cleared.
   */
  private AddMaterialActivity target;

  /**
   * Each of these view fields is held only so unbind can remove the click listener set on it.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f0901b8;

  private View view7f0901b9;

  private View view7f0900b2;

  private View view7f0900b7;

  private View view7f090690;

  private View view7f090698;

  /**
   * The decor view holds the content only after the layout has been set, so this must run after
   * that.
   */
  public AddMaterialActivity_ViewBinding(AddMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMaterialActivity_ViewBinding(final AddMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until its reset runs
    // on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their field type.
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
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvMaterialType' and method 'onViewClicked'");
    target.mTvMaterialType = Utils.castView(view, R.id.et_material_type, "field 'mTvMaterialType'", TextView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvMaterialUnit' and method 'onViewClicked'");
    target.mTvMaterialUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvMaterialUnit'", TextView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", AppCompatEditText.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // The buttons and selection rows have no field in the activity, so the view is kept only here.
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
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    view7f090690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    AddMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtMaterialName = null;
    target.mTvMaterialType = null;
    target.mTvMaterialUnit = null;
    target.mEtPrice = null;
    target.mMaterialSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;

    // Removing each listener drops the view's reference to the activity through the listener.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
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
