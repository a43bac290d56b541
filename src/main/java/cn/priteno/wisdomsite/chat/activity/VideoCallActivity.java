package cn.priteno.wisdomsite.chat.activity;

import android.app.Activity;

/**
 * 视频通话
 * Video call screen: the chat service here offers no call API and nothing starts it.
 * The splash screen compares the top activity's name with this class name.
 */
public class VideoCallActivity extends Activity {
}
