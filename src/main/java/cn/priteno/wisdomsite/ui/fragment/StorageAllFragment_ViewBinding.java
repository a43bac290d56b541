/*
 * Connects StorageAllFragment's bound fields to the views in its layout and sends search-button
 * clicks to onViewClicked; unbind undoes both. The constructor must run after the layout is
 * inflated, because every lookup needs its view. unbind works once, and a second call throws.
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

public class StorageAllFragment_ViewBinding implements Unbinder {
  private StorageAllFragment target;

  private View mMainIbSearchView;

  /**
   * Each required lookup throws if source lacks the id or the view has the wrong type, and the
   * message names the field.
   */
  public StorageAllFragment_ViewBinding(StorageAllFragment target, View source) {
    this.target = target;

    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mMainIbSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap starts a single
    // search.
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
  public void unbind() {
    StorageAllFragment target = this.target;
    // A second unbind fails at once because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mMainIbSearch = null;
    target.mStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mStorageNotice = null;

    // Removing the listener keeps the button from holding on to the fragment after unbind.
    mMainIbSearchView.setOnClickListener(null);
    mMainIbSearchView = null;
  }
}
