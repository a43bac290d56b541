/*
 * Wires SafetyActivity's title bar, tab strip, pager and add button to its fields and click
 * handler, and undoes that wiring in unbind. The constructor looks up each view under the source
 * root and stores it in the target's field. Three of the views are routed to target.onViewClicked
 * through debounced listeners, and those views are also kept here so unbind can detach their
 * listeners. Construction must come before unbind, and unbind may run only once.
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

public class SafetyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SafetyActivity target;

    private View view7f090434;
    private View view7f090435;
    private View view7f0904ad;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before this runs, or the required lookups throw.
     */
    public SafetyActivity_ViewBinding(SafetyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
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
        // The add button has no field, only a click handler, so this saved view is the only handle
        // unbind has to clear its listener.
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
        SafetyActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from touching
        // cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mPlanTab = null;
        target.mPlanVp = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, so the views no longer keep it reachable.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
    }
}
