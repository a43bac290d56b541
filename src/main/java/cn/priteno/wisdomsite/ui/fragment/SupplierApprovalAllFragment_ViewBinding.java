/*
 * Connects SupplierApprovalAllFragment's four view fields to views found by id in the source view,
 * checking each view's type, and sends clicks on the search button to onViewClicked. unbind
 * reverses this by clearing the fields and the click listener, and it may run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierApprovalAllFragment_ViewBinding implements Unbinder {
  private SupplierApprovalAllFragment target;

  /**
   * Keeps the search button so unbind can remove the click listener set on it.
   */
  private View view7f090431;

  public SupplierApprovalAllFragment_ViewBinding(final SupplierApprovalAllFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or the view has another
    // type.
    target.mSupplierRecyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'mSupplierRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so one tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupplierApprovalAllFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupplierRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
