/*
 * Fills the fragment's four view fields by finding each id in the given root view and casting it
 * to the field's type, and routes clicks on the search button to onViewClicked. The button is kept
 * in a field so that unbind can detach its listener. unbind also nulls the view fields and may run
 * only once.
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

public class WorkerApprovalWaitFragment_ViewBinding implements Unbinder {
  private WorkerApprovalWaitFragment target;

  /**
   * Search button view, held so that unbind can remove its click listener.
   */
  private View view7f090431;

  public WorkerApprovalWaitFragment_ViewBinding(final WorkerApprovalWaitFragment target,
      View source) {
    this.target = target;

    View view;
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap starts a single
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerApprovalWaitFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
