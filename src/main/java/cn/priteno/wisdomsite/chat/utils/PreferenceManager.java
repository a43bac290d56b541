/*
 * Keeps the current chat user's nickname and avatar in a private SharedPreferences file behind a
 * lazily created singleton. getInstance builds it on first use from the application context, so
 * that context must already be available. The setters write asynchronously with apply, and passing
 * null removes the key.
 */
package cn.priteno.wisdomsite.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priteno.wisdomsite.app.MApp;

/**
 * 聊天当前用户的昵称、头像
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "chat_preference";
    private static final String KEY_CURRENT_USER_NICK = "current_user_nick";
    private static final String KEY_CURRENT_USER_AVATAR = "current_user_avatar";

    /**
     * Created in getInstance, under the class lock.
     */
    private static PreferenceManager instance;
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager(MApp.getContext());
        }
        return instance;
    }

    public void setCurrentUserName(String nick) {
        mPreferences.edit().putString(KEY_CURRENT_USER_NICK, nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        mPreferences.edit().putString(KEY_CURRENT_USER_AVATAR, avatar).apply();
    }
}
