/*
 * Wires a material-plan form screen to its layout, looking up each widget by resource id and
 * storing it in the activity's fields. It also hooks every clickable widget to the activity's
 * single onViewClicked handler. The constructor does all lookups and listener setup in one pass,
 * and unbind reverses it. Both share the target reference and the saved clickable views, so unbind
 * must run at most once after construction.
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

public class MaterialPlanAddActivity_ViewBinding implements Unbinder {
  /**
   * Null means the bindings are already cleared. unbind checks this to reject a second call.
   */
  private MaterialPlanAddActivity target;

  /**
   * Each saved view here is one that got a click listener. It is kept so unbind can remove that
   * listener, including for the buttons and layouts that have no field on the activity.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f0901b8;

  private View view7f0901b9;

  private View view7f0905fe;

  private View view7f0900e8;

  private View view7f0900b2;

  private View view7f0900c0;

  private View view7f090690;

  private View view7f090698;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below throw.
   */
  public MaterialPlanAddActivity_ViewBinding(MaterialPlanAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws, with the description string naming the field or
   * method, so the layout must contain all fifteen ids used here.
   */
  public MaterialPlanAddActivity_ViewBinding(final MaterialPlanAddActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are split here because the same view is needed untyped as a listener
    // host and typed as a field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener from ButterKnife suppresses rapid repeat clicks. All ten listeners
    // call the same onViewClicked, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only read or filled, never clicked, so the find and cast are combined in one
    // call.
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
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.et_material_type, "field 'mTvType'", TextView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvUnit'", TextView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast only requires a TextView, so an edit-text subclass in the layout would also pass.
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view7f0905fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
    // These four lists and the group below receive no listeners; unbind only clears their fields.
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // The save, apply and delete buttons and the two select layouts are bound only for clicks, so
    // no activity field is set and the reference lives only in this object.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f0900e8 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view7f0900c0 = view;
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
    MaterialPlanAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set so the activity stops holding these views after
    // unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtMaterialName = null;
    target.mTvType = null;
    target.mTvUnit = null;
    target.mEtNum = null;
    target.mTvDate = null;
    target.mEtPart = null;
    target.mEtRemarks = null;
    target.mBranchSearchRv = null;
    target.mMaterialSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;

    // Each anonymous listener captures the activity, so removing them breaks the views' references
    // back to it; the saved views are then dropped as well.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0905fe.setOnClickListener(null);
    view7f0905fe = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f090690.setOnClickListener(null);
    view7f090690 = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
  }
}
