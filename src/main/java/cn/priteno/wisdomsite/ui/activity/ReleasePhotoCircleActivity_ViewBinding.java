/*
 * Fills ReleasePhotoCircleActivity's back arrow, title, text box and photo grid fields and sends
 * taps on the back arrow and the release button to onViewClicked, which tells them apart by view
 * id. Repeat taps in quick succession are dropped, which keeps a double tap on release from
 * starting the upload twice. The two clickable views are kept here so that unbind() can remove
 * their listeners.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ReleasePhotoCircleActivity_ViewBinding implements Unbinder {
  private ReleasePhotoCircleActivity target;

  private View mainTitleLeftView;

  private View btnReleaseView;

  public ReleasePhotoCircleActivity_ViewBinding(ReleasePhotoCircleActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleasePhotoCircleActivity_ViewBinding(final ReleasePhotoCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // One lookup serves both the field and the click binding; castView fails on a view of another
    // type.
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
    target.mPhotoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mPhotoRv'", RecyclerView.class);
    // The release button has no activity field and is bound only for clicks.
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
    ReleasePhotoCircleActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mEtContent = null;
    target.mPhotoRv = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
