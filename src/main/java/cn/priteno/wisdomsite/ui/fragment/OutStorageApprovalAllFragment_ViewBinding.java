/*
 * Attaches OutStorageApprovalAllFragment's four view fields to views under the given root, and
 * routes search button clicks to the no-argument onViewClicked. Each lookup throws if its view is
 * missing or has the wrong type. unbind clears the fields and the click listener, and throws if it
 * is called a second time.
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

public class OutStorageApprovalAllFragment_ViewBinding implements Unbinder {
    private OutStorageApprovalAllFragment target;

    /**
     * Kept so that unbind can remove the click listener after the fragment's field is nulled.
     */
    private View mainIbSearchView;

    public OutStorageApprovalAllFragment_ViewBinding(final OutStorageApprovalAllFragment target, View source) {
        this.target = target;

        target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        // The same view fills mMainIbSearch and receives the click listener.
        View viewMainIbSearch = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(viewMainIbSearch, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        mainIbSearchView = viewMainIbSearch;
        viewMainIbSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OutStorageApprovalAllFragment target = this.target;
        // The target is nulled below, so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOutStorageRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        // Removing the listener stops the button from keeping a reference to the fragment.
        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
