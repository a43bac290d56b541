/*
 * Picks the first real screen at launch from a stored login flag: onCreate sets the splash layout,
 * hands the main looper to the chat helper, then goes through initData to toJumpActivity, which
 * opens the main or login screen and finishes the splash. onStart also starts a background thread.
 * If the chat helper reports a session, that thread loads all conversations and groups from the
 * chat client. Otherwise it opens the login screen and finishes.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.DemoHelper;
import cn.priteno.wisdomsite.chat.activity.ConferenceActivity;
import cn.priteno.wisdomsite.chat.activity.VideoCallActivity;
import cn.priteno.wisdomsite.chat.activity.VoiceCallActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;

public class SplashActivity extends AppCompatActivity {
    private static final int sleepTime = 2000;
    boolean shouldJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Runs before initData, so the helper already holds the main looper when navigation starts
        // and this activity finishes.
        DemoHelper.getInstance().initHandler(getMainLooper());
        initData();
    }

    private void initData() {
        toJumpActivity();
    }


    /**
     * To jump activity.
     */
    public void toJumpActivity() {
        // The flag arrives as a Boolean and is unboxed by the if below, so a null return would
        // throw NullPointerException there.
        Boolean isLogin = SpUtils.getBoolean("isLogin");
        if (isLogin) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // overridePendingTransition must follow the startActivity and finish calls it animates, so
        // this order sets the slide-in and slide-out for the switch just requested.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key event, so Back never reaches the default handling that
        // would close the splash; other keys still go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不允许返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so this thread may start more than
        // once. Loading runs off the main thread so the UI thread is not held while chat data
        // loads.
        new Thread(() -> {
            if (DemoHelper.getInstance().isLoggedIn()) {
                // load all conversations and groups of the logged-in user
                long start = System.currentTimeMillis();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();

                long costTime = System.currentTimeMillis() - start;
                String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                if (topActivityName != null && !topActivityName.equals(VideoCallActivity.class.getName())
                        && !topActivityName.equals(VoiceCallActivity.class.getName())) {
                    topActivityName.equals(ConferenceActivity.class.getName());
                }
            } else {
                // In this branch the intent is started and the activity finished from the worker
                // thread, independently of the jump already made in onCreate.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }).start();

    }


}
