/*
 * Finds the daily fragment's RecyclerView and SmartRefreshLayout in the given root view and stores
 * them in its fields, then sets those fields to null on unbind.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AudioDailyListFragment_ViewBinding implements Unbinder {
  private AudioDailyListFragment target;

  public AudioDailyListFragment_ViewBinding(AudioDailyListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the quoted field name is used in that
    // error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AudioDailyListFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAllRefresh = null;
  }
}
