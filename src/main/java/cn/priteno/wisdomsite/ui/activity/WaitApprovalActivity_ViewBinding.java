/*
 * Binds the title bar, tab strip and ViewPager of a WaitApprovalActivity from a root view, and
 * routes clicks on both title-bar ends to its onViewClicked(View), which switches on the view id.
 * Every lookup is required, so a missing id or a wrong widget type fails at construction. unbind()
 * may run only once; it clears the five activity fields and detaches both listeners held in this
 * binder's view fields.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 文件描述：待我审批 ViewBinding
 *
 **/
public class WaitApprovalActivity_ViewBinding implements Unbinder {
    private WaitApprovalActivity target;

    /**
     * The left and right title views are kept here so unbind() can detach their listeners.
     */
    private View view7f090434;
    private View view7f090435;

    public WaitApprovalActivity_ViewBinding(WaitApprovalActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WaitApprovalActivity_ViewBinding(final WaitApprovalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab strip and pager get no listener here; the activity connects them in
        // getFragments().
        target.mApprovalTab = Utils.findRequiredViewAsType(source, R.id.approval_tab, "field 'mApprovalTab'", SlidingTabLayout.class);
        target.mApprovalVp = Utils.findRequiredViewAsType(source, R.id.approval_vp, "field 'mApprovalVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WaitApprovalActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mApprovalTab = null;
        target.mApprovalVp = null;

        // Removing each listener also drops its captured reference to the activity from the title
        // views.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
    }
}
