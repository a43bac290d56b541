/*
 * Lists construction logs in two tabs, text and audio, each a fragment in a ViewPager tied to a
 * sliding tab bar. The title bar's right text shows the selected date, starting at today. Picking
 * a new date through StockTimePickerView posts it as a sticky RefreshBus event and updates that
 * text. The add button opens a dialog that chooses between TxtDailyActivity and
 * AudioDailyActivity.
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
import cn.priteno.wisdomsite.ui.fragment.AudioDailyListFragment;
import cn.priteno.wisdomsite.ui.fragment.TxtDailyListFragment;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.StockTimePickerView;
import cn.priteno.wisdomsite.widget.DailySelectDialog;

import com.flyco.tablayout.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DailyListActivity extends BaseActivity {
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
     * Tab titles, in the same order as the fragments added in getFragments; the two must stay
     * aligned.
     */
    private String[] mTitle = new String[]{"文字日志", "语音日志"};
    private String mDateString;

    @Override
    public int bindLayout() {
        return R.layout.activity_daily_list;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("施工日志记录");
        mLogBtnAdd.setText("施工日志");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Uses the same "yyyy.MM.dd" pattern as the date picker callback, so the title text keeps
        // one format.
        mDateString = DateUtils.getDateString("yyyy.MM.dd");
        mMainTitleRight.setText(mDateString);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_date);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMainTitleRight.setCompoundDrawablePadding(15);
        mMainTitleRight.setCompoundDrawables(null, null, drawable, null);

        getFragments();
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.log_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                StockTimePickerView stockTimePickerView = new StockTimePickerView(this, date -> {
                    // A sticky post means a subscriber that registers after this still receives
                    // the last chosen date.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
                    mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
                });
                stockTimePickerView.init();
                break;
            case R.id.log_btn_add:
                // A confirm of true means the first option, text log; false opens the audio log
                // screen.
                DailySelectDialog dialog = new DailySelectDialog(this, "文字日志", "语音日志", (dialog1, confirm) -> {
                    if (confirm) {
                        startActivity(TxtDailyActivity.class);
                    } else {
                        startActivity(AudioDailyActivity.class);
                    }

                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TxtDailyListFragment.getInstance());
        fragmentList.add(AudioDailyListFragment.getInstance());

        mDailyTab.setViewPager(mDailyVp, mTitle, this, fragmentList);
        mDailyVp.setCurrentItem(0);
        // With a limit equal to the fragment count (2), both pages stay alive when the user
        // switches tabs.
        mDailyVp.setOffscreenPageLimit(fragmentList.size());
    }
}
