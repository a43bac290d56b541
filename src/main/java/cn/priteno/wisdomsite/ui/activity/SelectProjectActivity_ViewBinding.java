/*
 * Wires SelectProjectActivity's annotated fields to views found under a root view. It routes
 * clicks on the back arrow, search button and confirm button to the activity's single
 * onViewClicked. Every lookup is required, so the layout must contain each id with a matching view
 * type, or construction fails. unbind reverses the work once: it nulls the activity's fields and
 * removes the three click listeners.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SelectProjectActivity target;

  /**
   * The three view fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f090434;

  private View view7f090431;

  private View view7f090657;

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectProjectActivity_ViewBinding(final SelectProjectActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // The debouncing listener drops rapid repeated clicks before delegating to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mMainTitleRight = Utils.findRequiredViewAsType(source, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_ib_search, "field 'mIbSearch' and method 'onViewClicked'");
    target.mIbSearch = Utils.castView(view, R.id.main_ib_search, "field 'mIbSearch'", ImageButton.class);
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProjectCurrent = Utils.findRequiredViewAsType(source, R.id.tv_project_current, "field 'mTvProjectCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_confirm, "field 'mTvProjectConfirm' and method 'onViewClicked'");
    target.mTvProjectConfirm = Utils.castView(view, R.id.tv_project_confirm, "field 'mTvProjectConfirm'", TextView.class);
    view7f090657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_project, "field 'mTvOther'", TextView.class);
    target.mLayoutCurrent = Utils.findRequiredViewAsType(source, R.id.layout_current, "field 'mLayoutCurrent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectProjectActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mSearch = null;
    target.mIbSearch = null;
    target.mTvProjectCurrent = null;
    target.mTvProjectConfirm = null;
    target.mRvProject = null;
    target.mTvCurrent = null;
    target.mTvOther = null;
    target.mLayoutCurrent = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity
    // through target.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f090657.setOnClickListener(null);
    view7f090657 = null;
  }
}
