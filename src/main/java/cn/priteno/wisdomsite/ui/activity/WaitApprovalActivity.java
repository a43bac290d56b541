/*
 * Shows items waiting for approval in nine tabs backed by a ViewPager, and keeps each tab's badge
 * in step with pending counts fetched from the server. Tab position is the shared key: the index
 * into mTitle, the fragment list, the badge calls in getStatus() and the "tid" sent to
 * ApprovalWebActivity all refer to the same category. Reordering any one of these therefore means
 * reordering all of them. Counts are reloaded from init(), on every onResume() and on each
 * matching RefreshBus event. The EventBus registration made in init() is removed in onDestroy().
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
import cn.priteno.wisdomsite.bean.ApprovalStatusBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.ui.fragment.MaterialApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsPeriodApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.OutStorageApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanWaitApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.SafetyPlanWaitApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.SupplierApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerApprovalWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerPeriodApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class WaitApprovalActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    @BindView(R.id.approval_tab)
    SlidingTabLayout mApprovalTab;
    @BindView(R.id.approval_vp)
    ViewPager mApprovalVp;

    /**
     * Tab titles in display order; this array must keep the same length and order as the fragments
     * added in getFragments().
     */
    private String[] mTitle = {"材料计划", "供应商", "机械上工计划", "工人上工计划", "机械记工", "工人记工","出库","安全","质检"};

    @Override
    public void init() {
        // Subscribes to RefreshBus events; onDestroy() unregisters, so posts made after
        // destruction no longer reach this activity.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("待我审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        // The tabs must exist before getStatus() runs, because its callback shows and hides badges
        // by tab index.
        getFragments();
        getStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badges each time the screen returns to the foreground, so counts that
        // changed while another screen was on top are picked up.
        getStatus();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_wait_approval;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                intent = new Intent(WaitApprovalActivity.this, ApprovalWebActivity.class);
                // The current tab index, from 0 to 8, tells the batch approval screen which
                // category to open; for example, the supplier tab sends 1.
                intent.putExtra("tid", mApprovalTab.getCurrentTab());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fragments are added in the same order as mTitle, so fragment i appears under title i.
     */
    private void getFragments() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(MaterialApprovalWaitFragment.getInstance());
        mFragmentList.add(SupplierApprovalWaitFragment.getInstance());
        mFragmentList.add(MechanicsApprovalWaitFragment.getInstance());
        mFragmentList.add(WorkerApprovalWaitFragment.getInstance());
        mFragmentList.add(MechanicsPeriodApprovalWaitFragment.getInstance());
        mFragmentList.add(WorkerPeriodApprovalWaitFragment.getInstance());
        mFragmentList.add(OutStorageApprovalWaitFragment.getInstance());
        mFragmentList.add(SafetyPlanWaitApprovalFragment.getInstance());
        mFragmentList.add(QualityPlanWaitApprovalFragment.getInstance());

        // The tab library pairs titles with fragments by position and uses this activity's
        // fragment manager to host the pages.
        mApprovalTab.setViewPager(mApprovalVp, mTitle, this, mFragmentList);
        mApprovalVp.setCurrentItem(0);
        // A limit equal to the page count keeps all nine fragments alive once created, so
        // switching tabs does not recreate them.
        mApprovalVp.setOffscreenPageLimit(mFragmentList.size());
    }

    /**
     * 获取各个待审批状态
     */
    private void getStatus() {
        // Posts the stored user id as a form field. RxLife.asOnMain delivers the result on the
        // main thread and disposes the request when the activity is destroyed, so the callback
        // never updates the tabs of a finished screen.
        RxHttp.postForm("ApprovalWait/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(ApprovalStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(approvalStatusBeanBaseResponse -> {
                    // Each count maps to the tab at the same position in mTitle. A positive value
                    // is shown as a badge; for example, plan_wait_num of 3 shows 3 on tab 0, while
                    // zero or a negative value hides the badge.
                    if (approvalStatusBeanBaseResponse.getData().plan_wait_num > 0) {
                        mApprovalTab.showMsg(0, approvalStatusBeanBaseResponse.getData().plan_wait_num);
                        // Sets the badge's left margin to 0 and bottom margin to 10 each time it
                        // is shown.
                        mApprovalTab.setMsgMargin(0, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(0);
                    }
                    if (approvalStatusBeanBaseResponse.getData().supplier_wait_num > 0) {
                        mApprovalTab.showMsg(1, approvalStatusBeanBaseResponse.getData().supplier_wait_num);
                        mApprovalTab.setMsgMargin(1, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(1);
                    }
                    if (approvalStatusBeanBaseResponse.getData().mechanics_wait_num > 0) {
                        mApprovalTab.showMsg(2, approvalStatusBeanBaseResponse.getData().mechanics_wait_num);
                        mApprovalTab.setMsgMargin(2, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(2);
                    }
                    if (approvalStatusBeanBaseResponse.getData().people_wait_num > 0) {
                        mApprovalTab.showMsg(3, approvalStatusBeanBaseResponse.getData().people_wait_num);
                        mApprovalTab.setMsgMargin(3, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(3);
                    }
                    if (approvalStatusBeanBaseResponse.getData().mechanics_rem_wait_num > 0) {
                        mApprovalTab.showMsg(4, approvalStatusBeanBaseResponse.getData().mechanics_rem_wait_num);
                        mApprovalTab.setMsgMargin(4, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(4);
                    }
                    if (approvalStatusBeanBaseResponse.getData().people_rem_wait_num > 0) {
                        mApprovalTab.showMsg(5, approvalStatusBeanBaseResponse.getData().people_rem_wait_num);
                        mApprovalTab.setMsgMargin(5, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(5);
                    }
                    if (approvalStatusBeanBaseResponse.getData().factoryout_wait_num > 0) {
                        mApprovalTab.showMsg(6, approvalStatusBeanBaseResponse.getData().factoryout_wait_num);
                        mApprovalTab.setMsgMargin(6, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(6);
                    }
                    if (approvalStatusBeanBaseResponse.getData().security_wait_num > 0) {
                        mApprovalTab.showMsg(7, approvalStatusBeanBaseResponse.getData().security_wait_num);
                        mApprovalTab.setMsgMargin(7, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(7);
                    }
                    if (approvalStatusBeanBaseResponse.getData().quality_plan_wait_num > 0) {
                        mApprovalTab.showMsg(8, approvalStatusBeanBaseResponse.getData().quality_plan_wait_num);
                        mApprovalTab.setMsgMargin(8, 0, 10);
                    } else {
                        mApprovalTab.hideMsg(8);
                    }
                }, throwable -> {
                    // Keeps the current badges when the request fails.
                });
    }

    /**
     * 监听收到的消息
     *
     * @param refreshBus 刷新eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // Only the exact refresh message string triggers a reload, and any other RefreshBus
        // message is ignored; ThreadMode.MAIN means getStatus() starts on the main thread.
        if (refreshBus.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init().
        EventBus.getDefault().unregister(this);
    }
}
