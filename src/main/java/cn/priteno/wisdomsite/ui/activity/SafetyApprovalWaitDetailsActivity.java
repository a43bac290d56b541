/*
 * Shows one pending safety approval passed in through the intent, lets the user approve or reject
 * it, and can open a chat with the submitter. init fills the text fields from the "bean" extra,
 * loads its image URLs into a horizontal thumbnail list, and at once posts a read request for the
 * record. Tapping a thumbnail first stores the on-screen bounds of the visible thumbnails, then
 * launches the image preview. Approve and reject each go through a confirm dialog, post a form
 * request, and on success broadcast a sticky RefreshBus event and close the screen. The read
 * request posts the same event but leaves the screen open.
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

public class SafetyApprovalWaitDetailsActivity extends BaseActivity {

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
    private QualityPlanApprovalBean.DataBean mBean;
    /**
     * The same list object is handed to the adapter and to the preview builder, and
     * computeBoundsBackward writes bounds into its elements before the preview starts.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Kept as a field because computeBoundsBackward asks it which item views are currently laid
     * out.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_wait_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        // If the extra is absent, mBean stays null: the text fields stay empty and no read request
        // is sent.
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
            //查看状态
            readApproval(mBean.id);
            // The adapter only gets data when there is at least one URL; with an empty list it is
            // left without data.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: with 5 images and positions 2 to 4 on screen, first is 2, so bounds are set
            // for items 2, 3 and 4. Items 0 and 1 keep whatever bounds they had before.
            int first = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(first);
            GPreviewBuilder.from(SafetyApprovalWaitDetailsActivity.this)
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
     * Walks from the first visible position to the end of the list. Any position without a
     * laid-out view gets an empty Rect, because findViewByPosition returns null for it.
     */
    private void computeBoundsBackward(int first) {
        for (int i = first; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // Fills bounds with the visible part of the thumbnail in window coordinates, which
                // is the region the preview is given for that item.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * Every id listed here must exist in the layout, because the generated binding looks each one
     * up as required.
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
                // The request is sent only when the user confirms. When confirm is false, this
                // callback neither sends anything nor dismisses the dialog.
                new CommonDialog(SafetyApprovalWaitDetailsActivity.this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        byApproval((mBean.id));
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.btn_reject:
                // Whatever reason text the dialog reports is passed unchanged as the "reason" form
                // field.
                new RejectDialog(SafetyApprovalWaitDetailsActivity.this, (dialog, confirm, reason) -> {
                    if (confirm) {
                        rejectApproval((mBean.id), reason);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.btn_call:
                // A userid of 0 is treated as "no user", so the tap does nothing. Otherwise the id
                // is passed to the chat screen as a String extra.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
        }
    }

    private void byApproval(int id) {
        // The user id is read from SpUtils under "userId". RxLife.asOnMain delivers results on the
        // main thread and ties the subscription to this activity's lifecycle.
        RxHttp.postForm("ApprovalSecurity/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    Toasty.success(SafetyApprovalWaitDetailsActivity.this, res.getMsg()).show();
                    // The event is posted as sticky, so a subscriber that registers after this
                    // screen closes still receives it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) (ErrorInfo error) -> Toasty.error(SafetyApprovalWaitDetailsActivity.this, error.getErrorMsg()).show());
    }

    private void rejectApproval(int id, String reason) {
        RxHttp.postForm("ApprovalSecurity/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reason)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    Toasty.success(SafetyApprovalWaitDetailsActivity.this, res.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) (ErrorInfo error) -> Toasty.error(SafetyApprovalWaitDetailsActivity.this, error.getErrorMsg()).show());
    }

    /**
     * Marks the record as read. On success it only posts the refresh event: no toast and no
     * finish, because the user is still viewing the details.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalSecurity/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) (ErrorInfo error) -> Toasty.error(SafetyApprovalWaitDetailsActivity.this, error.getErrorMsg()).show());
    }
}
