/*
 * Caches each chat user's nickname, avatar URL and mobile number as one JSON string, keyed by user
 * id, in a private SharedPreferences file. save builds the object and writes it asynchronously
 * with apply. getNickName reads it back and returns null when there is no entry, when the stored
 * text is not valid JSON, or when the nickname is missing or JSON null.
 */
package cn.priteno.wisdomsite.chat.userhelper;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priteno.wisdomsite.app.MApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天用户信息缓存（昵称、头像、手机号），按环信用户id保存在 SharedPreferences
 */
public class UserCacheManager {

    private static final String PREFERENCE_NAME = "chat_user_cache";

    /**
     * Looked up from the application context on each call; Android returns the same instance for
     * the same file name.
     */
    private static SharedPreferences preferences() {
        return MApp.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存用户信息
     */
    public static void save(String userId, String nickName, String avatarUrl, String mobile) {
        JSONObject user = new JSONObject();
        try {
            // Putting a null value leaves the key out, and getNickName reads that back as null.
            user.put("nickName", nickName);
            user.put("avatarUrl", avatarUrl);
            user.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Replaces any earlier entry for this user as a whole.
        preferences().edit().putString(userId, user.toString()).apply();
    }

    /**
     * 缓存的昵称，没有时为 null
     */
    public static String getNickName(String userId) {
        String json = preferences().getString(userId, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject user = new JSONObject(json);
            return user.isNull("nickName") ? null : user.getString("nickName");
        } catch (JSONException e) {
            return null;
        }
    }
}
