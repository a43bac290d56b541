/*
 * Runs the shared CheckJobs tests against the safety plan screens. The class supplies only a Kind,
 * built the same way as for the quality checks, with the safety tiles, activities and endpoint
 * names. Its API names, Security and ApprovalSecurity, do not follow the screen class names.
 */
package cn.priteno.wisdomsite.checks;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.SafetyActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanAddNewActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanApprovalDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanCompleteDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanReviewDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanWaitCheckDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanWaitSubmitDetailsActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The safety (安全) jobs: workbench tile "安全", Security/* and ApprovalSecurity/*. */
@RunWith(RobolectricTestRunner.class)
public class SafetyChecksTest extends CheckJobs {

    /**
     * Hands CheckJobs the safety screens, so the inherited tests walk the same steps they walk for
     * quality plans.
     */
    @Override
    protected Kind kind() {
        Kind k = new Kind();
        // These two ids are the safety workbench tile and the safety entry of the approval menu.
        k.tile = R.id.layout_desk_aq;
        k.approvalEntry = R.id.layout_approval_aqsq;
        // The list screen is SafetyActivity, without the Plan part that the other safety screens
        // carry in their names.
        k.list = SafetyActivity.class;
        k.addNew = SafetyPlanAddNewActivity.class;
        k.approvals = SafetyPlanApprovalActivity.class;
        k.add = SafetyPlanAddActivity.class;
        // The six detail screens run in the same state order as in the quality set.
        k.detail = new Class<?>[]{SafetyPlanWaitSubmitDetailsActivity.class, SafetyPlanApprovalDetailsActivity.class,
                SafetyPlanRejectDetailsActivity.class, SafetyPlanWaitCheckDetailsActivity.class,
                SafetyPlanReviewDetailsActivity.class, SafetyPlanCompleteDetailsActivity.class};
        // The endpoint names differ from the class names, so the shared tests must take them from
        // here and cannot build them from the class names.
        k.api = "Security";
        k.approvalApi = "ApprovalSecurity";
        // The safety form's toast for a missing result uses different wording from the quality
        // form's.
        k.missingResult = "请填写检查结果";
        return k;
    }
}
