/*
 * Fills the fragment's four annotated view fields from views found by id under the given root and
 * routes search-button clicks to onViewClicked; unbind reverses both. It is constructed on the UI
 * thread, and unbind may run only once.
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

public class OutStorageApprovalVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private OutStorageApprovalVerifyFragment target;

  /**
   * Held so that unbind can remove the click listener once the fragment's field is nulled.
   */
  private View mainIbSearchView;

  @UiThread
  public OutStorageApprovalVerifyFragment_ViewBinding(
      final OutStorageApprovalVerifyFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view's type differs, so a layout
    // mismatch fails during binding.
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // Clicks that arrive before the previous click has been handled are ignored, so a double tap
    // triggers one search.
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
    OutStorageApprovalVerifyFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Removing the listener keeps clicks from reaching a fragment whose view fields are now null.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
