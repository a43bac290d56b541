/*
 * Shows one rejected machinery work-start record passed in through the Intent, including its
 * images as a horizontal thumbnail strip that opens a full-screen preview on tap. init() fills the
 * text views from the record, tells the server the record has been read, and loads the image URLs
 * into a list shared by the adapter and the preview. Before each preview opens, the on-screen
 * bounds of the thumbnails are written into that same list. After the read call returns, a sticky
 * RefreshBus event is posted so the approval list screen refreshes its pending badge.
 */
package cn.priteno.wisdomsite.ui.activity;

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
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 机械上工驳回详情
 */
public class MechanicsApprovalRejectDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_mechanics_name)
    TextView mTvMechanicsName;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Null when the Intent carries no "bean" extra; the screen then keeps its layout defaults.
     */
    private MechanicsApprovalBean.DataBean mBean;//单据信息
    /**
     * One entry per image URL, in record order; the adapter and the preview share this list, so
     * positions in one match positions in the other.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械上工已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // Horizontal, so several thumbnails can be off-screen and have no item view;
        // computeBoundsBackward() depends on this manager to find the visible ones.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        //获取单据详情
        mBean = (MechanicsApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            mTvPeople.setText(mBean.operator);
            mTvReason.setText(mBean.reason);
            //阅读数据
            readApproval(mBean.id);
            // The adapter only receives data when at least one image exists; otherwise the strip
            // stays empty.
            if (mBean.img.size() > 0) {
                for (String imgUrl : mBean.img) {
                    UserViewInfo info = new UserViewInfo(imgUrl);
                    mThumbViewInfoList.add(info);
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        // Attached even when no record arrived, but with an empty strip there is nothing to tap.
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Refreshes each thumbnail's screen rectangle just before the preview starts, because
            // scrolling the strip changes them.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(this)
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
     * 计算Bound
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        // For example, with 5 images and item 2 as the first visible, items 2 to 4 get fresh
        // bounds and items 0 and 1 keep whatever bounds they had before.
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            // A position with no item view, because it is scrolled out of view, gets an empty
            // Rect.
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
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
                // The right title button, labelled as the address book, opens BookListActivity.
                startActivity(BookListActivity.class);
                break;
        }
    }

    /**
     * 阅读已读
     */
    private void readApproval(int id){
        // Sends the user id and record id; the reply body is not inspected, so any response that
        // arrives is treated as success.
        RxHttp.postForm("ApprovalMechanics/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id",id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Sticky, so the event is also kept for subscribers that register later;
                    // MechanicsApprovalActivity reacts to this exact text by reloading its counts.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
