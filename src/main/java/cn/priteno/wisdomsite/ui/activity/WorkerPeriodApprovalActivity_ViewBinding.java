/*
 * Binds WorkerPeriodApprovalActivity's title bar, tab strip and pager to its fields. It sends
 * clicks on the left and right title items to the activity's onViewClicked, which tells them apart
 * by view id. All lookups run against one root view. By default that root is the window's decor
 * view, so the layout must already be set. unbind clears the fields and detaches both listeners,
 * and it may be called only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.flyco.tablayout.SlidingTabLayout;

public class WorkerPeriodApprovalActivity_ViewBinding implements Unbinder {
  private WorkerPeriodApprovalActivity target;

  /**
   * Held so unbind can remove the listener later. view7f090435 serves the same purpose for the
   * right title.
   */
  private View view7f090434;

  private View view7f090435;

  public WorkerPeriodApprovalActivity_ViewBinding(WorkerPeriodApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkerPeriodApprovalActivity_ViewBinding(final WorkerPeriodApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener ignores clicks that come in quick succession. A fast double tap on
    // back therefore calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab strip and pager are only looked up here. The activity wires them together in
    // getFragments.
    target.mOutStorageTab = Utils.findRequiredViewAsType(source, R.id.out_storage_tab, "field 'mOutStorageTab'", SlidingTabLayout.class);
    target.mOutStorageVp = Utils.findRequiredViewAsType(source, R.id.out_storage_vp, "field 'mOutStorageVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mOutStorageTab = null;
    target.mOutStorageVp = null;

    // Detaching the listeners drops their hidden reference to the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
