/*
 * Wires an AudioDailyActivity to its layout: each constructor looks up the title bar, the today
 * and tomorrow recording sections, the lists, the report area, the buttons and the scroll view by
 * id and stores them in the activity's fields. Four clickable views get listeners that all forward
 * to the activity's onViewClicked. unbind reverses this once, nulling the activity's fields and
 * detaching the stored listeners.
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

public class AudioDailyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared and makes a second unbind fail.
   */
  private AudioDailyActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View dailyBtnUpdateView;

  private View dailyBtnSubmitView;

  public AudioDailyActivity_ViewBinding(AudioDailyActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDailyActivity_ViewBinding(final AudioDailyActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at once, and the quoted description names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops a rapid repeat tap, and all four click handlers call the same
    // onViewClicked, so that method must tell the views apart by id.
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
    target.mRvToday = Utils.findRequiredViewAsType(source, R.id.rv_today, "field 'mRvToday'", RecyclerView.class);
    // The cb_today_stop view must really be an AudioRecordCheckBox, or the typed lookup fails with
    // a cast error naming mCbTodayAudio.
    target.mCbTodayAudio = Utils.findRequiredViewAsType(source, R.id.cb_today_stop, "field 'mCbTodayAudio'", AudioRecordCheckBox.class);
    target.mDailyLayoutToday = Utils.findRequiredViewAsType(source, R.id.daily_layout_today, "field 'mDailyLayoutToday'", LinearLayout.class);
    target.mRvTomorrow = Utils.findRequiredViewAsType(source, R.id.rv_tomorrow, "field 'mRvTomorrow'", RecyclerView.class);
    target.mCbTomorrowAudio = Utils.findRequiredViewAsType(source, R.id.cb_tomorrow_stop, "field 'mCbTomorrowAudio'", AudioRecordCheckBox.class);
    target.mDailyLayoutTomorrow = Utils.findRequiredViewAsType(source, R.id.daily_layout_tomorrow, "field 'mDailyLayoutTomorrow'", LinearLayout.class);
    target.mDailyRv = Utils.findRequiredViewAsType(source, R.id.daily_rv, "field 'mDailyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.daily_btn_update, "field 'mDailyBtnUpdate' and method 'onViewClicked'");
    target.mDailyBtnUpdate = Utils.castView(view, R.id.daily_btn_update, "field 'mDailyBtnUpdate'", TextView.class);
    dailyBtnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDailyTvReport = Utils.findRequiredViewAsType(source, R.id.daily_tv_report, "field 'mDailyTvReport'", TextView.class);
    target.mDailyLayoutReport = Utils.findRequiredViewAsType(source, R.id.daily_layout_report, "field 'mDailyLayoutReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.daily_btn_submit, "field 'mDailyBtnSubmit' and method 'onViewClicked'");
    target.mDailyBtnSubmit = Utils.castView(view, R.id.daily_btn_submit, "field 'mDailyBtnSubmit'", Button.class);
    dailyBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AudioDailyActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so even a later failure leaves it marked as
    // cleared.
    this.target = null;

    // Nulling the activity's view fields releases the view tree from the activity after teardown.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mRvToday = null;
    target.mCbTodayAudio = null;
    target.mDailyLayoutToday = null;
    target.mRvTomorrow = null;
    target.mCbTomorrowAudio = null;
    target.mDailyLayoutTomorrow = null;
    target.mDailyRv = null;
    target.mDailyBtnUpdate = null;
    target.mDailyTvReport = null;
    target.mDailyLayoutReport = null;
    target.mDailyBtnSubmit = null;
    target.mScrollview = null;

    // Removing each listener breaks the path from the view back to the activity, and the null
    // checks are skipped because the constructor set all four views.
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
