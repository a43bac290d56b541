/*
 * Connects WorkerApprovalActivity's fields to the views in its layout and sends clicks on the two
 * title-bar views to its onViewClicked method; unbind undoes both. Every lookup is required, so a
 * layout missing one of these ids, or holding a view of another type, fails at bind time with an
 * exception naming the field.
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

public class WorkerApprovalActivity_ViewBinding implements Unbinder {
    private WorkerApprovalActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View mainTitleLeftView;
    private View mainTitleRightView;

    public WorkerApprovalActivity_ViewBinding(WorkerApprovalActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public WorkerApprovalActivity_ViewBinding(final WorkerApprovalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mainTitleLeftView = view;
        // The debouncing listener drops a further click that arrives before the main thread has
        // run the previous click's re-enable, so a quick double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        mainTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mOutStorageTab = Utils.findRequiredViewAsType(source, R.id.out_storage_tab, "field 'mOutStorageTab'", SlidingTabLayout.class);
        target.mOutStorageVp = Utils.findRequiredViewAsType(source, R.id.out_storage_vp, "field 'mOutStorageVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WorkerApprovalActivity target = this.target;
        // A second unbind throws, since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mOutStorageTab = null;
        target.mOutStorageVp = null;

        // Removing the listeners drops the views' references back to the activity.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        mainTitleRightView.setOnClickListener(null);
        mainTitleRightView = null;
    }
}
