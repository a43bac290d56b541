/*
 * Connects MarkImageActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks each view up by id under the given root and stores it in the activity. It
 * routes clicks on the left title, right title and submit button to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the activity's fields and detaching the
 * three listeners, and it may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MarkImageActivity_ViewBinding implements Unbinder {
  private MarkImageActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public MarkImageActivity_ViewBinding(MarkImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarkImageActivity_ViewBinding(final MarkImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener ignores further clicks that arrive immediately after one it has
    // handled, so a quick double tap runs onViewClicked once.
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
    target.mOutStorageRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_storage_recycler_view, "field 'mOutStorageRecyclerView'", RecyclerView.class);
    // The submit button has no field in the activity; the view is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarkImageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mOutStorageRecyclerView = null;

    // Detaching the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
