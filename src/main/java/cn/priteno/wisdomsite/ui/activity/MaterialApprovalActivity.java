/*
 * Hosts four approval-list tabs in a ViewPager and keeps a count badge on the second tab in step
 * with the server. init registers with EventBus, sets up the title bar and builds the tabs, and
 * onDestroy unregisters. getStatus refreshes the badge each time the screen resumes and whenever a
 * RefreshBus event carrying "刷新" arrives, such as the one the details screen posts after marking
 * an item read. The right title button opens ApprovalWebActivity with a tid of 0.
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
import cn.priteno.wisdomsite.ui.fragment.MaterialApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.MaterialApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.MaterialApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.MaterialApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class MaterialApprovalActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.material_tab)
    SlidingTabLayout mMaterialTab;
    @BindView(R.id.material_vp)
    ViewPager mMaterialVp;

    /**
     * Tab labels are matched to the fragments by position in getFragments, so both lists must keep
     * the same order and length.
     */
    private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};

    @Override
    public void init() {
        // Registered before any getStatus call and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料计划审批");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("批量审批");
        getFragments();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_material_approval;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                Intent intent = new Intent(this, ApprovalWebActivity.class);
                intent.putExtra("tid", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fragment order here fixes the tab indexes: index 1 is the wait fragment, whose tab getStatus
     * badges.
     */
    private void getFragments() {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        mFragments.add(MaterialApprovalAllFragment.getInstance());
        mFragments.add(MaterialApprovalWaitFragment.getInstance());
        mFragments.add(MaterialApprovalVerifyFragment.getInstance());
        mFragments.add(MaterialApprovalRejectFragment.getInstance());

        mMaterialTab.setViewPager(mMaterialVp, mTitle, this, mFragments);
        mMaterialVp.setCurrentItem(0);
        // A limit equal to the fragment count, 4, keeps every tab's fragment alive while swiping
        // instead of recreating it.
        mMaterialVp.setOffscreenPageLimit(mFragments.size());
    }

    private void getStatus() {
        RxHttp.postForm("ApprovalMaterial/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // A positive wait_num shows that number on tab 1; zero or a negative value
                    // hides the badge.
                    if (response.getData().wait_num > 0) {
                        mMaterialTab.showMsg(1, response.getData().wait_num);
                        mMaterialTab.setMsgMargin(1, 18, 10);
                    } else {
                        mMaterialTab.hideMsg(1);
                    }
                }, throwable -> {
                    // Keeps the current badge when the request fails.
                });
    }


    /**
     * Runs on the main thread so it can touch the tab layout; this subscriber is not sticky, so it
     * gets only events posted while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Only the exact text "刷新" triggers a reload; other RefreshBus messages are ignored.
        if (bus.message.equals("刷新")) {
            getStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also covers returns from screens that posted no event.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
