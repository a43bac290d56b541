/*
 * Shows an approval menu with a red count badge and one dot per approval category. Each menu row
 * opens its approval screen; the start-work and record rows first show a two-choice dialog that
 * picks the mechanics or worker screen. Whenever the screen resumes, getStatus asks the server for
 * the user's waiting counts, shows their sum in the badge and shows each category's dot only while
 * that category has waiting items.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.ApprovalStatusBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.ApprovalWorkDialog;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ApprovalActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    /**
     * Shows the total waiting count from getStatus, or is hidden when there is none.
     */
    @BindView(R.id.tv_red_num)
    TextView mTvRedNum;
    /**
     * These dots are switched between VISIBLE and GONE by getStatus, each one from its own count
     * or counts.
     */
    @BindView(R.id.iv_red_aqsp)
    ImageView mIvRedAqsp;
    @BindView(R.id.iv_red_cksq)
    ImageView mIvRedCksq;
    @BindView(R.id.iv_red_cljhsq)
    ImageView mIvRedCljhsq;
    @BindView(R.id.iv_red_zjsp)
    ImageView mIvRedZjsp;
    @BindView(R.id.iv_red_jgsp)
    ImageView mIvRedJgsp;
    @BindView(R.id.iv_red_gyssp)
    ImageView mIvRedGyssp;
    @BindView(R.id.iv_red_sgsp)
    ImageView mIvRedSgsp;

    @Override
    public int bindLayout() {
        return R.layout.activity_approval;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("审批");
    }


    /**
     * One handler serves all ten listed ids; the switch on view id picks the action, and any other
     * id falls through to the default and does nothing.
     */
    @OnClick({R.id.layout_approval_aqsq, R.id.layout_approval_cksq, R.id.layout_approval_cljhsq,
            R.id.layout_approval_gyssq, R.id.layout_approval_sgsq, R.id.main_title_left,
            R.id.layout_approval_zjsq, R.id.layout_approval_jgsp, R.id.layout_approval_wait, R.id.layout_approval_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_approval_wait:
                startActivity(WaitApprovalActivity.class);
                break;
            case R.id.layout_approval_apply:
                startActivity(MyApprovalActivity.class);
                break;
            case R.id.layout_approval_aqsq:
                startActivity(SafetyPlanApprovalActivity.class);
                break;
            case R.id.layout_approval_zjsq:
                startActivity(QualityPlanApprovalActivity.class);
                break;
            case R.id.layout_approval_cksq:
                startActivity(OutStorageApprovalActivity.class);
                break;
            case R.id.layout_approval_cljhsq:
                startActivity(MaterialApprovalActivity.class);
                break;
            case R.id.layout_approval_gyssq:
                startActivity(SupplierApprovalActivity.class);
                break;
            case R.id.layout_approval_sgsq:
                // Position 1 opens the mechanics start-work screen and position 2 the worker one;
                // any other position does nothing.
                new ApprovalWorkDialog(this, "机械上工审批", "工人上工审批", (dialog, position) -> {
                    switch (position) {
                        case 1:
                            startActivity(MechanicsApprovalActivity.class);
                            break;
                        case 2:
                            startActivity(WorkerApprovalActivity.class);
                            break;
                        default:
                            break;
                    }
                }).show();
                break;
            case R.id.layout_approval_jgsp:
                // Same choice as the start-work dialog, but it opens the mechanics or worker
                // record-approval screens.
                new ApprovalWorkDialog(this, "机械记工审批", "工人记工审批", (dialog, position) -> {
                    switch (position) {
                        case 1:
                            startActivity(MechanicsPeriodApprovalActivity.class);
                            break;
                        case 2:
                            startActivity(WorkerPeriodApprovalActivity.class);
                            break;
                        default:
                            break;
                    }
                }).show();
                break;
            case R.id.main_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the counts on every resume, including a return from a child approval screen, so
     * the badge and dots match the current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStatus();
    }

    private void getStatus() {
        // Sends the stored user id as a form field; RxLife.asOnMain delivers the result on the
        // main thread and disposes the request with this activity's lifecycle.
        RxHttp.postForm("ApprovalWait/status")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(ApprovalStatusBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Adds up all nine waiting counts; for example, a plan count of 2, a security
                    // count of 1 and zeros elsewhere give 3, which is shown as "3".
                    int num = (response.getData().plan_wait_num +
                            response.getData().supplier_wait_num +
                            response.getData().mechanics_wait_num +
                            response.getData().factoryout_wait_num +
                            response.getData().mechanics_rem_wait_num +
                            response.getData().people_rem_wait_num +
                            response.getData().people_wait_num +
                            response.getData().quality_plan_wait_num +
                            response.getData().security_wait_num);
                    // A sum of zero or less hides the badge with INVISIBLE, which keeps its layout
                    // space, while the dots below use GONE.
                    if (num > 0) {
                        mTvRedNum.setText(String.valueOf(num));
                        mTvRedNum.setVisibility(View.VISIBLE);
                    } else {
                        mTvRedNum.setText(String.valueOf(0));
                        mTvRedNum.setVisibility(View.INVISIBLE);
                    }
                    // Each dot turns on only when its count is above zero, so a category with no
                    // waiting items shows no dot.
                    if (response.getData().factoryout_wait_num > 0) {
                        mIvRedCksq.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedCksq.setVisibility(View.GONE);
                    }

                    if (response.getData().plan_wait_num > 0) {
                        mIvRedCljhsq.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedCljhsq.setVisibility(View.GONE);
                    }

                    if (response.getData().supplier_wait_num > 0) {
                        mIvRedGyssp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedGyssp.setVisibility(View.GONE);
                    }

                    // The start-work dot turns on if either start-work count (mechanics or
                    // people) is above zero. The dot below does the same for the two record counts.
                    if (response.getData().mechanics_wait_num > 0 || response.getData().people_wait_num > 0) {
                        mIvRedSgsp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedSgsp.setVisibility(View.GONE);
                    }

                    // Driven by the two record counts, matching the record dialog opened from
                    // layout_approval_jgsp.
                    if (response.getData().mechanics_rem_wait_num > 0 || response.getData().people_rem_wait_num > 0) {
                        mIvRedJgsp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedJgsp.setVisibility(View.GONE);
                    }

                    if (response.getData().quality_plan_wait_num > 0) {
                        mIvRedZjsp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedZjsp.setVisibility(View.GONE);
                    }

                    if (response.getData().security_wait_num > 0) {
                        mIvRedAqsp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedAqsp.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    // Keeps the current badges when the request fails.
                });
    }
}
