/*
 * Wires WareHouseManagementActivity to its layout. Each view is looked up by id, and the title,
 * title-right and red-dot views are stored in the activity's fields. Clicks on the back and
 * contacts buttons and on the rk, kc and ck layouts all go to onViewClicked, which chooses the
 * action by view id. Views are searched under the window's decor view, so binding must happen
 * after the content view is set. unbind nulls the fields and detaches every click listener, and a
 * second unbind throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class WareHouseManagementActivity_ViewBinding implements Unbinder {
  private WareHouseManagementActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View rkLayoutView;

  private View kcLayoutView;

  private View ckLayoutView;

  public WareHouseManagementActivity_ViewBinding(WareHouseManagementActivity target) {
    // Uses the whole window as the search root, so a bound id is found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WareHouseManagementActivity_ViewBinding(final WareHouseManagementActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing, it fails here, and the quoted text names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    // Kept only so unbind can later remove the click listener from this view.
    mainTitleLeftView = view;
    // All five clickable views use the debouncing listener type, so a rapid second tap is dropped
    // instead of opening a screen twice.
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
    target.mIvRedRk = Utils.findRequiredViewAsType(source, R.id.iv_red_rk, "field 'mIvRedRk'", ImageView.class);
    // The layout containers have no field in the activity, only a click binding, so only the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.rk_layout, "method 'onViewClicked'");
    rkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kc_layout, "method 'onViewClicked'");
    kcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_layout, "method 'onViewClicked'");
    ckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WareHouseManagementActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mIvRedRk = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    rkLayoutView.setOnClickListener(null);
    rkLayoutView = null;
    kcLayoutView.setOnClickListener(null);
    kcLayoutView = null;
    ckLayoutView.setOnClickListener(null);
    ckLayoutView = null;
  }
}
