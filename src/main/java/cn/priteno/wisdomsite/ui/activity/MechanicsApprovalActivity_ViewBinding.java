/*
 * Binds the approval screen's title bar, tab strip and ViewPager into MechanicsApprovalActivity
 * and sends taps on the two title buttons to onViewClicked(View). The constructor finds each view
 * under the given root and fails at once if one is missing. unbind() clears the fields and
 * listeners once, and a second call throws.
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

public class MechanicsApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind() to mark that the bindings are gone.
   */
  private MechanicsApprovalActivity target;

  /**
   * Both fields hold the title buttons only so unbind() can remove their click listeners later.
   */
  private View view7f090434;

  private View view7f090435;

  public MechanicsApprovalActivity_ViewBinding(MechanicsApprovalActivity target) {
    // Searches the whole window from the decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsApprovalActivity_ViewBinding(final MechanicsApprovalActivity target, View source) {
    this.target = target;

    View view;
    // The description passed here shows up in the exception message when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which decides by p0's id between finishing and opening
        // batch approval.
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
    // The tab strip and pager have no listeners, so unbind() only nulls them.
    target.mOutStorageTab = Utils.findRequiredViewAsType(source, R.id.out_storage_tab, "field 'mOutStorageTab'", SlidingTabLayout.class);
    target.mOutStorageVp = Utils.findRequiredViewAsType(source, R.id.out_storage_vp, "field 'mOutStorageVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MechanicsApprovalActivity target = this.target;
    // Guards against unbinding twice; the local copy lets the fields be cleared after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mOutStorageTab = null;
    target.mOutStorageVp = null;

    // Removing the listeners breaks their captured reference to the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
