/*
 * Binds OutWarehouseActivity's title bar, tab strip, pager and add button from a root view. Clicks
 * on the back icon, the date text and the add button go to its onViewClicked. The three clickable
 * views are also kept here so unbind can take their listeners off. unbind clears everything once
 * and throws if it is called again.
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

public class OutWarehouseActivity_ViewBinding implements Unbinder {
  private OutWarehouseActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f09056b;

  public OutWarehouseActivity_ViewBinding(OutWarehouseActivity target) {
    // Searches from the window's decor view, so all six ids must exist in the layout already set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public OutWarehouseActivity_ViewBinding(final OutWarehouseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the quoted field and method names in the message, rather than
    // leaving a null field.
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
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager are bound without listeners; the activity connects them itself in
    // getFragments.
    target.mStockTab = Utils.findRequiredViewAsType(source, R.id.stock_tab, "field 'mStockTab'", SlidingTabLayout.class);
    target.mStockVp = Utils.findRequiredViewAsType(source, R.id.stock_vp, "field 'mStockVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.stock_btn, "field 'mBtnStock' and method 'onViewClicked'");
    // castView throws if the stock_btn view is not a Button.
    target.mBtnStock = Utils.castView(view, R.id.stock_btn, "field 'mBtnStock'", Button.class);
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutWarehouseActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mStockTab = null;
    target.mStockVp = null;
    target.mBtnStock = null;

    // Listener removal uses this class's own view references, which is why they were kept; the
    // activity's fields are already null by now.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
