/*
 * Binds the rejected-details activity's view fields to the inflated layout and wires the two
 * title-bar buttons to onViewClicked, then undoes both on unbind. Every view id is required, so a
 * layout missing any of them fails at bind time rather than leaving a null field.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class QualityApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private QualityApprovalRejectDetailsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090434;

  private View view7f090435;

  @UiThread
  public QualityApprovalRejectDetailsActivity_ViewBinding(
      QualityApprovalRejectDetailsActivity target) {
    // Uses the window's decor view as the search root, which works only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityApprovalRejectDetailsActivity_ViewBinding(
      QualityApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing or, through castView, if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // Debouncing drops a repeated click that arrives before the next frame, so one double tap runs
    // onViewClicked once.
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
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    // tv_reason is looked up and assigned like the others, so the layout must contain it.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityApprovalRejectDetailsActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvDivision = null;
    target.mTvPart = null;
    target.mTvStandard = null;
    target.mTvTime = null;
    target.mTvPeople = null;
    target.mTvResult = null;
    target.mTvRemarks = null;
    target.mTvReason = null;
    target.mSupplierRv = null;

    // Clearing the listeners removes the views' references to the activity held through the
    // anonymous listeners.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
