/*
 * Wires MyMechanicsPeriodApprovalFragment to its layout. The constructor finds four views by id,
 * stores them in the fragment's fields and routes search-button clicks to onViewClicked, while
 * unbind nulls the fields and detaches the listener. It can be unbound only once, since a repeat
 * call throws.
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

public class MyMechanicsPeriodApprovalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; it is null after unbind.
     */
    private MyMechanicsPeriodApprovalFragment target;

    /**
     * The search button, kept so unbind can detach its listener.
     */
    private View view7f090431;

    public MyMechanicsPeriodApprovalFragment_ViewBinding(final MyMechanicsPeriodApprovalFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the view is missing or has another type.
        target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        view7f090431 = view;
        // The debouncing listener drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyMechanicsPeriodApprovalFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOutStorageRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        view7f090431.setOnClickListener(null);
        view7f090431 = null;
    }
}
