/*
 * Binds FontSizeActivity's slider, three sample text views and title views from a source view, and
 * routes clicks on the left title image to onViewClicked(). unbind nulls those fields, detaches
 * the listener, and may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.widget.FontSizeView;

public class FontSizeActivity_ViewBinding implements Unbinder {
    private FontSizeActivity target;

    /**
     * Held only so unbind can remove the listener.
     */
    private View mMainTitleLeftView;

    @UiThread
    public FontSizeActivity_ViewBinding(FontSizeActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or the view has a different type, and the message
        // names the field.
        target.fsvFontSize = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsvFontSize'", FontSizeView.class);
        target.tv_font_size1 = Utils.findRequiredViewAsType(source, R.id.tv_font_size1, "field 'tv_font_size1'", TextView.class);
        target.tv_font_size2 = Utils.findRequiredViewAsType(source, R.id.tv_font_size2, "field 'tv_font_size2'", TextView.class);
        target.tv_font_size3 = Utils.findRequiredViewAsType(source, R.id.tv_font_size3, "field 'tv_font_size3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mMainTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, so it cannot tell click sources apart. Only this one
                // view is routed to it.
                target.onViewClicked();
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSizeActivity target = this.target;
        if (target == null) {
            // A nulled target marks a completed unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fsvFontSize = null;
        target.tv_font_size1 = null;
        target.tv_font_size2 = null;
        target.tv_font_size3 = null;
        target.mMainTitleLeft = null;
        target.mMainTitle = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        mMainTitleLeftView.setOnClickListener(null);
        mMainTitleLeftView = null;
    }
}
