/*
 * Connects MaterialOutActivity to its inflated layout. The constructor looks up every required
 * view under the root, casts and stores the typed ones into the activity's fields, and attaches a
 * debouncing click listener to ten views, all forwarding to the activity's single
 * onViewClicked(View). Some views are both a field and a click target: the title views, the type
 * and unit text views, and the update and call buttons. Others are click-only: apply, cancel and
 * the type and unit select layouts. unbind reverses the constructor by nulling the activity's
 * fields and removing every listener, and it may be called only once.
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

public class MaterialOutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private MaterialOutActivity target;

  /**
   * One field per click target, kept so unbind can detach the listener set on it; unbind clears
   * them in the same order the constructor sets them.
   */
  private View view7f07011b;

  private View view7f070200;

  private View view7f0701bf;

  private View view7f0701c1;

  private View view7f07012a;

  private View view7f07011c;

  private View view7f070033;

  private View view7f070030;

  private View view7f07006a;

  private View view7f070069;

  public MaterialOutActivity_ViewBinding(MaterialOutActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialOutActivity_ViewBinding(final MaterialOutActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if main_title_left is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f07011b = view;
    // Clicks arriving before the debounce is re-enabled are dropped; the rest call onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f070200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here: mEtBranchName is filled from et_division, and
    // mBranchSearchRv below from division_search_rv. Renaming either side must keep the pair in
    // step.
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    // et_material_type is cast to TextView, so the layout may use a TextView or any subclass of
    // it; any other widget type makes castView throw.
    view = Utils.findRequiredView(source, R.id.et_material_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.et_material_type, "field 'mTvType'", TextView.class);
    view7f0701bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_material_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.et_material_unit, "field 'mTvUnit'", TextView.class);
    view7f0701c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_over_num, et_num and tv_num_hint are bound as fields only and get no click listener.
    target.mTvOverNum = Utils.findRequiredViewAsType(source, R.id.tv_over_num, "field 'mTvOverNum'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    target.mTvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'mTvNumHint'", TextView.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    // update_rv is only stored, while btn_update below is both stored and reports clicks.
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
    view7f07012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view7f07011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // btn_apply, btn_cancel and the two select layouts are click-only: no activity field holds
    // them, so the fields here are their only reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view7f070033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f070030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both type_select_layout and unit_select_layout report clicks, as do et_material_type and
    // et_material_unit above, so onViewClicked receives both pairs of ids.
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    view7f07006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view7f070069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the method finish clearing while
    // making any later call throw.
    MaterialOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including those that were also click targets.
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
    target.mMaterialSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;

    // Listeners are removed before the views are released, so the views no longer reach the
    // activity through each listener's captured target.
    view7f07011b.setOnClickListener(null);
    view7f07011b = null;
    view7f070200.setOnClickListener(null);
    view7f070200 = null;
    view7f0701bf.setOnClickListener(null);
    view7f0701bf = null;
    view7f0701c1.setOnClickListener(null);
    view7f0701c1 = null;
    view7f07012a.setOnClickListener(null);
    view7f07012a = null;
    view7f07011c.setOnClickListener(null);
    view7f07011c = null;
    view7f070033.setOnClickListener(null);
    view7f070033 = null;
    view7f070030.setOnClickListener(null);
    view7f070030 = null;
    view7f07006a.setOnClickListener(null);
    view7f07006a = null;
    view7f070069.setOnClickListener(null);
    view7f070069 = null;
  }
}
