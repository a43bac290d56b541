/*
 * Binds SatetyPlanPassApprovalFragment's view fields to views found by id under a root view and
 * sends search button taps to the fragment's onViewClicked. All lookups and wiring happen in the
 * constructor; unbind reverses them and throws IllegalStateException if called a second time.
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

public class SatetyPlanPassApprovalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; nulling it in unbind records that bindings are cleared.
   */
  private SatetyPlanPassApprovalFragment target;

  /**
   * Held so unbind can detach the click listener from the search button.
   */
  private View mainIbSearchView;

  @UiThread
  public SatetyPlanPassApprovalFragment_ViewBinding(
      final SatetyPlanPassApprovalFragment target,
      View source
  ) {
    this.target = target;

    View view;
    // Required lookups: a missing id or wrong view type raises an error whose message uses the
    // quoted field text.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // Taps in rapid succession are dropped by DebouncingOnClickListener, so a burst runs
    // onViewClicked once.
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
    SatetyPlanPassApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so a repeated unbind is caught by the check above.
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Detaching the listener releases the button's hold on this binding and the fragment.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
