/*
 * Connects MechanicsPeriodApprovalActivity to its layout. The constructor looks up each annotated
 * view by id, stores it in the activity's field, and routes clicks on both title buttons to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, so the activity's views can be released.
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

public class MechanicsPeriodApprovalActivity_ViewBinding implements Unbinder {
  private MechanicsPeriodApprovalActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  public MechanicsPeriodApprovalActivity_ViewBinding(MechanicsPeriodApprovalActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicsPeriodApprovalActivity_ViewBinding(final MechanicsPeriodApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    // Kept so unbind can later remove the click listener from this exact view.
    mainTitleLeftView = view;
    // DebouncingOnClickListener suppresses a second tap that arrives in quick succession, so one
    // double tap does not trigger onViewClicked twice.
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
    MechanicsPeriodApprovalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is nulled first so this
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mOutStorageTab = null;
    target.mOutStorageVp = null;

    // Detaching the listeners stops the views from holding a route back to the activity through
    // the anonymous click classes.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
  }
}
