/*
 * Looks up ModifyDataActivity's views by resource id, writes them into its fields and routes taps
 * on the back arrow and the three rows to its single onViewClicked, which tells them apart by view
 * id. Clicks pass through DebouncingOnClickListener, which drops repeat taps that come in quick
 * succession. Each clickable view is kept in a field here so that unbind() can remove its
 * listener. unbind() also clears the activity's view fields, and a second call throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;

  private View viewMainTitleLeft;

  private View viewLayoutModifyName;

  private View viewLayoutModifyPhone;

  private View viewLayoutModifyPassword;

  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // The view found above fills the field as well, and castView fails if it is not an ImageView.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    viewMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mIvModifyHead = Utils.findRequiredViewAsType(source, R.id.iv_modify_head, "field 'mIvModifyHead'", ImageView.class);
    target.mTvModifyName = Utils.findRequiredViewAsType(source, R.id.tv_modify_name, "field 'mTvModifyName'", TextView.class);
    target.mTvModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'mTvModifyPhone'", TextView.class);
    // The name, phone and password rows are only bound for clicks, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.layout_modify_name, "method 'onViewClicked'");
    viewLayoutModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_phone, "method 'onViewClicked'");
    viewLayoutModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'onViewClicked'");
    viewLayoutModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second call fails at once instead of running again on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mIvModifyHead = null;
    target.mTvModifyName = null;
    target.mTvModifyPhone = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewMainTitleLeft.setOnClickListener(null);
    viewMainTitleLeft = null;
    viewLayoutModifyName.setOnClickListener(null);
    viewLayoutModifyName = null;
    viewLayoutModifyPhone.setOnClickListener(null);
    viewLayoutModifyPhone = null;
    viewLayoutModifyPassword.setOnClickListener(null);
    viewLayoutModifyPassword = null;
  }
}
