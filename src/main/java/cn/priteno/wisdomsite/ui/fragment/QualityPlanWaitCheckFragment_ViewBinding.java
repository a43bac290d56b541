/*
 * Binds a QualityPlanWaitCheckFragment to its views. The constructor looks up four views below
 * source by id, checks their types, assigns them to the fragment's fields and forwards
 * search-button clicks to onViewClicked. unbind clears all of it again. Each quoted description
 * names the field reported when a view is absent or of the wrong type.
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

public class QualityPlanWaitCheckFragment_ViewBinding implements Unbinder {

    private QualityPlanWaitCheckFragment target;
    /**
     * Held so unbind can remove the click listener from the button.
     */
    private View mainIbSearchView;

    public QualityPlanWaitCheckFragment_ViewBinding(final QualityPlanWaitCheckFragment target, View source) {
        this.target = target;

        target.mMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler_view, "field 'mMaterialRecyclerView'", RecyclerView.class);
        target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
        target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mMainIbSearch' and method 'onViewClicked'");
        target.mMainIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mMainIbSearch'", ImageButton.class);
        mainIbSearchView = view;
        // The debouncing listener turns quick repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QualityPlanWaitCheckFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaterialRecyclerView = null;
        target.mAllRefresh = null;
        target.mMainEtSearch = null;
        target.mMainIbSearch = null;

        // Clearing the listener releases the anonymous class's reference to the fragment.
        mainIbSearchView.setOnClickListener(null);
        mainIbSearchView = null;
    }
}
