/*
 * Log menu screen. The title bar shows the back icon and a right-hand text that opens
 * BookListActivity. Tapping rbjl_layout opens DailyListActivity, and tapping hbjl_layout opens
 * ReportListActivity. Every click goes through onViewClicked, which switches on the view id.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

public class DailySelectActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    @Override
    public int bindLayout() {
        return R.layout.activity_daily_select;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("日志");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

    }

    /**
     * The rbjl_tv and hbjl_tv ids are bound but fall through with no action, so only taps on the
     * surrounding layouts navigate.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.rbjl_layout, R.id.rbjl_tv, R.id.hbjl_layout, R.id.hbjl_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.rbjl_layout:
                startActivity(DailyListActivity.class);
                break;
            case R.id.rbjl_tv:
                break;
            case R.id.hbjl_layout:
                startActivity(ReportListActivity.class);
                break;
            case R.id.hbjl_tv:
                break;
            default:
                break;
        }
    }
}
