/*
 * Shows a pending mechanics approval record from the intent extra "bean" and lets the user approve
 * it, reject it with a reason, or open a chat with the applicant. Setup fills the text fields,
 * builds the horizontal thumbnail strip from the record's image URLs and right away posts a read
 * request. Thumbnail taps compute on-screen bounds into the shared list before opening the
 * preview. Approve and reject each go through a confirmation dialog and then post to their
 * endpoint. On success they toast the server message, post a sticky refresh event and close the
 * screen; on failure they toast the error and the screen stays open.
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
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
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

public class MechanicsApprovalWaitDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_remaining_num)
    TextView mTvRemainingNum;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.btn_by)
    TextView mBtnBy;
    @BindView(R.id.btn_reject)
    TextView mBtnReject;
    /**
     * Set in init. The button handlers read its id and userid when a button is tapped.
     */
    private MechanicsApprovalBean.DataBean mBean;
    private LinearLayoutManager mLinearLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * The same list object is both the adapter's data and the preview's data, so bounds written to
     * its entries reach the preview with it.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械上工待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mBean = (MechanicsApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        // Horizontal and not reversed, so adapter position 0 is the leftmost thumbnail.
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLinearLayoutManager);
        // Tells RecyclerView that adapter content changes do not change the strip's own size, so
        // changes to items need no relayout of the strip itself.
        mSupplierRv.setHasFixedSize(true);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            // The call button shows the applicant's user_name instead of fixed text.
            mBtnCall.setText(mBean.user_name);
            // Sent as soon as the details are shown, before the user approves or rejects anything.
            readApproval(mBean.id);
            // Adapter data is set only when there is at least one image; with none the strip stays
            // empty.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //如果需要跳转到原图则需要传入这种参数
            computeBoundsBackward(mLinearLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(MechanicsApprovalWaitDetailsActivity.this)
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
     * Stores a Rect on every entry from the first visible position to the end of the list. The
     * Rect is the image view's global visible rectangle when an item view exists, and an empty
     * Rect otherwise. Example: with 4 images and positions 2 and 3 on screen, entries 2 and 3 get
     * real bounds and entries 0 and 1 are left unchanged.
     */
    private void computeBoundsBackward(int firstVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLinearLayoutManager.findViewByPosition(i);
            // A new Rect for each entry, so no two entries share one object.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_by, R.id.btn_call, R.id.btn_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call:
                // A userid of 0 means the tap does nothing.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(MechanicsApprovalWaitDetailsActivity.this, ChatActivity.class);
                    // The id goes into the extra "userId" as a String, not as an int.
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
            case R.id.btn_by:
                // Only the confirm branch acts; when confirm is false nothing is sent and this
                // code does not dismiss the dialog.
                new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        // The request is sent before dismiss. Its result arrives asynchronously
                        // and finishes the activity only on success.
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.btn_reject:
                // content is the reason text from the dialog, passed unchanged as the reject
                // reason.
                new RejectDialog(this, (dialog, confirm, content) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, content);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_approval_wait_details;
    }

    /**
     * 通过
     *
     * @param id 申请Id
     */
    private void byApproval(int id) {
        // Form POST with user_id from SpUtils and the record id. The success toast shows the
        // message the server returned.
        RxHttp.postForm("ApprovalMechanics/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // finish runs only on success, so after an error the user stays on this screen
                    // and can try again.
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * 拒绝
     *
     * @param id     申请记录
     * @param reason 原因
     */
    private void rejectApproval(int id, String reason) {
        // Same flow as byApproval, plus the reason field.
        RxHttp.postForm("ApprovalMechanics/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reason)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    Toasty.success(this, s.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * 较阅
     *
     * @param id 申请id
     */
    private void readApproval(int id) {
        // On success it posts the refresh event but shows nothing and does not close the screen.
        // A failure is ignored.
        RxHttp.postForm("ApprovalMechanics/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> {
                });
    }
}
