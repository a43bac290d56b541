/*
 * Hosts the worker attendance list as five tabbed fragments, one per status, with a count badge on
 * each tab and a date picker in the title bar. init registers on EventBus, sets the title and
 * date, reads the readOnly flag, builds the pager and loads the counts. The counts reload whenever
 * a "刷新" RefreshBus arrives. Picking a date posts the formatted date as a sticky RefreshBus. The
 * registration in init is paired with unregistering in onDestroy.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.drawable.Drawable;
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
import cn.priteno.wisdomsite.ui.fragment.WorkAllFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkByFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.WorkWaitFragment;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.utils.StockTimePickerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 工人计工
 */
public class WorkerListActivity extends BaseActivity {

  @BindView(R.id.main_title_left)
  ImageView mMainTitleLeft;
  @BindView(R.id.main_title)
  TextView mMainTitle;
  @BindView(R.id.main_title_right)
  TextView mMainTitleRight;
  @BindView(R.id.mechanical_tab)
  SlidingTabLayout mPlanTab;
  @BindView(R.id.mechanical_vp)
  ViewPager mPlanVp;
  // tab
  private String[] mTitle = {"全部", "待提交", "审批中", "驳回", "已通过"};
  /**
   * Holds today's date in "yyyy.MM.dd" form. Picking a date changes only the title text, so this
   * field keeps its first value.
   */
  private String mDateString;
  /**
   * When true, the add button shows a no-permission toast instead of opening
   * AddWorkerPeriodActivity.
   */
  private boolean mReadOnly;

  @Override
  public void init() {
    EventBus.getDefault().register(this);
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitleRight.setVisibility(View.VISIBLE);
    mDateString = DateUtils.getDateString("yyyy.MM.dd"); // 今日日期
    mMainTitleRight.setText(mDateString);
    Drawable drawable = getResources().getDrawable(R.mipmap.image_date);
    // setCompoundDrawables draws the icon within the drawable's own bounds, so the bounds are set
    // to its minimum size first; without bounds the icon would not appear.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mMainTitleRight.setCompoundDrawablePadding(15);
    mMainTitleRight.setCompoundDrawables(null, null, drawable, null);
    mMainTitle.setText("工人记工");
      // The flag defaults to false, so callers that omit the extra get full access.
      mReadOnly = getIntent().getBooleanExtra("readOnly",false);
    getFragments();
    getStatus();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(RefreshBus busMessage) {
    // Only the exact text "刷新" triggers a reload; date strings posted by the picker on the same
    // event type are ignored here.
    if (busMessage.message.equals("刷新")) {
      getStatus();
    }
  }


  @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.mechanical_btn_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_title_left:
        finish();
        break;
      case R.id.main_title_right:
        // The chosen date is posted as a sticky event, so subscribers that register later still
        // receive the latest date.
        StockTimePickerView timePickerView = new StockTimePickerView(this, date -> {
          // 发送更新相关fragment
          EventBus.getDefault().postSticky(
              RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
          mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
        });
        timePickerView.init();
        break;
      case R.id.mechanical_btn_add:
          if (mReadOnly){
              Toasty.info(WorkerListActivity.this,"暂无权限").show();
              // Returning here skips startActivity, so read-only users never reach the add screen.
              return;
          }
        startActivity(AddWorkerPeriodActivity.class);
        break;
    }
  }

  private void getFragments() {
    // get data fragments
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    // Fragment order must match mTitle and the order of the counts from getStatus, because both
    // are matched to tabs by index.
    fragmentList.add(WorkAllFragment.getInstance());
    fragmentList.add(WorkWaitFragment.getInstance());
    fragmentList.add(WorkVerifyFragment.getInstance());
    fragmentList.add(WorkRejectFragment.getInstance());
    fragmentList.add(WorkByFragment.getInstance());
    // set adapter
    mPlanTab.setViewPager(mPlanVp, mTitle, this, fragmentList);
    mPlanVp.setCurrentItem(0);
    // A limit equal to the page count keeps all five fragments alive, so switching tabs does not
    // recreate them.
    mPlanVp.setOffscreenPageLimit(fragmentList.size());
  }

  @Override
  public int bindLayout() {
    return R.layout.worker_list_layout;
  }

  private void getStatus() {
    RxHttp.postForm("worker/status")
        .add("user_id", SpUtils.getInt("userId"))
        .asResponse(MaterialStatusBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          // Item i of the returned list drives the badge on tab i. For example, a count of 3 shows
          // 3 on that tab, and a count of 0 hides its badge.
          for (int i = 0; i < response.getData().list.size(); i++) {
            if (response.getData().list.get(i).count > 0) {
              mPlanTab.showMsg(i, response.getData().list.get(i).count);
            } else {
              mPlanTab.hideMsg(i);
            }
            // Tabs 0 and 3, whose titles are the two-character "全部" and "驳回", get badge offsets of
            // 12 and 10; the three-character tabs get 4 and 10.
            if (i == 0 || i == 3) {
              mPlanTab.setMsgMargin(i, 12, 10);
            } else {
              mPlanTab.setMsgMargin(i, 4, 10);
            }
          }
        }, throwable -> {
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This pairs with the register call in init, so the bus stops holding this activity once it is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }
}
