/*
 * Connects the views of StorageCompletedFragment's inflated layout to its fields and wires the
 * search button's click to onViewClicked. unbind undoes both and can run only once for each
 * binding.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StorageCompletedFragment_ViewBinding implements Unbinder {
  private StorageCompletedFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View mainIbSearchView;

  @UiThread
  public StorageCompletedFragment_ViewBinding(final StorageCompletedFragment target, View source) {
    this.target = target;

    // The findRequired helpers throw if a view id is missing from the layout or has an unexpected
    // type, so the layout must contain all five ids.
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
    // double tap sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.storage_recycler_view, "field 'mStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mStorageNotice = Utils.findRequiredViewAsType(source, R.id.storage_notice, "field 'mStorageNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageCompletedFragment target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mMainIbSearch = null;
    target.mStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mStorageNotice = null;

    // Removing the listener means the button no longer holds this binding and its target once the
    // fields are cleared.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
