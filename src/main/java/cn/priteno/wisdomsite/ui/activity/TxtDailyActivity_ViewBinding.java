/*
 * Connects TxtDailyActivity to its layout: the constructor finds each required view by id, stores
 * it in the activity's fields, and sends clicks on five views to the activity's single
 * onViewClicked handler. unbind reverses that work by clearing the fields and detaching the
 * listeners. The binding expects to be created once the layout is in place, and unbind may run
 * only once.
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

public class TxtDailyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs, and a null value marks the bindings as cleared.
     */
    private TxtDailyActivity target;

    /**
     * Keeps each view that received a click listener so that unbind can detach it later. There is
     * one field per clickable view, five in all.
     */
    private View view7f090434;
    private View view7f090435;
    private View view7f090142;
    private View view7f090141;
    private View view7f090147;

    public TxtDailyActivity_ViewBinding(TxtDailyActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    public TxtDailyActivity_ViewBinding(final TxtDailyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws on a type mismatch instead
        // of failing later with a ClassCastException.
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // The debouncing listener drops rapid repeated clicks and passes accepted ones to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views route to this one method, so the activity has to tell
                // them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // have a field but no click handler.
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_btn_submit, "field 'mDailyBtnSubmit' and method 'onViewClicked'");
        target.mDailyBtnSubmit = Utils.castView(view, R.id.daily_btn_submit, "field 'mDailyBtnSubmit'", Button.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view gets a click handler but no field on the activity, so view7f090147 is the only
        // reference kept for unbinding it.
        view = Utils.findRequiredView(source, R.id.daily_layout_report, "method 'onViewClicked'");
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target and nulls the field before any other work, so a second call fails at the
        // check below rather than running partway.
        TxtDailyActivity target = this.target;
        // Calling unbind twice is a precondition violation and throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so code that runs after unbind
        // must not touch them.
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

        // The anonymous listeners capture the final target, so removing them keeps these views
        // from holding on to the activity after unbinding.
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
