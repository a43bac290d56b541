/*
 * Shows one rejected safety approval record from the launching Intent in read-only form, with
 * image thumbnails that can be previewed. init fills the text views from the "bean" extra, reports
 * the record as read and loads the image list. Tapping an image measures the thumbnail positions
 * and then opens the preview at that image. Only the back and contacts buttons in the title bar
 * respond to clicks.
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
 * Describe:安全-已驳回-详情
 */

public class SafetyApprovalRejectDetailsActivity extends BaseActivity {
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

    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;

    @BindView(R.id.tv_reason)
    TextView mTvReason;

    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Preview items in adapter order, so a tapped row's position indexes this list directly.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Record from the Intent, or null when the extra is missing; it is read only inside init's
     * null check.
     */
    private QualityPlanApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全驳回详情");

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // With no "bean" extra, the text views keep their layout content and no read request is
        // sent.
        mBean = (QualityPlanApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvDivision.setText(mBean.fen);
            mTvPart.setText(mBean.part);
            mTvStandard.setText(mBean.standard);
            mTvTime.setText(mBean.time);
            mTvPeople.setText(mBean.user_name);
            mTvResult.setText(mBean.check_remark);
            mTvRemarks.setText(mBean.remark);
            mTvReason.setText(mBean.shen_reject);

            // Reports the record as read when the screen opens, even though this screen offers no
            // approve or reject action.
            readApproval(mBean.id);

            //获取到图片
            if (mBean.img.size() > 0) {
                for (String son : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(son));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // Measures the thumbnails just before the preview starts, so each item carries its
            // current screen rectangle.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(pos)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    /**
     * Only the title bar buttons are bound for clicks; the detail views are display-only.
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
     * 已读
     *
     * @param id
     */
    private void readApproval(int id) {
        // On success a sticky refresh event is posted, which later subscribers still receive; the
        // user sees nothing.
        RxHttp.postForm("ApprovalSecurity/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(cbBean -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }

    /**
     * For each position from the given start to the end of the list, stores the item_iv view's
     * visible screen rectangle, or an empty Rect when that row has no laid-out view. Example: with
     * 4 images and row 1 first visible, indexes 1 to 3 are updated and index 0 is left unchanged.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // getGlobalVisibleRect writes the visible part of the thumbnail, in screen
                // coordinates, into bounds.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }
}
