/*
 * Binder for StockAllFragment. It fills four view fields from source and hooks the stock button's
 * click to onViewClicked. unbind nulls those fields, removes the listener, and throws if called
 * again.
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

public class StockAllFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null then means the bindings are already gone.
   */
  private StockAllFragment target;

  /**
   * The stock button is held only here, because the fragment has no field for it, so unbind can
   * remove its listener.
   */
  private View view7f09056b;

  public StockAllFragment_ViewBinding(final StockAllFragment target, View source) {
    this.target = target;

    View view;
    target.mStockRecyclerView = Utils.findRequiredViewAsType(source, R.id.stock_recycler_view, "field 'mStockRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    target.mSearchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    // Looked up for its click handler alone; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.stock_btn, "method 'onViewClicked'");
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StockAllFragment target = this.target;
    // Repeated unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStockRecyclerView = null;
    target.mAllRefresh = null;
    target.mQuery = null;
    target.mSearchClear = null;

    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
