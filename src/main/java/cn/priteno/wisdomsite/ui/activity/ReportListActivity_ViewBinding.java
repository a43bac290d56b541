/*
 * Wires ReportListActivity to its layout. The constructor finds each required view, assigns the
 * activity's six view fields, and attaches debouncing click listeners that forward to
 * onViewClicked on the back arrow, the date title and the add button. Those three views are kept
 * so that unbind can detach their listeners. unbind nulls the activity fields and listeners once;
 * a second call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.flyco.tablayout.SlidingTabLayout;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View logBtnAddView;

  public ReportListActivity_ViewBinding(ReportListActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if the id is missing. castView then checks
    // that the view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    // The date title is bound as a field and as a click target, which is what lets the date picker
    // open from it.
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDailyTab = Utils.findRequiredViewAsType(source, R.id.daily_tab, "field 'mDailyTab'", SlidingTabLayout.class);
    target.mDailyVp = Utils.findRequiredViewAsType(source, R.id.daily_vp, "field 'mDailyVp'", ViewPager.class);
    // The add button is likewise a field (its text is set in init) and a click target.
    view = Utils.findRequiredView(source, R.id.log_btn_add, "field 'mLogBtnAdd' and method 'onViewClicked'");
    target.mLogBtnAdd = Utils.castView(view, R.id.log_btn_add, "field 'mLogBtnAdd'", Button.class);
    logBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportListActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mDailyTab = null;
    target.mDailyVp = null;
    target.mLogBtnAdd = null;

    // Detaching each listener drops its captured reference to the activity before the view
    // reference is cleared.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    logBtnAddView.setOnClickListener(null);
    logBtnAddView = null;
  }
}
