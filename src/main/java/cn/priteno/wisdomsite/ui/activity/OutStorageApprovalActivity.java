/*
 * Shows outbound-stock approvals in four tabbed fragments under a title bar whose right button
 * opens batch approval in ApprovalWebActivity. The tab for pending items carries a badge with the
 * pending count from the ApprovalStock/status request. That count is fetched on every onResume and
 * again whenever an EventBus RefreshBus with message "刷新" arrives, such as the one posted after a
 * rejected item is marked read. EventBus registration happens in init and is released in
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
import cn.priteno.wisdomsite.ui.fragment.OutStorageApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.OutStorageApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.OutStorageApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.OutStorageApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class OutStorageApprovalActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.out_storage_tab)
    SlidingTabLayout mOutStorageTab;
    @BindView(R.id.out_storage_vp)
    ViewPager mOutStorageVp;

    /**
     * Tab titles, in the same order as the fragments added in getFragments. Index 1 is the pending
     * tab that getStatus badges.
     */
    private String[] mTitle = new String[]{"全部", "待审批", "已通过","已驳回"};

    @Override
    public void init() {
        // Paired with the unregister in onDestroy. While registered, onGetMessage receives
        // RefreshBus events.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("出库审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        getFragments();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // 批量审批
                Intent intent=new Intent(this,ApprovalWebActivity.class);
                // The value 6 is sent under the key "tid" exactly as given to ApprovalWebActivity.
                intent.putExtra("tid",6);
                startActivity(intent);
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mFragment = new ArrayList<>();
        mFragment.add(OutStorageApprovalAllFragment.getInstance());
        mFragment.add(OutStorageApprovalWaitFragment.getInstance());
        mFragment.add(OutStorageApprovalVerifyFragment.getInstance());
        mFragment.add(OutStorageApprovalRejectFragment.getInstance());
        // Links the tab strip to the pager using mTitle for labels and mFragment for pages. Both
        // have four entries, so tab i shows fragment i.
        mOutStorageTab.setViewPager(mOutStorageVp, mTitle, OutStorageApprovalActivity.this, mFragment);
        mOutStorageVp.setCurrentItem(0);
        // A limit equal to the page count (4) keeps every page within reach of the current one. No
        // tab's fragment view is torn down when switching tabs.
        mOutStorageVp.setOffscreenPageLimit(mFragment.size());
    }


    // 获取待审批数量
    private void getStatus() {
        // Posts the stored userId and reads a MaterialStatusBean. RxLife.asOnMain delivers the
        // result on the main thread and disposes the request with this activity's lifecycle.
        // Example: wait_num 3 shows a badge of 3 on tab 1 with margins (18, 10), while wait_num 0
        // removes the badge.
        RxHttp.postForm("ApprovalStock/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().wait_num > 0) {
                        mOutStorageTab.showMsg(1, response.getData().wait_num);
                        mOutStorageTab.setMsgMargin(1, 18, 10);
                    } else {
                        mOutStorageTab.hideMsg(1);
                    }
                }, throwable -> {
                    // Keeps the current badge when the request fails.
                });
    }

    /**
     * Delivered on the main thread, so getStatus can be started and the tab updated directly. Any
     * message other than "刷新" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // 刷新
        if (refreshBus.message.equals("刷新")) {
            getStatus();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 获取状态数量
        getStatus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
