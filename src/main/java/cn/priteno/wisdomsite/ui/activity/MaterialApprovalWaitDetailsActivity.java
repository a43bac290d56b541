/*
 * Shows a pending material approval request from the launching Intent and lets the user approve
 * it, reject it with a reason, or open a chat with the submitter. init fills the views, reports
 * the item as read and prepares the unit popup. onViewClicked opens confirmation dialogs that call
 * byApproval or rejectApproval. Both calls post a sticky refresh event and close the screen on
 * success, or show the server's error message on failure.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.text.Html;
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
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.RejectDialog;
import cn.priteno.wisdomsite.widget.UnitSelectPopup;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MaterialApprovalWaitDetailsActivity extends BaseActivity {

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
    @BindView(R.id.tv_unit_change)
    TextView mUnitChange;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.tv_behind)
    TextView mTvBehind;
    /**
     * Created in init only when a bean was passed; the unit-change click opens it.
     */
    private UnitSelectPopup mWindow;
    /**
     * Stays null when the Intent has no "bean" extra, leaving the views at their layout defaults;
     * every click action except back and contacts reads it.
     */
    private ApprovalMaterialBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_approval_wait_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料待审批详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mBean = (ApprovalMaterialBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvDivision.setText(mBean.fen);
            mTvName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvNum.setText(mBean.num);

            // With exactly two parts, the first is shown in red; for example "3/5" becomes a red
            // "3" followed by "/5". Any other count, meaning no slash or several, shows the whole
            // string unchanged through Html.fromHtml.
            String[] split = mBean.ca_qs.split("/");
            if (split.length == 2) {
                String html = "<font color='#D21E1E'>" + split[0] + "</font>/" + split[1];
                mTvBehind.setText(Html.fromHtml(html));
            } else {
                mTvBehind.setText(Html.fromHtml(mBean.ca_qs));
            }
            mTvDate.setText(mBean.intime);
            mTvPart.setText(mBean.part);
            mTvRemarks.setText(mBean.remark);

            // The submitter's name labels the call button, and clicking that button opens a chat
            // with this user.
            mBtnCall.setText(mBean.user_name);

            // The read report goes out as soon as the screen opens, independent of approve or
            // reject.
            readApproval(mBean.id);
            mWindow = new UnitSelectPopup(this);

            // Units can be switched only when the bean lists alternatives; a pick replaces both
            // the shown unit and the quantity, then closes the popup.
            if (mBean.trans_unit.size() > 0) {
                mWindow.setNewData(mBean.trans_unit);
                mWindow.setOnSelectListener((unit, num) -> {
                    mTvUnit.setText(unit);
                    mTvNum.setText(num);
                    mWindow.dismiss();
                });
            }
        }
    }

    /**
     * All six ids share this handler; the view id selects the action.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_unit_change,
            R.id.btn_by, R.id.btn_reject, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_unit_change:
                if (mBean.trans_unit.size() > 0) {
                    mWindow.showBottom();
                }
                break;
            case R.id.btn_by:
                // The request is sent only when the dialog reports confirm; the dialog closes
                // right after the request starts, not when it finishes.
                new CommonDialog(this, R.style.dialog, "是否通过?", (dialog, confirm) -> {
                    if (confirm) {
                        byApproval(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true)
                        .show();
                break;
            case R.id.btn_reject:
                // The reason entered in the dialog is passed directly as the reject request's
                // reason field.
                new RejectDialog(this, (dialog, confirm, reason) -> {
                    if (confirm) {
                        rejectApproval(mBean.id, reason);
                        dialog.dismiss();
                    }
                }).setShowTitle(true)
                        .show();
                break;
            case R.id.btn_call:
                // With userid 0 the click does nothing; otherwise the id is passed to ChatActivity
                // as a String extra.
                if (mBean.userid != 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.userid));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the current user id from SpUtils and the item id; RxLife binds the request to this
     * activity and delivers results on the main thread.
     */
    private void byApproval(int id) {
        RxHttp.postForm("ApprovalMaterial/agree")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Shows the server's message, posts the sticky refresh so list screens pick it
                    // up even if they subscribe later, then closes the screen.
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * Same flow as byApproval, with the reject endpoint and the extra reason field.
     */
    private void rejectApproval(int id, String reason) {
        RxHttp.postForm("ApprovalMaterial/reject")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("reason", reason)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * Posts a sticky refresh on success so list screens update. Errors are ignored silently in
     * this chain.
     */
    private void readApproval(int id) {
        // Uses the same user and item fields as the approve and reject calls, but gives the user
        // no feedback either way.
        RxHttp.postForm("ApprovalMaterial/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) info -> {
                });
    }
}
