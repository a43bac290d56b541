/*
 * Wires PlanAllFragment to the views of its layout: the constructor finds four views by id in the
 * source view and stores them in the fragment's fields, and unbind, usable once per binding, drops
 * those references again.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanAllFragment_ViewBinding implements Unbinder {
  private PlanAllFragment target;

  @UiThread
  public PlanAllFragment_ViewBinding(PlanAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // one of these views fails at bind time.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mMainIbSearch = Utils.findRequiredViewAsType(source, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the exception above.
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;
  }
}
