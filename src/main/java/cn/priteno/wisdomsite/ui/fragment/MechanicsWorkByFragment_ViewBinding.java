/*
 * Binds the fragment's search field, list and refresh layout by view id and routes search-button
 * clicks to onViewClicked through a debouncing listener. The constructor fills the fields and
 * keeps the button view; unbind clears both and throws if it is called a second time.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanicsWorkByFragment_ViewBinding implements Unbinder {
    private MechanicsWorkByFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View mainIbSearchView;
    
    public MechanicsWorkByFragment_ViewBinding(final MechanicsWorkByFragment target, View view) {
        this.target = target;

        target.mMainEtSearch = Utils.findRequiredViewAsType(view, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(view, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        View searchButton = Utils.findRequiredView(view, R.id.main_ib_search, "method 'onViewClicked'");
        mainIbSearchView = searchButton;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap runs one search.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }
    
    public void unbind() {
        MechanicsWorkByFragment target = this.target;
        // target is set to null below, so a second call finds null here and throws instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainEtSearch = null;
        target.mRecyclerView = null;
        target.mAllRefresh = null;

        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
