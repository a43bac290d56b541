/*
 * Binds AddItemActivity's three title views to fields and hooks debounced click listeners on five
 * ids, each passing the clicked view to onViewClicked. The clickable views are kept in their own
 * fields because unbind needs them to clear listeners after it has nulled the activity's
 * references.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class AddItemActivity_ViewBinding implements Unbinder {
  private AddItemActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f09020e;

  private View view7f09010a;

  private View view7f09020f;

  public AddItemActivity_ViewBinding(AddItemActivity target) {
    // Uses the decor view as the root, so all five ids are searched across the full window.
    this(target, target.getWindow().getDecorView());
  }

  public AddItemActivity_ViewBinding(final AddItemActivity target, View source) {
    this.target = target;

    View view;
    // The title's left and right views are both fields and click targets. Each is found once, cast
    // for its field, and stored for unbind.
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
    // The three menu rows only take clicks; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.fx_layout, "method 'onViewClicked'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_layout, "method 'onViewClicked'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fy_layout, "method 'onViewClicked'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddItemActivity target = this.target;
    // A repeated unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;

    // Each listener is set to null before its view reference is dropped, which releases the
    // anonymous listeners that hold the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
