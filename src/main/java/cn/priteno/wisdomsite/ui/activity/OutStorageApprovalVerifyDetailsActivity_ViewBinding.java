/*
 * Binds the approved out-storage detail screen's views to the fields of
 * OutStorageApprovalVerifyDetailsActivity and routes both title-bar taps to its onViewClicked. The
 * constructor looks up and casts each required id under one root view and attaches debounced click
 * listeners. unbind clears every field and listener once, and throws if called again.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class OutStorageApprovalVerifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind marks this binding as spent.
   */
  private OutStorageApprovalVerifyDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the left title view.
   */
  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  /**
   * The one-argument form searches the activity's decor view, which covers the whole inflated
   * content.
   */
  public OutStorageApprovalVerifyDetailsActivity_ViewBinding(
      OutStorageApprovalVerifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutStorageApprovalVerifyDetailsActivity_ViewBinding(
      final OutStorageApprovalVerifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description, so a layout that lacks
    // the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up and casts in one call. A view with the right id but a different class fails here.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mMainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_num, "field 'mTvRemainingNum'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    // Only the strip view is bound here. Its manager and adapter are set in the activity's init.
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OutStorageApprovalVerifyDetailsActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTvMaterialName = null;
    target.mTvModel = null;
    target.mTvUnit = null;
    target.mTvRemainingNum = null;
    target.mTvNum = null;
    target.mTvPeople = null;
    target.mTvPart = null;
    target.mSupplierRv = null;

    // Detaching the listeners removes their hold on the activity through the captured target.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
  }
}
