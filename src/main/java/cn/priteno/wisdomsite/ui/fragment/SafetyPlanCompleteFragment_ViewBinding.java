/*
 * Connects a SafetyPlanCompleteFragment to its inflated view. The constructor looks up four views
 * by id, casts them to the field types, assigns them to the fragment and sends search-button
 * clicks to onViewClicked. unbind undoes all of this and may run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafetyPlanCompleteFragment_ViewBinding implements Unbinder {
  private SafetyPlanCompleteFragment target;

  /**
   * Keeps the search button so unbind can remove the click listener set on it.
   */
  private View view7f090431;

  public SafetyPlanCompleteFragment_ViewBinding(final SafetyPlanCompleteFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyPlanCompleteFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
