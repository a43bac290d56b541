/*
 * Shows the machinery work-start approval list as four ViewPager pages behind a sliding tab strip,
 * and keeps a pending-count badge on the second tab up to date. init() registers with EventBus,
 * fills the title bar and builds the pages; getStatus() asks the server for the waiting count on
 * every onResume and whenever a RefreshBus event carries the refresh text. The EventBus
 * registration made in init() is undone in onDestroy(), so the two must stay paired. The right
 * title button opens the batch-approval web screen.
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
import cn.priteno.wisdomsite.ui.fragment.MechanicsApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 机械上工审批界面
 */
public class MechanicsApprovalActivity extends BaseActivity {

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
     * Tab labels, matched to getFragments() by position; index 1 is the tab getStatus() badges, so
     * the orders must move together.
     */
    private String[] mTitle={"全部","待审批","已通过","已驳回"};

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy(); registering twice without unregistering
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械上工审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Relies on the bound fields, so it can only run once the views have been bound.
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
                Intent intent = new Intent(this,ApprovalWebActivity.class);
                // The web screen receives the value 2 under the key "tid".
                intent.putExtra("tid" , 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取Fragment数组
     */
    private void getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MechanicsApprovalAllFragment.getInstance());
        fragments.add(MechanicsApprovalWaitFragment.getInstance());
        fragments.add(MechanicsApprovalVerifyFragment.getInstance());
        fragments.add(MechanicsApprovalRejectFragment.getInstance());
        // Titles and fragments are paired by index, so both lists need the same length (four
        // here).
        mOutStorageTab.setViewPager(mOutStorageVp, mTitle, this, fragments);
        mOutStorageVp.setCurrentItem(0);
        // A limit of 4 with only four pages keeps every page alive while the user switches tabs,
        // so none is rebuilt.
        mOutStorageVp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 获取状态
     */
    private void getStatus() {
        // Posts the current user id and receives the counts on the main thread; RxLife ends the
        // request with this activity's lifecycle, so the callback does not touch the tab strip
        // after the screen is gone.
        RxHttp.postForm("ApprovalMechanics/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // For example, wait_num 3 shows a badge of 3 on the second tab, while 0 or
                    // less hides it there.
                    if (response.getData().wait_num>0){
                        mOutStorageTab.showMsg(1, response.getData().wait_num);
                        mOutStorageTab.setMsgMargin( 1, 18, 10);
                    }else {
                        mOutStorageTab.hideMsg(1);
                    }
                }, throwable -> {
                    // A failed request leaves the badge as it was; the next resume or refresh retries.
                });
    }

    /**
     * Runs on the main thread because it ends up updating the tab strip; any other message text is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message){
        // Matches the text that detail screens such as readApproval() post after marking a record
        // read.
        if (message.message.equals("刷新")){
            //刷新数据
            getStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the front, for example after coming
        // back from a detail screen.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering to it.
        EventBus.getDefault().unregister(this);
    }
}
