/*
 * Hosts the quality-plan lists: a sliding tab bar over a ViewPager with five list fragments. The
 * third tab has a badge showing the count of items waiting for a check. The count comes from
 * QualityPlan/status and is reloaded in init, in onResume and whenever a RefreshBus "刷新" arrives.
 * The EventBus registration made in init is removed in onDestroy. When the readOnly extra is true,
 * the add button shows a "no permission" toast instead of opening the add screen.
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
import cn.priteno.wisdomsite.ui.fragment.QualityPlanCompleteFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanRepeatCheckFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanWaitCheckFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanWaitSubmitFragment;
import cn.priteno.wisdomsite.ui.fragment.QualityPlanlAllFragment;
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
 * 质检计划页面
 */
public class QualityPlanActivity extends BaseActivity {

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
     * The titles must stay in the same order as the fragments in getFragments. Index 2, "待检查", is
     * the tab that gets the badge.
     */
    private String[] mTitle = {"全部", "待提交", "待检查", "复检", "已完成"};
    /**
     * Read from the "readOnly" intent extra, which defaults to false.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.quality_plan_layout;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);

        mMainTitleLeft.setVisibility(View.VISIBLE);

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mMainTitle.setText("质检");

        mReadOnly = getIntent().getBooleanExtra("readOnly", false);

        getFragments();

        getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        // Only this exact message text triggers a reload; any other RefreshBus text is ignored.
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
                jumpActivity(QualityPlanAddNewActivity.class);
                break;
            default:
                break;
        }
    }

    private void getFragments() {
        final ArrayList<Fragment> list = new ArrayList<>();
        list.add(QualityPlanlAllFragment.getInstance());
        list.add(QualityPlanWaitSubmitFragment.getInstance());
        list.add(QualityPlanWaitCheckFragment.getInstance());
        list.add(QualityPlanRepeatCheckFragment.getInstance());
        list.add(QualityPlanCompleteFragment.getInstance());

        mPlanTab.setViewPager(mPlanVp, mTitle, this, list);
        mPlanVp.setCurrentItem(0);
        // The limit equals the number of fragments (5), so all tabs stay alive once created.
        mPlanVp.setOffscreenPageLimit(list.size());
    }

    private void getStatus() {
        RxHttp.postForm("QualityPlan/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(MaterialStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // The badge margin on tab 2 is set again on every response, before the badge
                    // is shown or hidden.
                    mPlanTab.setMsgMargin(2, 12, 10);
                    // A count above zero shows the number on tab 2, for example 3 shows "3". Zero
                    // or less hides the badge.
                    if (s.getData().wait_num > 0) {
                        mPlanTab.showMsg(2, s.getData().wait_num);
                    } else {
                        mPlanTab.hideMsg(2);
                    }
                }, throwable -> {
                    // On a failed request the badge keeps its current state.
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start, init and onResume both call this, so two status requests are sent.
        getStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every add navigation goes through this permission check.
     */
    private void jumpActivity(Class<?> cls) {
        if (mReadOnly) {
            Toasty.info(this, "暂无权限").show();
        } else {
            startActivity(new Intent(this, cls));
        }
    }
}
