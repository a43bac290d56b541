/*
 * Ties SafetyPlanApprovalAllFragment to its layout. The constructor looks up four views by id,
 * writes them into the fragment's fields and sends search-button clicks to onViewClicked. unbind
 * nulls those fields and the listener, and a binding can be unbound only once.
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

public class SafetyPlanApprovalAllFragment_ViewBinding implements Unbinder {
  private SafetyPlanApprovalAllFragment target;

  private View mainIbSearchView;

  @UiThread
  public SafetyPlanApprovalAllFragment_ViewBinding(final SafetyPlanApprovalAllFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id or the view has a different type.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // Clicks arriving close together are ignored, so a quick double tap runs a single search.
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
    SafetyPlanApprovalAllFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Clearing the listener drops the listener's hold on the fragment.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
