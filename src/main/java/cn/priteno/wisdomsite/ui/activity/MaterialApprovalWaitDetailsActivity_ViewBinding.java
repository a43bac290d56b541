/*
 * Looks up the activity's views under a given root view, stores them in the activity's fields, and
 * sends clicks on six of those views to the activity's single onViewClicked handler. Every lookup
 * is required, so construction fails if any id is missing from the layout or a view has the wrong
 * type. Each view that gets a listener is also kept in a field of this object, so that unbind can
 * detach those listeners without searching the view tree again. After unbind the activity's view
 * fields are null, and a second unbind call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MaterialApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared, which is the state unbind
   * checks for.
   */
  private MaterialApprovalWaitDetailsActivity target;

  /**
   * These fields exist only so that unbind can remove the listener from each clicked view.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f09067b;

  private View view7f0900b4;

  private View view7f0900b3;

  private View view7f0900e1;

  public MaterialApprovalWaitDetailsActivity_ViewBinding(
      MaterialApprovalWaitDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialApprovalWaitDetailsActivity_ViewBinding(
      final MaterialApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: findRequiredView finds it first, then castView checks its type
    // before it is stored in the activity's field.
    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // All six listeners forward to the same onViewClicked, which must tell the views apart by id;
    // the debouncing base class drops rapid repeat clicks so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_change, "field 'mUnitChange' and method 'onViewClicked'");
    target.mUnitChange = Utils.castView(view, R.id.tv_unit_change, "field 'mUnitChange'", TextView.class);
    view7f09067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvBehind = Utils.findRequiredViewAsType(source, R.id.tv_behind, "field 'mTvBehind'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the activity; only its click is bound, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_by, "method 'onViewClicked'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialApprovalWaitDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the check above and
    // throw.
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvDivision = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvUnit = null;
    target.mUnitChange = null;
    target.mTvNum = null;
    target.mTvBehind = null;
    target.mTvDate = null;
    target.mTvPart = null;
    target.mTvRemarks = null;
    target.mBtnCall = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
