/*
 * Binds AddDictionariesActivity's views and clicks. Under a root view it fills the activity's nine
 * view fields and sets debounced listeners on five ids, all calling onViewClicked, which
 * dispatches by view id. Each clickable view is also stored in a field here so unbind can detach
 * its listener. Every lookup is a required one and fails on a missing id. After unbind, the
 * activity's fields are null.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class AddDictionariesActivity_ViewBinding implements Unbinder {
  private AddDictionariesActivity target;

  private View view7f090434;

  private View view7f090435;

  private View view7f090698;

  private View view7f0900af;

  private View view7f0900b7;

  public AddDictionariesActivity_ViewBinding(AddDictionariesActivity target) {
    // Defaults the root to the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public AddDictionariesActivity_ViewBinding(final AddDictionariesActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click target. It is found once, cast to ImageView for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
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
    // These six views are fields only and get no listener. A view of the wrong class makes the
    // cast fail here.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtFormat = Utils.findRequiredViewAsType(source, R.id.et_format, "field 'mEtFormat'", AppCompatEditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", AppCompatEditText.class);
    target.mFormatLayout = Utils.findRequiredViewAsType(source, R.id.format_layout, "field 'mFormatLayout'", RelativeLayout.class);
    target.mUnitLayout = Utils.findRequiredViewAsType(source, R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    // The category row and the add and cancel buttons are click targets with no activity field, so
    // only this class keeps references to them.
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDictionariesActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvType = null;
    target.mEtName = null;
    target.mEtFormat = null;
    target.mEtUnit = null;
    target.mFormatLayout = null;
    target.mUnitLayout = null;

    // Listeners are removed before the stored views are dropped, so no listener still points back
    // to the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
