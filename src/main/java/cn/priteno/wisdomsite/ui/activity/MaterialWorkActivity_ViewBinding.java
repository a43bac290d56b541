/*
 * Binds MaterialWorkActivity's five view fields and forwards clicks from five views to
 * onViewClicked: the back arrow, the contacts text and the three menu layouts. The two red-dot
 * ImageViews are fields only, so the activity can show or hide them but they take no clicks.
 * unbind() reverses both steps and may be called only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MaterialWorkActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  private MaterialWorkActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  /**
   * The three menu layouts are click sources only, so these fields are their only references and
   * are needed to detach the listeners.
   */
  private View grjgLayoutView;

  private View jxjgLayoutView;

  private View jxsgLayoutView;

  public MaterialWorkActivity_ViewBinding(MaterialWorkActivity target) {
    // Looks ids up from the window's decor view down.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialWorkActivity_ViewBinding(final MaterialWorkActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws at bind time with a message naming both the field and the
    // method.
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
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup only, with no listener, because these dots are just shown or hidden.
    target.mIvRedGrjg = Utils.findRequiredViewAsType(source, R.id.iv_red_grjg, "field 'mIvRedGrjg'", ImageView.class);
    target.mIvRedJxjg = Utils.findRequiredViewAsType(source, R.id.iv_red_jxjg, "field 'mIvRedJxjg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.grjg_layout, "method 'onViewClicked'");
    grjgLayoutView = view;
    // The debouncing wrapper lets one click through and drops any that follow before the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jxjg_layout, "method 'onViewClicked'");
    jxjgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jxsg_layout, "method 'onViewClicked'");
    jxsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialWorkActivity target = this.target;
    // A second call fails here instead of using the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mIvRedGrjg = null;
    target.mIvRedJxjg = null;

    // Clearing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    grjgLayoutView.setOnClickListener(null);
    grjgLayoutView = null;
    jxjgLayoutView.setOnClickListener(null);
    jxjgLayoutView = null;
    jxsgLayoutView.setOnClickListener(null);
    jxsgLayoutView = null;
  }
}
