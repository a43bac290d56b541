/*
 * Binds StorageWaitFragment's annotated fields to views in the inflated layout and wires the
 * search button to onViewClicked through ButterKnife's debouncing click listener. The constructor
 * looks up each required view and reports a missing or wrongly typed view by field name. unbind
 * may run only once; it nulls each bound field and detaches the click listener.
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

public class StorageWaitFragment_ViewBinding implements Unbinder {
  private StorageWaitFragment target;

  /**
   * The search button is kept so that unbind can remove its click listener.
   */
  private View view7f090431;

  @UiThread
  public StorageWaitFragment_ViewBinding(final StorageWaitFragment target, View source) {
    this.target = target;

    View view;
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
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
    StorageWaitFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mMainIbSearch = null;
    target.mStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mStorageNotice = null;

    // Removing the listener releases the listener that holds the fragment.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
