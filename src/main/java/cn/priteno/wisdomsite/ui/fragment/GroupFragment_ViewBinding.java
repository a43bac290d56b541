/*
 * Binds GroupFragment's four views from the inflated layout and routes clicks on main_title_send
 * to the fragment's no-argument onViewClicked; unbind() reverses both, and only once.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View view7f090436;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    // main_title_send serves as the mMainTitleRight field and as the click source, looked up once
    // and then cast to TextView.
    View view = Utils.findRequiredView(source, R.id.main_title_send, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_send, "field 'mMainTitleRight'", TextView.class);
    view7f090436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mGroupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'mGroupRv'", RecyclerView.class);
    target.mAllRefresh = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'mAllRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mGroupRv = null;
    target.mAllRefresh = null;

    // The stored view reference exists so its listener can be removed here.
    view7f090436.setOnClickListener(null);
    view7f090436 = null;
  }
}
