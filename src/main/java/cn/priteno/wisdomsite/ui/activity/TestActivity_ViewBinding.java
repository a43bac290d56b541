/*
 * Binds TestActivity's four fields to views in its layout and routes clicks on the pack-up icon
 * and the look-details text to onViewClicked through debouncing listeners. The two clickable views
 * are held separately so unbind can detach their listeners. unbind nulls every bound field and
 * throws IllegalStateException if called a second time.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View mItemIvPackUpView;

  private View mTvLookDetailsView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given field and method description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.item_iv_pack_up, "field 'mItemIvPackUp' and method 'onViewClicked'");
    target.mItemIvPackUp = Utils.castView(view, R.id.item_iv_pack_up, "field 'mItemIvPackUp'", ImageView.class);
    mItemIvPackUpView = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap cannot start the
    // panel animations twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemDetailsLayout = Utils.findRequiredViewAsType(source, R.id.item_details_layout, "field 'mItemDetailsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_details, "field 'mTvLookDetails' and method 'onViewClicked'");
    target.mTvLookDetails = Utils.castView(view, R.id.tv_look_details, "field 'mTvLookDetails'", TextView.class);
    mTvLookDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemPackUpLayout = Utils.findRequiredViewAsType(source, R.id.item_pack_up_layout, "field 'mItemPackUpLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIvPackUp = null;
    target.mItemDetailsLayout = null;
    target.mTvLookDetails = null;
    target.mItemPackUpLayout = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are already
    // null.
    mItemIvPackUpView.setOnClickListener(null);
    mItemIvPackUpView = null;
    mTvLookDetailsView.setOnClickListener(null);
    mTvLookDetailsView = null;
  }
}
