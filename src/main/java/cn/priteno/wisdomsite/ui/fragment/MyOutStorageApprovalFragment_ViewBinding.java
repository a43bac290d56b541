/*
 * Finds the out-storage fragment's views by ID and assigns them to its fields, and sends
 * search-button clicks to onViewClicked. unbind reverses this and leaves the fragment's view
 * fields null.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOutStorageApprovalFragment_ViewBinding implements Unbinder {
  private MyOutStorageApprovalFragment target;

  private View mainIbSearchView;

  @UiThread
  public MyOutStorageApprovalFragment_ViewBinding(MyOutStorageApprovalFragment target, View source
      ) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is missing from the layout or the
    // view has a different type.
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    // The button is kept so unbind can remove its click listener.
    mainIbSearchView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOutStorageApprovalFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Removing the listener stops a late click from reaching a fragment whose fields are now null.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
