/*
 * Shows one pending supplier approval passed in through the intent extra "bean" and fills the text
 * fields and a horizontal thumbnail strip from it. From there the user can approve, reject, chat
 * with the submitter or open the contacts screen. init must run first: it sets up the adapter and
 * mBean, which every click handler and request later reads. Opening the screen at once posts a
 * read mark to the server. Approve and reject each confirm through a dialog, post the decision,
 * then post a sticky RefreshBus event and finish so that a list elsewhere can reload.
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
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.RejectDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

// 供应商待审批详情
public class SupplierApprovalWaitDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_division)
    TextView mTvDivision;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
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
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.btn_by)
    TextView mBtnBy;
    @BindView(R.id.btn_reject)
    TextView mBtnReject;

    /**
     * Horizontal layout manager, kept as a field because computeBoundsBackward asks it for the
     * on-screen item views.
     */
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;

    // 图片预览
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Record read from the intent; if the extra is missing it stays null, the fields stay empty
     * and no read request is sent.
     */
    private ApprovalSupplierBean.DataBean mBean;


    @Override
    public int bindLayout() {
        return R.layout.activity_supplier_approval_wait_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("供应商待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // The extra must hold a Serializable ApprovalSupplierBean.DataBean under the key "bean";
        // the cast throws ClassCastException for any other type.
        mBean = (ApprovalSupplierBean.DataBean) getIntent().getSerializableExtra("bean");
        if (null != mBean){
            mTvDivision.setText(mBean.name);
            mTvName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvPrice.setText(mBean.price);
            mTvPhone.setText(mBean.phone);
            mTvRemarks.setText(mBean.remark);
            mBtnCall.setText(mBean.user_name);
            // The read mark is sent on every open, before any decision, and its success also posts
            // the refresh event.
            readApproval(mBean.id);

            // Thumbnails go to the adapter only when the record has at least one image path; each
            // path becomes one UserViewInfo, so the same list backs both the strip and the
            // full-screen preview.
            if (mBean.img.size()>0){
                for (String path : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(path));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }


        // 点击图片
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are refreshed right before the preview starts, so its enter animation can
            // begin from where each visible thumbnail sits now, even after the strip has scrolled.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            // The preview opens at the tapped position with a numeric index indicator; single
            // fling is on and drag is off.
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

    // 记录各图片在屏幕上的位置,供预览动画使用
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        // Walks from the first visible adapter position to the end of the list, and entries before
        // that position keep whatever bounds they had. An item scrolled past the right edge has no
        // view, so it gets an empty Rect; for example, with five images and three on screen, items
        // 3 and 4 get empty bounds.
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
     * One handler for all five clickable views, chosen by view id; the binding class attaches the
     * listener to each view.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right,  R.id.btn_call, R.id.btn_by, R.id.btn_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call:
                // A userid of 0 means there is no one to chat with, so the tap does nothing;
                // otherwise the id goes to the chat screen as the string extra "userId".
                if (mBean.userid!=0){
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId",String.valueOf(mBean.userid));
                    startActivity(intent);
                }

                break;
            case R.id.btn_by:
                // 同意
                CommonDialog by = new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm){
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                });
                by.setShowTitle(true).show();
                break;
            case R.id.btn_reject:
                // The reject dialog hands back the entered text as msg, which is sent unchanged as
                // the "reason" form field.
                RejectDialog rejectDialog = new RejectDialog(this, (dialog, confirm, msg) -> {
                    if (confirm){
                        rejectApproval(mBean.id,msg);
                        dialog.dismiss();
                    }
                });
                rejectDialog.setShowTitle(true).show();
                break;
        }
    }

    // 同意
    private void byApproval(int id){
        // Posts the current user id from SpUtils and the record id as form fields. RxLife.asOnMain
        // delivers results on the main thread and ties the subscription to this activity's
        // lifecycle, so callbacks do not run after it is gone.
        RxHttp.postForm("ApprovalSupplier/agree")
                .add("user_id",SpUtils.getInt("userId"))
                .add("id",id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    Toasty.success(this,res.getMsg()).show();
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                },(OnError) err -> Toasty.error(this,err.getErrorMsg()).show());
    }

    // 驳回
    private void rejectApproval(int id,String msg){
        // Same flow as byApproval plus a reason field. Success toasts the server message, posts
        // the sticky refresh and closes the screen; failure only shows the error and leaves the
        // screen open for another try.
        RxHttp.postForm("ApprovalSupplier/reject")
                .add("user_id",SpUtils.getInt("userId"))
                .add("id",id)
                .add("reason",msg)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    Toasty.success(this,res.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                },(OnError) err -> Toasty.error(this,err.getErrorMsg()).show());
    }

    // 已读
    private void readApproval(int id){
        // On success it posts the same sticky refresh so the list can reload; a failure is
        // ignored and the screen stays usable.
        RxHttp.postForm("ApprovalSupplier/read")
                .add("user_id",SpUtils.getInt("userId"))
                .add("id",id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新")),
                        (OnError) err -> { });
    }
}
