/*
 * Shows a read-only detail screen for an out-storage request that has already been approved. The
 * screen is filled from the serialized record passed in the intent under "bean". Opening it
 * reports the record as read to the server and posts a sticky refresh event. The record's image
 * URLs become a horizontal thumbnail strip; tapping one measures each visible thumbnail's
 * on-screen bounds and then opens a numbered full-screen preview. The title bar either closes the
 * screen or opens the contact list.
 */
package cn.priteno.wisdomsite.ui.activity;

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
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 出库已通过
 */

public class OutStorageApprovalVerifyDetailsActivity extends BaseActivity {
  /**
   * These fields are filled by the matching _ViewBinding class before init runs. Their ids must
   * match that class and the layout.
   */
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
  @BindView(R.id.supplier_rv)
  RecyclerView mSupplierRv;
  /**
   * The request record from the intent. It stays null if the extra is missing, and then nothing
   * below fills the text views or images.
   */
  private ApprovalOutStorageBean.DataBean mBean;
  private LinearLayoutManager mLayoutManager;
  private MyBaseQuickAdapter mImageAdapter;

  /**
   * One list serves as both the adapter's data and the preview's data. Bounds written to its items
   * before the preview starts tell the preview where each thumbnail sits.
   */
  private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

  @Override
  public int bindLayout() {
    return R.layout.activity_out_storage_approval_verify_details;
  }

  @Override
  public void init() {
    mMainTitleLeft.setVisibility(View.VISIBLE);
    mMainTitle.setText("出库已通过详情");
    mMainTitleRight.setVisibility(View.VISIBLE);
    mMainTitleRight.setText("通讯录");
    // A horizontal, non-reversed manager. computeBoundsBackward later asks this same manager for
    // item views by position.
    mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    mSupplierRv.setLayoutManager(mLayoutManager);
    //图片
    mImageAdapter = new MyBaseQuickAdapter();
    mSupplierRv.setAdapter(mImageAdapter);
    // The extra must be an ApprovalOutStorageBean.DataBean, or the cast throws.
    mBean = (ApprovalOutStorageBean.DataBean) getIntent().getSerializableExtra("bean");
    if (mBean != null) {
      mTvSiteName.setText(mBean.name);
      mTvMaterialName.setText(mBean.material_name);
      mTvModel.setText(mBean.material_ge);
      mTvUnit.setText(mBean.material_unit);
      mTvNum.setText(mBean.num);
      // The remaining quantity is shown in parentheses after a fixed prefix, for example
      // surplus_num 12 gives the prefix followed by "12)".
      mTvRemainingNum.setText("(剩余" + mBean.surplus_num + ")");
      mTvPeople.setText(mBean.user);
      mTvPart.setText(mBean.usepart);
      // The read report is sent each time the screen is filled from a record, before the images
      // are loaded.
      readApproval(mBean.id);
      // Thumbnails are added only when the record lists at least one image URL; each URL is
      // wrapped in its own UserViewInfo.
      if (mBean.img.size() > 0) {
        for (String s : mBean.img) {
          mThumbViewInfoList.add(new UserViewInfo(s));
        }

        mImageAdapter.setNewData(mThumbViewInfoList);
      }
    }

    // Bounds are computed before the preview starts, so the preview gets the current screen
    // positions for the clicked thumbnail and its neighbours.
    mImageAdapter.setOnItemClickListener(
        (adapter, view, position) -> {
          computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
          GPreviewBuilder.from(OutStorageApprovalVerifyDetailsActivity.this)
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
   * Walks from the given position to the end of the list. A thumbnail that is currently laid out
   * gets its global visible rectangle. Any other position gets an empty Rect. For example, with 5
   * images and position 2 passed in, items 2 to 4 are updated and items 0 and 1 keep their earlier
   * bounds.
   */
  private void computeBoundsBackward(int firstCompletelyVisiblePos) {
    for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
      View itemView = mLayoutManager.findViewByPosition(i);
      Rect bounds = new Rect();
      if (itemView != null) {
        ImageView thumbView = itemView.findViewById(R.id.item_iv);
        thumbView.getGlobalVisibleRect(bounds);
      }
      // Positions past the visible range still get a fresh empty Rect, because findViewByPosition
      // returns null for them.
      mThumbViewInfoList.get(i).setBounds(bounds);
    }
  }

  @OnClick({R.id.main_title_left, R.id.main_title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_title_left:
        finish();
        break;
      case R.id.main_title_right:
        startActivity(BookListActivity.class);
        break;
    }
  }

  /**
   * Sends the stored user id and the record id to the read endpoint. The server's reply is not
   * inspected. Success only posts a sticky refresh event, which subscribers that register later
   * also receive.
   */
  private void readApproval(int id) {
    RxHttp.postForm("ApprovalStock/read")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(
            s -> {
              EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            },
            throwable -> {
            });
  }
}
