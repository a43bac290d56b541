/*
 * Connects StockActivity's annotated fields and click handler to its layout. The constructor looks
 * up each required view under the source root, casts it into the target's field, and sends clicks
 * on the left title, right title and stock button to onViewClicked. It keeps those three clickable
 * views so unbind can detach their listeners after clearing the target's fields.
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

public class StockActivity_ViewBinding implements Unbinder {
  private StockActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View stockBtnView;

  public StockActivity_ViewBinding(StockActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is absent from
    // the layout, so a renamed or removed view is caught when the binding is created.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    // Kept so unbind can remove the listener. The target field alone is cleared and would no
    // longer reach the view.
    mainTitleLeftView = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title has no click handler, so it is only found and cast.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStockTab = Utils.findRequiredViewAsType(source, R.id.stock_tab, "field 'mStockTab'", SlidingTabLayout.class);
    target.mStockVp = Utils.findRequiredViewAsType(source, R.id.stock_vp, "field 'mStockVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.stock_btn, "field 'mBtnStock' and method 'onViewClicked'");
    target.mBtnStock = Utils.castView(view, R.id.stock_btn, "field 'mBtnStock'", Button.class);
    stockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run once per binding. Clearing target first makes a second call throw instead of working
   * on views already released.
   */
  @Override
  public void unbind() {
    StockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mStockTab = null;
    target.mStockVp = null;
    target.mBtnStock = null;

    // Listeners are removed as well as references dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    stockBtnView.setOnClickListener(null);
    stockBtnView = null;
  }
}
