/*
 * Connects MechanicsWorkAllFragment to its inflated layout. The constructor looks up the search
 * box, the list and the refresh layout by id, stores them in the fragment's fields, and routes
 * taps on the search button to onViewClicked. unbind clears those fields and the listener. A
 * missing required view makes a lookup throw, naming the field or method. unbind may run only
 * once; a second call throws IllegalStateException.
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

public class MechanicsWorkAllFragment_ViewBinding implements Unbinder {
  private MechanicsWorkAllFragment target;

  /**
   * Holds the search button so unbind can remove its click listener.
   */
  private View view7f090431;

  @UiThread
  public MechanicsWorkAllFragment_ViewBinding(final MechanicsWorkAllFragment target, View source) {
    this.target = target;

    View view;
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    view7f090431 = view;
    // The debouncing listener ignores rapid repeat taps on the search button.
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
    MechanicsWorkAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
