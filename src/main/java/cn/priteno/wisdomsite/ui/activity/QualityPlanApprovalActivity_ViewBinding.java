/*
 * Looks up the approval list screen's views by id, stores them in its annotated fields, and routes
 * clicks on the back icon, the right title text and the add button to onViewClicked. The
 * constructor must run before init touches any of those fields. unbind reverses the binding by
 * clearing the fields and detaching each click listener.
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

public class QualityPlanApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null in unbind, which is how a
   * second call is detected.
   */
  private QualityPlanApprovalActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view7f090434;

  private View view7f090435;

  /**
   * The add button is bound only for its click and has no field on the activity, so this reference
   * is its only handle here.
   */
  private View view7f0904ad;

  public QualityPlanApprovalActivity_ViewBinding(
      QualityPlanApprovalActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QualityPlanApprovalActivity_ViewBinding(final QualityPlanApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming the field and method that
    // needed it, so a layout change fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open the
    // batch approval or add screen twice.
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
    target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.plan_tab, "field 'mPlanTab'", SlidingTabLayout.class);
    target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.plan_vp, "field 'mPlanVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.plan_btn_add, "method 'onViewClicked'");
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanApprovalActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPlanTab = null;
    target.mPlanVp = null;

    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
  }
}
