/*
 * Wires ModifyRemarksActivity's view fields and click handling. The constructor looks up each view
 * by id under the source view and stores it in the activity's fields. Clicks on the back arrow,
 * the up button and the confirm button all go to onViewClicked through debouncing listeners.
 * unbind reverses this once, clearing the fields and listeners, and throws if called again.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ModifyRemarksActivity_ViewBinding implements Unbinder {
  private ModifyRemarksActivity target;

  private View mainTitleLeftView;

  private View btnRemarksUpView;

  private View btnRemarksConfirmView;

  public ModifyRemarksActivity_ViewBinding(ModifyRemarksActivity target) {
    // The single-argument form searches from the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyRemarksActivity_ViewBinding(final ModifyRemarksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    // The view is kept so unbind can detach its listener later.
    mainTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which stops a double tap on confirm
    // from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mEtRemarksName = Utils.findRequiredViewAsType(source, R.id.et_remarks_name, "field 'mEtRemarksName'", AppCompatEditText.class);
    // The up button has no field, only a click binding, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_remarks_up, "method 'onViewClicked'");
    btnRemarksUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remarks_confirm, "method 'onViewClicked'");
    btnRemarksConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRemarksActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mEtRemarksName = null;

    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    btnRemarksUpView.setOnClickListener(null);
    btnRemarksUpView = null;
    btnRemarksConfirmView.setOnClickListener(null);
    btnRemarksConfirmView = null;
  }
}
