/*
 * Shows the outbound-stock screen. It has a title bar with today's date and a calendar icon, a
 * two-tab pager with a confirmation page and a record page, and an add button. Picking a date
 * posts it as a sticky EventBus event, so any subscriber, including one registered later, gets the
 * latest choice. The readOnly extra, read once in init, blocks the add button.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.ui.fragment.StockConfirmFragment;
import cn.priteno.wisdomsite.ui.fragment.StockListFragment;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.StockTimePickerView;

import com.flyco.tablayout.SlidingTabLayout;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OutWarehouseActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.stock_tab)
    SlidingTabLayout mStockTab;
    @BindView(R.id.stock_vp)
    ViewPager mStockVp;
    @BindView(R.id.stock_btn)
    Button mBtnStock;

    /**
     * The order and count of these tab titles must match the fragment list built in getFragments.
     */
    private String[] mTitle = {"出库确认","出库记录"};
    private String mDateString;
    private int status = 1;
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_stock;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("出库");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Uses the same yyyy.MM.dd pattern as the date picker, so the first title and later picks
        // look alike.
        mDateString = DateUtils.getDateString("yyyy.MM.dd");
        mMainTitleRight.setText(mDateString);
        mBtnStock.setText("添加出库单");
        mBtnStock.setBackgroundResource(R.drawable.blue_btn_selector);
        Drawable drawable= getResources().getDrawable(R.mipmap.image_date);
        // setCompoundDrawables draws at the drawable's own bounds, so without this call the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMainTitleRight.setCompoundDrawablePadding(15);
        mMainTitleRight.setCompoundDrawables(null,null,drawable,null);
        // A missing extra means the screen is editable.
        mReadOnly = getIntent().getBooleanExtra("readOnly",false);
        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.stock_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                StockTimePickerView stockTimePickerView= new StockTimePickerView(this, date -> {
                    // The picked date is formatted with one pattern for both the event and the
                    // title, so both carry identical text.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
                    mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
                });
                stockTimePickerView.init();
                break;
            case R.id.stock_btn:
                // In read-only mode the button only shows a toast and returns before
                // MaterialOutActivity is launched.
                if (status == 1){
                    if (mReadOnly){
                        Toasty.info(this,"暂无权限").show();
                        return;
                    }
                    startActivity(MaterialOutActivity.class);
                }
                break;
            default:break;
        }

    }

    private void getFragments(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(StockConfirmFragment.getInstance());
        fragments.add(StockListFragment.getInstance());
        mStockTab.setViewPager(mStockVp,mTitle,this,fragments);
        mStockVp.setCurrentItem(0);
        // With two pages, a limit of 2 keeps the hidden page alive, so switching tabs never
        // recreates either fragment.
        mStockVp.setOffscreenPageLimit(fragments.size());
    }

}
