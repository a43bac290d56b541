/*
 * Binds PlanActivity's title bar and red marker image, and connects five views to its
 * onViewClicked: the back icon, the contacts text and the three plan entry layouts. Only four
 * views become activity fields. The plan layouts are needed only for their clicks, so they are
 * held only in this class. unbind nulls the fields, takes off all five listeners and throws if
 * called twice.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f090128;

  private View view7f09039b;

  private View view7f09021b;

  public PlanActivity_ViewBinding(PlanActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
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
    // The red dot is bound without a listener; PlanActivity changes its visibility after each
    // marker request.
    target.mIvRedCljh = Utils.findRequiredViewAsType(source, R.id.iv_red_cljh, "field 'mIvRedCljh'", ImageView.class);
    // The description names only the method because no field receives this view. The view is still
    // required, so a layout without cljh_layout throws here.
    view = Utils.findRequiredView(source, R.id.cljh_layout, "method 'onViewClicked'");
    // Kept only so that unbind can reach the view and remove its listener.
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jxjh_layout, "method 'onViewClicked'");
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grjh_layout, "method 'onViewClicked'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the null check.
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mIvRedCljh = null;

    // Each stored view loses its listener, which frees the anonymous class and the activity it
    // captured.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
