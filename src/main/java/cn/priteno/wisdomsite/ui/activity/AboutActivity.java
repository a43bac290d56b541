/*
 * Shows an about screen with a back arrow, a fixed title and the app version name, and lets the
 * user start an upgrade check. Taps on the back arrow and on the check row both arrive in
 * onViewClicked, which picks the action by view id.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.utils.ToolUtil;

import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("关于我们");

        // The label is "V " followed by the version name from ToolUtil, so a name of 1.2.0 shows
        // as "V 1.2.0".
        mTvVersion.setText("V " + ToolUtil.getAppVersionName(this));

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }


    @OnClick({R.id.main_title_left, R.id.check_about_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.check_about_rl:
                Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }
}
