/*
 * Binds the daily-report screen's views from a root view into the fields of a TxtReportActivity,
 * and routes clicks on five of those views to the activity's single onViewClicked(View) handler.
 * Every lookup is required, so construction fails if an id is absent from the root or a view has
 * the wrong widget type. This binder keeps the five clicked views in its own fields so that
 * unbind() can detach their listeners later. unbind() also clears every bound activity field and
 * may run only once per binder.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

/**
 * 文件描述：日报 ViewBinding
 *
 **/
public class TxtReportActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views; unbind() sets it to null, and a second unbind()
     * detects that null.
     */
    private TxtReportActivity target;

    /**
     * Holds the left title-bar view so unbind() can remove its listener; the four view fields
     * below do the same for the other clicked views.
     */
    private View view7f090434;
    private View view7f090435;
    private View view7f090142;
    private View view7f090141;
    private View view7f090147;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's current content; the layout must already be set.
     */
    public TxtReportActivity_ViewBinding(TxtReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it, and that capture is why
     * unbind() later removes the listeners.
     */
    public TxtReportActivity_ViewBinding(final TxtReportActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the failure message when the id is missing; it
        // has no effect on the lookup.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        // castView fails if the found view is not an ImageView, so changing the widget in the
        // layout also means changing the activity's field type.
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // The debouncing listener ignores a further click that arrives before clicking is
        // re-enabled on the main thread after the first one, so a double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the activity's handler can tell which view was tapped
                // by its id; all five listeners here call this same method.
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
        // Plain field lookups with no listener; this binder does not keep these views, because
        // unbind() only needs to null the activity's fields for them.
        target.mDailyEtToday = Utils.findRequiredViewAsType(source, R.id.daily_et_today, "field 'mDailyEtToday'", AppCompatEditText.class);
        target.mDailyEtTomorrow = Utils.findRequiredViewAsType(source, R.id.daily_et_tomorrow, "field 'mDailyEtTomorrow'", AppCompatEditText.class);
        target.mDailyRv = Utils.findRequiredViewAsType(source, R.id.daily_rv, "field 'mDailyRv'", RecyclerView.class);
        target.mDailyTvReport = Utils.findRequiredViewAsType(source, R.id.daily_tv_report, "field 'mDailyTvReport'", TextView.class);
        target.mCbTodayStop = Utils.findRequiredViewAsType(source, R.id.cb_today_stop, "field 'mCbTodayStop'", CheckBox.class);
        target.mCbTomorrowStop = Utils.findRequiredViewAsType(source, R.id.cb_tomorrow_stop, "field 'mCbTomorrowStop'", CheckBox.class);
        target.mDailyCbTodayPlay = Utils.findRequiredViewAsType(source, R.id.daily_cb_today_play, "field 'mDailyCbTodayPlay'", CheckBox.class);
        target.mDailyCbTomorrowPlay = Utils.findRequiredViewAsType(source, R.id.daily_cb_tomorrow_play, "field 'mDailyCbTomorrowPlay'", CheckBox.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mDailyLayoutToday = Utils.findRequiredViewAsType(source, R.id.daily_layout_today, "field 'mDailyLayoutToday'", LinearLayout.class);
        target.mDailyLayoutTomorrow = Utils.findRequiredViewAsType(source, R.id.daily_layout_tomorrow, "field 'mDailyLayoutTomorrow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.daily_btn_update, "field 'mDailyBtnUpdate' and method 'onViewClicked'");
        target.mDailyBtnUpdate = Utils.castView(view, R.id.daily_btn_update, "field 'mDailyBtnUpdate'", TextView.class);
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_btn_submit, "field 'mDailyBtnSubmit' and method 'onViewClicked'");
        target.mDailyBtnSubmit = Utils.castView(view, R.id.daily_btn_submit, "field 'mDailyBtnSubmit'", Button.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This layout is bound only for its click, so the activity has no field for it and
        // unbind() only removes its listener.
        view = Utils.findRequiredView(source, R.id.daily_layout_report, "method 'onViewClicked'");
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxtReportActivity target = this.target;
        // A second call finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the binder stops referencing the activity even if a
        // later step fails.
        this.target = null;

        // Nulls the activity's view fields so the activity no longer refers to views of the
        // unbound layout.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mDailyEtToday = null;
        target.mDailyEtTomorrow = null;
        target.mDailyRv = null;
        target.mDailyTvReport = null;
        target.mCbTodayStop = null;
        target.mCbTomorrowStop = null;
        target.mDailyCbTodayPlay = null;
        target.mDailyCbTomorrowPlay = null;
        target.mNestedScrollView = null;
        target.mDailyLayoutToday = null;
        target.mDailyLayoutTomorrow = null;
        target.mDailyBtnUpdate = null;
        target.mDailyBtnSubmit = null;

        // Removing each listener also drops its captured reference to the activity from views that
        // may outlive this binding.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
    }
}
