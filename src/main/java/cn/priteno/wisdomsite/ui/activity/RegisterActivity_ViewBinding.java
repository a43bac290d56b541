/*
 * Fills RegisterActivity's name, phone, password and confirmation fields and sends taps on both
 * buttons to the same onViewClicked, which has to tell them apart by view id. The buttons are
 * bound only for clicks, so they are kept here rather than in the activity, so that unbind() can
 * remove their listeners.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

/**
 * Binds RegisterActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnRegisterUpView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without a source view, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is not an
    // AppCompatEditText.
    target.mEtRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mEtRegisterName'", AppCompatEditText.class);
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", AppCompatEditText.class);
    target.mEtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtRegisterPassword'", AppCompatEditText.class);
    target.mEtRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_password_confirm, "field 'mEtRegisterPasswordConfirm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_up, "method 'onViewClicked'");
    btnRegisterUpView = view;
    // The debouncing listener drops repeat taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRegisterName = null;
    target.mEtRegisterPhone = null;
    target.mEtRegisterPassword = null;
    target.mEtRegisterPasswordConfirm = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    btnRegisterUpView.setOnClickListener(null);
    btnRegisterUpView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
