/*
 * Connects SafetyPlanWaitCheckFragment's four view fields to views found by id in the source view,
 * and routes search-button clicks to onViewClicked through a debouncing listener. unbind nulls the
 * fields and detaches the listener. It must be called only once; a second call throws
 * IllegalStateException.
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

public class SafetyPlanWaitCheckFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private SafetyPlanWaitCheckFragment target;

  /**
   * The search button is kept so its listener can be removed in unbind.
   */
  private View searchView;

  public SafetyPlanWaitCheckFragment_ViewBinding(SafetyPlanWaitCheckFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail immediately during binding.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    // One lookup serves both the field and the click wiring.
    View view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    searchView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on another,
    // avoiding duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyPlanWaitCheckFragment target = this.target;
    // The check runs before any field is cleared, so a second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // The listener is detached so the button stops calling into the unbound fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
