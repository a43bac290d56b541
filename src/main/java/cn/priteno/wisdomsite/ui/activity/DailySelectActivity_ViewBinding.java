/*
 * Binds views of a DailySelectActivity to its fields and routes clicks from six views to the
 * activity's one onViewClicked handler. The constructor looks up each view by id in the source
 * view and casts three of them into the activity's title fields. It keeps every clickable view in
 * a private field so that unbind can later detach its listener. unbind clears target first, so a
 * second call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class DailySelectActivity_ViewBinding implements Unbinder {
  private DailySelectActivity target;

  /**
   * These fields keep each clickable view so that unbind can remove its listener; the field names
   * are used as they stand.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f0904d5;

  private View view7f090223;

  private View view7f0904d6;

  private View view7f090224;

  public DailySelectActivity_ViewBinding(DailySelectActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DailySelectActivity_ViewBinding(final DailySelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, and it passes
    // the clicked view through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // These four layouts get no field on the activity, only a listener, so onViewClicked can tell
    // them apart only through the view it receives.
    view = Utils.findRequiredView(source, R.id.rb_layout, "method 'onViewClicked'");
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hb_layout, "method 'onViewClicked'");
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbjl_layout, "method 'onViewClicked'");
    view7f0904d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hbjl_layout, "method 'onViewClicked'");
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any repeat call stops at the check
    // above.
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;

    // Detaching each listener drops the anonymous listener that holds target, so the views no
    // longer keep the activity reachable.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
  }
}
