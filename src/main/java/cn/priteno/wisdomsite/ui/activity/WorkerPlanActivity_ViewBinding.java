/*
 * Connects WorkerPlanActivity to its layout. The constructor finds each required view by id under
 * a source view, stores it in the matching activity field, and gives the four clickable views a
 * click listener that forwards to onViewClicked. The clickable views are also kept here so that
 * unbind can detach their listeners. unbind reverses all of this and can succeed only once per
 * binding.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkerPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it and uses the null value to detect a second call.
   */
  private WorkerPlanActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View mMainTitleLeftView;

  private View mMainTitleRightView;

  private View mbtnAddView;

  private View mMainIbSearchView;

  @UiThread
  public WorkerPlanActivity_ViewBinding(WorkerPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerPlanActivity_ViewBinding(final WorkerPlanActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with an error naming this field
    // and method, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mMainTitleLeftView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mMainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.worker_btn_add, "field 'mbtnAdd' and method 'onViewClicked'");
    target.mbtnAdd = Utils.castView(view, R.id.worker_btn_add, "field 'mbtnAdd'", TextView.class);
    mbtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    // main_ib_search has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    mMainIbSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerPlanActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves them unusable after unbind.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mbtnAdd = null;
    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    // Removing the listeners stops clicks from reaching an activity that is no longer bound.
    mMainTitleLeftView.setOnClickListener(null);
    mMainTitleLeftView = null;
    mMainTitleRightView.setOnClickListener(null);
    mMainTitleRightView = null;
    mbtnAddView.setOnClickListener(null);
    mbtnAddView = null;
    mMainIbSearchView.setOnClickListener(null);
    mMainIbSearchView = null;
  }
}
