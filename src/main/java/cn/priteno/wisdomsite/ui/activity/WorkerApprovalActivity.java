/*
 * Hosts four tabbed pages of worker approval records and keeps a pending-count badge on the second
 * tab current. init registers on the default EventBus, sets up the title bar and builds the pager.
 * getStatus then fetches counts on every resume and on each matching RefreshBus message, which the
 * detail screens post after marking a record read. onDestroy releases the registration made in
 * init.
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
import cn.priteno.wisdomsite.ui.fragment.WorkerApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class WorkerApprovalActivity extends BaseActivity {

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
     * Tab titles, paired by index with the fragments added in getFragments, so both must keep the
     * same order and length.
     */
    private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval;
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy, so refresh messages still arrive while a detail
        // screen sits on top of this one.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人上工审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                Intent intent = new Intent(this, ApprovalWebActivity.class);
                intent.putExtra("tid", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(WorkerApprovalAllFragment.getInstance());
        list.add(WorkerApprovalWaitFragment.getInstance());
        list.add(WorkerApprovalVerifyFragment.getInstance());
        list.add(WorkerApprovalRejectFragment.getInstance());
        // Links the tab strip to the pager, giving the title at each index the fragment at the
        // same index.
        mOutStorageTab.setViewPager(mOutStorageVp, mTitle, this, list);
        mOutStorageVp.setCurrentItem(0);
        // With the limit equal to the page count (4), every fragment stays alive and none is
        // rebuilt when the user switches tabs.
        mOutStorageVp.setOffscreenPageLimit(list.size());
    }

    private void getStatus() {
        // Posts the stored user id. RxLife delivers the result on the main thread and drops it
        // once the activity is destroyed, so the callback does not run against a finished screen.
        RxHttp.postForm("ApprovalPeople/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // badge on the "waiting" tab (index 1)
                    if (response.getData().wait_num > 0) {
                        // A count of 5 shows a badge reading 5, placed with a fixed offset. A
                        // count of 0 or less takes the else branch and removes the badge.
                        mOutStorageTab.showMsg(1, response.getData().wait_num);
                        mOutStorageTab.setMsgMargin(1, 18f, 10f);
                    } else {
                        mOutStorageTab.hideMsg(1);
                    }
                }, throwable -> {
                    // A failed request leaves the badge as it was; the next resume or refresh retries.
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bean) {
        // Only this exact message text, the one the detail screens post, triggers a reload; any
        // other RefreshBus message is ignored.
        if (bean.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the count each time the screen returns to the front.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
