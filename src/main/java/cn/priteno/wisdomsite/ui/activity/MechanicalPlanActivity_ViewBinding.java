/*
 * Binds the mechanical plan screen's views into MechanicalPlanActivity and routes every tappable
 * view to its single onViewClicked(View) handler, which must tell the views apart by id. The
 * two-argument constructor looks up each view under the given root, stores it in the activity's
 * fields and attaches listeners, keeping the clickable views in its own fields. unbind() reverses
 * this once: it nulls the activity's fields and detaches every listener, and a second call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanicalPlanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(), which is how a repeated unbind() is detected.
   */
  private MechanicalPlanActivity target;

  /**
   * Each of these four fields keeps one clicked view only so unbind() can remove its listener; the
   * search button at view7f090431 has no activity field at all.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f09043f;

  private View view7f090431;

  public MechanicalPlanActivity_ViewBinding(MechanicalPlanActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MechanicalPlanActivity_ViewBinding(final MechanicalPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, so a
    // layout without main_title_left fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // Every clickable view shares onViewClicked, so the handler sees p0 and must switch on its id;
    // the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mechanical_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.mechanical_btn_add, "field 'mBtnAdd'", TextView.class);
    view7f09043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainEtSearch = Utils.findRequiredViewAsType(source, R.id.main_et_search, "field 'mMainEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
    // Only a click handler is bound here, so onViewClicked must also handle main_ib_search.
    view = Utils.findRequiredView(source, R.id.main_ib_search, "method 'onViewClicked'");
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MechanicalPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mBtnAdd = null;
    target.mMainEtSearch = null;
    target.mRecyclerView = null;
    target.mAllRefresh = null;

    // Detaching the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold on to the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09043f.setOnClickListener(null);
    view7f09043f = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
