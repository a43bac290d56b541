/*
 * Attaches NewClientFragment's annotated fields to views found under the given root, and sends
 * clicks on the two title buttons to onViewClicked. The constructor must run after the layout is
 * inflated, because each lookup throws if the id is missing or the view has the wrong type. unbind
 * reverses the work: it nulls the fields and removes the click listeners. It may be called only
 * once.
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
import cn.obvofen.easeui.widget.NavBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewClientFragment_ViewBinding implements Unbinder {
    private NewClientFragment target;

    /**
     * Kept so that unbind can still remove the click listeners after the target's fields are
     * cleared.
     */
    private View mainTitleLeftView, mainTitleRightView;

    public NewClientFragment_ViewBinding(final NewClientFragment target, View source) {
        this.target = target;

        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mMainTitleSend = Utils.findRequiredViewAsType(source, R.id.main_title_send, "field 'mMainTitleSend'", TextView.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mClueRefresh = Utils.findRequiredViewAsType(source, R.id.clue_refresh, "field 'mClueRefresh'", SmartRefreshLayout.class);
        target.mBarTv = Utils.findRequiredViewAsType(source, R.id.bar_tv, "field 'mBarTv'", TextView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavBar.class);
        // One lookup serves both the field and the click handler, so the untyped View is cast for
        // the field and also kept for the listener.
        View viewMainTitleLeft = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(viewMainTitleLeft, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mainTitleLeftView = viewMainTitleLeft;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not finish
        // the activity twice or open GroupsActivity twice.
        viewMainTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through; onViewClicked tells the buttons apart by view
                // id.
                target.onViewClicked(p0);
            }
        });

        View viewMainTitleRight = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(viewMainTitleRight, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        mainTitleRightView = viewMainTitleRight;
        viewMainTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewClientFragment target = this.target;
        // A second unbind throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitle = null;
        target.mMainTitleSend = null;
        target.mRecyclerList = null;
        target.mClueRefresh = null;
        target.mBarTv = null;
        target.mNavBar = null;
        target.mMainTitleLeft = null;
        target.mMainTitleRight = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the click callbacks.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        mainTitleRightView.setOnClickListener(null);
        mainTitleRightView = null;
    }
}
