/*
 * Binds the verify-details screen's views to fields of WorkerApprovalVerifyDetailsActivity and
 * sends title-bar clicks to its onViewClicked; unbind undoes all of it. The constructor looks up
 * each required view under the given root and casts it to the field's type. It keeps the two
 * clickable views in view7f090434 and view7f090435 so that unbind can detach their listeners.
 * Construction must come before any use of the fields, and unbind may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class WorkerApprovalVerifyDetailsActivity_ViewBinding implements Unbinder {
  private WorkerApprovalVerifyDetailsActivity target;

  private View view7f090434;

  private View view7f090435;

  public WorkerApprovalVerifyDetailsActivity_ViewBinding(
      WorkerApprovalVerifyDetailsActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerApprovalVerifyDetailsActivity_ViewBinding(
      final WorkerApprovalVerifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout without
    // main_title_left stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener drops repeated taps that arrive before it resets, so a quick double
    // tap calls onViewClicked once.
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
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTypeName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkerApprovalVerifyDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so this binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSiteName = null;
    target.mTypeName = null;
    target.mTvNum = null;
    target.mSupplierRv = null;

    // Listeners are cleared through the saved views, not through target, because target's fields
    // were nulled just above.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
