/*
 * Finds MechanicsWorkListActivity's title bar, tab layout and pager in a source view tree, assigns
 * them to the activity's fields, and sends clicks from three views to its onViewClicked. The
 * constructor does every lookup and attaches every listener. unbind then clears the fields and
 * listeners, and may be called only once.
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

public class MechanicsWorkListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private MechanicsWorkListActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clickable view.
   */
  private View view2131296623;

  private View view2131297343;

  private View view2131296744;

  /**
   * Searches the window's decor view, so the layout must be set before this runs.
   */
  public MechanicsWorkListActivity_ViewBinding(MechanicsWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsWorkListActivity_ViewBinding(final MechanicsWorkListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class throws here, at bind time.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view2131296623 = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.mechanical_tab, "field 'mPlanTab'", SlidingTabLayout.class);
    target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.mechanical_vp, "field 'mPlanVp'", ViewPager.class);
    // mechanical_btn_add has no field on the activity; the view2131296744 field is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.mechanical_btn_add, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before cleanup, so a second unbind throws instead of clearing the
    // fields again.
    MechanicsWorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPlanTab = null;
    target.mPlanVp = null;

    // Detaching each listener frees the anonymous listener that holds the activity through target.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
