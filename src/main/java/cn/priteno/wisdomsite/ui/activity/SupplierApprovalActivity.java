/*
 * Shows supplier approvals in four tabs, each a fragment in a ViewPager, and keeps a badge on the
 * waiting tab current. The badge count comes from ApprovalSupplier/status, fetched on each resume
 * and whenever an EventBus RefreshBus message with the text "刷新" arrives. Registration with
 * EventBus happens in init and is undone in onDestroy.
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
import cn.priteno.wisdomsite.ui.fragment.SupplierApprovalAllFragment;
import cn.priteno.wisdomsite.ui.fragment.SupplierApprovalRejectFragment;
import cn.priteno.wisdomsite.ui.fragment.SupplierApprovalVerifyFragment;
import cn.priteno.wisdomsite.ui.fragment.SupplierApprovalWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 供应商审批
 * Desc: 供应商审批
 */
public class SupplierApprovalActivity extends BaseActivity {

  @BindView(R.id.main_title_left) ImageView mMainTitleLeft;
  @BindView(R.id.main_title) TextView mMainTitle;
  @BindView(R.id.main_title_right) TextView mMainTitleRight;
  @BindView(R.id.supplier_tab) SlidingTabLayout mSupplierTab;
  @BindView(R.id.supplier_vp) ViewPager mSupplierVp;

  /**
   * Tab titles in the same order as the fragments added in getFragments; index 1 is the waiting
   * tab that carries the badge.
   */
  private String[] mTitle = {"全部", "待审批", "已通过", "已驳回"};

  @Override public int bindLayout() {
    return R.layout.activity_supplier_approval;
  }

  @Override public void init() {
    EventBus.getDefault().register(this);
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitle.setText("供应商审批");
    mMainTitleRight.setVisibility(View.VISIBLE);
    mMainTitleRight.setText("批量审批");
    getFragments();
  }

  @OnClick({ R.id.main_title_left, R.id.main_title_right })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_title_left:
        this.finish();
        break;
      case R.id.main_title_right:
        // The batch approval button opens ApprovalWebActivity with a tid extra of 1.
        Intent intent = new Intent(this, ApprovalWebActivity.class);
        intent.putExtra("tid", 1);
        startActivity(intent);
        break;
    }
  }

  private void getFragments() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(SupplierApprovalAllFragment.getInstance());
    fragments.add(SupplierApprovalWaitFragment.getInstance());
    fragments.add(SupplierApprovalVerifyFragment.getInstance());
    fragments.add(SupplierApprovalRejectFragment.getInstance());
    mSupplierTab.setViewPager(mSupplierVp, mTitle, this, fragments);
    mSupplierVp.setCurrentItem(0);
    // The offscreen limit equals the fragment count, so all four pages stay alive and switching
    // tabs does not recreate them.
    mSupplierVp.setOffscreenPageLimit(fragments.size());
  }

  private void getStatus() {
    RxHttp.postForm("ApprovalSupplier/status")
        .add("user_id", SpUtils.getInt("userId"))
        .asResponse(MaterialStatusBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(res -> {
          // The badge on tab 1 shows the waiting count and is hidden when that count is zero.
          // A failed request leaves the badge in its last state.
          if (res.getData().wait_num > 0) {
            mSupplierTab.showMsg(1, res.getData().wait_num);
            mSupplierTab.setMsgMargin(1, 18, 10);
          } else {
            mSupplierTab.hideMsg(1);
          }
        }, throwable -> {
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(RefreshBus refresh) {
    // Messages with any other text are ignored.
    if (refresh.message.equals("刷新")) {
      getStatus();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Fetching on each resume updates the badge after returning from another screen, such as the
    // batch approval page.
    getStatus();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in init, so the bus stops delivering events to this activity once
    // it is destroyed.
    EventBus.getDefault().unregister(this);
  }
}
