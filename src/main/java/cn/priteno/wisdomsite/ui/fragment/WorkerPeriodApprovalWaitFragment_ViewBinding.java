/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout. It also
 * routes clicks on the search button to onViewClicked through a debouncing listener. unbind clears
 * those references and the click listener; it works only once, because the first call nulls the
 * target.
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

public class WorkerPeriodApprovalWaitFragment_ViewBinding implements Unbinder {
  private WorkerPeriodApprovalWaitFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View mainIbSearchView;

  public WorkerPeriodApprovalWaitFragment_ViewBinding(
      final WorkerPeriodApprovalWaitFragment target, View source) {
    this.target = target;

    View view;
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    // Looked up once as a plain View, so the same instance serves both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not send
    // duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerPeriodApprovalWaitFragment target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
