/*
 * Fills PrivacyWebActivity's back arrow, title and WebView fields from the view tree and sends
 * taps on the back arrow to onViewClicked, dropping repeat taps that come in quick succession.
 * unbind() clears those fields and the listener, and throws if it is called twice.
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

public class PrivacyWebActivity_ViewBinding implements Unbinder {
  private PrivacyWebActivity target;

  private View viewMainTitleLeft;

  public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyWebActivity_ViewBinding(final PrivacyWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // One lookup serves both the field and the click binding; castView fails if the view is not an
    // ImageView.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    viewMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyWebActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mWebLayout = null;

    viewMainTitleLeft.setOnClickListener(null);
    viewMainTitleLeft = null;
  }
}
