/*
 * Binds StockFragment's views. The constructor finds the recycler view, refresh layout, search box
 * and search button in source, assigns them to the fragment's fields, and sends button clicks to
 * onViewClicked. unbind nulls those fields, removes the click listener and refuses a second call.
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

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  /**
   * Keeps the search button so its listener can be removed in unbind.
   */
  private View view7f090431;

  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.mStockRecyclerView = Utils.findRequiredViewAsType(source, R.id.stock_recycler_view, "field 'mStockRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Drops repeat clicks that arrive before the main thread has handled the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StockFragment target = this.target;
    // Throws on a repeated unbind, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStockRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Clearing the listener releases its hold on the fragment.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
