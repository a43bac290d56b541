/*
 * Shows an out-storage request that is awaiting approval and lets the viewer approve it, reject it
 * with a reason, or open a chat with the requester. The record arrives as a serialized "bean"
 * extra. It fills the text views and thumbnail strip, and a read report is sent as soon as the
 * record is shown. Approve and reject each ask for confirmation in a dialog, post to the server
 * with the record id, and on success show the server message, post a sticky refresh event and
 * close the screen. Tapping a thumbnail measures the visible thumbnails and opens a numbered
 * preview.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.RejectDialog;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 出库待审批
 */
public class OutStorageApprovalWaitDetailsActivity extends BaseActivity {

  @BindView(R.id.main_title_left)
  ImageView mMainTitleLeft;
  @BindView(R.id.main_title)
  TextView mMainTitle;
  @BindView(R.id.main_title_right)
  TextView mMainTitleRight;
  @BindView(R.id.tv_site_name)
  TextView mTvSiteName;
  @BindView(R.id.tv_material_name)
  TextView mTvMaterialName;
  @BindView(R.id.tv_model)
  TextView mTvModel;
  @BindView(R.id.tv_unit)
  TextView mTvUnit;
  @BindView(R.id.tv_remaining_num)
  TextView mTvRemainingNum;
  @BindView(R.id.tv_num)
  TextView mTvNum;
  @BindView(R.id.tv_people)
  TextView mTvPeople;
  @BindView(R.id.tv_part)
  TextView mTvPart;
  /**
   * The reject, approve and call controls are all routed through onViewClicked by their ids.
   */
  @BindView(R.id.btn_reject)
  TextView mBtnReject;
  @BindView(R.id.btn_by)
  TextView mBtnBy;
  @BindView(R.id.btn_call)
  TextView mBtnCall;
  @BindView(R.id.supplier_rv)
  RecyclerView mSupplierRv;
  /**
   * This manager is needed again when the thumbnail click handler looks up item views by position.
   */
  private LinearLayoutManager mLinearLayoutManager;
  private MyBaseQuickAdapter mImageAdapter;

  /**
   * The list is shared by the adapter and the preview. Bounds set on its items before the preview
   * opens mark where each thumbnail is on screen.
   */
  private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
  private ApprovalOutStorageBean.DataBean mBean;

  @Override
  public int bindLayout() {
    return R.layout.activity_out_storage_approval_wait_details;
  }

  @Override
  public void init() {
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitle.setText("出库待审批详情");
    mMainTitleRight.setVisibility(View.VISIBLE);
    mMainTitleRight.setText("通讯录");
    // A missing extra leaves mBean null; the fields below then stay unfilled and no read report is
    // sent.
    mBean = (ApprovalOutStorageBean.DataBean) getIntent().getSerializableExtra("bean");
    mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    mSupplierRv.setLayoutManager(mLinearLayoutManager);
    // Declares that item changes do not alter the strip's own size, so adapter updates do not
    // force a re-layout of the strip.
    mSupplierRv.setHasFixedSize(true);
    //图片
    mImageAdapter = new MyBaseQuickAdapter();
    mSupplierRv.setAdapter(mImageAdapter);
    if (mBean != null) {
      mTvSiteName.setText(mBean.name);
      mTvMaterialName.setText(mBean.material_name);
      mTvModel.setText(mBean.material_ge);
      mTvUnit.setText(mBean.material_unit);
      mTvNum.setText(mBean.num);
      mTvPeople.setText(mBean.user);
      mTvPart.setText(mBean.usepart);
      // The call control shows the requester's display name. Tapping it uses the numeric userid
      // instead.
      mBtnCall.setText(mBean.user_name);
      // The read report goes out as soon as a record is shown, before any approve or reject
      // decision.
      readApproval(mBean.id);
      // Shows the remaining quantity in parentheses, for example surplus_num 3 ends with "3)".
      mTvRemainingNum.setText("(剩余" + mBean.surplus_num + ")");
      if (mBean.img.size() > 0) {
        for (String s : mBean.img) {
          mThumbViewInfoList.add(new UserViewInfo(s));
        }
        mImageAdapter.setNewData(mThumbViewInfoList);
      }
    }
    // Bounds are refreshed before every preview, so a strip scrolled since the last tap still
    // gives current positions.
    mImageAdapter.setOnItemClickListener(
        (adapter, view, position) -> {
          computeBoundsBackward(mLinearLayoutManager.findFirstVisibleItemPosition());
          GPreviewBuilder.from(OutStorageApprovalWaitDetailsActivity.this)
              .setData(mThumbViewInfoList)
              .to(PreviewActivity.class)
              .setCurrentIndex(position)
              .setSingleFling(true)
              .setDrag(false)
              .setType(GPreviewBuilder.IndicatorType.Number) // 指示器类型
              .start(); // 启动
        });
  }

