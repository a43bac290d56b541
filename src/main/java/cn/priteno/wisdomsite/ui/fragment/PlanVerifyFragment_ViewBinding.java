/*
 * Fills PlanVerifyFragment's four view fields from a root view and later clears them. The
 * constructor looks up each id and casts it to the field's type, and fails if a view is missing or
 * has another type. unbind nulls the fields and the stored target, so calling it twice throws.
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

public class PlanVerifyFragment_ViewBinding implements Unbinder {
  private PlanVerifyFragment target;

  @UiThread
  public PlanVerifyFragment_ViewBinding(PlanVerifyFragment target, View source) {
    this.target = target;

    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mMainIbSearch = Utils.findRequiredViewAsType(source, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanVerifyFragment target = this.target;
    // A null target means unbind already ran; the exception makes a repeated call visible instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;
  }
}
