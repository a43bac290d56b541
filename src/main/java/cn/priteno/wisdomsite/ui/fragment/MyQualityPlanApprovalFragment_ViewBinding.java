/*
 * Finds the quality-plan fragment's views by ID and assigns them to its fields, and sends
 * search-button clicks to onViewClicked. unbind undoes both and leaves those fields null.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQualityPlanApprovalFragment_ViewBinding implements Unbinder {
  private MyQualityPlanApprovalFragment target;

  private View mainIbSearchView;

  @UiThread
  public MyQualityPlanApprovalFragment_ViewBinding(MyQualityPlanApprovalFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is absent from the layout or the
    // view is of another type.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    // The button is kept so unbind can take its click listener off.
    mainIbSearchView = view;
    // The debouncing listener ignores clicks that come too close together, so one quick double tap
    // runs one search.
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
    MyQualityPlanApprovalFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // With the listener gone, a late click cannot reach a fragment whose view fields were just
    // cleared.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
