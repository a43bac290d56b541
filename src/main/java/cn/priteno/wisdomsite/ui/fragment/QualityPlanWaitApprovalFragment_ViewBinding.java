/*
 * Connects a QualityPlanWaitApprovalFragment to its inflated views. The constructor finds four
 * views under source by id, checks their types, stores them in the fragment's fields and routes
 * search-button clicks to onViewClicked. unbind reverses all of this. The quoted descriptions name
 * the field in the error raised when a view is missing or has the wrong type.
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

public class QualityPlanWaitApprovalFragment_ViewBinding implements Unbinder {

    private QualityPlanWaitApprovalFragment target;
    /**
     * Kept so unbind can detach the click listener after the fragment's fields are cleared.
     */
    private View mainIbSearchView;

    public QualityPlanWaitApprovalFragment_ViewBinding(final QualityPlanWaitApprovalFragment target, View source) {
        this.target = target;

        target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        mainIbSearchView = view;
        // DebouncingOnClickListener collapses rapid repeat taps into one call of onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QualityPlanWaitApprovalFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaterialRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        // Removing the listener drops the button's reference to the fragment through the anonymous
        // class.
        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
