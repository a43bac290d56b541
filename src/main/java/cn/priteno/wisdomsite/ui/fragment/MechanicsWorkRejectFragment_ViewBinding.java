/*
 * Connects the fragment's search box, list and refresh layout fields to the inflated layout, and
 * routes search-button clicks to onViewClicked. The constructor fails if a view id is missing or
 * of the wrong type. unbind reverses every binding and may run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanicsWorkRejectFragment_ViewBinding implements Unbinder {
  private MechanicsWorkRejectFragment target;

  private View mainIbSearchView;

  public MechanicsWorkRejectFragment_ViewBinding(final MechanicsWorkRejectFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    mainIbSearchView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so rapid taps start
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MechanicsWorkRejectFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    // Detaching the listener drops its reference to the fragment once the bindings are cleared.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
