/*
 * Fills ReleaseTextCircleActivity's back arrow, title and text box fields and sends taps on the
 * back arrow and the release button to onViewClicked, dropping repeat taps that come in quick
 * succession. The two clickable views are kept here so that unbind() can remove their listeners.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ReleaseTextCircleActivity_ViewBinding implements Unbinder {
  private ReleaseTextCircleActivity target;

  private View mainTitleLeftView;

  private View btnReleaseView;

  public ReleaseTextCircleActivity_ViewBinding(ReleaseTextCircleActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseTextCircleActivity_ViewBinding(final ReleaseTextCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // One lookup serves both the field and the click binding; castView fails if the view is not an
    // ImageView.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    // The release button is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseTextCircleActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mEtContent = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
