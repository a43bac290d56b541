/*
 * Runs the shared CheckJobs tests against the quality plan screens. The class holds no tests of
 * its own. Its only job is to fill in the Kind that those inherited tests read: the workbench and
 * approval tiles, the list, add and approval screens, the detail screens and the API path names.
 */
package cn.priteno.wisdomsite.checks;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.QualityPlanActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanAddNewActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanApprovalDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanCompleteDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanReviewDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanWaitCheckDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanWaitSubmitDetailsActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quality (质检) jobs: workbench tile "质检", QualityPlan/* and ApprovalQualityPlan/*. */
@RunWith(RobolectricTestRunner.class)
public class QualityChecksTest extends CheckJobs {

    /**
     * Overridden so that CheckJobs gets the quality set of screens and endpoints in place of
     * another kind's.
     */
    @Override
    protected Kind kind() {
        Kind k = new Kind();
        // These two ids are the workbench tile and the approval-menu entry that the inherited
        // tests click to reach the quality screens.
        k.tile = R.id.layout_desk_zj;
        k.approvalEntry = R.id.layout_approval_zjsq;
        k.list = QualityPlanActivity.class;
        k.addNew = QualityPlanAddNewActivity.class;
        k.approvals = QualityPlanApprovalActivity.class;
        k.add = QualityPlanAddActivity.class;
        // Six detail screens are listed, one per plan state from waiting to be submitted through
        // to complete, so the shared tests can match each started screen against this array.
        k.detail = new Class<?>[]{QualityPlanWaitSubmitDetailsActivity.class, QualityPlanApprovalDetailsActivity.class,
                QualityPlanRejectDetailsActivity.class, QualityPlanWaitCheckDetailsActivity.class,
                QualityPlanReviewDetailsActivity.class, QualityPlanCompleteDetailsActivity.class};
        // Path names only, not full URLs: one for the plan endpoints and one for their approval
        // endpoints.
        k.api = "QualityPlan";
        k.approvalApi = "ApprovalQualityPlan";
        // The toast text the quality form is expected to show when the result description is left
        // empty.
        k.missingResult = "请填写结果描述";
        return k;
    }
}
