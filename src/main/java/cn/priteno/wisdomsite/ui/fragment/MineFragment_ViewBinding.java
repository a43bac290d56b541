/*
 * Connects MineFragment's annotated fields to views in the inflated layout and sends clicks from
 * seven views to onViewClicked(View). Each lookup is required, so a missing id or a view of the
 * wrong type throws at bind time with the description string in the message. Views that get a
 * listener are also kept in fields so unbind can remove their listeners. unbind clears every field
 * and listener and may run only once per binding.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private MineFragment target;

    /**
     * Each clicked view is held only so unbind can detach its listener.
     */
    private View view7f09036a;
    private View view7f090455;
    private View view7f0903de;
    private View view7f0903dd;
    private View view7f0903dc;
    private View view7f0903da;
    private View view7f0900ee;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, naming the field and method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onViewClicked'");
        // Checks the found view is an ImageView and throws if it is not.
        target.mIvMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'", ImageView.class);
        view7f09036a = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a double tap does not open two screens or send two sign-in requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mTvMineIntegral = Utils.findRequiredViewAsType(source, R.id.tv_mine_integral, "field 'mTvMineIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_tv_sign, "field 'mMineTvSign' and method 'onViewClicked'");
        target.mMineTvSign = Utils.castView(view, R.id.mine_tv_sign, "field 'mMineTvSign'", TextView.class);
        view7f090455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mMineRv'", RecyclerView.class);
        // The menu rows have no field in MineFragment; only a click listener is attached.
        view = Utils.findRequiredView(source, R.id.layout_mine_xgzl, "method 'onViewClicked'");
        view7f0903de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_wdxm, "method 'onViewClicked'");
        view7f0903dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_sz, "method 'onViewClicked'");
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_cjwt, "method 'onViewClicked'");
        view7f0903da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_out, "method 'onViewClicked'");
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.mIvMineHead = null;
        target.mTvMineName = null;
        target.mMainTitle = null;
        target.mTvMineIntegral = null;
        target.mMineTvSign = null;
        target.mMineRv = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener objects.
        view7f09036a.setOnClickListener(null);
        view7f09036a = null;
        view7f090455.setOnClickListener(null);
        view7f090455 = null;
        view7f0903de.setOnClickListener(null);
        view7f0903de = null;
        view7f0903dd.setOnClickListener(null);
        view7f0903dd = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
    }
}
