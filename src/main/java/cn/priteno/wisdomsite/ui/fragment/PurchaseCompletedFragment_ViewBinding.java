/*
 * Binds the fragment's five view fields from its root view and sends search button clicks to
 * onViewClicked through a debouncing listener. The constructor does the lookups and fails if an id
 * is missing or has the wrong view type; unbind undoes every assignment and may run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseCompletedFragment_ViewBinding implements Unbinder {
  private PurchaseCompletedFragment target;

  /**
   * Keeps the search button so unbind can take its click listener off.
   */
  private View view7f090431;

  @UiThread
  public PurchaseCompletedFragment_ViewBinding(final PurchaseCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchase_recycler_view, "field 'mPurchaseRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mPurchaseNotice = Utils.findRequiredViewAsType(source, R.id.purchase_notice, "field 'mPurchaseNotice'", TextView.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseCompletedFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseRecyclerView = null;
    target.mAllRefresh = null;
    target.mPurchaseNotice = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Removing the listener drops its reference to the fragment.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
