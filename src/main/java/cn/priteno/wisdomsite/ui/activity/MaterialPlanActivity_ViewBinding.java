/*
 * Binds MaterialPlanActivity's @BindView fields and @OnClick method to its layout. The constructor
 * finds the title views, tab layout, pager and add button under the given root, stores the typed
 * ones in the activity, and routes clicks on main_title_left, main_title_right and plan_btn_add to
 * onViewClicked. unbind clears those fields and listeners once; a second call throws.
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

public class MaterialPlanActivity_ViewBinding implements Unbinder {
  private MaterialPlanActivity target;

  private View view7f07011b;

  private View view7f070200;

  private View view7f070199;

  public MaterialPlanActivity_ViewBinding(MaterialPlanActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialPlanActivity_ViewBinding(final MaterialPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f07011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f070200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // plan_tab and plan_vp are fields only; getFragments later joins them through setViewPager.
    target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.plan_tab, "field 'mPlanTab'", SlidingTabLayout.class);
    target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.plan_vp, "field 'mPlanVp'", ViewPager.class);
    // plan_btn_add has no activity field, so this binding keeps the only reference to it that
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.plan_btn_add, "method 'onViewClicked'");
    view7f070199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing makes a repeated unbind throw IllegalStateException.
    MaterialPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPlanTab = null;
    target.mPlanVp = null;

    // Removing the listeners drops the views' captured references to the activity.
    view7f07011b.setOnClickListener(null);
    view7f07011b = null;
    view7f070200.setOnClickListener(null);
    view7f070200 = null;
    view7f070199.setOnClickListener(null);
    view7f070199 = null;
  }
}
