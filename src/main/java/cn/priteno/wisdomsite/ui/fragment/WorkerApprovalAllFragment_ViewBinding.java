/*
 * Finds the fragment's recycler view, refresh layout, search field and search button by id and
 * assigns them to its bound fields. It routes button clicks to onViewClicked through a debouncing
 * listener. unbind nulls every field, removes the listener, and throws IllegalStateException if
 * called a second time.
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

public class WorkerApprovalAllFragment_ViewBinding implements Unbinder {
  private WorkerApprovalAllFragment target;

  /**
   * Same view as mMainIbSearch, kept so unbind can remove its click listener.
   */
  private View view7f090431;

  public WorkerApprovalAllFragment_ViewBinding(final WorkerApprovalAllFragment target,
      View source) {
    this.target = target;

    View view;
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    // One lookup serves both the bound field and the click handler.
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageButton.
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerApprovalAllFragment target = this.target;
    // A null target means bindings were already cleared; it is nulled first so a repeat call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Clearing the listener stops clicks from calling onViewClicked after the fields are nulled.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
