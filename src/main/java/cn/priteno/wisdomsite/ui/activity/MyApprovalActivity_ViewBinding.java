/*
 * Connects MyApprovalActivity's five view fields and its two clickable title views. Each view is
 * looked up under the source root, and a missing required view raises an error. Clicks on the left
 * and right title views go to onViewClicked through debouncing listeners. The tab strip and pager
 * only receive field assignments. unbind clears the fields and the two listeners once.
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

public class MyApprovalActivity_ViewBinding implements Unbinder {
  private MyApprovalActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  public MyApprovalActivity_ViewBinding(MyApprovalActivity target) {
    // The decor view is used as the search root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyApprovalActivity_ViewBinding(final MyApprovalActivity target, View source) {
    this.target = target;

    View view;
    // The left title view is both a field and a click source, so it is fetched once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    // The right title text is handled the same way: cast to TextView for mMainTitleRight and also
    // wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    // Kept only so unbind can remove this listener.
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast and fails if the view is missing or
    // not a SlidingTabLayout.
    target.mApprovalTab = Utils.findRequiredViewAsType(source, R.id.approval_tab, "field 'mApprovalTab'", SlidingTabLayout.class);
    target.mApprovalVp = Utils.findRequiredViewAsType(source, R.id.approval_vp, "field 'mApprovalVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw rather than touch the views again.
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mApprovalTab = null;
    target.mApprovalVp = null;

    // Listeners are detached so the views stop holding the anonymous classes that refer back to
    // the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
