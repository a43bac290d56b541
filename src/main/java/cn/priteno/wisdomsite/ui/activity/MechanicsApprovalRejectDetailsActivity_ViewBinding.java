/*
 * Binds the rejected-record detail screen's title bar, detail text views, image list and reason
 * layout into MechanicsApprovalRejectDetailsActivity. Only the two title buttons get click
 * listeners, both routed to onViewClicked(View). The constructor fails at once if any bound id is
 * missing from the layout. unbind() nulls every field and removes both listeners, and it throws if
 * it is called a second time.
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

public class MechanicsApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind() so that a repeated call is detected.
   */
  private MechanicsApprovalRejectDetailsActivity target;

  /**
   * These two fields exist only so unbind() can detach the title buttons' listeners.
   */
  private View view7f090434;

  private View view7f090435;

  public MechanicsApprovalRejectDetailsActivity_ViewBinding(
      MechanicsApprovalRejectDetailsActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsApprovalRejectDetailsActivity_ViewBinding(
      final MechanicsApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout throws here, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the tapped view and picks finish or the address book by its id.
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
    // Plain required lookups: each of these views must exist and be of the stated class, or
    // binding throws.
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // Bound even though the activity only fills mTvReason, so the layout must still contain
    // layout_reason.
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MechanicsApprovalRejectDetailsActivity target = this.target;
    // Reads target before clearing it, so a second unbind() throws instead of running on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mTvReason = null;
    target.mLayoutReason = null;

    // Detaching the listeners stops the title views from referring to the activity through them.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
