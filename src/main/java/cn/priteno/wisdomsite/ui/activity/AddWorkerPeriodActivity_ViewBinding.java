/*
 * Connects an AddWorkerPeriodActivity to the views of its layout and releases them again. The
 * constructor looks up each required id inside a source view, checks its type, stores it in a
 * field of the activity and, for clickable views, attaches a listener that calls the activity's
 * single onViewClicked. unbind reverses this by clearing the activity's fields and detaching every
 * listener it attached. The constructor must run after the layout is in place, and unbind may run
 * only once per binding.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

/**
 * Holds the bound activity plus one reference for each view that got a click listener, so unbind
 * can remove those listeners later.
 */
public class AddWorkerPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is how a second unbind call is
   * detected.
   */
  private AddWorkerPeriodActivity target;

  /**
   * Kept only so unbind can detach its listener. Views bound as fields alone are reached through
   * the activity's fields instead.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View etDateView;

  private View startTime1View;

  private View endTime1View;

  private View startTime2View;

  private View endTime2View;

  private View startTime3View;

  private View endTime3View;

  private View startTime4View;

  private View endTime4View;

  /**
   * The four button fields have no matching field in the activity; they are bound only to receive
   * clicks.
   */
  private View btnUpdateView;

  private View btnSaveView;

  private View btnApplyView;

  private View btnCancelView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * calling this before the content view is set makes the first required lookup fail.
   */
  public AddWorkerPeriodActivity_ViewBinding(AddWorkerPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWorkerPeriodActivity_ViewBinding(final AddWorkerPeriodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is what that
    // error message reports.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the type differs.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener drops a tap that arrives before an earlier one has been handled,
    // which keeps quick double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, so that method has to tell the
        // sources apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step; no listener is attached,
    // so no view reference is kept here.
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
    // A required lookup, so the layout must contain every one of these ids, even views the
    // activity shows only sometimes.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtWorkerType = Utils.findRequiredViewAsType(source, R.id.et_worker_type, "field 'mEtWorkerType'", AppCompatEditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'onViewClicked'");
    target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", TextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three lists are bound as fields only; any click handling inside them is left to the
    // activity.
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mMachineSearchRv = Utils.findRequiredViewAsType(source, R.id.machine_search_rv, "field 'mMachineSearchRv'", RecyclerView.class);
    // The four start/end pairs follow one pattern: look up, cast to TextView, store in the
    // activity, keep the view and forward its clicks.
    view = Utils.findRequiredView(source, R.id.start_time1, "field 'mStartTime1' and method 'onViewClicked'");
    target.mStartTime1 = Utils.castView(view, R.id.start_time1, "field 'mStartTime1'", TextView.class);
    startTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time1, "field 'mEndTime1' and method 'onViewClicked'");
    target.mEndTime1 = Utils.castView(view, R.id.end_time1, "field 'mEndTime1'", TextView.class);
    endTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time2, "field 'mStartTime2' and method 'onViewClicked'");
    target.mStartTime2 = Utils.castView(view, R.id.start_time2, "field 'mStartTime2'", TextView.class);
    startTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time2, "field 'mEndTime2' and method 'onViewClicked'");
    target.mEndTime2 = Utils.castView(view, R.id.end_time2, "field 'mEndTime2'", TextView.class);
    endTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time3, "field 'mStartTime3' and method 'onViewClicked'");
    target.mStartTime3 = Utils.castView(view, R.id.start_time3, "field 'mStartTime3'", TextView.class);
    startTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time3, "field 'mEndTime3' and method 'onViewClicked'");
    target.mEndTime3 = Utils.castView(view, R.id.end_time3, "field 'mEndTime3'", TextView.class);
    endTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time4, "field 'mStartTime4' and method 'onViewClicked'");
    target.mStartTime4 = Utils.castView(view, R.id.start_time4, "field 'mStartTime4'", TextView.class);
    startTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time4, "field 'mEndTime4' and method 'onViewClicked'");
    target.mEndTime4 = Utils.castView(view, R.id.end_time4, "field 'mEndTime4'", TextView.class);
    endTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The duration and remark inputs take no listener here, so they are cleared only through the
    // activity's fields in unbind.
    target.mEtDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'mEtDuration'", AppCompatEditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
    // Only the method is named in the description, because this button has no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; the second call throws instead of clearing views that are already
   * released.
   */
  @Override
  public void unbind() {
    AddWorkerPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later call hits the null check above, even if a step below
    // fails.
    this.target = null;

    // Nulls every field set in the constructor, so the activity keeps no view references after
    // unbinding.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mGroup = null;
    target.mEtBranchName = null;
    target.mEtWorkerType = null;
    target.mEtNum = null;
    target.mEtDate = null;
    target.mUpdateRv = null;
    target.mBranchSearchRv = null;
    target.mMachineSearchRv = null;
    target.mStartTime1 = null;
    target.mEndTime1 = null;
    target.mStartTime2 = null;
    target.mEndTime2 = null;
    target.mStartTime3 = null;
    target.mEndTime3 = null;
    target.mStartTime4 = null;
    target.mEndTime4 = null;
    target.mEtDuration = null;
    target.mEtRemark = null;

    // Each anonymous listener captures the final target, so removing it ends the link from the
    // view back to the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    startTime1View.setOnClickListener(null);
    startTime1View = null;
    endTime1View.setOnClickListener(null);
    endTime1View = null;
    startTime2View.setOnClickListener(null);
    startTime2View = null;
    endTime2View.setOnClickListener(null);
    endTime2View = null;
    startTime3View.setOnClickListener(null);
    startTime3View = null;
    endTime3View.setOnClickListener(null);
    endTime3View = null;
    startTime4View.setOnClickListener(null);
    startTime4View = null;
    endTime4View.setOnClickListener(null);
    endTime4View = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
