/*
 * Binds MyWorkerPeriodApprovalFragment to its layout. The constructor finds the four views by id,
 * assigns them to the fragment's fields and sends search-button clicks to onViewClicked. unbind
 * clears those fields and the click listener, and throws if called again.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorkerPeriodApprovalFragment_ViewBinding implements Unbinder {
    private MyWorkerPeriodApprovalFragment target;

    /**
     * Held separately so unbind can remove the click listener after the fragment's own field has
     * been set to null.
     */
    private View mainIbSearchView;

    @UiThread
    public MyWorkerPeriodApprovalFragment_ViewBinding(final MyWorkerPeriodApprovalFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes the lookup throw, with a message naming
        // the field.
        target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        mainIbSearchView = view;
        // Rapid repeat taps are filtered by the debouncing listener before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkerPeriodApprovalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails the null check above.
        this.target = null;

        target.mOutStorageRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
