/*
 * Binds StockWaitFragment's four view fields from a source view by id and wires the search
 * button's clicks to onViewClicked; unbind clears those fields and the listener. The fragment's
 * fields must stay non-private for this assignment to reach them.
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

public class StockWaitFragment_ViewBinding implements Unbinder {
  private StockWaitFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View mainIbSearchView;

  public StockWaitFragment_ViewBinding(final StockWaitFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent from the layout or the view is
    // of another type, rather than leaving a null field.
    target.mStockRecyclerView = Utils.findRequiredViewAsType(source, R.id.stock_recycler_view, "field 'mStockRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // Debouncing listener ignores rapid repeat taps, so one tap starts one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StockWaitFragment target = this.target;
    // Unbinding is allowed once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStockRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
