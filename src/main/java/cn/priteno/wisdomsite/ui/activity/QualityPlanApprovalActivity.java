/*
 * Hosts a four-tab pager of quality-plan approval lists and keeps a pending-count badge on the
 * second tab in step with the server. init sets up the title bar, builds the pager with its
 * fragments, then fetches the status count. The same fetch runs again on every onResume and
 * whenever a RefreshBus event with the refresh message arrives on the main thread. The EventBus
 * registration made in init lasts until onDestroy unregisters it, so events are only received
 * between those two calls.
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
import cn.priteno.wisdomsite.ui.fragment.QualityPlanApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanPassApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanRejectApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanWaitApprovalFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class QualityPlanApprovalActivity extends BaseActivity {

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
     * Tab titles are matched by index to the fragments added in getFragments, so both must keep
     * the same length and order.
     */
    private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};

    @Override
    public int bindLayout() {
        return R.layout.quality_plan_layout;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        mMainTitle.setText("质检计划审批");

        getFragments();

        getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Only this exact message string triggers a reload; it is the one the details screen posts
        // after a retract, and any other RefreshBus message is ignored.
        if (bus.message.equals("刷新")) {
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
                Intent intent = new Intent(QualityPlanApprovalActivity.this, ApprovalWebActivity.class);
                // The batch approval screen gets a fixed tid extra of 8.
                intent.putExtra("tid", 8);
                startActivity(intent);
                break;
            case R.id.plan_btn_add:
                startActivity(QualityPlanAddActivity.class);
                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(QualityPlanApprovalAllFragment.getInstance());
        list.add(QualityPlanWaitApprovalFragment.getInstance());
        list.add(QualityPlanPassApprovalFragment.getInstance());
        list.add(QualityPlanRejectApprovalFragment.getInstance());
        // The tab layout pairs each title with the fragment at the same index and links tab taps
        // and page swipes to each other.
        mPlanTab.setViewPager(mPlanVp, mTitle, this, list);
        mPlanVp.setCurrentItem(0);
        // A limit equal to the page count keeps every fragment alive: with four pages no page is
        // ever more than three away, so none is torn down when switching tabs.
        mPlanVp.setOffscreenPageLimit(list.size());
    }

    private void getStatus() {
        // RxLife ties the request to this activity and delivers the result on the main thread, so
        // the badge calls below run on the UI thread and the result is dropped once the activity
        // is destroyed.
        RxHttp.postForm("ApprovalQualityPlan/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Index 1 is the second tab: a wait_num of 3 shows a badge reading 3, while 0
                    // or less removes the badge instead of showing zero.
                    if (response.getData().wait_num > 0) {
                        mPlanTab.showMsg(1, response.getData().wait_num);
                        mPlanTab.setMsgMargin(1, 18.0f, 10f);
                    } else {
                        mPlanTab.hideMsg(1);
                    }

                }, throwable -> {
                    // A failed request leaves the badge as it was; the next refresh tries again.
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
