/*
 * Wires ReleaseVideoCircleActivity to its layout. The constructor finds each required view in
 * source, stores it in the activity's fields, and installs debouncing click listeners that forward
 * to onViewClicked. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears everything once; a second call throws.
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

public class ReleaseVideoCircleActivity_ViewBinding implements Unbinder {
  private ReleaseVideoCircleActivity target;

  private View mainTitleLeftView;

  private View btnReleaseView;

  private View layoutVideoView;

  public ReleaseVideoCircleActivity_ViewBinding(ReleaseVideoCircleActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoCircleActivity_ViewBinding(final ReleaseVideoCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // reset, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'mVideoImage'", ImageView.class);
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoPlay'", ImageView.class);
    // btn_release and layout_video have no activity field; they are looked up only to attach the
    // listener and are kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onViewClicked'");
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoCircleActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mEtContent = null;
    target.mVideoImage = null;
    target.mVideoPlay = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer hold the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
  }
}
