/*
 * Shows one pending worker-attendance approval passed in the "bean" extra. From here the user can
 * approve it, reject it with a reason, chat with the submitter or open the contact list, and the
 * record is marked read as soon as the screen opens. init fills the labels and a horizontal
 * thumbnail strip from the bean. Approve and reject each pass through a confirmation dialog to a
 * form POST; on success they post a sticky RefreshBus carrying "刷新" and close the screen. mBean
 * and mThumbViewInfoList are shared by init, the click handler and the image preview.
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
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WorkerApprovalBean;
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

public class WorkerApprovalWaitDetailsActivity extends BaseActivity {
  @BindView(R.id.main_title_left)
  ImageView mMainTitleLeft;
  @BindView(R.id.main_title)
  TextView mMainTitle;
  @BindView(R.id.main_title_right)
  TextView mMainTitleRight;
  @BindView(R.id.tv_site_name)
  TextView mTvSiteName;
  @BindView(R.id.tv_type_name)
  TextView mTvTypeName;
  @BindView(R.id.tv_num)
  TextView mTvNum;
  @BindView(R.id.supplier_rv)
  RecyclerView mSupplierRv;
  @BindView(R.id.btn_call)
  TextView mBtnCall;
  @BindView(R.id.btn_by)
  TextView mBtnBy;
  @BindView(R.id.btn_reject)
  TextView mBtnReject;


  /**
   * The adapter and layout manager are kept as fields because the thumbnail click handler needs
   * the layout manager to find item views on screen.
   */
  private MyBaseQuickAdapter mImageAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  private WorkerApprovalBean.DataBean mBean;

  /**
   * Holds one UserViewInfo per image URL in bean order, so adapter position i and list index i
   * refer to the same image.
   */
  private ArrayList<UserViewInfo> mThumbViewInfoList=new ArrayList<>();

  @Override
  public int bindLayout() {
    return R.layout.activity_worker_approval_wait_details;
  }

  @Override
  public void init() {
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitle.setText("工人上工待审批详情");
    mMainTitleRight.setVisibility(View.VISIBLE);
    mMainTitleRight.setText("通讯录");
    // If the extra is missing, mBean stays null and the labels and thumbnails stay blank.
    mBean = (WorkerApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
    mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    mSupplierRv.setLayoutManager(mLinearLayoutManager);
    mSupplierRv.setHasFixedSize(true);
    mImageAdapter = new MyBaseQuickAdapter();
    mSupplierRv.setAdapter(mImageAdapter);
    if (mBean != null) {
      mTvSiteName.setText(mBean.branch_name);
      mTvTypeName.setText(mBean.type_name);
      mTvNum.setText(String.valueOf(mBean.num));
      mBtnCall.setText(mBean.user_name);
      // The read request is sent on every open, before the user does anything.
      readApproval(mBean.id);
      // The adapter's data is replaced only when there is at least one image; with zero images the
      // strip stays empty.
      if (mBean.img.size()>0) {
        for (String mThumbList : mBean.img) {
          UserViewInfo imageInfo = new UserViewInfo(mThumbList);
          mThumbViewInfoList.add(imageInfo);
        }
        mImageAdapter.setNewData(mThumbViewInfoList);
      }
    }

    mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Bounds are recomputed on every click because scrolling moves the thumbnails. The builder
      // then opens PreviewActivity at the clicked index with a number indicator.
      computeBoundsBackward(mLinearLayoutManager.findFirstVisibleItemPosition());
      GPreviewBuilder.from(WorkerApprovalWaitDetailsActivity.this)
          .setData(mThumbViewInfoList)
          .to(PreviewActivity.class)
          .setCurrentIndex(position)
          .setSingleFling(true)
          .setDrag(false)
          .setType(GPreviewBuilder.IndicatorType.Number)
          .start();
    });
  }


  /**
   * Stores each thumbnail's on-screen rectangle in its UserViewInfo, from the given adapter
   * position to the end of the list. Items whose view is not laid out get an empty Rect. Example:
   * five images with positions 2 and 3 on screen and 2 first. Indexes 2 and 3 get real bounds,
   * index 4 gets an empty one, and indexes 0 and 1 keep their earlier values.
   */
  private void computeBoundsBackward(int firstCompletelyVisiblePos) { // 将列表中的图片位置信息注入 imageInfo 实体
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

  @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_call, R.id.btn_by, R.id.btn_reject})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_title_left:
        finish();
        break;
      case R.id.main_title_right:
        startActivity(BookListActivity.class);
        break;
      case R.id.btn_call:
      // A userid of 0 opens nothing; any other value is passed to ChatActivity as a string under
      // "userId".
      if (mBean.userid!=0) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("userId", String.valueOf(mBean.userid));
        startActivity(chatIntent);
      }
        break;
      case R.id.btn_by:
        new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
          // Only a confirmed choice sends the request and dismisses the dialog.
          if (confirm) {
            byApproval(mBean.id);
            dialog.dismiss();
          }
        }).setShowTitle(true).show();
        break;
      case R.id.btn_reject:
        new RejectDialog(this, (dialog, confirm, reason) -> {
          if (confirm) {
            rejectApproval(mBean.id,reason);
            dialog.dismiss();
          }
        }).setShowTitle(true).show();
        break;
      default:
        break;
    }
  }

  /**
   * Approves record id for the user id stored under "userId". Results arrive on the main thread
   * and are bound to this activity's lifecycle. On success it shows the server message, posts the
   * sticky refresh and finishes. On failure it only shows the error and leaves the screen open for
   * another try.
   */
  private void byApproval(int id) {
    RxHttp.postForm("ApprovalPeople/agree")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          Toasty.success(this, response.getMsg()).show();
          EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
          finish();
        }, (OnError) error -> {
          Toasty.error(this, error.getErrorMsg()).show();
        });
  }

  /**
   * Follows the same flow as byApproval against the reject endpoint, and also sends the dialog's
   * reason text as a form field.
   */
  private void rejectApproval(int id, String reason) {
    RxHttp.postForm("ApprovalPeople/reject")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .add("reason", reason)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          Toasty.success(this, response.getMsg()).show();
          EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
          finish();
        }, (OnError) error -> {
          Toasty.error(this, error.getErrorMsg()).show();
        });
  }

  private void readApproval(int id) {
    RxHttp.postForm("ApprovalPeople/read")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          // On success it only posts the refresh, so screens listening for "刷新" reload; this
          // screen stays open.
          EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
        }, (OnError) error -> {
          Toasty.error(this, error.getErrorMsg()).show();
        });
  }

}
