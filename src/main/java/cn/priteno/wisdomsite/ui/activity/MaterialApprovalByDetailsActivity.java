/*
 * Shows one approved material plan, passed in as the "bean" extra, and offers follow-up actions on
 * it. init copies the bean's fields into the text views, marks the record read on the server,
 * prepares a unit selection popup and picks the purchase and stock status icons. From
 * onViewClicked the user can open the contact list, chat with the plan's submitter, switch the
 * displayed unit, or confirm a change request. Both server calls post a sticky RefreshBus "刷新"
 * event so that list screens such as MaterialApprovalActivity reload their counts.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.UnitSelectPopup;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MaterialApprovalByDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.btn_change)
    TextView mBtnChange;
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.item_iv_by_buy)
    ImageView mItemIvByBuy;
    @BindView(R.id.item_tv_by_not_storage)
    ImageView mItemIvByNotStorage;
    @BindView(R.id.tv_unit_change)
    TextView mUnitChange;

    /**
     * Set once in init from the intent; the click cases other than the title buttons read it, so
     * they depend on the extra being present.
     */
    private ApprovalMaterialBean.DataBean mBean;
    private UnitSelectPopup mWindow;


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料已通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // When the extra is absent nothing below runs, which leaves the views with their layout
        // defaults and mWindow null.
        mBean = (ApprovalMaterialBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvDivision.setText(mBean.fen);
            mTvName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvNum.setText(mBean.num);
            mTvDate.setText(mBean.intime);
            mTvPart.setText(mBean.part);
            mTvRemarks.setText(mBean.remark);
            mBtnCall.setText(mBean.user_name);

            // Opening the details is what marks the record read, and this happens on every
            // creation of the screen.
            readApproval(mBean.id);

            mWindow = new UnitSelectPopup(this);

            // The select listener is attached only when trans_unit has entries, matching the guard
            // in the tv_unit_change click.
            if (mBean.trans_unit.size() > 0) {
                mWindow.setNewData(mBean.trans_unit);
                // A picked unit replaces both the unit and the quantity text, because the popup
                // reports a quantity along with each unit.
                mWindow.setOnSelectListener((unit, num) -> {
                    mTvUnit.setText(unit);
                    mTvNum.setText(num);
                    mWindow.dismiss();
                });
            }

            // A purchase_status of 0 selects by_image_cgz and any other value selects
            // by_image_ygm; entry_lib_status below follows the same 0-or-else rule.
            if (mBean.purchase_status == 0) {
                mItemIvByBuy.setImageResource(R.mipmap.by_image_cgz);
            } else {
                mItemIvByBuy.setImageResource(R.mipmap.by_image_ygm);
            }
            if (mBean.entry_lib_status == 0) {
                mItemIvByNotStorage.setImageResource(R.mipmap.by_image_wrk);
            } else {
                mItemIvByNotStorage.setImageResource(R.mipmap.by_image_yrk);
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_material_approval_by_details;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_call, R.id.btn_change,R.id.tv_unit_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call:
                // A userid of 0 opens no chat; otherwise the id goes to ChatActivity as a String
                // extra.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
            case R.id.btn_change:
                // The change request is sent only after the user confirms, and the dialog is
                // dismissed while the request is still running.
                new CommonDialog(this, R.style.dialog, "是否变更/撤销?", (dialog, confirm) -> {
                    if (confirm) {
                        change(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.tv_unit_change:
                // With no alternative units the tap does nothing, so the popup is never shown with
                // an empty list.
                if (mBean.trans_unit.size() > 0) {
                    mWindow.showBottom();
                }
                break;
        }
    }

    /**
     * 发起变更
     */
    private void change(int id) {
        // Sends the user id and plan id. Success shows the server message, broadcasts the refresh
        // and closes the screen, while failure shows the error message and keeps the screen open.
        RxHttp.postForm("MaterialPlanning/change")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    // Sticky posting keeps the event stored after delivery, so a subscriber that
                    // later registers for sticky events can still receive it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    //已读
    private void readApproval(int id) {
        // Posts the read flag for this plan; on success the sticky refresh lets
        // MaterialApprovalActivity reload its wait badge.
        RxHttp.postForm("ApprovalMaterial/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // The empty error handler drops a failed read request without notice, so the
                    // screen keeps working and no refresh is posted.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) info -> {
                });
    }
}
