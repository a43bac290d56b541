/*
 * Binds the reject-details screen's views to fields on the target activity and sends clicks on the
 * two title-bar views to its onViewClicked method. The constructor looks up each view by id inside
 * a source view. ButterKnife's Utils fails at once if a required id is missing or the view has the
 * wrong type. The two clickable views are also kept in this object so unbind can later detach
 * their listeners.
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

public class SafetyApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  private SafetyApprovalRejectDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  @UiThread
  public SafetyApprovalRejectDetailsActivity_ViewBinding(
      SafetyApprovalRejectDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyApprovalRejectDetailsActivity_ViewBinding(
      final SafetyApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only shows up in the exception message thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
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
    target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyApprovalRejectDetailsActivity target = this.target;
    // A second unbind fails loudly here, because target was already set to null by the first call.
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

    // Detaching the anonymous listeners, which capture target, stops these views from keeping the
    // activity reachable after unbind.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
