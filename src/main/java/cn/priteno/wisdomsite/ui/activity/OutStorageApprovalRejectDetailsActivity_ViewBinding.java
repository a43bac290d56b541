/*
 * Binds the rejected out-storage detail screen's views to the fields of
 * OutStorageApprovalRejectDetailsActivity and routes both title-bar taps to its onViewClicked. The
 * constructor looks up each required id under one root view, casts it, stores it on the activity
 * and attaches the click handlers. unbind reverses this once: it nulls every bound field and
 * removes the two listeners. A second unbind call throws.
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

public class OutStorageApprovalRejectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared,
   * and unbind checks for that.
   */
  private OutStorageApprovalRejectDetailsActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  public OutStorageApprovalRejectDetailsActivity_ViewBinding(
      OutStorageApprovalRejectDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OutStorageApprovalRejectDetailsActivity_ViewBinding(
      final OutStorageApprovalRejectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, if the id is absent.
    // Binding therefore fails immediately rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // A debouncing listener passes a tap to onViewClicked only when no other click was just
    // handled. Double taps on either title control count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the given class in one step. A view of the wrong type fails
    // here with the field name in the message.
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
    // Holds the horizontal image strip. The activity sets the layout manager and adapter, not this
    // binding.
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // The reason container is bound separately from its text view, so the activity can control it
    // as a whole.
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OutStorageApprovalRejectDetailsActivity target = this.target;
    // Binding is single-use: once cleared, this object cannot bind or unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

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
    target.mTvReason = null;
    target.mLayoutReason = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer reach it after unbind.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
  }
}
