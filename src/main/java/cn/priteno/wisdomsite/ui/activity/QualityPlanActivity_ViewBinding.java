/*
 * Binds QualityPlanActivity to its layout in the same way. The constructor looks up the required
 * views by id, casts them into the activity's fields and gives the title buttons and the add
 * button debouncing listeners that forward to onViewClicked. unbind clears the fields and those
 * listeners exactly once.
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

public class QualityPlanActivity_ViewBinding implements Unbinder {
  private QualityPlanActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View planBtnAddView;

  public QualityPlanActivity_ViewBinding(QualityPlanActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public QualityPlanActivity_ViewBinding(final QualityPlanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description string names the field and method in the error.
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
    // The tab bar and pager are only looked up and cast, with no click handling.
    target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.plan_tab, "field 'mPlanTab'", SlidingTabLayout.class);
    target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.plan_vp, "field 'mPlanVp'", ViewPager.class);
    // plan_btn_add has no field in the activity; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.plan_btn_add, "method 'onViewClicked'");
    planBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPlanTab = null;
    target.mPlanVp = null;

    // Removing the listeners drops their captured reference to the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    planBtnAddView.setOnClickListener(null);
    planBtnAddView = null;
  }
}
