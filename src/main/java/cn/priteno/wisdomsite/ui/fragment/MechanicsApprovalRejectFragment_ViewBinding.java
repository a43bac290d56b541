/*
 * Connects MechanicsApprovalRejectFragment to its layout. The constructor looks up the recycler
 * view, refresh layout, search box and search button by id, stores each one in the fragment and
 * sends button clicks to onViewClicked. unbind undoes these steps.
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

public class MechanicsApprovalRejectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; until then it is the fragment being bound.
   */
  private MechanicsApprovalRejectFragment target;

  /**
   * Retained only so unbind can remove the button's click listener.
   */
  private View view7f090431;

  public MechanicsApprovalRejectFragment_ViewBinding(final MechanicsApprovalRejectFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws with the field name rather
    // than leaving the field null.
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
    target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
    view7f090431 = view;
    // Clicks that follow another too closely are dropped, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MechanicsApprovalRejectFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutStorageRecyclerView = null;
    target.mAllRefresh = null;
    target.mMainEtSearch = null;
    // The fragment stops referencing these views once they are nulled.
    target.mMainIbSearch = null;

    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
