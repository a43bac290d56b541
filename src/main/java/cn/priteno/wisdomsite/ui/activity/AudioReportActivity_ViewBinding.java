/*
 * Connects AudioReportActivity's fields to the views in its layout and sends clicks on the four
 * clickable views (title left, title right, update, submit) to the activity's single onViewClicked
 * handler. The constructor looks up each id under a root view and casts it into the activity's
 * field. For the clickable views it also keeps the View here. unbind() later nulls the activity's
 * fields and detaches those listeners, and it may run only once per binding.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.manager.AudioRecordCheckBox;

/**
 * Binds AudioReportActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class AudioReportActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() is detected.
   */
  private AudioReportActivity target;

  /**
   * Only clickable views are kept here, apart from the activity's fields, so that unbind() can
   * remove their listeners.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View dailyBtnUpdateView;

  private View dailyBtnSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup below fails.
   */
  public AudioReportActivity_ViewBinding(AudioReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if the id is not under source, and castView throws if the view is not
   * of the given class. The quoted text names the field or method in that exception's message, so
   * a missing or retyped id fails here at bind time instead of later as a null field.
   */
  public AudioReportActivity_ViewBinding(final AudioReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener lets a click through and drops clicks on any debounced view until
    // its posted re-enable has run, so a quick double tap calls onViewClicked once.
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
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mDailyRv = Utils.findRequiredViewAsType(source, R.id.daily_rv, "field 'mDailyRv'", RecyclerView.class);
    target.mDailyTvReport = Utils.findRequiredViewAsType(source, R.id.daily_tv_report, "field 'mDailyTvReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daily_btn_update, "field 'mDailyBtnUpdate' and method 'onViewClicked'");
    target.mDailyBtnUpdate = Utils.castView(view, R.id.daily_btn_update, "field 'mDailyBtnUpdate'", TextView.class);
    dailyBtnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDailyLayoutReport = Utils.findRequiredViewAsType(source, R.id.daily_layout_report, "field 'mDailyLayoutReport'", RelativeLayout.class);
    target.mDailyLayoutToday = Utils.findRequiredViewAsType(source, R.id.daily_layout_today, "field 'mDailyLayoutToday'", LinearLayout.class);
    // The layout id cb_today_stop and the field mCbTodayAudio differ, so search for both names
    // when changing this view; the same holds for cb_tomorrow_stop below.
    target.mCbTodayAudio = Utils.findRequiredViewAsType(source, R.id.cb_today_stop, "field 'mCbTodayAudio'", AudioRecordCheckBox.class);
    target.mRvToday = Utils.findRequiredViewAsType(source, R.id.rv_today, "field 'mRvToday'", RecyclerView.class);
    target.mDailyLayoutTomorrow = Utils.findRequiredViewAsType(source, R.id.daily_layout_tomorrow, "field 'mDailyLayoutTomorrow'", LinearLayout.class);
    target.mCbTomorrowAudio = Utils.findRequiredViewAsType(source, R.id.cb_tomorrow_stop, "field 'mCbTomorrowAudio'", AudioRecordCheckBox.class);
    target.mRvTomorrow = Utils.findRequiredViewAsType(source, R.id.rv_tomorrow, "field 'mRvTomorrow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.daily_btn_submit, "field 'mDailyBtnSubmit' and method 'onViewClicked'");
    target.mDailyBtnSubmit = Utils.castView(view, R.id.daily_btn_submit, "field 'mDailyBtnSubmit'", Button.class);
    dailyBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the field before anything else, so a second unbind() throws IllegalStateException
    // instead of touching views that were already released.
    AudioReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mScrollview = null;
    target.mDailyRv = null;
    target.mDailyTvReport = null;
    target.mDailyBtnUpdate = null;
    target.mDailyLayoutReport = null;
    target.mDailyLayoutToday = null;
    target.mCbTodayAudio = null;
    target.mRvToday = null;
    target.mDailyLayoutTomorrow = null;
    target.mCbTomorrowAudio = null;
    target.mRvTomorrow = null;
    target.mDailyBtnSubmit = null;

    // Each listener captured target, so a view would keep the activity reachable until its
    // listener is removed.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    dailyBtnUpdateView.setOnClickListener(null);
    dailyBtnUpdateView = null;
    dailyBtnSubmitView.setOnClickListener(null);
    dailyBtnSubmitView = null;
  }
}
