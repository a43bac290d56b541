/*
 * Looks up WorkerListActivity's title bar, tab strip, pager and add button and assigns them to the
 * activity's fields. Clicks on the left title icon, the right title text and the add button all go
 * to the activity's single onViewClicked, which must tell them apart by view id. The two-argument
 * constructor does every lookup against one root view, and unbind undoes all of it exactly once.
 * It clears the fields, then detaches the three click listeners through the view references kept
 * for that purpose.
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

public class WorkerListActivity_ViewBinding implements Unbinder {
  private WorkerListActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view. The next two fields follow the
   * same pattern.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f09043f;

  public WorkerListActivity_ViewBinding(WorkerListActivity target) {
    // Searches the window's decor view, so the activity's content must already be set. Otherwise
    // each required lookup below finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerListActivity_ViewBinding(final WorkerListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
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
    target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.mechanical_tab, "field 'mPlanTab'", SlidingTabLayout.class);
    target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.mechanical_vp, "field 'mPlanVp'", ViewPager.class);
    // The add button is bound for its click only. The activity has no field for it, so only this
    // binding holds the reference.
    view = Utils.findRequiredView(source, R.id.mechanical_btn_add, "method 'onViewClicked'");
    view7f09043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerListActivity target = this.target;
    // A second unbind fails here, before anything is nulled twice or a cleared view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPlanTab = null;
    target.mPlanVp = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09043f.setOnClickListener(null);
    view7f09043f = null;
  }
}
