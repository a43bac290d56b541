/*
 * Read-only detail screen for a rejected quality-plan approval record: it shows the record passed
 * in the Intent, marks it read on the server, and lists its photos horizontally, opening a
 * full-screen previewer on tap. The adapter, the bounds pass and the previewer share
 * mThumbViewInfoList, so positions line up across them. Unlike the approve screen there are no
 * approve, reject or contact actions; only back and the contacts list are handled.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.annotation.SuppressLint;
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
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 质检驳回详情
 */
public class QualityApprovalRejectDetailsActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_division)
    TextView mTvDivision;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;

    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Shared by the adapter and the previewer; each image URL is one entry, in the order the
     * record lists them.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private QualityPlanApprovalBean.DataBean mBean;


    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);

        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // If the "bean" extra is missing, mBean stays null: the text views stay empty, no read
        // request is sent and the list shows nothing.
        mBean = (QualityPlanApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (null != mBean) {
            mTvDivision.setText(mBean.fen);
            mTvPart.setText(mBean.part);
            mTvStandard.setText(mBean.standard);
            mTvTime.setText(mBean.time);
            mTvPeople.setText(mBean.user_name);
            mTvResult.setText(mBean.check_remark);
            mTvRemarks.setText(mBean.remark);
            mTvReason.setText(mBean.shen_reject);
            readApproval(mBean.id);
            // An empty image list leaves the adapter without data; otherwise URLs are copied in
            // order, so adapter position i is index i here.
            if (mBean.img.size() > 0) {
                for (String resultBean : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(resultBean));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mImageAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Bounds are recomputed on each tap because the thumbnails may have scrolled since the
            // last one.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());

            GPreviewBuilder.from(QualityApprovalRejectDetailsActivity.this).setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position1)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        });
    }

    /**
     * Walks from the given position to the end, saving each thumbnail's screen rectangle on its
     * UserViewInfo; an item with no laid-out view gets an empty Rect. With eight images and
     * position 3 first visible, indexes 3 to 7 are written and 0 to 2 keep their old bounds.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * Back closes the screen; the right title button opens the contacts list.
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
     * 标记已读
     */
    @SuppressLint("CheckResult")
    private void readApproval(int id) {
        // On success only a sticky refresh event is posted, so a subscriber registering later
        // still gets it; nothing is shown to the user.
        RxHttp.postForm("ApprovalQualityPlan/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
