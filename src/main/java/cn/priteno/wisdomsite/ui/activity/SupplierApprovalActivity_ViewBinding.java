/*
 * Binds the supplier approval screen's title bar, tab strip and view pager to the activity's
 * fields, and sends taps on both title-bar ends to the activity's onViewClicked. The constructor
 * looks up each view by id under the source view and stores it on the target. It also keeps the
 * two clickable views so that unbind can detach their listeners later. unbind clears every field
 * and may run only once.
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

public class SupplierApprovalActivity_ViewBinding implements Unbinder {
  private SupplierApprovalActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  public SupplierApprovalActivity_ViewBinding(SupplierApprovalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierApprovalActivity_ViewBinding(final SupplierApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops repeated taps that arrive before the previous tap has been
    // handled, so onViewClicked is not run twice for a double tap.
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
    target.mSupplierTab = Utils.findRequiredViewAsType(source, R.id.supplier_tab, "field 'mSupplierTab'", SlidingTabLayout.class);
    target.mSupplierVp = Utils.findRequiredViewAsType(source, R.id.supplier_vp, "field 'mSupplierVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SupplierApprovalActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps the listener teardown
    // below from running on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mSupplierTab = null;
    target.mSupplierVp = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it reachable.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
