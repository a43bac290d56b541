/*
 * Shows report records in two tabs, a text list and an audio list, each a fragment inside a
 * ViewPager driven by a SlidingTabLayout. The right title shows today's date with a calendar icon.
 * Picking a new date replaces that text and broadcasts the date as a sticky RefreshBus message in
 * the same yyyy.MM.dd pattern. The add button opens a two-choice dialog that starts either the
 * text-report or the audio-report screen.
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
import cn.priteno.wisdomsite.ui.fragment.AudioReportListFragment;
import cn.priteno.wisdomsite.ui.fragment.TxtReportListFragment;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.StockTimePickerView;
import cn.priteno.wisdomsite.widget.DailySelectDialog;

import com.flyco.tablayout.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReportListActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.daily_tab)
    SlidingTabLayout mDailyTab;
    @BindView(R.id.daily_vp)
    ViewPager mDailyVp;
    @BindView(R.id.log_btn_add)
    Button mLogBtnAdd;
    /**
     * Tab titles line up by index with the fragments added in getFragments, so both lists must
     * keep the same order.
     */
    private String[] mTitle = new String[]{"文字汇报", "语音汇报"};
    /**
     * Set only in init. Later picks update the title text but not this field.
     */
    private String mDateString;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("汇报记录");
        mLogBtnAdd.setText("汇报");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mDateString = DateUtils.getDateString("yyyy.MM.dd");
        mMainTitleRight.setText(mDateString);
        Drawable dateRight = getResources().getDrawable(R.mipmap.image_date);
        //必须设置图片大小，否则不显示
        dateRight.setBounds(0, 0, dateRight.getMinimumWidth(), dateRight.getMinimumHeight());
        // The padding is in pixels and separates the date text from the icon on its right.
        mMainTitleRight.setCompoundDrawablePadding(15);
        mMainTitleRight.setCompoundDrawables(null, null, dateRight, null);
        getFragments();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_daily_list;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.log_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                StockTimePickerView pickerView = new StockTimePickerView(this,
                        (date) -> {
                            // The same pattern as init keeps the title format unchanged after a
                            // pick. Sticky delivery lets a list fragment that registers later
                            // still receive the chosen date.
                            EventBus.getDefault().postSticky(RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
                            mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
                        }
                );
                pickerView.init();
                break;
            case R.id.log_btn_add:
                DailySelectDialog selectDialog = new DailySelectDialog(this, "文字汇报", "语音汇报",
                        (dialog1, isTxt) -> {
                            if (isTxt) {
                                startActivity(TxtReportActivity.class);
                            } else {
                                startActivity(AudioReportActivity.class);
                            }
                        });
                selectDialog.show();
                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(TxtReportListFragment.getInstance());
        mList.add(AudioReportListFragment.getInstance());
        // The tab layout builds its adapter from these fragments and titles, so the two sizes must
        // agree (two here).
        mDailyTab.setViewPager(mDailyVp, mTitle, this, mList);
        mDailyVp.setCurrentItem(0);
        // The limit equals the page count (2), so both list fragments stay alive and switching
        // tabs does not recreate them.
        mDailyVp.setOffscreenPageLimit(mList.size());
    }
}
