/*
 * Butter Knife binding for PurchaseAllFragment. The constructor finds the five views in source and
 * assigns them to the fragment's fields; a missing view or a view of the wrong type throws. It
 * also wires the search button to onViewClicked. unbind nulls the fields and detaches the
 * listener, and a second call throws.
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

public class PurchaseAllFragment_ViewBinding implements Unbinder {
  private PurchaseAllFragment target;

  /**
   * Keeps the search button so unbind can detach its click listener.
   */
  private View view2131297329;

  public PurchaseAllFragment_ViewBinding(final PurchaseAllFragment target, View source) {
    this.target = target;

    View view;
    target.mPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchase_recycler_view, "field 'mPurchaseRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mPurchaseNotice = Utils.findRequiredViewAsType(source, R.id.purchase_notice, "field 'mPurchaseNotice'", TextView.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view2131297329 = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseAllFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseRecyclerView = null;
    target.mAllRefresh = null;
    target.mPurchaseNotice = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