  /**
   * Starts at the given position and runs to the last image. Laid-out thumbnails get their global
   * visible rectangle; positions without a view get an empty Rect. For example, 4 images with
   * position 1 visible update items 1 to 3.
   */
  private void computeBoundsBackward(int firstCompletelyVisiblePos) {
    for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
      View itemView = mLinearLayoutManager.findViewByPosition(i);
      Rect bounds = new Rect();
      if (itemView != null) {
        ImageView thumbView = itemView.findViewById(R.id.item_iv);
        thumbView.getGlobalVisibleRect(bounds);
      }
      mThumbViewInfoList.get(i).setBounds(bounds);
    }
  }

  @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_reject, R.id.btn_by,
      R.id.btn_call})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_by:
        // Only a confirmed choice sends the approval and dismisses the dialog here. The request
        // then closes the screen on success.
        new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
          if (confirm) {
            byApproval(mBean.id);
            dialog.dismiss();
          }
        }).setShowTitle(true).show();
        break;
      case R.id.btn_call:
        // A userid of 0 opens nothing. Any other id is handed to ChatActivity as a string under
        // "userId".
        if (mBean.userid != 0) {
          Intent intent = new Intent(this, ChatActivity.class);
          intent.putExtra("userId", String.valueOf(mBean.userid));
          startActivity(intent);
        }
        break;
      case R.id.btn_reject:
        // The text entered in the reject dialog becomes the reason sent to the server. Only a
        // confirmed choice sends it.
        new RejectDialog(this, (dialog, confirm, content) -> {
          if (confirm) {
            rejectApproval(mBean.id, content);
            dialog.dismiss();
          }
        }).setShowTitle(true).show();
        break;
      case R.id.main_title_left:
        finish();
        break;
      case R.id.main_title_right:
        startActivity(BookListActivity.class);
        break;
    }
  }

  /**
   * 通过
   */
  private void byApproval(int id) {
    // Posts the stored user id and the record id to the agree endpoint. On success it shows the
    // server's message, posts a sticky refresh so screens registered later also reload, then
    // finishes. On error it shows the error text and leaves the screen open.
    RxHttp.postForm("ApprovalStock/agree")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(
            s -> {
              Toasty.success(this, s.getMsg()).show();
              EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
              finish();
            },
            (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
  }

  /**
   * 驳回
   */
  private void rejectApproval(int id, String reason) {
    // Posts the user id, record id and the entered reason to the reject endpoint. The success and
    // error handling is the same as for approval: on success it shows the message, posts a sticky
    // refresh and finishes.
    RxHttp.postForm("ApprovalStock/reject")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .add("reason", reason)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(
            s -> {
              Toasty.success(this, s.getMsg()).show();
              EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
              finish();
            },
            (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
  }

  /**
   * 已读
   */
  private void readApproval(int id) {
    // Reports the record as read. Success posts the same sticky refresh event so list screens can
    // update their unread state. The response body is not used.
    RxHttp.postForm("ApprovalStock/read")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(
            s -> {
              EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            },
            (OnError) error -> {
            });
  }
}
