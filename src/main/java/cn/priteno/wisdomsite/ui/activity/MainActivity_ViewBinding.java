/*
 * Connects MainActivity's view fields to its layout and routes clicks on five views to
 * onViewClicked, then undoes both in unbind(). The constructor looks up every view in one pass and
 * fails with a message naming the field or method when an id is missing or has the wrong type.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the binding is already
   * released.
   */
  private MainActivity target;

  private View viewMainTabContact;

  private View viewMainTabDesk;

  private View viewMainTabCircle;

  private View viewMainTabMine;

  /**
   * The message tab's layout has a click handler but no activity field, so this is its only
   * reference here.
   */
  private View viewMainTabMessageLayout;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root in which ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the source tree or the view is not of the
    // given class, so a broken layout fails when the activity binds.
    target.mMainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mMainVp'", ViewPager.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.main_tv_unread, "field 'mTvUnread'", TextView.class);
    target.mTabMessage = Utils.findRequiredViewAsType(source, R.id.main_tab_message, "field 'mTabMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_tab_contact, "field 'mTabContact' and method 'onViewClicked'");
    target.mTabContact = Utils.castView(view, R.id.main_tab_contact, "field 'mTabContact'", TextView.class);
    viewMainTabContact = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_desk, "field 'mTabDesk' and method 'onViewClicked'");
    target.mTabDesk = Utils.castView(view, R.id.main_tab_desk, "field 'mTabDesk'", TextView.class);
    viewMainTabDesk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_circle, "field 'mTabCircle' and method 'onViewClicked'");
    target.mTabCircle = Utils.castView(view, R.id.main_tab_circle, "field 'mTabCircle'", TextView.class);
    viewMainTabCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mine, "field 'mTabMine' and method 'onViewClicked'");
    target.mTabMine = Utils.castView(view, R.id.main_tab_mine, "field 'mTabMine'", TextView.class);
    viewMainTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_message_layout, "method 'onViewClicked'");
    viewMainTabMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, before any of the already-nulled view fields is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainVp = null;
    target.mTvUnread = null;
    target.mTabMessage = null;
    target.mTabContact = null;
    target.mTabDesk = null;
    target.mTabCircle = null;
    target.mTabMine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    viewMainTabContact.setOnClickListener(null);
    viewMainTabContact = null;
    viewMainTabDesk.setOnClickListener(null);
    viewMainTabDesk = null;
    viewMainTabCircle.setOnClickListener(null);
    viewMainTabCircle = null;
    viewMainTabMine.setOnClickListener(null);
    viewMainTabMine = null;
    viewMainTabMessageLayout.setOnClickListener(null);
    viewMainTabMessageLayout = null;
  }
}
