/*
 * Shows stock-in records in three tabs: all, waiting to be stored, and stored. The title bar holds
 * a back arrow and a right-hand link to the address-book list. The add button opens the new-record
 * screen unless the intent marked the screen read-only, in which case it shows a no-permission
 * toast.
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
import cn.priteno.wisdomsite.ui.fragment.StorageAllFragment;
import cn.priteno.wisdomsite.ui.fragment.StorageCompletedFragment;
import cn.priteno.wisdomsite.ui.fragment.StorageWaitFragment;

import com.flyco.tablayout.SlidingTabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class StorageActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.storage_tab)
    SlidingTabLayout mStorageTab;
    @BindView(R.id.storage_vp)
    ViewPager mStorageVp;

    /**
     * Matched by position to the fragments added in getFragments, so both must keep the same
     * order.
     */
    private String[] mTitle = {"全部", "等待入库", "已入库"};

    private boolean mReadOnly;


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mMainTitle.setText("入库");

        // A missing extra defaults to false, which allows adding records.
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);

        getFragments();

    }

    /**
     * The add button is bound only for clicks and has no field here, so it is always shown and the
     * permission check happens on tap.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.storage_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.storage_btn_add:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    startActivity(AddStorageActivity.class);
                }

                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(StorageAllFragment.getInstance());
        mFragments.add(StorageWaitFragment.getInstance());
        mFragments.add(StorageCompletedFragment.getInstance());
        mStorageTab.setViewPager(mStorageVp, mTitle, this, mFragments);
        mStorageVp.setCurrentItem(0);
        // A limit equal to the page count, three, keeps all three tab fragments alive during
        // swipes.
        mStorageVp.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_storage;
    }
}
