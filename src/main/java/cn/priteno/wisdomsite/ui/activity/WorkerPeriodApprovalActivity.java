/*
 * Shows approval of workers' recorded work in four tabs: all, pending, passed and rejected. Each
 * tab is a fragment in a ViewPager driven by a sliding tab strip. A server call counts the pending
 * items and shows that count as a badge on the pending tab. The count is refreshed on every resume
 * and whenever a RefreshBus event carrying 刷新 arrives through EventBus. The subscription is opened
 * in init and closed in onDestroy. The right title button opens a batch-approval web screen.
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
import cn.priteno.wisdomsite.ui.fragment.WorkerPeriodApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerPeriodApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerPeriodApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkerPeriodApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/*
    解释：工人记工审批
     */
public class WorkerPeriodApprovalActivity extends BaseActivity {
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
     * The tab titles must match the fragments added in getFragments in both order and count. Index
     * 1 is the pending tab that getStatus badges.
     */
    private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};


    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval;
    }

    @Override
    public void init() {
        //注册完毕后 方可使用
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人记工审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        // Builds the tabs only after the title bar is set up. getStatus later addresses tab index
        // 1 of this strip.
        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                //批量审批
                Intent intent = new Intent(this, ApprovalWebActivity.class);
                // This screen always sends tid 5 to the batch-approval screen.
                intent.putExtra("tid",5);
                startActivity(intent);
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(WorkerPeriodApprovalAllFragment.getInstance());
        list.add(WorkerPeriodApprovalWaitFragment.getInstance());
        list.add(WorkerPeriodApprovalVerifyFragment.getInstance());
        list.add(WorkerPeriodApprovalRejectFragment.getInstance());
        // The tab layout pairs each title with the fragment at the same index. Adding a fragment
        // without a title, or the reverse, misaligns them.
        mOutStorageTab.setViewPager(mOutStorageVp, mTitle, this, list);
        mOutStorageVp.setCurrentItem(0);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs never
        // tears one down.
        mOutStorageVp.setOffscreenPageLimit(list.size());
    }

    /**
     * Posts the stored user id and reads only wait_num from the result. RxLife delivers the
     * callback on the main thread and drops it once this activity is destroyed.
     */
    private void getStatus() {
        RxHttp.postForm("ApprovalPeopleRem/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // For example, wait_num 3 shows a badge reading 3 on 待审批 (index 1), offset by
                    // margins 18 and 10. A count of zero hides the badge.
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

    /*
    接收消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bean) {
        // Only the exact text 刷新 triggers a recount, and other RefreshBus messages are ignored.
        // The call is made on message itself, so message must not be null.
        if (bean.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on each resume updates the badge after returning from a detail or batch
        // screen, even if no event was posted.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in init and stops events from reaching a
        // finished activity.
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }
}
