/*
 * Shows one mechanics work-hour record awaiting approval, taken from the "bean" intent extra. The
 * user can approve it, reject it with a reason, chat with the submitter or open the contact list.
 * init fills the text views, tells the server the record was read, and loads the record's image
 * URLs into a horizontal list. Tapping a thumbnail first measures the on-screen thumbnails and
 * then opens the preview. mBean supplies the ids for every server call. mThumbViewInfoList is both
 * the adapter's data and the preview's data. A successful approve or reject posts a sticky refresh
 * event and closes the screen.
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

/**
 * 机械记工待审批详情
 */
public class MechanicsPeriodApprovalWaitDetailsActivity extends BaseActivity {

    /**
     * Butter Knife fills these fields through the generated binding class, which assigns them
     * directly, so they must not be private.
     */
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
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_people)
    TextView mTvPeople;

    /**
     * Read once in init; the click handlers use its id and userid.
     */
    private MechanicsApprovalBean.DataBean mBean;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter and the preview share this list, so adapter position i and preview index i are
     * the same image. computeBoundsBackward writes screen bounds into these objects.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private MyBaseQuickAdapter mImageAdapter;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械记工待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // getSerializableExtra returns null when the extra is missing, and then every field below
        // stays as laid out.
        mBean = (MechanicsApprovalBean.DataBean) getIntent().getSerializableExtra("bean");

        // Horizontal and not reversed. The same manager is queried later for visible positions and
        // item views.
        mLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLinearLayoutManager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself.
        mSupplierRv.setHasFixedSize(true);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            // String.valueOf turns the number into text. Passing an int straight to setText would
            // be treated as a string resource id.
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            // The call button is labelled with the submitter's name; its click opens a chat with
            // mBean.userid.
            mBtnCall.setText(mBean.user_name);
            mTvPeople.setText(mBean.operator);
            mTvTime.setText(String.valueOf(mBean.time_length));

            // The read call is made as soon as the details are shown, before any approve or
            // reject.
            readApproval(mBean.id);

            // With an empty image list the adapter is never given data and the strip shows
            // nothing.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mImageAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Bounds are measured right before each preview, so they match the strip's current
            // scroll position.
            computeBoundsBackward(mLinearLayoutManager.findFirstVisibleItemPosition());
            // The preview opens on the tapped position i. It closes with a single tap and cannot
            // be dragged away, and it shows a numeric page indicator.
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(i)
                    .setSingleFling(true)/*是否在黑屏区域点击返回*/
                    .setDrag(false)/*禁用图片拖拽返回*/
                    .setType(GPreviewBuilder.IndicatorType.Number)/*指示器类型*/
                    .start();/*启动*/
        });
    }

    /**
     * 预览需要实现的代码
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        // Walks from the given position to the end of the list. Items with no attached view get an
        // empty Rect. Example: with 5 images and position 2 first visible, items 2–4 are updated,
        // an off-screen item 4 gets (0,0,0,0), and items 0–1 keep their earlier bounds.
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLinearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // Fills bounds with the thumbnail's visible area in root-view coordinates; the
                // preview can use it to animate from the thumbnail.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @Override
    public int bindLayout() {
        // Layout for this screen. It must contain every id bound above, or the binding throws.
        return R.layout.activity_mechanics_approval_wait_period_details;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_call, R.id.btn_by, R.id.btn_reject})
    public void onViewClicked(View view) {
        // Handles the five ids listed in @OnClick; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call:
                // A userid of 0 opens no chat, and the tap has no effect.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));//被会话者id
                    startActivity(intent);
                }
                break;
            case R.id.btn_by:
                // byApproval runs only when confirm is true, and dismiss sits in that same branch.
                CommonDialog commonDialog = new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                });
                commonDialog.setShowTitle(true);
                commonDialog.show();
                break;
            case R.id.btn_reject:
                // The text typed in the dialog arrives as result and is sent as the reject reason.
                RejectDialog rejectDialog = new RejectDialog(this, (dialog, confirm, result) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, result);
                        dialog.dismiss();
                    }
                });
                rejectDialog.setShowTitle(true);
                rejectDialog.show();
                break;
        }
    }

    /*审批通过*/
    private void byApproval(int id) {
        // Posts the current user id from SpUtils and the record id as a form. RxLife.asOnMain
        // delivers results on the main thread and disposes the request with this activity's
        // lifecycle.
        RxHttp.postForm("ApprovalMechanicsRem/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                            Toasty.success(this, response.getMsg()).show();
                            // Sticky, so a RefreshBus subscriber that registers after this
                            // activity closes still receives the event.
                            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                            // finish runs only on success. On failure the error is toasted and the
                            // screen stays open for another try.
                            finish();
                        }, (OnError) info -> Toasty.error(this, info.getErrorMsg()).show()
                );
    }

    /*审批拒绝*/
    private void rejectApproval(int id, String reason) {
        // The same flow as approval, with the user's reason added as an extra form field.
        RxHttp.postForm("ApprovalMechanicsRem/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reason)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                            Toasty.success(this, response.getMsg()).show();
                            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                            finish();
                        }, (OnError) info -> Toasty.error(this, info.getErrorMsg()).show()
                );
    }

    /*调用接口告诉后台*/
    private void readApproval(int id) {
        // Errors are ignored, so a failed read call shows nothing to the user.
        RxHttp.postForm("ApprovalMechanicsRem/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // On success it posts the same sticky refresh event as approve and reject.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
