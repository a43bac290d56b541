/*
 * Connects MechanicsWorkWaitFragment to its layout. The constructor finds the search box, list and
 * refresh layout by id, throwing if any is missing or of the wrong type, and routes clicks on
 * main_ib_search to onViewClicked through a debouncing listener.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanicsWorkWaitFragment_ViewBinding implements Unbinder {
  private MechanicsWorkWaitFragment target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View mainIbSearchView;

  public MechanicsWorkWaitFragment_ViewBinding(final MechanicsWorkWaitFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    mainIbSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fragment's view fields and the click listener. A second call throws because target
   * is already null.
   */
  @Override
  public void unbind() {
    MechanicsWorkWaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
