/*
 * Shows the material plan screen: five status tabs over a ViewPager, each backed by its own
 * fragment, with a count badge per tab fetched from the server. getStatus refreshes the badges and
 * is called from three places: init, every onResume, and any RefreshBus event carrying the refresh
 * message. The title bar's right button opens the contacts screen. The add button opens the plan
 * editor unless the activity was started with the readOnly extra set.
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
import cn.priteno.wisdomsite.ui.fragment.PlanAllFragment;
import cn.priteno.wisdomsite.ui.fragment.PlanPastFragment;
import cn.priteno.wisdomsite.ui.fragment.PlanRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.PlanVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.PlanWaitFragment;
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
 * 材料计划
 */
public class MaterialPlanActivity extends BaseActivity {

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
     * Tab titles are all, to submit, in approval, rejected and passed. Their order must match the
     * fragment list in getFragments and the list order in the status response.
     */
    private String[] mTitle = {"全部", "待提交", "审批中", "驳回", "已通过"};
    /**
     * Read once in init from the readOnly intent extra; defaults to false, which allows adding
     * plans.
     */
    private boolean mReadOnly;

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // a reference to a destroyed activity.
        EventBus.getDefault().register(MaterialPlanActivity.this);
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mMainTitle.setText("材料计划");
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);
        getFragments();
        getStatus();
    }

    /**
     * Delivered on the main thread because getStatus updates tab badges; only the exact text 刷新
     * triggers a reload, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        if (message.message.equals("刷新")) {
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
                startActivity(BookListActivity.class);
                break;
            case R.id.plan_btn_add:
                // In read-only mode the button stays clickable but only shows a no-permission
                // toast.
                if (mReadOnly) {
                    Toasty.info(MaterialPlanActivity.this, "暂无权限").show();
                } else {
                    startActivity(MaterialPlanAddActivity.class);
                }
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PlanAllFragment.getInstance());//全部
        fragments.add(PlanWaitFragment.getInstance());//待提交
        fragments.add(PlanVerifyFragment.getInstance());//审批中
        fragments.add(PlanRejectFragment.getInstance());//驳回
        fragments.add(PlanPastFragment.getInstance());//已通过
        mPlanTab.setViewPager(mPlanVp, mTitle, this, fragments);
        mPlanVp.setCurrentItem(0);
        // With a limit equal to the page count (5), the pager keeps every fragment alive instead
        // of recreating off-screen ones.
        mPlanVp.setOffscreenPageLimit(fragments.size());
    }


    private void getStatus() {
        // Posts the stored userId as a form field. RxLife delivers the result on the main thread
        // and disposes the request with this activity's lifecycle, so a late response does not
        // touch destroyed views.
        RxHttp.postForm("materialPlanning/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // The i-th list entry drives tab i. A count above zero is shown as a badge,
                    // and zero or less hides the badge.
                    for (int i = 0; i < response.getData().list.size(); i++) {
                        if (response.getData().list.get(i).count > 0) {
                            mPlanTab.showMsg(i, response.getData().list.get(i).count);
                        } else {
                            mPlanTab.hideMsg(i);
                        }
                        //设置未读消息红点
                        if (i != 0 && i != 3) {
                            // Indices 0 and 3 hold the two-character titles, so their badge sits
                            // 12 from the text instead of 4; all tabs use 10 vertically.
                            mPlanTab.setMsgMargin(i, 4, 10);
                        } else {
                            mPlanTab.setMsgMargin(i, 12, 10);
                        }
                    }
                }, throwable -> {
                    // On failure the badges keep their previous values.
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the counts on every return to this screen, so coming back from an activity
        // opened here shows current numbers.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MaterialPlanActivity.this);
    }

    @Override
    public int bindLayout() {
        return R.layout.material_plan_layout;
    }
}
