/*
 * Shows one safety approval record passed in the launching Intent and lets the user approve it,
 * reject it with a reason, open a chat with its submitter, or preview its images. init reads the
 * record, fills the text views, reports the record as read to the server and loads its image
 * strings into a horizontal list. Approve and reject each go through a confirm dialog and then
 * post to the server. On success they show the server message, post a sticky refresh event and
 * close the screen. Every handler shares the record held in mBean, which comes only from the
 * Intent extra "bean".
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
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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
 * Describe:安全-待审批-通过详情
 */

public class SafetyApprovalByDetailsActivity extends BaseActivity {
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

    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Preview items built from the record's image strings in the same order as the adapter rows,
     * so an adapter position indexes straight into this list.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Kept so the image click handler can find the row views currently laid out and measure them.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Record under review, shared by init and every click handler; approve, reject and call read
     * its id and userid.
     */
    private QualityPlanApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_by_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全通过详情");

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // getSerializableExtra returns null when no "bean" extra was passed; then no text is
        // filled in and no read request is sent.
        mBean = (QualityPlanApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvDivision.setText(mBean.fen);
            mTvPart.setText(mBean.part);
            mTvStandard.setText(mBean.standard);
            mTvTime.setText(mBean.time);
            mTvPeople.setText(mBean.user_name);
            mTvResult.setText(mBean.check_remark);
            mTvRemarks.setText(mBean.remark);
            mBtnCall.setText(mBean.user_name);

            // Marks the record as read as soon as the screen opens, before any approve or reject
            // choice.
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
            // Bounds are refreshed just before the preview starts, so each preview item carries
            // its thumbnail's current screen rectangle.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            // Opens PreviewActivity at the tapped image, with a number indicator, drag disabled
            // and single fling enabled.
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
     * One handler serves all five bound clicks; the view id selects the action.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_by, R.id.btn_reject, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_by:
                // byApproval runs only when the dialog reports confirm, and the dialog is
                // dismissed once the request has been started, not when it finishes.
                CommonDialog dialog = new CommonDialog(SafetyApprovalByDetailsActivity.this, R.style.dialog, "是否通过?", (dialog1, confirm) -> {
                    if (confirm) {
                        byApproval(mBean.id);
                        dialog1.dismiss();
                    }
                });
                dialog.setShowTitle(true).show();
                break;
            case R.id.btn_reject:
                // The reason text entered in RejectDialog is sent as the "reason" form field.
                RejectDialog rejectDialog = new RejectDialog(SafetyApprovalByDetailsActivity.this, (dialog1, confirm, content) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, content);
                        dialog1.dismiss();
                    }
                });
                rejectDialog.setShowTitle(true).show();
                break;
            case R.id.btn_call:
                // A userid of 0 means there is no one to chat with, so the tap does nothing;
                // otherwise the id is passed to ChatActivity as a string extra.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 安全通过
     *
     * @param id
     */
    private void byApproval(int id) {
        // Posts the current user's id from SpUtils and the record id; RxLife.asOnMain delivers the
        // result on the main thread and ties the subscription to this activity's lifecycle.
        RxHttp.postForm("ApprovalSecurity/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(cbBean -> {
                    Toasty.success(this, cbBean.getMsg()).show();
                    // The refresh event is sticky, so a screen that subscribes later still
                    // receives it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // The screen closes only on success; on failure it stays open and the user can
                    // try again.
                    finish();
                }, (OnError) this::onByApprovalError);
    }

    /**
     * Error callback for byApproval's subscribe; shows the message carried in ErrorInfo.
     */
    public void onByApprovalError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
    }

    /**
     * 安全驳回
     *
     * @param id
     * @param content
     */
    private void rejectApproval(int id, String content) {
        // Same request shape as byApproval with the added reason field; the success and failure
        // paths are the same as well.
        RxHttp.postForm("ApprovalSecurity/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", content)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(cbBean -> {
                    Toasty.success(this, cbBean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) this::onRejectApprovalError);
    }

    /**
     * Error callback for rejectApproval's subscribe; shows the message carried in ErrorInfo.
     */
    public void onRejectApprovalError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
    }

    /**
     * 已读
     *
     * @param id
     */
    private void readApproval(int id) {
        // On success only the sticky refresh event is posted; nothing is shown to the user, and a
        // failure is ignored.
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
     * Stores the current on-screen rectangle of each thumbnail from the given position to the end
     * of the list. Rows with no laid-out view, such as those scrolled off the right edge, get an
     * empty Rect. Entries before the start position keep whatever bounds they had. Example: with 6
     * images and row 2 first visible, indexes 2 to 5 are updated and 0 and 1 are not.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // getGlobalVisibleRect fills bounds with the visible part of the image in screen
                // coordinates.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }
}
