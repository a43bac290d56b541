/*
 * Connects StorageActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view under the source root, fills the target's fields, and sends clicks on
 * the back arrow, the right title and the add button to onViewClicked. Unbind clears those fields
 * and detaches the three listeners it saved.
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

public class StorageActivity_ViewBinding implements Unbinder {
  private StorageActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View storageBtnAddView;

  public StorageActivity_ViewBinding(StorageActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public StorageActivity_ViewBinding(final StorageActivity target, View source) {
    this.target = target;

    View view;
    // If this id is missing from the layout, findRequiredView fails with an error naming the field
    // and method, when the binding is created.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // Debounced so that rapid repeated taps do not call onViewClicked more than once for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStorageTab = Utils.findRequiredViewAsType(source, R.id.storage_tab, "field 'mStorageTab'", SlidingTabLayout.class);
    target.mStorageVp = Utils.findRequiredViewAsType(source, R.id.storage_vp, "field 'mStorageVp'", ViewPager.class);
    // The add button has only a method binding, so the view is not cast or stored on the target.
    // It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.storage_btn_add, "method 'onViewClicked'");
    storageBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws because target was already set to null, which stops a double unbind from
   * touching views already released.
   */
  @Override
  public void unbind() {
    StorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mStorageTab = null;
    target.mStorageVp = null;

    // Clearing each listener drops the anonymous listener that captures the activity, then the
    // view reference is released.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    storageBtnAddView.setOnClickListener(null);
    storageBtnAddView = null;
  }
}
