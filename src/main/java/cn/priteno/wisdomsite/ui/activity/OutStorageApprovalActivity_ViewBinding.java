/*
 * Binds the title bar, tab strip and pager of OutStorageApprovalActivity's layout to its fields.
 * It sends clicks on the two title buttons to onViewClicked, which tells them apart by id. unbind
 * clears those fields and detaches both listeners, and may be called only once.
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

public class OutStorageApprovalActivity_ViewBinding implements Unbinder {
  private OutStorageApprovalActivity target;

  /**
   * These two fields keep the clickable title views so unbind can remove their listeners. Each
   * listener captures the activity.
   */
  private View view7f090434;

  private View view7f090435;

  /**
   * Searches the whole window through the decor view, so the activity's layout must already be
   * set. Otherwise the required lookups throw IllegalStateException.
   */
  public OutStorageApprovalActivity_ViewBinding(OutStorageApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutStorageApprovalActivity_ViewBinding(final OutStorageApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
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
    target.mOutStorageTab = Utils.findRequiredViewAsType(source, R.id.out_storage_tab, "field 'mOutStorageTab'", SlidingTabLayout.class);
    target.mOutStorageVp = Utils.findRequiredViewAsType(source, R.id.out_storage_vp, "field 'mOutStorageVp'", ViewPager.class);
  }

  /**
   * Throws on a second call because target is nulled first. Afterwards the activity holds no bound
   * views, and neither title view holds a listener that references it.
   */
  @Override
  public void unbind() {
    OutStorageApprovalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mOutStorageTab = null;
    target.mOutStorageVp = null;

    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
