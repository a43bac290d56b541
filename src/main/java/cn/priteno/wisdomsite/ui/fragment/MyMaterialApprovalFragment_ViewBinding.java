/*
 * Binds MyMaterialApprovalFragment's four view fields from the inflated layout and sends
 * search-button clicks through a debouncing listener to onViewClicked(). A missing id or wrong
 * view type throws at bind time. unbind clears the fields and the listener and throws if called
 * twice.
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

public class MyMaterialApprovalFragment_ViewBinding implements Unbinder {
    private MyMaterialApprovalFragment target;

    /**
     * Kept only so unbind can detach the search button's listener.
     */
    private View view7f090431;

    public MyMaterialApprovalFragment_ViewBinding(final MyMaterialApprovalFragment target, View source) {
        this.target = target;

        View view;
        target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        view7f090431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument handler, since onViewClicked here takes no View.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyMaterialApprovalFragment target = this.target;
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
