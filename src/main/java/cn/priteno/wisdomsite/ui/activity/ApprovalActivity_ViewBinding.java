/*
 * Binds ApprovalActivity's title views, a count text and seven red-dot image views as fields. It
 * also binds nine approval row layouts and the back button as click sources, all forwarding to
 * onViewClicked. Each row is found by id, kept in a field of this object and given a debounced
 * listener, and the handler must tell the rows apart by the view it receives. unbind may run only
 * once; it nulls the activity's fields and removes every listener set here.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

/**
 * Binds ApprovalActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class ApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there rejects a second call.
   */
  private ApprovalActivity target;

  /**
   * This field and the nine below hold the ten views given listeners, kept so that unbind can
   * reach them.
   */
  private View mainTitleLeftView;

  private View layoutApprovalAqsqView;

  private View layoutApprovalCksqView;

  private View layoutApprovalCljhsqView;

  private View layoutApprovalGyssqView;

  private View layoutApprovalSgsqView;

  private View layoutApprovalZjsqView;

  private View layoutApprovalJgspView;

  private View layoutApprovalWaitView;

  private View layoutApprovalApplyView;

  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    // The count text and the seven red-dot images are bound as fields only, with no listener.
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'mTvRedNum'", TextView.class);
    target.mIvRedAqsp = Utils.findRequiredViewAsType(source, R.id.iv_red_aqsp, "field 'mIvRedAqsp'", ImageView.class);
    target.mIvRedCksq = Utils.findRequiredViewAsType(source, R.id.iv_red_cksq, "field 'mIvRedCksq'", ImageView.class);
    target.mIvRedCljhsq = Utils.findRequiredViewAsType(source, R.id.iv_red_cljhsq, "field 'mIvRedCljhsq'", ImageView.class);
    target.mIvRedZjsp = Utils.findRequiredViewAsType(source, R.id.iv_red_zjsp, "field 'mIvRedZjsp'", ImageView.class);
    target.mIvRedJgsp = Utils.findRequiredViewAsType(source, R.id.iv_red_jgsp, "field 'mIvRedJgsp'", ImageView.class);
    target.mIvRedGyssp = Utils.findRequiredViewAsType(source, R.id.iv_red_gyssp, "field 'mIvRedGyssp'", ImageView.class);
    target.mIvRedSgsp = Utils.findRequiredViewAsType(source, R.id.iv_red_sgsp, "field 'mIvRedSgsp'", ImageView.class);
    // Each approval row is bound for its click only: no activity field receives it, and
    // onViewClicked is its only use here.
    view = Utils.findRequiredView(source, R.id.layout_approval_aqsq, "method 'onViewClicked'");
    layoutApprovalAqsqView = view;
    // Debounced. Every row forwards to the same handler, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_cksq, "method 'onViewClicked'");
    layoutApprovalCksqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_cljhsq, "method 'onViewClicked'");
    layoutApprovalCljhsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_gyssq, "method 'onViewClicked'");
    layoutApprovalGyssqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_sgsq, "method 'onViewClicked'");
    layoutApprovalSgsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_zjsq, "method 'onViewClicked'");
    layoutApprovalZjsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_jgsp, "method 'onViewClicked'");
    layoutApprovalJgspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two rows follow the same pattern as the seven rows above.
    view = Utils.findRequiredView(source, R.id.layout_approval_wait, "method 'onViewClicked'");
    layoutApprovalWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_approval_apply, "method 'onViewClicked'");
    layoutApprovalApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    // Throws on a second call, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds its views after unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mTvRedNum = null;
    target.mIvRedAqsp = null;
    target.mIvRedCksq = null;
    target.mIvRedCljhsq = null;
    target.mIvRedZjsp = null;
    target.mIvRedJgsp = null;
    target.mIvRedGyssp = null;
    target.mIvRedSgsp = null;

    // Clearing the listeners detaches the anonymous listener objects, each of which holds target.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    layoutApprovalAqsqView.setOnClickListener(null);
    layoutApprovalAqsqView = null;
    layoutApprovalCksqView.setOnClickListener(null);
    layoutApprovalCksqView = null;
    layoutApprovalCljhsqView.setOnClickListener(null);
    layoutApprovalCljhsqView = null;
    layoutApprovalGyssqView.setOnClickListener(null);
    layoutApprovalGyssqView = null;
    layoutApprovalSgsqView.setOnClickListener(null);
    layoutApprovalSgsqView = null;
    layoutApprovalZjsqView.setOnClickListener(null);
    layoutApprovalZjsqView = null;
    layoutApprovalJgspView.setOnClickListener(null);
    layoutApprovalJgspView = null;
    layoutApprovalWaitView.setOnClickListener(null);
    layoutApprovalWaitView = null;
    layoutApprovalApplyView.setOnClickListener(null);
    layoutApprovalApplyView = null;
  }
}
