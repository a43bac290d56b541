/*
 * Connects MechanicsPeriodApprovalRejectFragment to its inflated layout. The constructor looks up
 * the list, the refresh layout, the search box and the search button by id, stores them in the
 * fragment and sends button clicks to onViewClicked. unbind nulls those fields and detaches the
 * listener. A second unbind throws IllegalStateException because target is already null.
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

public class MechanicsPeriodApprovalRejectFragment_ViewBinding implements Unbinder {
  private MechanicsPeriodApprovalRejectFragment target;

  /**
   * Held so that unbind can clear the button's listener.
   */
  private View mainIbSearchView;

  public MechanicsPeriodApprovalRejectFragment_ViewBinding(
      final MechanicsPeriodApprovalRejectFragment target, View source) {
    this.target = target;

    // Fails with the quoted description if the id is absent from source or the view is not of the
    // expected type.
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    mainIbSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap burst triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MechanicsPeriodApprovalRejectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    target.mMainIbSearch = null;

    // Detaching the listener drops the view's hold on the fragment that the listener captured.
    mainIbSearchView.setOnClickListener(null);
    mainIbSearchView = null;
  }
}
