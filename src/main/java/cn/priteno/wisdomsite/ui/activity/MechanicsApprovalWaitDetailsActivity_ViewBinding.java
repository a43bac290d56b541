/*
 * Connects MechanicsApprovalWaitDetailsActivity's annotated fields and its single click method to
 * views in its layout, and later undoes that. The constructor looks up every id in the source view
 * and fails if a view is absent or has the wrong type. It stores each view in the matching
 * activity field and attaches a debouncing listener to the two title-bar views and the call,
 * approve and reject buttons. All of these listeners forward to onViewClicked, which then picks
 * the action by view id. unbind must be called at most once; it nulls every activity field and
 * detaches all five listeners.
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

public class MechanicsApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that causes a second unbind to
   * throw.
   */
  private MechanicsApprovalWaitDetailsActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  /**
   * btnCallView, btnByView and btnRejectView, like the title-bar views above, are kept only so
   * unbind can detach their listeners.
   */
  private View btnCallView;

  private View btnByView;

  private View btnRejectView;

  public MechanicsApprovalWaitDetailsActivity_ViewBinding(
      MechanicsApprovalWaitDetailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsApprovalWaitDetailsActivity_ViewBinding(
      final MechanicsApprovalWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // For a clickable view the description names both the field and the method, and it is used in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive too soon after one it has passed
    // on, so a fast double tap runs onViewClicked once.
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
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvMechanicsName = Utils.findRequiredViewAsType(source, R.id.tv_mechanics_name, "field 'mTvMechanicsName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The remaining-number view is looked up as required, so the layout must contain
    // tv_remaining_num.
    target.mTvRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_num, "field 'mTvRemainingNum'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    // The three action buttons are bound as TextView and each forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'mBtnBy' and method 'onViewClicked'");
    target.mBtnBy = Utils.castView(view, R.id.btn_by, "field 'mBtnBy'", TextView.class);
    btnByView = view;
    // With debouncing, a fast double tap on approve shows only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", TextView.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MechanicsApprovalWaitDetailsActivity target = this.target;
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
    target.mTvRemainingNum = null;
    target.mTvPart = null;
    target.mSupplierRv = null;
    target.mBtnCall = null;
    target.mBtnBy = null;
    target.mBtnReject = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity as target.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnByView.setOnClickListener(null);
    btnByView = null;
    // The reject button is detached last, in the same order in which the views were bound.
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
