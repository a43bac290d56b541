/*
 * Hosts a four-tab pager of mechanics work-record approval lists and keeps a pending-count badge
 * on the second tab up to date. init registers this activity with EventBus and builds the pager.
 * The count is fetched from the server on every resume, and again whenever a RefreshBus event
 * carrying the refresh message arrives, such as the one the detail screens post after marking a
 * record read. The EventBus registration lasts until onDestroy.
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
import cn.priteno.wisdomsite.ui.fragment.MechanicsPeriodApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsPeriodApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsPeriodApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsPeriodApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class MechanicsPeriodApprovalActivity extends BaseActivity {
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
     * Tab titles, in the same order as the fragments added in getFragments; index 1 is the waiting
     * tab whose badge getStatus controls.
     */
    private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};

    @Override
    public void init() {
        // Registration is released only in onDestroy, so refresh events still arrive while a
        // detail screen sits on top of this one.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械记工审批");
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
                // The right title button opens the batch approval web screen with the extra "tid"
                // set to 4; the left button just closes this screen.
                Intent intent = new Intent(this, ApprovalWebActivity.class);
                intent.putExtra("tid", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval;
    }

    private void getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MechanicsPeriodApprovalAllFragment.getInstance());
        fragments.add(MechanicsPeriodApprovalWaitFragment.getInstance());
        fragments.add(MechanicsPeriodApprovalVerifyFragment.getInstance());
        fragments.add(MechanicsPeriodApprovalRejectFragment.getInstance());
        // SlidingTabLayout pairs each title with the fragment at the same index, so the title
        // array and this list must keep the same length and order.
        mOutStorageTab.setViewPager(mOutStorageVp, mTitle, this, fragments);
        mOutStorageVp.setCurrentItem(0);
        // A limit equal to the page count (4) keeps every tab's fragment alive instead of letting
        // the pager destroy distant pages as the user swipes.
        mOutStorageVp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Asks the server for approval counts for the stored user id; the subscription is tied to this
     * activity's lifecycle and delivers on the main thread, so the tab can be updated directly.
     */
    private void getStatus() {
        RxHttp.postForm("ApprovalMechanicsRem/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Example: wait_num of 3 shows a badge reading 3 on tab 1; a count of 0 hides
                    // any badge left from an earlier call.
                    if (response.getData().wait_num > 0) {
                        mOutStorageTab.showMsg(1, response.getData().wait_num);
                        mOutStorageTab.setMsgMargin(1, 18, 10);
                    } else {
                        mOutStorageTab.hideMsg(1);
                    }
                }, throwable -> {
                    // A failed request leaves the badge as it was; the next resume or refresh retries.
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Only the refresh message triggers a reload; RefreshBus events with other messages are
        // ignored.
        if (bus.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume updates the badge after the user returns from a detail screen
        // or the batch screen.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
