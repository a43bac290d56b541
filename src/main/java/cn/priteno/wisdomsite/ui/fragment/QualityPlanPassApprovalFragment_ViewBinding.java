/*
 * Connects QualityPlanPassApprovalFragment to its inflated layout: the constructor looks up the
 * four views by id in source, assigns them to the fragment's fields and forwards search button
 * clicks to onViewClicked; unbind clears all of these. A second unbind throws, since target is
 * already null by then.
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

public class QualityPlanPassApprovalFragment_ViewBinding implements Unbinder {
  private QualityPlanPassApprovalFragment target;

  /**
   * Held so unbind can remove the search button's click listener.
   */
  private View view7f090431;

  public QualityPlanPassApprovalFragment_ViewBinding(final QualityPlanPassApprovalFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another type, with the field
    // named in the message.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Clicks that come too soon after another are dropped, so one tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanPassApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
