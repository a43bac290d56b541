/*
 * Binds the approval-detail activity's views by id and connects its five clickable views to one
 * click handler, all inside the constructor. Each view is looked up under a root view and stored
 * in the activity's field. Each clickable view is also kept in a private field of this class.
 * unbind must run once: it nulls the activity's fields and removes every listener set here, and a
 * second call throws.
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

public class OutStorageApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  private OutStorageApprovalWaitDetailsActivity target;

  /**
   * These view fields hold the clickable views only so that unbind can take their listeners off.
   * The activity gets its own typed reference separately.
   */
  private View view7f0900b4;

  private View view7f090434;

  private View view7f0900b3;

  private View view7f090435;

  private View view7f0900e1;

  /**
   * Looks up ids from the window's decor view, so the activity's content must already be set
   * before this runs.
   */
  public OutStorageApprovalWaitDetailsActivity_ViewBinding(
      OutStorageApprovalWaitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutStorageApprovalWaitDetailsActivity_ViewBinding(
      final OutStorageApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description, if the id is absent under source. A
    // layout missing any of these ids therefore fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // Every listener here calls the same onViewClicked, so that method has to tell the clicks
    // apart by view id. The debouncing base class drops a click that arrives while an earlier one
    // is still pending.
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
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_num, "field 'mTvRemainingNum'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    // The supplier list is bound as a plain RecyclerView; no adapter or layout manager is set
    // here.
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
    target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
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
    OutStorageApprovalWaitDetailsActivity target = this.target;
    // Reading target into a local first lets the null check and the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer holds these views after unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTvMaterialName = null;
    target.mTvModel = null;
    target.mTvUnit = null;
    target.mTvNum = null;
    target.mTvRemainingNum = null;
    target.mTvPeople = null;
    target.mTvPart = null;
    target.mSupplierRv = null;
    target.mBtnCall = null;
    target.mBtnBy = null;
    target.mBtnReject = null;

    // Removing each listener frees the anonymous class, which holds the activity through the
    // captured target.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
