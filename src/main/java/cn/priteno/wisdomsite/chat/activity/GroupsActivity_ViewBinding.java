/*
 * Wires GroupsActivity's views. The constructor looks up each view by id in the source view,
 * stores it in the activity's field and sets the back button's click listener. unbind clears all
 * of this again. The one-argument constructor uses the window's decor view as the source. unbind
 * may run only once; a second call throws because target is already null.
 */
package cn.priteno.wisdomsite.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class GroupsActivity_ViewBinding implements Unbinder {
  private GroupsActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View viewMainTitleLeft;

  public GroupsActivity_ViewBinding(GroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupsActivity_ViewBinding(final GroupsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description text if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    viewMainTitleLeft = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mGroupsRv = Utils.findRequiredViewAsType(source, R.id.groups_rv, "field 'mGroupsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupsActivity target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mGroupsRv = null;

    viewMainTitleLeft.setOnClickListener(null);
    viewMainTitleLeft = null;
  }
}
