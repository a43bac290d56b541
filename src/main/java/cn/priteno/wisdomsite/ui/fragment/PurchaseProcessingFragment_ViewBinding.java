/*
 * Connects PurchaseProcessingFragment to its inflated layout. The constructor finds each required
 * view in source, stores it in the fragment's bound field and routes clicks on the search button
 * to onViewClicked. unbind reverses this by nulling the fields and detaching the click listener,
 * and it may run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseProcessingFragment_ViewBinding implements Unbinder {
  private PurchaseProcessingFragment target;

  /**
   * Keeps the search button view so that unbind can remove the listener set on it.
   */
  private View view7f090431;

  public PurchaseProcessingFragment_ViewBinding(final PurchaseProcessingFragment target,
      View source) {
    this.target = target;

    target.mPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchase_recycler_view, "field 'mPurchaseRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mPurchaseNotice = Utils.findRequiredViewAsType(source, R.id.purchase_notice, "field 'mPurchaseNotice'", TextView.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    // findRequiredView throws if the id is missing from source; the description text names the
    // field and method for that error.
    View view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseProcessingFragment target = this.target;
    // target is cleared just below, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseRecyclerView = null;
    target.mAllRefresh = null;
    target.mPurchaseNotice = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
