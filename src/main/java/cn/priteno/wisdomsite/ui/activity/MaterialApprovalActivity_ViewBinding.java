/*
 * Connects MaterialApprovalActivity's annotated views and click handler to its layout. The
 * constructor finds each view by id under the given root, stores it in the activity, and routes
 * clicks on the two title views to onViewClicked through debouncing listeners. The tab layout and
 * pager are bound as fields only. unbind clears those fields and both listeners, and it can run
 * just once.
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

public class MaterialApprovalActivity_ViewBinding implements Unbinder {
  private MaterialApprovalActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  public MaterialApprovalActivity_ViewBinding(MaterialApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialApprovalActivity_ViewBinding(final MaterialApprovalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception naming the field and method, rather than leaving a null
    // field.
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
    // These two views get no listener, so unbind only nulls their fields.
    target.mMaterialTab = Utils.findRequiredViewAsType(source, R.id.material_tab, "field 'mMaterialTab'", SlidingTabLayout.class);
    target.mMaterialVp = Utils.findRequiredViewAsType(source, R.id.material_vp, "field 'mMaterialVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MaterialApprovalActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mMaterialTab = null;
    target.mMaterialVp = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
