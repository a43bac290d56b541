/*
 * Fills HitCardActivity's title, range, project, clock, hint and card-layout fields from a source
 * view. Clicks on the left title image and on the card layout go to onViewClicked(View), which
 * switches on the view's id. unbind nulls the fields and detaches both listeners, and it throws if
 * called a second time.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class HitCardActivity_ViewBinding implements Unbinder {
    private HitCardActivity target;

    /**
     * Kept so unbind can clear the listeners without relying on the activity's fields, which it
     * has already nulled.
     */
    private View mMainTitleLeftView;
    private View mHitCardLayoutView;

    @UiThread
    public HitCardActivity_ViewBinding(HitCardActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HitCardActivity_ViewBinding(final HitCardActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, cast into the field, and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mMainTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the handler can tell the back image from the card
                // layout.
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mTvCardRange = Utils.findRequiredViewAsType(source, R.id.tv_card_range, "field 'mTvCardRange'", TextView.class);
        target.mTvCardProject = Utils.findRequiredViewAsType(source, R.id.tv_card_project, "field 'mTvCardProject'", TextView.class);
        // Bound as a TextClock so init can set its formats.
        target.mTvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'mTvCardTime'", TextClock.class);
        target.mTvCardHint = Utils.findRequiredViewAsType(source, R.id.tv_card_hint, "field 'mTvCardHint'", TextView.class);
        // The card layout is both a field and a click source, so it gets the same three steps as
        // the title image.
        view = Utils.findRequiredView(source, R.id.hit_card_layout, "field 'mHitCardLayout' and method 'onViewClicked'");
        target.mHitCardLayout = Utils.castView(view, R.id.hit_card_layout, "field 'mHitCardLayout'", LinearLayout.class);
        mHitCardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HitCardActivity target = this.target;
        if (target == null) {
            // target is nulled by the first unbind, so a second call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mTvCardRange = null;
        target.mTvCardProject = null;
        target.mTvCardTime = null;
        target.mTvCardHint = null;
        target.mHitCardLayout = null;

        // Listeners are removed before the references are dropped, so the views stop keeping the
        // activity reachable.
        mMainTitleLeftView.setOnClickListener(null);
        mMainTitleLeftView = null;
        mHitCardLayoutView.setOnClickListener(null);
        mHitCardLayoutView = null;
    }
}
