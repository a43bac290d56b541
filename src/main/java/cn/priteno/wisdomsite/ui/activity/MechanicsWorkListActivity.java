/*
 * Shows a tabbed list of machinery work records: five ViewPager pages, one fragment per status,
 * with count badges on the tabs taken from the server. init sets up the title bar with today's
 * date, reads the readOnly extra, builds the pages, then fetches the counts. The activity is
 * registered with EventBus from init until onDestroy, so a refresh message fetches the counts
 * again. Choosing a new date posts a sticky event carrying that date for other subscribers.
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
import cn.priteno.wisdomsite.ui.fragment.MechanicsWorkAllFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsWorkByFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsWorkRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsWorkVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.MechanicsWorkWaitFragment;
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

public class MechanicsWorkListActivity extends BaseActivity {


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
  /**
   * The order matches the fragments added in getFragments, and index i of the status list in
   * getStatus badges tab i.
   */
  private String[] mTitle = new String[]{"全部", "待提交", "审批中", "驳回", "已通过"};
  private String mDateString;
  private boolean mReadOnly;

  @Override
  public int bindLayout() {
    return R.layout.mechanics_work_list_layout;
  }

  @Override
  public void init() {
    EventBus.getDefault().register(this);
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitleRight.setVisibility(View.VISIBLE);
    // The same "yyyy.MM.dd" pattern is used when a date is picked, so the title always shows one
    // format.
    mDateString = DateUtils.getDateString("yyyy.MM.dd");
    mMainTitleRight.setText(mDateString);
    Drawable image2 = getResources().getDrawable(R.mipmap.image_date);
    // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set first or
    // the icon would not show.
    image2.setBounds(0, 0, image2.getMinimumWidth(), image2.getMinimumHeight());
    mMainTitleRight.setCompoundDrawablePadding(15);
    mMainTitleRight.setCompoundDrawables(null, null, image2, null);
    mMainTitle.setText("机械记工");
    // A missing extra counts as false, which allows adding.
    mReadOnly = getIntent().getBooleanExtra("readOnly", false);
    getFragments();
    getStatus();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(RefreshBus data) {
    // Only the exact message "刷新" triggers a reload; any other RefreshBus message is ignored.
    if (data.message.equals("刷新")) {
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
        new StockTimePickerView(this, date -> {
          // The event is posted sticky, so a subscriber that registers later still receives the
          // last chosen date.
          EventBus.getDefault().postSticky(RefreshBus.getInstance(new SimpleDateFormat("yyyy.MM.dd").format(date)));
          mMainTitleRight.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
        }).init();

        break;
      case R.id.mechanical_btn_add:
        // In read-only mode the add button only shows a toast and never opens
        // AddMechanicsWorkPeriodActivity.
        if (mReadOnly) {
          Toasty.info(this, "暂无权限").show();
        } else {
          startActivity(AddMechanicsWorkPeriodActivity.class);
        }
        break;
    }
  }


  private void getFragments() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(MechanicsWorkAllFragment.getInstance());
    fragments.add(MechanicsWorkWaitFragment.getInstance());
    fragments.add(MechanicsWorkVerifyFragment.getInstance());
    fragments.add(MechanicsWorkRejectFragment.getInstance());
    fragments.add(MechanicsWorkByFragment.getInstance());
    // The title array and the fragment list must have the same length and order, because tab i is
    // tied to page i.
    mPlanTab.setViewPager(mPlanVp, mTitle, this, fragments);
    mPlanVp.setCurrentItem(0);
    // The offscreen limit equals the page count, five, so every fragment stays alive once created
    // and is not rebuilt when tabs are switched.
    mPlanVp.setOffscreenPageLimit(fragments.size());
  }

  private void getStatus() {
    // Sends the stored userId. RxLife.asOnMain delivers the response on the main thread and ends
    // the request when the activity's lifecycle ends, so the callback does not touch destroyed
    // views.
    RxHttp.postForm("mechanics/status")
      .add("user_id", SpUtils.getInt("userId"))
      .asResponse(MaterialStatusBean.class)
      .as(RxLife.asOnMain(this))
      .subscribe(response -> {
        // Walks the list the server returns; the code assumes it has no more entries than there
        // are tabs.
        for (int i = 0; i < response.getData().list.size(); i++) {
          if (response.getData().list.get(i).count > 0) {
            mPlanTab.showMsg(i, response.getData().list.get(i).count);
          } else {
            mPlanTab.hideMsg(i);
          }
          // Tabs 0 and 3 get a horizontal badge margin of 12 and the others 4. For example, a
          // count of 7 at index 3 shows badge 7 at margin (12, 10), and a count of 0 hides the
          // badge.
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
    // Unregistering pairs with the register call in init, so the destroyed activity gets no more
    // events.
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
