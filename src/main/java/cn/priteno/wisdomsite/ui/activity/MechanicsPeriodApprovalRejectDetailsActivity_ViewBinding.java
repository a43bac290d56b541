/*
 * Binds MechanicsPeriodApprovalRejectDetailsActivity's header buttons, detail text views, reason
 * row and image list to its fields by id, and sends taps on both header buttons to onViewClicked.
 * The two clickable views are also held here, so unbind can detach their listeners after nulling
 * the activity's fields.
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

public class MechanicsPeriodApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  private MechanicsPeriodApprovalRejectDetailsActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  public MechanicsPeriodApprovalRejectDetailsActivity_ViewBinding(
      MechanicsPeriodApprovalRejectDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsPeriodApprovalRejectDetailsActivity_ViewBinding(
      final MechanicsPeriodApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views first, kept in a field, and then cast; the cast
    // fails with the field name in its message if the layout's view has a different type.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener ignores a second tap arriving in quick succession, so a double tap
    // cannot start BookListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click binding, so it is looked up and cast in one step.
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
    // Each findRequiredViewAsType fails immediately when the layout lacks the id, so the detail
    // layout must define every one of these ids, including layout_reason.
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MechanicsPeriodApprovalRejectDetailsActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so this binding stops referencing
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // views from a destroyed layout.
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
    target.mTvTime = null;

    // Listeners are removed from the held views so those views no longer point back at the
    // activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
