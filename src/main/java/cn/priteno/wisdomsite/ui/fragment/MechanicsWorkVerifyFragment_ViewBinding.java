/*
 * Binds the fragment's search box, list and refresh layout by id and routes search button clicks
 * to onViewClicked. The constructor assigns the views straight into the target's fields. Unbind
 * nulls those fields and the click listener, and a second unbind throws.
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

public class MechanicsWorkVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MechanicsWorkVerifyFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mMainIbSearch;

  public MechanicsWorkVerifyFragment_ViewBinding(MechanicsWorkVerifyFragment target, View source) {
    this.target = target;

    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    mMainIbSearch = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MechanicsWorkVerifyFragment target = this.target;
    // A second unbind fails here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    // The listener is removed so the button no longer refers to the fragment.
    mMainIbSearch.setOnClickListener(null);
    mMainIbSearch = null;
  }
}
