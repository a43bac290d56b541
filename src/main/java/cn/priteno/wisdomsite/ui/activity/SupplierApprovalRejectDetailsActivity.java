/*
 * Shows one rejected supplier approval record that the launching intent passes under the key
 * "bean". It fills the detail text fields, including the rejection reason, and lists the record's
 * images in a horizontal thumbnail strip. Opening the screen also posts the record id to
 * "ApprovalSupplier/read", and a successful reply sends a sticky refresh event. Tapping a
 * thumbnail first stores the on-screen rectangles of the visible thumbnails into the shared image
 * list, then opens that list in PreviewActivity at the tapped index. Title-bar taps close the
 * screen or open BookListActivity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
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
 * @Desc: 供应商已驳回详情
 */

public class SupplierApprovalRejectDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_supplier_name)
    TextView mTvSupplierName;
    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_material_model)
    TextView mTvMaterialModel;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;

    /**
     * Null when the intent has no "bean" extra; the text fields then stay empty and no read
     * request is sent.
     */
    private ApprovalSupplierBean.DataBean mBean;

    private MyBaseQuickAdapter mImageAdapter;

    /**
     * The adapter shows these entries and the previewer receives them, and computeBoundsBackward
     * writes thumbnail rectangles into these same objects before each preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Kept as a field because the click handler needs the first visible position and the item
     * views it has laid out.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Reads the bound view fields, so binding must already have filled them when this runs.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("供应商已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        Intent intent = getIntent();
        // Any other serializable type under "bean" makes this cast throw ClassCastException.
        mBean = (ApprovalSupplierBean.DataBean) intent.getSerializableExtra("bean");
        if (mBean != null) {
            mTvSupplierName.setText(mBean.name);
            mTvMaterialName.setText(mBean.material_name);
            mTvMaterialModel.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvPrice.setText(mBean.price);
            mTvPhone.setText(mBean.phone);
            mTvRemarks.setText(mBean.remark);
            mTvReason.setText(mBean.reason);

            // Sent on every init with a bean, before the images are loaded and whether or not any
            // exist.
            readApproval(mBean.id);

            // img must be non-null here. An empty list skips this block, so the adapter gets no
            // data and the strip stays empty.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }

                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        // Registered even when there is no bean; with no items there is nothing to tap, so it
        // never fires.
        mImageAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //      设置图片浏览配置
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());

            GPreviewBuilder.from(SupplierApprovalRejectDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)//是否在黑屏区域点击返回
                    .setDrag(false)//是否禁止图片拖拽返回
                    .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                    .start();//启动
        });
    }

    /**
     * For each index from the given position to the end of the list, it stores the thumbnail's
     * global visible rectangle, or an empty rectangle if the item has no view. For example, with 5
     * images where items 1 to 3 are on screen and the start is 1: entries 1 to 3 get real
     * rectangles, entry 4 gets an empty one, and entry 0 is left as it was.
     */
    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            // Returns null for positions the layout manager has not currently laid out, which are
            // the off-screen items.
            View itemView = mLayoutManager.findViewByPosition(i);
            // A new Rect for each item means an off-screen item gets a zero rectangle instead of
            // the previous item's bounds.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_supplier_approval_reject_details;
    }

    /**
     * The binding class sends both title-bar taps here, and the view id selects the action.
     */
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
     * Posts the stored user id and the record id as a form. The reply body is not inspected, and
     * any successful response counts as a signal to refresh.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalSupplier/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(resCheckBean -> {
                    // Sticky posting keeps the event for subscribers that register later, for
                    // example a list screen that resumes after this one closes.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                    // A failed read leaves the screen as it is and sends no refresh event.
                });
    }

}
