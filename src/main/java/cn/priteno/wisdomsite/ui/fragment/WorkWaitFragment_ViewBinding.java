/*
 * Finds the fragment's required views by id in the inflated root, assigns them to its bound
 * fields, and routes search-button clicks to onViewClicked. unbind clears those fields and the
 * listener and may run only once; a second call throws IllegalStateException.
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

public class WorkWaitFragment_ViewBinding implements Unbinder {
  private WorkWaitFragment target;

  /**
   * Kept so unbind can remove the click listener from the search button.
   */
  private View view7f090431;

  public WorkWaitFragment_ViewBinding(final WorkWaitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time.
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    view7f090431 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap yields one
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
    WorkWaitFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the fields so a repeat call
    // is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are now null.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
