/*
 * Connects LoginActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, casts it and stores it in the activity. For the eight clickable ids it also
 * attaches a DebouncingOnClickListener that forwards to onViewClicked. References to the clickable
 * views are kept in this object, so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Held so unbind can remove the listener. btnLoginUpView, btnLoginView and the two protocol
   * views have no matching activity field, so these references are the only handle on them.
   */
  private View btnLoginNextView;
  private View tvLoginGotoRegisterView;
  private View tvLoginSendView;
  private View tvLoginTypeView;
  private View btnLoginUpView;
  private View btnLoginView;
  private View tvUserProtocolView;
  private View tvProtocolView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding with only the activity searches the window's decor view, so the layout must already
    // be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails at bind time rather than as a later null.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", AppCompatEditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.mIvWelcomeHead = Utils.findRequiredViewAsType(source, R.id.iv_welcome_head, "field 'mIvWelcomeHead'", RoundedImageView.class);
    target.mTvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'mTvWelcomeName'", TextView.class);
    target.mLayoutWelcomeHead = Utils.findRequiredViewAsType(source, R.id.layout_welcome_head, "field 'mLayoutWelcomeHead'", LinearLayout.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", AppCompatEditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", AppCompatEditText.class);
    // For a field that also has a click handler, the view is found once and then cast, and that
    // same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'mBtnLoginNext' and method 'onViewClicked'");
    target.mBtnLoginNext = Utils.castView(view, R.id.btn_login_next, "field 'mBtnLoginNext'", Button.class);
    btnLoginNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start the same request twice. Every listener calls the one onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_goto_register, "field 'mTvLoginGotoRegister' and method 'onViewClicked'");
    target.mTvLoginGotoRegister = Utils.castView(view, R.id.tv_login_goto_register, "field 'mTvLoginGotoRegister'", TextView.class);
    tvLoginGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutBtnLogin = Utils.findRequiredViewAsType(source, R.id.layout_btn_login, "field 'mLayoutBtnLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_send, "field 'mTvLoginSend' and method 'onViewClicked'");
    target.mTvLoginSend = Utils.castView(view, R.id.tv_login_send, "field 'mTvLoginSend'", TextView.class);
    tvLoginSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onViewClicked'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWelcomeTvLayout = Utils.findRequiredViewAsType(source, R.id.welcome_tv_layout, "field 'mWelcomeTvLayout'", RelativeLayout.class);
    target.mLayoutWelcomeLogin = Utils.findRequiredViewAsType(source, R.id.layout_welcome_login, "field 'mLayoutWelcomeLogin'", RelativeLayout.class);
    // This id needs only a click handler, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.btn_login_up, "method 'onViewClicked'");
    btnLoginUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is checked and cleared first, so a second unbind fails at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LoginActivity code that touches these fields sees null.
    target.mEtLoginPhone = null;
    target.mLogin = null;
    target.mIvWelcomeHead = null;
    target.mTvWelcomeName = null;
    target.mLayoutWelcomeHead = null;
    target.mEtLoginCode = null;
    target.mEtLoginPassword = null;
    target.mBtnLoginNext = null;
    target.mTvLoginGotoRegister = null;
    target.mLayoutBtnLogin = null;
    target.mTvLoginSend = null;
    target.mTvLoginType = null;
    target.mWelcomeTvLayout = null;
    target.mLayoutWelcomeLogin = null;

    // Listeners are removed through the saved view references, because the views for btn_login_up,
    // btn_login and the protocol links cannot be reached from the activity.
    btnLoginNextView.setOnClickListener(null);
    btnLoginNextView = null;
    tvLoginGotoRegisterView.setOnClickListener(null);
    tvLoginGotoRegisterView = null;
    tvLoginSendView.setOnClickListener(null);
    tvLoginSendView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    btnLoginUpView.setOnClickListener(null);
    btnLoginUpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
