/*
 * Connects MechanicsApprovalVerifyDetailsActivity's annotated fields and click method to views in
 * its layout, and later undoes that. The constructor looks up each id in the source view and fails
 * if a view is absent or has the wrong type. It assigns each view to the matching activity field
 * and routes clicks on the two title-bar views to onViewClicked through a debouncing listener.
 * unbind may run only once; afterwards the activity's fields are null and the two clickable views
 * have no listeners.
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

public class MechanicsApprovalVerifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that causes a second unbind to
   * throw.
   */
  private MechanicsApprovalVerifyDetailsActivity target;

  /**
   * Kept, like mainTitleRightView, only so unbind can remove the click listener from this view.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  public MechanicsApprovalVerifyDetailsActivity_ViewBinding(
      MechanicsApprovalVerifyDetailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsApprovalVerifyDetailsActivity_ViewBinding(
      final MechanicsApprovalVerifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive too soon after one it has passed
    // on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use the combined find-and-cast call.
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
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MechanicsApprovalVerifyDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its views after
    // unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTvMechanicsName = null;
    target.mTvModel = null;
    target.mTvUnit = null;
    target.mTvNum = null;
    target.mTvPeople = null;
    target.mTvPart = null;
    target.mSupplierRv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity as target.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
