/*
 * Shows the user's safety plan approvals in four swipeable tabs: all, pending, passed and
 * rejected. A badge on the pending tab shows how many plans are waiting. init registers this
 * activity on EventBus, sets up the title bar, builds the pages and asks the server for the
 * pending count. onResume and any RefreshBus event carrying "刷新" repeat that request, so the badge
 * follows changes made in other screens. Registering in init is paired with unregistering in
 * onDestroy.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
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
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanWaitApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.SatetyPlanPassApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.SatetyPlanRejectApprovalFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class SafetyPlanApprovalActivity extends BaseActivity {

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
     * The tab titles are paired by index with the fragments added in getFragments, so index 1 must
     * stay the pending tab because getStatus puts the badge on position 1.
     */
    private String[] mTitle = new String[]{"全部", "待审批", "已通过", "已驳回"};

    @Override
    public int bindLayout() {
        return R.layout.safety_plan_layout;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        mMainTitle.setText("安全计划审批");
        getFragments();
        getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        String message = bus.message;
        // Only the exact text "刷新" triggers a recount; any other message is ignored.
        if (message.equals("刷新")) {
            getStatus();
        }
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.plan_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                Intent intent = new Intent(this, ApprovalWebActivity.class);
                // The extra is put as an int, so the receiving screen has to read "tid" as an int
                // to get 7.
                intent.putExtra("tid", 7);
                startActivity(intent);
                break;
            case R.id.plan_btn_add:
                startActivity(SafetyPlanAddActivity.class);
                break;
            default:
                break;
        }
    }

    //填充fragment
    private void getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        //全部
        fragments.add(SafetyPlanApprovalAllFragment.getInstance());
        //待审批
        fragments.add(SafetyPlanWaitApprovalFragment.getInstance());
        //已通过
        fragments.add(SatetyPlanPassApprovalFragment.getInstance());
        //已驳回
        fragments.add(SatetyPlanRejectApprovalFragment.getInstance());
        // Titles and fragments are matched by position, so mTitle and the list must have the same
        // length and order.
        mPlanTab.setViewPager(mPlanVp, mTitle, this, fragments);
        mPlanVp.setCurrentItem(0);
        // The limit equals the page count of 4, so every page stays alive while swiping and none
        // is rebuilt.
        mPlanVp.setOffscreenPageLimit(fragments.size());
    }

    private void getStatus() {
        // RxLife.asOnMain delivers the response on the main thread and ties the request to this
        // activity's lifecycle, so the tab can be updated directly.
        RxHttp.postForm("ApprovalSecurity/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // For example, wait_num 3 shows a "3" badge on tab 1, offset by 18 and 10,
                    // while 0 or less hides the badge.
                    if (response.getData().wait_num > 0) {
                        mPlanTab.showMsg(1, response.getData().wait_num);
                        mPlanTab.setMsgMargin(1, 18, 10);
                    } else {
                        mPlanTab.hideMsg(1);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so counts changed by screens started from here are
        // shown when the user comes back.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
