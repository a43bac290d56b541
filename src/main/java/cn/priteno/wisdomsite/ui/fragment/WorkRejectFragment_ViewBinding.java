/*
 * Binds the fragment's three view fields and the search button's click to the inflated layout, and
 * undoes all of it in unbind. The constructor looks up each id as required, so a missing id or a
 * wrong view type fails there. Button clicks reach onViewClicked through a debouncing listener.
 * unbind clears the fields and the listener, and a second call throws IllegalStateException.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkRejectFragment_ViewBinding implements Unbinder {
  private WorkRejectFragment target;

  /**
   * Held so that unbind can remove the click listener from the search button.
   */
  private View view7f090431;

  @UiThread
  public WorkRejectFragment_ViewBinding(final WorkRejectFragment target, View source) {
    this.target = target;

    View view;
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    view7f090431 = view;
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
    WorkRejectFragment target = this.target;
    // Setting target to null first is what makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
