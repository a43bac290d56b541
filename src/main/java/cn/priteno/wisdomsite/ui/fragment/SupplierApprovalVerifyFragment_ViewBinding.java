/*
 * Connects SupplierApprovalVerifyFragment's four view fields to views inside the given root, and
 * routes clicks on main_ib_search to onViewClicked; unbind undoes both. The pair must run in
 * order: one bind, then at most one unbind, since a second unbind throws.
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

public class SupplierApprovalVerifyFragment_ViewBinding implements Unbinder {
  private SupplierApprovalVerifyFragment target;

  /**
   * Keeps the search button so that unbind can detach its listener after the target is released.
   */
  private View view7f090431;

  public SupplierApprovalVerifyFragment_ViewBinding(final SupplierApprovalVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the message
    // names the field.
    target.mSupplierRecyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'mSupplierRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupplierApprovalVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second call fail at the check above.
    this.target = null;

    target.mSupplierRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
