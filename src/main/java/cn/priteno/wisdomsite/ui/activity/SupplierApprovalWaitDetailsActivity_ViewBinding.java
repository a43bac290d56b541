/*
 * Connects SupplierApprovalWaitDetailsActivity to its layout. The constructor looks up each
 * annotated view by id inside the source view, casts it and stores it on the activity. For the
 * five clickable views it also attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses this and may be called only once, and the clickable views are kept in their own
 * fields so unbind can clear their listeners after the activity's fields are nulled.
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

public class SupplierApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  private SupplierApprovalWaitDetailsActivity target;

  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  private View mBtnCallView;

  private View mBtnByView;

  private View mBtnRejectView;

  public SupplierApprovalWaitDetailsActivity_ViewBinding(
      SupplierApprovalWaitDetailsActivity target) {
    // The one-argument form searches the window's decor view, so it must be called after the
    // activity's content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierApprovalWaitDetailsActivity_ViewBinding(SupplierApprovalWaitDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout; castView likewise throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // DebouncingOnClickListener drops a rapid second tap, which keeps a double tap from opening
    // two dialogs or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the combined find-and-cast call and keep no extra reference
    // here.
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
    target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    mBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
    target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
    mBtnByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
    mBtnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierApprovalWaitDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvDivision = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvUnit = null;
    target.mTvPrice = null;
    target.mTvPhone = null;
    target.mTvRemarks = null;
    target.mSupplierRv = null;
    target.mBtnCall = null;
    target.mBtnBy = null;
    target.mBtnReject = null;

    // Removing the listeners means the views no longer hold callbacks into the released activity.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
    mBtnCallView.setOnClickListener(null);
    mBtnCallView = null;
    mBtnByView.setOnClickListener(null);
    mBtnByView = null;
    mBtnRejectView.setOnClickListener(null);
    mBtnRejectView = null;
  }
}
