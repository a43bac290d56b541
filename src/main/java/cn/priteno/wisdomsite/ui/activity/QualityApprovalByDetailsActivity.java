/*
 * Shows one quality-plan approval record taken from the launching Intent and lets the user approve
 * it, reject it with a reason, message its submitter, or view its photos full screen. init fills
 * the text views, marks the record read on the server and loads the image URLs into a horizontal
 * thumbnail list. mThumbViewInfoList is shared by the adapter, the bounds pass and the previewer,
 * so indexes agree across all three. Approve and reject each post a form request and, on success,
 * toast the server message, post a sticky refresh event and close the screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.annotation.SuppressLint;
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
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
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
 * 质检通过详情
 */
public class QualityApprovalByDetailsActivity extends BaseActivity {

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
    @BindView(R.id.btn_call)
    TextView mBtnCall;

    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Handed both to the adapter and to GPreviewBuilder, so the bounds that computeBoundsBackward
     * stores on its items travel with the preview data.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Null when the "bean" extra is absent; then no text is filled, no read request is sent and
     * the thumbnail list stays empty.
     */
    private QualityPlanApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_by_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);

        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        mBean = (QualityPlanApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (null != mBean) {
            mTvDivision.setText(mBean.fen);
            mTvPart.setText(mBean.part);
            mTvStandard.setText(mBean.standard);
            mTvTime.setText(mBean.time);
            mTvPeople.setText(mBean.user_name);
            mTvResult.setText(mBean.check_remark);
            mTvRemarks.setText(mBean.remark);
            mBtnCall.setText(mBean.user_name);
            readApproval(mBean.id);
            // Each URL becomes one UserViewInfo in order, so list index i matches adapter position
            // i; an empty list skips setNewData and the adapter shows nothing.
            if (mBean.img.size() > 0) {
                for (String resultBean : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(resultBean));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mImageAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Refreshed on every tap because the thumbnails may have scrolled since they were last
            // measured.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());

            GPreviewBuilder.from(QualityApprovalByDetailsActivity.this).setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position1)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        });
    }

    /**
     * Stores each thumbnail's on-screen rectangle in its UserViewInfo, from the given position to
     * the end of the list. A position whose view is not currently laid out gets an empty Rect, and
     * positions before the start keep whatever bounds they had. For example, with five images and
     * position 2 first visible, items 2 to 4 are updated and items 0 and 1 are left alone.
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
     * One handler for back, contacts, the contact button, approve and reject; the clicked view's
     * id picks the action.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_call, R.id.btn_by, R.id.reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call: //联系
                // A userid of 0 is treated as no contact, so the chat opens only for a nonzero id,
                // passed as a string under "userId".
                if (mBean != null && mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
            case R.id.btn_by:
                // The approve request is sent only after the user confirms, and the dialog is
                // dismissed here only on that path.
                new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        if (mBean != null) byApproval(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.reject:
                // RejectDialog returns the reason the user typed, which is sent with the reject
                // request only on confirm.
                new RejectDialog(this, (dialog, confirm, reason) -> {
                    if (confirm) {
                        if (mBean != null) rejectApproval(mBean.id, reason);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();

                break;
        }
    }

    /**
     * 质检计划通过
     */
    @SuppressLint("CheckResult")
    private void byApproval(int id) {
        // Sends the signed-in user's id from SpUtils and the record id; RxLife.asOnMain delivers
        // the result on the main thread and ties the request to this activity's lifecycle.
        RxHttp.postForm("ApprovalQualityPlan/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    // Sticky, so a subscriber that registers for RefreshBus after this screen
                    // closes still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * 质检计划拒绝
     */
    @SuppressLint("CheckResult")
    private void rejectApproval(int id, String reject) {
        // Same request shape as byApproval plus the reason text, with the same toast, sticky
        // refresh and finish on success.
        RxHttp.postForm("ApprovalQualityPlan/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reject)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * 标记已读
     */
    @SuppressLint("CheckResult")
    private void readApproval(int id) {
        // On success a sticky refresh is posted, with no toast, and the screen stays open; a
        // failure is ignored.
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
