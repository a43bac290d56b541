/*
 * Each getter reads one boolean flag from the private "chat_settings" file, and each setter writes
 * it back with apply(). apply() commits to disk asynchronously, but a get right after a set in the
 * same process already sees the new value.
 */
package cn.priteno.wisdomsite.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消息提醒设置（新消息通知、声音、振动），保存在 SharedPreferences，默认全部打开
 */
public class DemoModel {

    private static final String PREFERENCE_NAME = "chat_settings";
    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";

    /**
     * DemoHelper creates this in init(), so its getModel() returns null before that call.
     */
    private final SharedPreferences mPreferences;

    public DemoModel(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        return mPreferences.getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_NOTIFICATION, enabled).apply();
    }

    public boolean getSettingMsgSound() {
        return mPreferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgSound(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_SOUND, enabled).apply();
    }

    public boolean getSettingMsgVibrate() {
        return mPreferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_VIBRATE, enabled).apply();
    }
}
