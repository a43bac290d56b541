/*
 * Binds the verify fragment's view fields to views in its inflated layout, routes search button
 * clicks to onViewClicked, and later reverses this. The constructor finds each required id and
 * casts it, failing if a view is missing or has the wrong type. unbind clears the fields and the
 * click listener, and a second call is rejected.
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

public class WorkerPeriodApprovalVerifyFragment_ViewBinding implements Unbinder {
  private WorkerPeriodApprovalVerifyFragment target;

  /**
   * Held so unbind can detach the listener from the same view it was set on.
   */
  private View mMainIbSearchView;

  public WorkerPeriodApprovalVerifyFragment_ViewBinding(final WorkerPeriodApprovalVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mMainIbSearchView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalVerifyFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    mMainIbSearchView.setOnClickListener(null);
    mMainIbSearchView = null;
  }
}
