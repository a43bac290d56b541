/*
 * Shows a rejected material approval request passed in the launching Intent under "bean",
 * including the reason it was rejected. init fills the text views from the bean, reports the item
 * as read to the server and prepares a popup for switching units. Clicks on the title bar and on
 * the unit-change text go through onViewClicked, which relies on the bean and popup that init has
 * set.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.UnitSelectPopup;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MaterialApprovalRejectDetailsActivity extends BaseActivity {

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
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;
    /**
     * Created in init only when a bean was passed; the unit-change click opens it.
     */
    private UnitSelectPopup mWindow;
    /**
     * Stays null when the Intent has no "bean" extra, in which case every view keeps its layout
     * defaults.
     */
    private ApprovalMaterialBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        // The title and the right-hand label are fixed strings; the right label opens
        // BookListActivity.
        mMainTitle.setText("材料已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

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

            // The read report is sent as soon as the screen opens, before any user action.
            readApproval(mBean.id);
            mWindow = new UnitSelectPopup(this);

            // Alternative units are offered only when the bean lists some; picking one replaces
            // both the shown unit and quantity with the popup's values, then closes it.
            if (mBean.trans_unit.size() > 0) {
                mWindow.setNewData(mBean.trans_unit);
                mWindow.setOnSelectListener((unit, num) -> {
                    mTvUnit.setText(unit);
                    mTvNum.setText(num);
                    mWindow.dismiss();
                });
            }

            mTvReason.setText(mBean.shen_reject);
        }
    }

    /**
     * All three ids share this handler; the view id selects the action.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_unit_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_unit_change:
                // Same guard as in init: with an empty list the popup was given no data and no
                // listener, so it is not shown.
                if (mBean.trans_unit.size() > 0) {
                    mWindow.showBottom();
                }
                break;
        }
    }

    /**
     * Posts a sticky refresh event on success so list screens created later still see it. Failures
     * are ignored here.
     */
    private void readApproval(int id) {
        // Sends the current user id from SpUtils and the item id as form fields; RxLife ties the
        // request to this activity's lifecycle and delivers the result on the main thread.
        RxHttp.postForm("ApprovalMaterial/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
