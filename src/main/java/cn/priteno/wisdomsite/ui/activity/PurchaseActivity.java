/*
 * Shows purchase plans on three swipeable tabs, each backed by its own fragment. It also offers an
 * add button that opens the supplier form, unless the launching intent marked the screen
 * read-only. init sets up the title bar, reads that flag and then builds the tabs.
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
import cn.priteno.wisdomsite.ui.fragment.PurchaseAllFragment;
import cn.priteno.wisdomsite.ui.fragment.PurchaseCompletedFragment;
import cn.priteno.wisdomsite.ui.fragment.PurchaseProcessingFragment;

import com.flyco.tablayout.SlidingTabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.purchase_tab)
    SlidingTabLayout mPurchaseTab;
    @BindView(R.id.purchase_vp)
    ViewPager mPurchaseVp;

    /**
     * The tab titles follow the order in which getFragments adds the fragments, so the two must
     * change together.
     */
    private String[] mTitle={"全部","采购中","已完成"};

    /**
     * Comes from the "readOnly" intent extra and defaults to false, so the add button works when
     * the extra is missing.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_purchase;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mMainTitle.setText("采购计划");
        mReadOnly=getIntent().getBooleanExtra("readOnly",false);
        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right,R.id.purchase_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.purchase_btn_add:
                if (this.mReadOnly){
                    Toasty.info(this,"暂无权限").show();
                    // Returning here skips opening the supplier form after the no-permission
                    // toast.
                    return;
                }
                startActivity(SupplierApplyActivity.class);
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mFragments=new ArrayList<>();
        mFragments.add(PurchaseAllFragment.getInstance());
        mFragments.add(PurchaseProcessingFragment.getInstance());
        mFragments.add(PurchaseCompletedFragment.getInstance());
        // The tab layout builds its pager from this activity and the list, and pairs each title
        // with the fragment at the same index.
        mPurchaseTab.setViewPager(mPurchaseVp,mTitle,this,mFragments);
        mPurchaseVp.setCurrentItem(0);
        // A limit of 3, the size of the list, keeps all the tabs' fragments alive while the user
        // swipes between them.
        mPurchaseVp.setOffscreenPageLimit(mFragments.size());
    }
}
