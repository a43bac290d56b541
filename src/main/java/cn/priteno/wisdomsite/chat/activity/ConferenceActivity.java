package cn.priteno.wisdomsite.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

/**
 * 多人会议
 * Conference call screen (the chat service here offers no call API, so it only
 * shows the call type). The splash screen compares the top activity's name with this class name;
 * hanging up closes the screen.
 */
public class ConferenceActivity extends BaseActivity {

    @BindView(R.id.call_tv_title)
    TextView mCallTvTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_call;
    }

    @Override
    public void init() {
        mCallTvTitle.setText("多人会议");
    }

    @OnClick(R.id.call_btn_hangup)
    public void onViewClicked(View view) {
        finish();
    }
}
