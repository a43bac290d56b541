/*
 * Shows the user's approvals as nine lists in a swipeable pager under a sliding tab strip. init
 * sets up the title bar, including a right-hand entry that opens BookListActivity, and then builds
 * and attaches the pages. Tab labels are matched to pages by position. Because of that, the order
 * of mTitle must follow the order in which getFragments adds the fragments.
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
import cn.priteno.wisdomsite.ui.fragment.MyMaterialApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyMechanicsApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyMechanicsPeriodApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyOutStorageApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyQualityPlanApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MySafetyPlanApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MySupplierApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyWorkerApprovalFragment;
import cn.priteno.wisdomsite.ui.fragment.MyWorkerPeriodApprovalFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyApprovalActivity extends BaseActivity {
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
     * Nine labels: index i labels the fragment added i-th in getFragments, so adding, removing or
     * reordering a page means editing both.
     */
    private String[] mTitle = new String[]{"材料计划", "供应商", "机械上工计划",
            "工人上工计划", "机械记工", "工人记工",
            "出库", "安全", "质检"};

    @Override
    public int bindLayout() {
        return R.layout.activity_my_approval;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("我的审批");
        // The right-hand title text works as a button; its clicks are handled in onViewClicked.
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        getFragments();
    }

    /**
     * Builds the pages in tab order and hands them to the tab strip, which pairs each fragment
     * with the title at the same index.
     */
    private void getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MyMaterialApprovalFragment.getInstance());
        fragments.add(MySupplierApprovalFragment.getInstance());
        fragments.add(MyMechanicsApprovalFragment.getInstance());
        fragments.add(MyWorkerApprovalFragment.getInstance());
        fragments.add(MyMechanicsPeriodApprovalFragment.getInstance());
        fragments.add(MyWorkerPeriodApprovalFragment.getInstance());
        fragments.add(MyOutStorageApprovalFragment.getInstance());
        fragments.add(MySafetyPlanApprovalFragment.getInstance());
        fragments.add(MyQualityPlanApprovalFragment.getInstance());
        // The tab layout builds the pager's adapter from this activity and the fragment list, so
        // the pager needs no separate adapter.
        mApprovalTab.setViewPager(mApprovalVp, mTitle, this, fragments);
        mApprovalVp.setCurrentItem(0);
        // The limit equals the page count (nine), so once created every page stays alive and
        // switching tabs does not rebuild or reload it.
        mApprovalVp.setOffscreenPageLimit(fragments.size());
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // Opens BookListActivity, the screen behind the 通讯录 label set in init.
                startActivity(BookListActivity.class);
                break;
        }
    }
}
