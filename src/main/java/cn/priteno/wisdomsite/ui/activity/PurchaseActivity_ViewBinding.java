/*
 * Connects PurchaseActivity's annotated fields to their views and sends clicks on the two title
 * buttons and the add button to onViewClicked. The constructor finds each id under the source view
 * and casts it to its field's type. It keeps each clickable view here so unbind can detach its
 * listener. unbind nulls the target's fields and the listeners, and a second call throws.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View titleLeftView;

  private View titleRightView;

  private View purchaseAddView;

  /**
   * The decor view is the root, so ids are looked up across the whole window.
   */
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener's doClick passes the view on, so onViewClicked can tell the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout and pager are bound only as fields. getFragments needs both before it can
    // link them.
    target.mPurchaseTab = Utils.findRequiredViewAsType(source, R.id.purchase_tab, "field 'mPurchaseTab'", SlidingTabLayout.class);
    target.mPurchaseVp = Utils.findRequiredViewAsType(source, R.id.purchase_vp, "field 'mPurchaseVp'", ViewPager.class);
    // The add button has no field on the activity. It is looked up only to attach the click
    // handler, and kept here only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.purchase_btn_add, "method 'onViewClicked'");
    purchaseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // target being null means unbind has already run, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mPurchaseTab = null;
    target.mPurchaseVp = null;

    // Removing the three listeners stops the views from calling into an activity whose bindings
    // are gone.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    purchaseAddView.setOnClickListener(null);
    purchaseAddView = null;
  }
}
