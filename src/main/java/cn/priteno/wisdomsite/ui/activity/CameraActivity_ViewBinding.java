/*
 * Connects CameraActivity's two title fields to its layout and routes clicks on the back arrow,
 * the photo button and the video button to the activity's onViewClicked. The two buttons have no
 * field in the activity and are held here only so unbind() can detach them.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View mainTitleLeftView;

  private View btnTakePhotoView;

  private View btnRecordVideoView;

  /**
   * Searches from the decor view, so the activity's content view must be set before this runs.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id missing under source, or a view of the wrong class, throws here with the quoted
   * field or method name in the message.
   */
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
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
    // Bound for its click only, so unlike the title arrow it gets no activity field and appears in
    // unbind() only as a listener to remove.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onViewClicked'");
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_video, "method 'onViewClicked'");
    btnRecordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared first. The listeners are removed because each
   * one holds the activity.
   */
  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;

    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    btnRecordVideoView.setOnClickListener(null);
    btnRecordVideoView = null;
  }
}
