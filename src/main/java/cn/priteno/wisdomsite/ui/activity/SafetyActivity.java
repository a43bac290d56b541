/*
 * Safety check screen with five status tabs, each backed by its own fragment. A badge on tab index
 * 2 shows the waiting count from Security/status. That count is requested in init, on every
 * onResume, and whenever a RefreshBus carrying exactly "刷新" arrives on the main thread. The
 * activity registers with EventBus in init and unregisters in onDestroy. The add button is refused
 * when the "readOnly" extra is true, and the right title opens BookListActivity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.MaterialStatusBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanAllFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanCompleteFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanRepeatCheckFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanWaitCheckFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanWaitSubmitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 类描述：安全检查界面
 */
public class SafetyActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.plan_tab)
    SlidingTabLayout mPlanTab;
    @BindView(R.id.plan_vp)
    ViewPager mPlanVp;
    /**
     * The order matches the fragments in getFragments. Index 2 is the tab that gets the badge.
     */
    private String[] mTitle = new String[]{"全部", "待提交", "待检查", "复检", "已完成"};
    /**
     * Defaults to false, so a caller that omits the extra allows adding.
     */
    private boolean mReadOnly;

    @Override
    public void init() {
        // Registering here is paired with the unregister in onDestroy, so the bus no longer holds
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mMainTitle.setText("安全");
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);
        getFragments();
        getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Only the exact "刷新" message triggers a reload; any other RefreshBus text is ignored
        // here.
        if (bus.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.safety_plan_layout;
    }

    /**
     * plan_btn_add has no field in this class; it is bound only for the click.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.plan_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.plan_btn_add:
                // In read-only mode the add button shows a toast and opens nothing.
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    startActivity(SafetyPlanAddNewActivity.class);
                }
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(SafetyPlanAllFragment.getInstance());
        mList.add(SafetyPlanWaitSubmitFragment.getInstance());
        mList.add(SafetyPlanWaitCheckFragment.getInstance());
        mList.add(SafetyPlanRepeatCheckFragment.getInstance());
        mList.add(SafetyPlanCompleteFragment.getInstance());
        mPlanTab.setViewPager(mPlanVp, mTitle, this, mList);
        mPlanVp.setCurrentItem(0);
        // The limit equals the tab count (5), so all five fragments stay alive while switching
        // tabs.
        mPlanVp.setOffscreenPageLimit(mList.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge whenever the screen returns to the foreground, for example after
        // closing the add-plan screen.
        getStatus();
    }

    private void getStatus() {
        RxHttp.postForm("Security/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The badge goes on tab index 2, and a count of 0 or less hides it. A failed
                    // request leaves the previous badge as it is.
                    mPlanTab.setMsgMargin(2, 12, 10);
                    // For example, a wait_num of 3 shows 3 on tab 2, while 0 removes the badge.
                    if (bean.getData().wait_num > 0) {
                        mPlanTab.showMsg(2, bean.getData().wait_num);
                    } else {
                        mPlanTab.hideMsg(2);
                    }
                }, throwable -> {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; no refresh event reaches the activity after this point.
        EventBus.getDefault().unregister(this);
    }
}
