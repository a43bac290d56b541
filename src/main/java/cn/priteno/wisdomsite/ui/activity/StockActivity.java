/*
 * Shows stock in two tabs, one for items waiting to be stored and one for current stock. A
 * title-bar date acts as a day filter. Picking a date posts a sticky RefreshBus event carrying the
 * date string, and updates the title and the bottom button. The button has two modes tracked in
 * status. In today mode (1) it opens a damage-report popup unless the screen is read-only. In
 * past-day mode (2) it resets the view to the date captured at init.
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
import cn.priteno.wisdomsite.ui.fragment.StockFragment;
import cn.priteno.wisdomsite.ui.fragment.StockWaitFragment;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.StockTimePickerView;
import cn.priteno.wisdomsite.widget.DamagedPopupWindow;

import com.flyco.tablayout.SlidingTabLayout;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StockActivity extends BaseActivity {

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
     * Tab labels are matched to fragments by position, so this order must match the list built in
     * getFragments.
     */
    private String[] mTitle = {"等待入库", "库存"};
    private boolean mReadOnly;
    /**
     * 1 means the shown day is today and the button reports damage. 2 means another day is shown
     * and the button returns to today. Every branch that changes the button also sets this.
     */
    private int status = 1;
    /**
     * Captured once in init and reused by the return-to-today branch, so it keeps that day's date
     * even if the screen stays open past midnight.
     */
    private String mDateString;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("库存");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mDateString = DateUtils.getDateString("yyyy.MM.dd");
        mMainTitleRight.setText(mDateString);
        Drawable mLocalDrawable = getResources().getDrawable(R.mipmap.image_date);
        // setCompoundDrawables draws with the drawable's own bounds, so without this setBounds
        // call to its minimum size the date icon would have zero size.
        mLocalDrawable.setBounds(0, 0, mLocalDrawable.getMinimumWidth(), mLocalDrawable.getMinimumHeight());
        mMainTitleRight.setCompoundDrawablePadding(15);
        mMainTitleRight.setCompoundDrawables(null, null, mLocalDrawable, null);

        // A missing extra defaults to false, which allows editing.
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);

        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.stock_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // The picker is built fresh on every tap. Its callback compares the chosen date
                // with today to pick the button mode. Choosing any other day switches to mode 2,
                // and choosing today switches back to mode 1.
                StockTimePickerView pvCustomTime = new StockTimePickerView(StockActivity.this, date -> {
                    if (!DateUtils.isToday(date)) {
                        mBtnStock.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                        mBtnStock.setText("回到今天");
                        status = 2;
                    } else {
                        mBtnStock.setBackground(getResources().getDrawable(R.drawable.red_btn_selector));
                        mBtnStock.setText("报损");
                        status = 1;
                    }
                    // A sticky post keeps this event as the latest RefreshBus, so subscribers that
                    // register later still receive the chosen date. It uses the same yyyy.MM.dd
                    // pattern as mDateString, so both branches post strings in one format.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
                    mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
                });
                pvCustomTime.init();
                break;
            case R.id.stock_btn:
                // Only in today mode does the button open the damage popup. In read-only mode that
                // path shows a no-permission toast instead.
                if (status == 1) {
                    if (mReadOnly) {
                        Toasty.info(this, "暂无权限").show();
                    } else {
                        DamagedPopupWindow damagedPopupWindow = new DamagedPopupWindow(this);
                        damagedPopupWindow.showBottom();
                        damagedPopupWindow.setOnSelectListener(new DamagedPopupWindow.OnSelectListener() {
                            @Override
                            public void onTool() {
                                startActivity(ToolDamagedActivity.class);
                            }

                            @Override
                            public void onMaterial() {
                                startActivity(MaterialDamagedActivity.class);
                            }
                        });
                    }
                } else {
                    // Returning to today restores the saved title date, posts it sticky so
                    // listeners refresh back, and resets the button to damage-report mode.
                    mMainTitleRight.setText(mDateString);
                    EventBus.getDefault().postSticky(RefreshBus.getInstance(mDateString));
                    mBtnStock.setBackground(getResources().getDrawable(R.drawable.red_btn_selector));
                    mBtnStock.setText("报损");
                    status = 1;
                }

                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(StockWaitFragment.getInstance());
        mFragments.add(StockFragment.getInstance());
        mStockTab.setViewPager(mStockVp, mTitle, this, mFragments);
        mStockVp.setCurrentItem(0);
        // With two pages and a limit of two, both fragments stay alive while the user switches
        // tabs.
        mStockVp.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stock;
    }
}
