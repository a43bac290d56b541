/*
 * Shows one pending quality-check approval, taken from the serialized "bean" intent extra, and
 * lets the user approve it, reject it with a reason, chat with the submitter or open the contacts
 * list. init fills the text views, sends the read request and turns the bean's image URLs into the
 * thumbnail list. mBean is set only in init and is read by the click handlers. Each server call
 * posts a form with the stored user id and the record id. On success it posts a sticky RefreshBus
 * "刷新" so subscribed screens such as QualityPlanActivity reload; approve and reject also show a
 * toast and close the screen.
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

public class QualityApprovalWaitDetailsActivity extends BaseActivity {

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
    /**
     * Adapter for the horizontal thumbnail strip; its data is mThumbViewInfoList.
     */
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * One UserViewInfo per image URL, kept in the bean's order. The same list backs both the
     * adapter and the preview, so an adapter position is also an index into this list.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    /**
     * Stays null when the intent carries no "bean" extra; the text views are then left unfilled
     * and no read request is sent.
     */
    private QualityPlanApprovalBean.DataBean mBean;
    /**
     * Kept as a field because computeBoundsBackward asks it for the views of visible items.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval_wait_details;
    }

    @Override
    public void init() {

        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检待审批详情");

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // Horizontal and not reversed, so position 0 is the leftmost thumbnail.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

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
            // Sent once per init to mark the record as read before the user takes any action.
            readApproval(mBean.id);
            // The adapter only gets data when there is at least one image; with zero images it is
            // never given the list.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Before the preview opens, each UserViewInfo from the first visible position onward
            // is given the on-screen rectangle of its thumbnail.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(QualityApprovalWaitDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)///指示器类型
                    .start();//启动
        });
    }

    /**
     * Walks from the given index to the end of the list and stores a rectangle on each item. The
     * caller passes the first visible position, not necessarily a completely visible one. Items
     * that have no attached view get an empty Rect. Example: with 5 images, first visible 1 and
     * views only for 1 to 3, item 0 is untouched, items 1 to 3 get their real global rectangles
     * and item 4 gets 0,0,0,0.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {

        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            // A new Rect each pass, so no two items share one rectangle object.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @OnClick({R.id.btn_by, R.id.btn_call, R.id.btn_reject, R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_by:
                // Approves only when the dialog reports confirm; any other callback does nothing
                // here.
                new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.btn_call:
                // A userid of 0 means there is no one to chat with, so the tap is ignored.
                // Otherwise the id is passed as a String in the "userId" extra.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(QualityApprovalWaitDetailsActivity.this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
            case R.id.btn_reject:
                // The dialog supplies the typed reason, which rejectApproval sends as the "reason"
                // field.
                new RejectDialog(this, (dialog, confirm, remark) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, remark);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            default:
                break;
        }
    }

    /**
     * 通过
     *
     * @param id
     */
    private void byApproval(int id) {
        String url = "ApprovalQualityPlan/agree";
        RxHttp.postForm(url)
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    // Sticky, so a subscriber that registers after this post still receives the
                    // refresh; QualityPlanActivity reloads its badge count on "刷新".
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // The screen closes only on success. On error it stays open with the error
                    // toast, so the user can try again.
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * 驳回
     *
     * @param id
     */
    private void rejectApproval(int id, String remark) {
        String url = "ApprovalQualityPlan/reject";
        RxHttp.postForm(url)
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", remark)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    // Same refresh-then-close sequence as approval, so the list screens update
                    // after a rejection too.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * 阅读
     *
     * @param id
     */
    private void readApproval(int id) {
        String url = "ApprovalQualityPlan/read";
        RxHttp.postForm(url)
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // Success is silent apart from the refresh event, so the list screens can
                    // update the item's read state; a failure is ignored.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
