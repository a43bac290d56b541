/*
 * Shows the chat message-notification settings and writes changes back to the DemoModel taken from
 * DemoHelper. init loads the model first; initSetting then copies the stored push, sound and
 * vibration flags into the three switches. Each switch click reads the switch's visible state,
 * flips it and stores the new value, so the switches and the model stay in step. The sound and
 * vibration rows are shown only while push notification is on. Other rows open the contact, about,
 * font-size and privacy screens or clear the cache.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.obvofen.easeui.widget.EaseSwitchButton;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.chat.DemoHelper;
import cn.priteno.wisdomsite.chat.DemoModel;
import cn.priteno.wisdomsite.utils.DataCleanUtils;

import es.dmoral.toasty.Toasty;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.tv_setting_font_type)
    TextView mTvSettingFontType;
    @BindView(R.id.switch_mine_push)
    EaseSwitchButton mSwitchMinePush;
    @BindView(R.id.switch_mine_vibration)
    EaseSwitchButton mSwitchMineVibration;
    @BindView(R.id.switch_mine_sound)
    EaseSwitchButton mSwitchMineSound;
    @BindView(R.id.view_sound_line)
    View mViewSoundLine;
    @BindView(R.id.view_vibration_line)
    View mViewVibrationLine;
    @BindView(R.id.rl_setting_sound)
    RelativeLayout mRlSettingSound;
    @BindView(R.id.rl_setting_vibration)
    RelativeLayout mRlSettingVibration;
    @BindView(R.id.layout_mine_font)
    RelativeLayout mLayoutMineFont;
    /**
     * Set in init, and read by initSetting and every switch handler.
     */
    private DemoModel mModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("设置");
        mModel = DemoHelper.getInstance().getModel();
        initSetting();
    }

    private void initSetting(){
        // With push off, both sub-rows and their divider lines are hidden. The sound and vibration
        // switches are still set from their own stored flags below.
        if (mModel.getSettingMsgNotification()){
            mSwitchMinePush.openSwitch();
            mRlSettingSound.setVisibility(View.VISIBLE);
            mViewSoundLine.setVisibility(View.VISIBLE);
            mRlSettingVibration.setVisibility(View.VISIBLE);
            mViewVibrationLine.setVisibility(View.VISIBLE);
        }else {
            mSwitchMinePush.closeSwitch();
            mRlSettingSound.setVisibility(View.GONE);
            mViewSoundLine.setVisibility(View.GONE);
            mRlSettingVibration.setVisibility(View.GONE);
            mViewVibrationLine.setVisibility(View.GONE);
        }

        if (mModel.getSettingMsgSound()){
            mSwitchMineSound.openSwitch();
        }else {
            mSwitchMineSound.closeSwitch();
        }

        if (mModel.getSettingMsgVibrate()){
            mSwitchMineVibration.openSwitch();
        }else {
            mSwitchMineVibration.closeSwitch();
        }
    }


    @OnClick({R.id.main_title_left, R.id.layout_setting_contact, R.id.layout_setting_about, R.id.btn_clean_cache,
            R.id.switch_mine_push, R.id.switch_mine_vibration, R.id.switch_mine_sound, R.id.layout_mine_font,R.id.layout_mine_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.layout_setting_contact:
                startActivity(ContactActivity.class);
                break;
            case R.id.layout_setting_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.btn_clean_cache:
                // The success toast is shown once clearAllCache returns.
                DataCleanUtils.clearAllCache(this);
                Toasty.success(this,"清理缓存成功").show();
                break;
            case R.id.switch_mine_push:
                // The switch's on-screen state, not the model, decides the new value.
                if (mSwitchMinePush.isSwitchOpen()){
                    mSwitchMinePush.closeSwitch();
                    mRlSettingSound.setVisibility(View.GONE);
                    mViewSoundLine.setVisibility(View.GONE);
                    mRlSettingVibration.setVisibility(View.GONE);
                    mViewVibrationLine.setVisibility(View.GONE);
                    // Turning push off leaves the stored sound and vibration flags unchanged, so
                    // the sub-switches show their old states again when push is turned back on.
                    mModel.setSettingMsgNotification(false);
                }else {
                    mSwitchMinePush.openSwitch();
                    // The on branch also makes the two sub-switches visible, not only their rows.
                    mSwitchMineVibration.setVisibility(View.VISIBLE);
                    mSwitchMineSound.setVisibility(View.VISIBLE);
                    mRlSettingSound.setVisibility(View.VISIBLE);
                    mViewSoundLine.setVisibility(View.VISIBLE);
                    mRlSettingVibration.setVisibility(View.VISIBLE);
                    mViewVibrationLine.setVisibility(View.VISIBLE);
                    mModel.setSettingMsgNotification(true);
                }
                break;
            case R.id.switch_mine_vibration:
                if (mSwitchMineVibration.isSwitchOpen()){
                    mSwitchMineVibration.closeSwitch();
                    mModel.setSettingMsgVibrate(false);
                }else {
                    mSwitchMineVibration.openSwitch();
                    mModel.setSettingMsgVibrate(true);
                }
                break;
            case R.id.switch_mine_sound:
                if (mSwitchMineSound.isSwitchOpen()){
                    mSwitchMineSound.closeSwitch();
                    mModel.setSettingMsgSound(false);
                }else {
                    mSwitchMineSound.openSwitch();
                    mModel.setSettingMsgSound(true);
                }
                break;
            case R.id.layout_mine_font:
                // Font resizing is offered only on API 25 (N_MR1) or higher; older versions get an
                // info toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
                    startActivity(FontSizeActivity.class);
                }else {
                    Toasty.info(this,"手机版本过低,不支持修改").show();
                }

                break;
            case R.id.layout_mine_xy:
                // The privacy page receives its title and address as the "title" and "url" extras.
                Intent intent = new Intent();
                intent.setClass(this,PrivacyWebActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://www.site.example/v1/app/privacy_protocol");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
