/*
 * Connects MechanicsPeriodApprovalVerifyFragment to its inflated layout. The constructor looks up
 * each view by id, assigns it to the fragment's fields and wires the search button to
 * onViewClicked; unbind reverses this. unbind clears the target and throws on a second call, so it
 * can run only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanicsPeriodApprovalVerifyFragment_ViewBinding implements Unbinder {
    private MechanicsPeriodApprovalVerifyFragment target;

    private View mainIbSearchView;

    @UiThread
    public MechanicsPeriodApprovalVerifyFragment_ViewBinding(final MechanicsPeriodApprovalVerifyFragment target, View source) {
        this.target = target;

        target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        View view;
        // The button is found as a plain View because the same instance is cast into the field and
        // also given the listener; a missing id fails with the given description.
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        // Kept so unbind can detach the listener after the fragment's fields are cleared.
        mainIbSearchView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MechanicsPeriodApprovalVerifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOutStorageRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
