/*
 * Assigns the fragment's list and refresh-layout fields from views looked up by id in the inflated
 * layout, and sets them back to null in unbind. findRequiredViewAsType fails if either view is
 * missing or has a different type.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TxtDailyListFragment_ViewBinding implements Unbinder {
  private TxtDailyListFragment target;

  @UiThread
  public TxtDailyListFragment_ViewBinding(TxtDailyListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxtDailyListFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAllRefresh = null;
  }
}
