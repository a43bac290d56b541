/*
 * Binds SettingActivity's eleven annotated view fields under a root view. It attaches debounced
 * click listeners to the nine ids listed in onViewClicked's annotation, each forwarding to that
 * one method. Five clickable views are also fields; the contact, about, clean-cache and privacy
 * rows are looked up only to attach their listener. Every lookup is required, so the layout must
 * contain all these ids with matching types. unbind clears the fields and detaches every listener,
 * and it may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.obvofen.easeui.widget.EaseSwitchButton;
import cn.priteno.wisdomsite.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can set its listener to null.
   */
  private View view7f090434;

  private View view7f090587;

  private View view7f090589;

  private View view7f090588;

  private View view7f0903db;

  private View view7f0903e7;

  private View view7f0903e6;

  private View view7f0900bb;

  private View view7f0903df;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Taking the decor view as root requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // or the type does not match.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    // DebouncingOnClickListener drops quick repeated clicks before the call reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mTvSettingFontType = Utils.findRequiredViewAsType(source, R.id.tv_setting_font_type, "field 'mTvSettingFontType'", TextView.class);
    // The push switch is both a field and a click target; its handler reads this switch's state to
    // decide the toggle.
    view = Utils.findRequiredView(source, R.id.switch_mine_push, "field 'mSwitchMinePush' and method 'onViewClicked'");
    target.mSwitchMinePush = Utils.castView(view, R.id.switch_mine_push, "field 'mSwitchMinePush'", EaseSwitchButton.class);
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_mine_vibration, "field 'mSwitchMineVibration' and method 'onViewClicked'");
    target.mSwitchMineVibration = Utils.castView(view, R.id.switch_mine_vibration, "field 'mSwitchMineVibration'", EaseSwitchButton.class);
    view7f090589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_mine_sound, "field 'mSwitchMineSound' and method 'onViewClicked'");
    target.mSwitchMineSound = Utils.castView(view, R.id.switch_mine_sound, "field 'mSwitchMineSound'", EaseSwitchButton.class);
    view7f090588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_font, "field 'mLayoutMineFont' and method 'onViewClicked'");
    target.mLayoutMineFont = Utils.castView(view, R.id.layout_mine_font, "field 'mLayoutMineFont'", RelativeLayout.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field's type is plain View, so the result of findRequiredView is assigned without a
    // cast.
    target.mViewVibrationLine = Utils.findRequiredView(source, R.id.view_vibration_line, "field 'mViewVibrationLine'");
    target.mRlSettingVibration = Utils.findRequiredViewAsType(source, R.id.rl_setting_vibration, "field 'mRlSettingVibration'", RelativeLayout.class);
    target.mViewSoundLine = Utils.findRequiredView(source, R.id.view_sound_line, "field 'mViewSoundLine'");
    target.mRlSettingSound = Utils.findRequiredViewAsType(source, R.id.rl_setting_sound, "field 'mRlSettingSound'", RelativeLayout.class);
    // This is a click-only view: the reference kept in the field serves only unbind.
    view = Utils.findRequiredView(source, R.id.layout_setting_contact, "method 'onViewClicked'");
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_about, "method 'onViewClicked'");
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_cache, "method 'onViewClicked'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_xy, "method 'onViewClicked'");
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mTvSettingFontType = null;
    target.mSwitchMinePush = null;
    target.mSwitchMineVibration = null;
    target.mSwitchMineSound = null;
    target.mLayoutMineFont = null;
    target.mViewVibrationLine = null;
    target.mRlSettingVibration = null;
    target.mViewSoundLine = null;
    target.mRlSettingSound = null;

    // Detaching the nine listeners releases the anonymous listeners that reference the activity
    // through target.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f090589.setOnClickListener(null);
    view7f090589 = null;
    view7f090588.setOnClickListener(null);
    view7f090588 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
  }
}
