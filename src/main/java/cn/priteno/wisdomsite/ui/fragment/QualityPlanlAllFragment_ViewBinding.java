/*
 * Binds QualityPlanlAllFragment's view fields to its inflated layout by id and routes search
 * button clicks to onViewClicked through a debouncing listener. unbind may run once: it clears the
 * fields and removes the listener, and a second call throws IllegalStateException.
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

public class QualityPlanlAllFragment_ViewBinding implements Unbinder {
  private QualityPlanlAllFragment target;

  /**
   * Holds the search button so unbind can remove its click listener.
   */
  private View view7f090431;

  public QualityPlanlAllFragment_ViewBinding(final QualityPlanlAllFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the id is absent or the view is of
    // another type.
    target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Clicks in quick succession are ignored, so a double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanlAllFragment target = this.target;
    // Nulling target before clearing the fields makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Removes the listener so the button no longer calls into the unbound fragment.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
