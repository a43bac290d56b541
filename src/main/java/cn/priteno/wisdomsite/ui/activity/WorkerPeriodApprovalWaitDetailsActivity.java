/*
 * Shows one worker time-record that is still waiting for approval and lets the current user act on
 * it. init reads the serialized "bean" extra, fills the labels and a horizontal thumbnail strip,
 * and immediately reports the record as read. The bottom buttons open a chat with the worker,
 * approve the record after a confirm dialog, or reject it with a reason typed into RejectDialog. A
 * successful approve or reject toasts the server message, posts a sticky refresh event and closes
 * the screen. Thumbnail taps capture on-screen bounds and then open PreviewActivity on the same
 * list.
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

public class WorkerPeriodApprovalWaitDetailsActivity extends BaseActivity {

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
    @BindView(R.id.tv_time_part)
    TextView mTvTimePart;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * Filled from mThumbViewInfoList; that list also goes to the preview, so an adapter position
     * indexes directly into it.
     */
    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLinearLayoutManager; //图片预览
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Holds the record for the whole screen. The click cases read its id and userid, so the
     * buttons depend on init having found the extra.
     */
    private WorkerApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_period_approval_wait_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人记工待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // Null when the extra is absent; then the labels keep their layout text and no read call
        // is sent.
        mBean = (WorkerApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        // Horizontal and not reversed, so adapter position 0 is the leftmost thumbnail. It is kept
        // in a field because the click handler queries it for the first visible item.
        mLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLinearLayoutManager);
        mSupplierRv.setHasFixedSize(true);
        //设置图片列表适配器
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        if (null != mBean) {
            mTvSiteName.setText(mBean.branch_name);
            mTvTypeName.setText(mBean.type_name);
            mTvNum.setText(String.valueOf(mBean.num));
            // The chat button shows the worker's name, while the click handler uses the numeric
            // userid.
            mBtnCall.setText(mBean.user_name);
            mTvTimePart.setText(mBean.time_part);
            mTvDate.setText(mBean.time);
            mTvTime.setText(String.valueOf(mBean.time_length));
            // Sent on open, before the user approves or rejects anything.
            readApproval(mBean.id);
            // An empty image list never reaches the adapter, so the strip stays blank.
            if (mBean.img.size() > 0) {
                for (String img : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(img));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds must be written into the list before GPreviewBuilder reads it at start.
            computeBoundsBackward(mLinearLayoutManager.findFirstVisibleItemPosition());
            //GPreview is a cool photo preview library
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();//启动
        });
    }

    /**
     * Walks from the given position to the end of the list and stores each thumbnail's global
     * visible rectangle on its UserViewInfo. Items whose view is not attached get an empty Rect,
     * and items before the start keep their old bounds. Example: with 4 images and position 1
     * first visible, indexes 1 to 3 are updated and index 0 is not.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLinearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * One handler serves all five ids; the id picks the branch.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_call,
            R.id.btn_by, R.id.btn_reject})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call://聊天
                // A userid of 0 means no chat is opened. Otherwise the id is passed to
                // ChatActivity as a string extra named "userId".
                if (0 != mBean.userid) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
            case R.id.btn_by://通过
                // The request is sent only on confirm, and only then is the dialog dismissed by
                // this callback.
                new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.btn_reject://驳回
                // content is the text typed into the dialog and is sent unchanged as the reject
                // reason.
                new RejectDialog(this, (dialog, confirm, content) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, content);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            default:
        }
    }

    /**
     * Posts the approval for record id on behalf of the stored "userId". RxLife.asOnMain delivers
     * the callbacks on the main thread and drops them after this activity is destroyed.
     */
    private void byApproval(int id) {
        RxHttp.postForm("ApprovalPeopleRem/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(tool -> {
                    Toasty.success(this, tool.getMsg()).show();
                    // Posted before finish(), and sticky, so a list screen registered later still
                    // sees the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }


    /**
     * Same flow as byApproval, but against the reject endpoint and with an extra "reason" form
     * field.
     */
    private void rejectApproval(int id, String reason) {
        RxHttp.postForm("ApprovalPeopleRem/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reason)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(tool -> {
                    Toasty.success(this, tool.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();

                });
    }

    /**
     * Tells the server this record was viewed. On success it posts only the refresh event and
     * ignores the response body.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalPeopleRem/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> {
                });
    }
}
