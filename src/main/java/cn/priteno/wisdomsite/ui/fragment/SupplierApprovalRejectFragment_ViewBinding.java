/*
 * Binds SupplierApprovalRejectFragment's four view fields to views looked up by id in the source
 * view, each checked for its expected type. Clicks on the search button go to onViewClicked
 * through a debouncing listener. unbind clears the fields and that listener and can be called
 * once.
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

public class SupplierApprovalRejectFragment_ViewBinding implements Unbinder {
  private SupplierApprovalRejectFragment target;

  /**
   * Holds the search button after binding so unbind can detach its click listener.
   */
  private View view7f090431;

  public SupplierApprovalRejectFragment_ViewBinding(final SupplierApprovalRejectFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the source or the view is not of the
    // stated class.
    target.mSupplierRecyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'mSupplierRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Repeated taps in quick succession are dropped by the debouncing listener before they reach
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
    SupplierApprovalRejectFragment target = this.target;
    // Because target is cleared below, calling unbind a second time throws here.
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
