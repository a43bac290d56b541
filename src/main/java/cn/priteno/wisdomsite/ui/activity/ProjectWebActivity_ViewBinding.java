/*
 * Connects ProjectWebActivity's annotated fields to their views and sends clicks on three of those
 * views to onViewClicked. The constructor looks up each id under the source view and casts it to
 * the field's type. Each clickable view is kept in a field of this class, so unbind can later
 * detach its listener. unbind clears the target's fields and those listeners, and it may run only
 * once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ProjectWebActivity_ViewBinding implements Unbinder {
  private ProjectWebActivity target;

  private View titleLeftView;

  private View titleRightView;

  private View switchTvView;

  /**
   * Uses the activity's decor view as the root, so every id is looked up across the whole window.
   */
  public ProjectWebActivity_ViewBinding(ProjectWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectWebActivity_ViewBinding(final ProjectWebActivity target, View source) {
    this.target = target;

    View view;
    // This view both fills mMainTitleLeft and receives a click listener, so the lookup message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener calls doClick, which sends the click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mMainTitle gets no listener, so a typed lookup is enough.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_tv, "field 'mTvSwitch' and method 'onViewClicked'");
    target.mTvSwitch = Utils.castView(view, R.id.switch_tv, "field 'mTvSwitch'", TextView.class);
    switchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is bound last and has no click handler.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", WebView.class);
  }

  @Override
  public void unbind() {
    ProjectWebActivity target = this.target;
    // A second unbind, after target has been cleared, throws here instead of failing later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvSwitch = null;
    target.mWebLayout = null;

    // Detaching the listeners drops their references to the target, so the views stop calling
    // onViewClicked.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    switchTvView.setOnClickListener(null);
    switchTvView = null;
  }
}
