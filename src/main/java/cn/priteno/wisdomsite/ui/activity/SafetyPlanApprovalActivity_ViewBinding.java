/*
 * Connects SafetyPlanApprovalActivity's annotated view fields and its onViewClicked handler to the
 * views of its layout. The constructor finds each view by id under a root view, casts it into the
 * matching activity field, and gives the three clickable views a debouncing listener that forwards
 * to onViewClicked. Those three views are also kept here so that unbind can detach their
 * listeners. unbind may run once, after which the activity's view fields are null.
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

public class SafetyPlanApprovalActivity_ViewBinding implements Unbinder {
    private SafetyPlanApprovalActivity target;

    private View view7f090434;
    private View view7f090435;
    private View view7f0904ad;

    public SafetyPlanApprovalActivity_ViewBinding(SafetyPlanApprovalActivity target) {
        // This form uses the window's decor view as the root, so the activity's layout must
        // already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyPlanApprovalActivity_ViewBinding(final SafetyPlanApprovalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in the error.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not, for
        // instance, start ApprovalWebActivity twice.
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
        target.mPlanTab = Utils.findRequiredViewAsType(source, R.id.plan_tab, "field 'mPlanTab'", SlidingTabLayout.class);
        target.mPlanVp = Utils.findRequiredViewAsType(source, R.id.plan_vp, "field 'mPlanVp'", ViewPager.class);
        // plan_btn_add has a handler but no field, so view7f0904ad is the only reference kept to
        // it for unbinding.
        view = Utils.findRequiredView(source, R.id.plan_btn_add, "method 'onViewClicked'");
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        SafetyPlanApprovalActivity target = this.target;
        // A second call throws instead of passing silently, which keeps unbinding to exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mPlanTab = null;
        target.mPlanVp = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;

    }
}
