/*
 * Binds every view field of the rejected-supplier detail screen: the title bar, the text fields,
 * the image list, the reason text and the reason layout. It also routes both title-bar taps to the
 * activity's onViewClicked. The constructor fills each field on the target from the source view
 * tree and keeps the two clickable views so unbind can remove their listeners. unbind must run at
 * most once, after which the activity's bound fields are all null.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class SupplierApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  private SupplierApprovalRejectDetailsActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  public SupplierApprovalRejectDetailsActivity_ViewBinding(SupplierApprovalRejectDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierApprovalRejectDetailsActivity_ViewBinding(final SupplierApprovalRejectDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because this view both fills a field and
    // carries the click handler; it only shows up if the lookup fails.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener ignores a repeat tap that comes in before the previous one is
    // handled, so finish or the BookListActivity launch runs once per burst.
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
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class, so the layout must contain every one of these ids.
    target.mTvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mTvSupplierName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvMaterialModel = Utils.findRequiredViewAsType(source, R.id.tv_material_model, "field 'mTvMaterialModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupplierApprovalRejectDetailsActivity target = this.target;
    // A repeated unbind throws here because target was already cleared, before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSupplierName = null;
    target.mTvMaterialName = null;
    target.mTvMaterialModel = null;
    target.mTvUnit = null;
    target.mTvPrice = null;
    target.mTvPhone = null;
    target.mTvRemarks = null;
    target.mSupplierRv = null;
    target.mTvReason = null;
    target.mLayoutReason = null;

    // Detaching the listeners removes their hold on the activity through the captured target.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
