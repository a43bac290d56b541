/*
 * Attaches DailyListActivity's views. The constructor finds the back image, title, right-side date
 * text, tab bar, ViewPager and add button, and writes them into the activity's fields. The back
 * image, date text and add button also get debounced click listeners that all call the activity's
 * onViewClicked. Those three views are kept here so unbind can detach their listeners after
 * nulling the fields.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.flyco.tablayout.SlidingTabLayout;

public class DailyListActivity_ViewBinding implements Unbinder {
  private DailyListActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f09042b;

  public DailyListActivity_ViewBinding(DailyListActivity target) {
    // The root is the window's decor view, so this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public DailyListActivity_ViewBinding(final DailyListActivity target, View source) {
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
    // The date text is both a field and a click source, so a single lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDailyTab = Utils.findRequiredViewAsType(source, R.id.daily_tab, "field 'mDailyTab'", SlidingTabLayout.class);
    target.mDailyVp = Utils.findRequiredViewAsType(source, R.id.daily_vp, "field 'mDailyVp'", ViewPager.class);
    // The add button is bound the same way: one lookup is cast to Button for the field and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.log_btn_add, "field 'mLogBtnAdd' and method 'onViewClicked'");
    target.mLogBtnAdd = Utils.castView(view, R.id.log_btn_add, "field 'mLogBtnAdd'", Button.class);
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyListActivity target = this.target;
    // The first call clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mDailyTab = null;
    target.mDailyVp = null;
    target.mLogBtnAdd = null;

    // Listeners are removed so the views no longer hold listeners that capture the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
  }
}
