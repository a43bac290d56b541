/*
 * Drives the plan screens end to end under Robolectric. Each test starts from the login that
 * loggedIn saves and opens screens with the same tile and button clicks a user makes. It then
 * checks lists, tab badges, toasts and dialogs. A new activity is always built from the intent the
 * previous screen started (see tile, planMenu and open). back replays the lifecycle a screen goes
 * through when its child closes. Data comes either from the forms or straight from api, a form
 * POST to the server at AppDriver.start(0).url(). unique keywords let each search pick out only
 * the rows the test made. Almost every step that reaches the server is followed by answered()
 * before the screen is read.
 */
package cn.priteno.wisdomsite.plans;

import static cn.priteno.wisdomsite.AppDriver.answered;
import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static cn.priteno.wisdomsite.AppDriver.typeSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.AddDictionariesActivity;
import cn.priteno.wisdomsite.ui.activity.AddItemActivity;
import cn.priteno.wisdomsite.ui.activity.AddOtherCostActivity;
import cn.priteno.wisdomsite.ui.activity.AddWebActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanEditActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicalPlanActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsWorkActivity;
import cn.priteno.wisdomsite.ui.activity.PlanActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPlanActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.ApprovalProgressDialog;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plans area: from the workbench tile "plan" (PlanActivity) to the material, machine and worker
 * plans, and the catalogue screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * Runs before every test. It saves into SpUtils the fields the screens read as the logged-in
     * user with id 1, the same id that api and newPlan send as user_id.
     */
    @Before
    public void loggedIn() {
        AppDriver.start(0);
        // what a password login of 13800000001 (project manager of project 1) saves
        SpUtils.save("userId", 1);
        SpUtils.save("name", "张建国");
        SpUtils.save("nickName", "张建国");
        SpUtils.save("phone", "13800000001");
        SpUtils.save("isLogin", true);
    }

    // ---------------------------------------------------------------- material plans

    @Test
    public void draftFromFormListsUnderWaitingWithBadgeAndPlanDot() {
        // The badges are read before the draft is added, so the checks compare against whatever
        // the server already holds. Tab 0 counts all plans and tab 1 the waiting ones.
        ActivityController<PlanActivity> menu = planMenu();
        ActivityController<MaterialPlanActivity> plans = open(menu.get(), R.id.cljh_layout, MaterialPlanActivity.class);
        int all = badge(plans.get(), 0);
        int waiting = badge(plans.get(), 1);

        ActivityController<MaterialPlanAddActivity> add = open(plans.get(), R.id.plan_btn_add, MaterialPlanAddActivity.class);
        // The unique part is the only thing that tells this draft apart in later searches.
        String part = unique("草稿");
        fillPlan(add.get(), part, "12");
        // btn_save stores the plan as a draft, while btn_apply submits it. Either one must close
        // the form on success.
        click(add.get(), R.id.btn_save);
        answered();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.get().isFinishing());

        // After back, the list screen has gone through pause and resume, and both badges must have
        // grown by exactly one.
        back(plans);
        assertEquals(all + 1, badge(plans.get(), 0));
        assertEquals(waiting + 1, badge(plans.get(), 1));
        // Tab 1, searched for the unique part, must hold the new draft as its first row.
        RecyclerView list = tab(plans.get(), 1, part);
        View row = row(list, 0);
        assertEquals("待提交", text(row, R.id.item_tv_wait_type));
        assertEquals("王建军", text(row, R.id.item_tv_wait_name));
        assertTrue(text(row, R.id.item_tv_wait_title).contains("螺纹钢"));
        assertEquals(View.GONE, row.findViewById(R.id.item_details_layout).getVisibility());
        // The details block stays hidden until tv_look_details is tapped. The row is looked up
        // again after the tap, so the checks read the view that is bound at position 0 now.
        row.findViewById(R.id.tv_look_details).performClick();
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_details_layout).getVisibility());
        assertEquals("HRB400 Φ12", text(row, R.id.item_tv_wait_format));
        assertEquals("吨", text(row, R.id.item_tv_wait_unit));
        assertEquals("12", text(row, R.id.item_tv_wait_num));
        assertEquals(part, text(row, R.id.item_tv_wait_part));

        // Back on the plan menu, the material-plan red dot must be showing because a draft now
        // exists.
        back(menu);
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.iv_red_cljh).getVisibility());
    }

    @Test
    public void submittedFromFormIsInApprovalWithProgressAndAnApprovalItem() {
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        ActivityController<MaterialPlanAddActivity> add = open(plans.get(), R.id.plan_btn_add, MaterialPlanAddActivity.class);
        String part = unique("申请");
        fillPlan(add.get(), part, "30");
        // Submitting straight from the form skips the draft state: the plan must appear under tab
        // 2, in approval.
        click(add.get(), R.id.btn_apply);
        answered();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.get().isFinishing());

        back(plans);
        View row = row(tab(plans.get(), 2, part), 0);
        assertEquals("审批中", text(row, R.id.item_tv_approval_type));
        // Tapping the progress button fetches the steps and shows an ApprovalProgressDialog.
        row.findViewById(R.id.item_tv_approval_progress).performClick();
        answered();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ApprovalProgressDialog);
        assertTrue(progress.isShowing());
        List<String> steps = rows(progress.findViewById(R.id.rv_content));
        // Two steps are expected. The second must name the saved user as approver and be in a
        // waiting state.
        assertEquals(2, steps.size());
        assertTrue(steps.get(1), steps.get(1).contains("张建国") && steps.get(1).contains("等待审批"));

        // the approvals area lists it as waiting for approval
        JsonArray waiting = api(1, "ApprovalWait/materialPlan", "status", "0", "keyword", part, "page", "1", "limit", "10")
                .getAsJsonArray("data");
        assertEquals(1, waiting.size());
        assertEquals(0, waiting.get(0).getAsJsonObject().get("approval_status").getAsInt());
    }

    @Test
    public void editDraftSavesChangesThenSubmitsIt() {
        String part = unique("编辑");
        // The draft is made straight on the server, so the edit form must show newPlan's fixed
        // values, such as the amount 5.
        newPlan(1, part, "wait_submit");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 1, part);
        // This uses the Runnable overload of open, because the edit button lives inside a list row
        // and not on the activity.
        ActivityController<MaterialPlanEditActivity> edit = open(plans.get(), () -> row(list, 0).findViewById(R.id.item_tv_wait_edit).performClick(),
                MaterialPlanEditActivity.class);
        EditText num = edit.get().findViewById(R.id.et_num);
        assertEquals("5", num.getText().toString());
        assertEquals("王建军", text(edit.get().getWindow().getDecorView(), R.id.et_division));
        // another model of the same material
        click(edit.get(), R.id.type_select_layout);
        // Row 1 of the model list is the second model of the same material, so only the model and
        // the amount change.
        row(edit.get().findViewById(R.id.type_search_rv), 1).performClick();
        assertEquals("HRB400 Φ16", text(edit.get().getWindow().getDecorView(), R.id.et_material_type));
        num.setText("8");
        click(edit.get(), R.id.btn_save);
        answered();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.get().isFinishing());

        // The same RecyclerView is read after back, so the list must have refreshed in place to
        // show 8 and the new model.
        back(plans);
        View row = row(list, 0);
        assertEquals("8", text(row, R.id.item_tv_wait_num));
        assertEquals("HRB400 Φ16", text(row, R.id.item_tv_wait_format));

        // The edited draft is opened once more and submitted from the edit screen, which must move
        // it to the in-approval tab.
        edit = open(plans.get(), () -> row(list, 0).findViewById(R.id.item_tv_wait_edit).performClick(), MaterialPlanEditActivity.class);
        click(edit.get(), R.id.btn_apply);
        answered();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        back(plans);
        assertEquals("审批中", text(row(tab(plans.get(), 2, part), 0), R.id.item_tv_approval_type));
    }

    @Test
    public void deleteFromEditScreenRemovesThePlan() {
        String part = unique("删编");
        newPlan(1, part, "wait_submit");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        // This time the draft is found through tab 0, which lists all statuses, and the same list
        // must be empty for the part after the delete.
        RecyclerView list = tab(plans.get(), 0, part);
        ActivityController<MaterialPlanEditActivity> edit = open(plans.get(), () -> row(list, 0).findViewById(R.id.item_tv_wait_edit).performClick(),
                MaterialPlanEditActivity.class);
        click(edit.get(), R.id.btn_delete);
        answered();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back(plans);
        assertEquals(0, count(list, part));
    }

    @Test
    public void submitAndDeleteFromTheWaitingListAskFirst() {
        String sent = unique("列提");
        String gone = unique("列删");
        newPlan(1, sent, "wait_submit");
        newPlan(1, gone, "wait_submit");
        // Both drafts exist before the screen opens, so each is found with its own keyword search
        // on tab 1.
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 1, sent);
        // List buttons ask through a confirm dialog, and confirm() taps yes. The waiting list must
        // lose the row without the screen being reopened, and tab 2 must gain it.
        row(list, 0).findViewById(R.id.item_tv_wait_submit).performClick();
        assertEquals("是否提交?", confirm());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list, sent));
        assertEquals(1, count(tab(plans.get(), 2, sent), sent));

        // tab() is called again because the search box of tab 1 still holds the first keyword.
        list = tab(plans.get(), 1, gone);
        row(list, 0).findViewById(R.id.item_tv_wait_delete).performClick();
        assertEquals("是否删除?", confirm());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list, gone));
        // A deleted draft must be gone from the all tab too, not just from the waiting tab.
        assertEquals(0, count(tab(plans.get(), 0, gone), gone));
    }

    @Test
    public void revokeTakesAPlanOutOfApprovalBackToWaiting() {
        String part = unique("撤回");
        // Creating the plan with wait_examine puts it straight into approval, ready to be revoked.
        newPlan(1, part, "wait_examine");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 2, part);
        row(list, 0).findViewById(R.id.item_tv_approval_change).performClick();
        assertEquals("是否撤回?", confirm());
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list, part));
        assertEquals("待提交", text(row(tab(plans.get(), 1, part), 0), R.id.item_tv_wait_type));
        // After the revoke, the server's approval queue must hold nothing for this part. This api
        // call sends no page or limit.
        assertEquals(0, api(1, "ApprovalWait/materialPlan", "status", "0", "keyword", part).getAsJsonArray("data").size());
    }

    @Test
    public void rejectedPlanShowsTheReasonAndCanBeSubmittedAgain() {
        String part = unique("驳回");
        // The rejection is made on the server as user 1 before the screen opens, so tab 3 already
        // lists the plan with its reason.
        int id = newPlan(1, part, "wait_examine");
        api(1, "ApprovalMaterial/reject", "id", String.valueOf(id), "reason", "数量超出预算");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 3, part);
        View row = row(list, 0);
        assertEquals("驳回", text(row, R.id.item_tv_reject_type));
        assertEquals("数量超出预算", text(row, R.id.item_tv_reject_reason));
        row.findViewById(R.id.item_tv_reject_submit).performClick();
        assertEquals("是否提交?", confirm());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list, part));
        assertEquals(1, count(tab(plans.get(), 2, part), part));
    }

    @Test
    public void passedPlanCanBeCancelledOnceThenItsButtonIsOff() {
        String part = unique("撤销");
        // An agreed plan lands in tab 4, the passed tab, where its only action is change/cancel.
        int id = newPlan(1, part, "wait_examine");
        api(1, "ApprovalMaterial/agree", "id", String.valueOf(id));
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 4, part);
        TextView change = row(list, 0).findViewById(R.id.item_tv_by_change);
        assertEquals("变更/撤销", change.getText().toString());
        assertTrue(change.isEnabled());
        change.performClick();
        assertEquals("是否变更/撤销?", confirm());
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the cancel. Its button must now read as cancelled and
        // be disabled, so it works only once.
        change = row(list, 0).findViewById(R.id.item_tv_by_change);
        assertEquals("已撤销", change.getText().toString());
        assertFalse(change.isEnabled());
    }

    @Test
    public void eachStatusRowOffersItsOwnButtonsAndChatWithTheCreator() {
        // Four plans share one key (suffixes a to d) and sit in four states: draft, in approval,
        // rejected and passed.
        String key = unique("状态");
        newPlan(1, key + "a", "wait_submit");
        newPlan(1, key + "b", "wait_examine");
        api(1, "ApprovalMaterial/reject", "id", String.valueOf(newPlan(1, key + "c", "wait_examine")), "reason", "规格不符");
        api(1, "ApprovalMaterial/agree", "id", String.valueOf(newPlan(1, key + "d", "wait_examine")));
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 0, key);
        // The key must match exactly these four rows, in the order newest first.
        assertEquals(4, list.getAdapter().getItemCount());
        // newest first: passed, rejected, in approval, draft
        int[][] buttons = {
                {R.id.item_tv_by_change},
                {R.id.item_tv_reject_edit, R.id.item_tv_reject_submit, R.id.item_tv_reject_delete},
                {R.id.item_tv_approval_change, R.id.item_tv_approval_progress},
                {R.id.item_tv_wait_edit, R.id.item_tv_wait_submit, R.id.item_tv_wait_delete}};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            for (int[] other : buttons) {
                for (int b : other) {
                    assertEquals("row " + i, other == buttons[i], row.findViewById(b) != null);
                }
            }
        }
        // The message button on a row opens ChatActivity with the creator's user id as a string,
        // here "1".
        row(list, 0).findViewById(R.id.item_tv_by_message).performClick();
        Intent chat = shadowOf(plans.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("userId"));
    }

    @Test
    public void readOnlyPlansRefuseAddingAndOthersPlansRefuseActions() {
        // the workbench passes the plan module's read-only flag on; the plan menu hands it to each plan screen
        Intent readOnly = new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class).putExtra("readOnly", true);
        PlanActivity menu = Robolectric.buildActivity(PlanActivity.class, readOnly).setup().get();
        // Each triple holds a menu tile, the plan screen it opens and that screen's add button.
        Object[][] screens = {{R.id.cljh_layout, MaterialPlanActivity.class, R.id.plan_btn_add},
                {R.id.jxjh_layout, MechanicalPlanActivity.class, R.id.mechanical_btn_add},
                {R.id.grjh_layout, WorkerPlanActivity.class, R.id.worker_btn_add}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity list = open(menu, (Integer) screen[0], (Class<? extends Activity>) screen[1]).get();
            // The toasts are cleared before each click, so the toast must come from this screen's
            // add button and not from an earlier one.
            ShadowToast.reset();
            click(list, (Integer) screen[2]);
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }

        // a plan another user submitted: visible, but neither revoked nor edited by this user
        String part = unique("他人");
        // The plan is created by user 2, while the screens run as user 1.
        newPlan(2, part, "wait_examine");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 2, part);
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.item_tv_approval_change).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // The permission toast must be the only reaction: no confirm dialog may show, and the row
        // must stay listed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count(list, part));
    }

    @Test
    public void searchFiltersByKeywordAndLoadMoreAppendsTheNextPage() {
        String key = unique("翻页");
        // Eleven plans with one key are one more than a page of ten, so the eleventh appears only
        // after load more.
        for (int i = 0; i < 11; i++) {
            newPlan(1, key + "-" + i, "wait_submit");
        }
        String other = unique("别的");
        newPlan(1, other, "wait_submit");
        ActivityController<MaterialPlanActivity> plans = materialPlans();
        RecyclerView list = tab(plans.get(), 1, key);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(10, count(list, key));
        // The refresh layout that takes the pull is the list's direct parent.
        View refresh = (View) list.getParent();
        // Scrolling to the last loaded row (index 9) puts the list at its end, where a pull up
        // asks for the next page.
        list.scrollToPosition(9);
        answered();
        // A pull up (-600) appends the eleventh row. A pull down (600) then reloads from page one,
        // which brings the list back to ten rows.
        pull(refresh, -600);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(11, count(list, key));
        pull(refresh, 600);
        assertEquals(10, list.getAdapter().getItemCount());

        // A second keyword search must replace the list with the one other plan.
        list = tab(plans.get(), 1, other);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, count(list, other));
    }

    @Test
    public void addFormChecksRequiredFieldsAndShowsTheServersRefusal() {
        // The required fields are checked in a fixed order: team, material, amount, part. Each
        // missing field has its own toast.
        ActivityController<MaterialPlanAddActivity> add = open(materialPlans().get(), R.id.plan_btn_add, MaterialPlanAddActivity.class);
        Activity a = add.get();
        click(a, R.id.btn_save);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        search(a, R.id.et_division, R.id.division_search_rv, "刘");
        row(a.findViewById(R.id.division_search_rv), 0).performClick();
        click(a, R.id.btn_apply);
        assertEquals("请填写材料名称", ShadowToast.getTextOfLatestToast());
        search(a, R.id.et_material_name, R.id.material_search_rv, "水泥");
        row(a.findViewById(R.id.material_search_rv), 0).performClick();
        click(a, R.id.btn_apply);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_num)).setText("0");
        click(a, R.id.btn_apply);
        assertEquals("请填写使用部位", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_part)).setText(unique("零"));
        // Clearing the toasts matters here because the server's refusal carries the same text as
        // the earlier amount toast. After the reset, a matching toast can only come from the
        // server's answer.
        ShadowToast.reset();
        click(a, R.id.btn_apply);
        answered();
        // nothing stopped it on the phone; the server refuses a zero amount and the form stays
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- machine plans

    @Test
    public void machinePlansListSearchRefreshAndLoadMore() {
        String key = unique("机械页");
        for (int i = 0; i < 11; i++) {
            // Machine plans are made on the server with fixed branch and machine ids, and only the
            // use part differs.
            api(1, "Mechanics/submit", "type", "0", "branch_id", "103", "mechanics_id", "321", "use_part", key + "-" + i,
                    "use_time", "2020-07-02", "num", "1", "img", "");
        }
        String other = unique("机械别");
        api(1, "Mechanics/submit", "type", "0", "branch_id", "103", "mechanics_id", "321", "use_part", other,
                "use_time", "2020-07-02", "num", "1", "img", "");
        ActivityController<MechanicalPlanActivity> plans = open(planMenu().get(), R.id.jxjh_layout, MechanicalPlanActivity.class);
        // pagedSearch runs the same ten, eleven, ten, one sequence that the material tabs go
        // through.
        pagedSearch(plans.get(), key, other);
    }

    @Test
    public void machinePlansSearchButtonAfterLoadMoreStartsAtTheFirstPage() {
        String key = unique("机械翻");
        for (int i = 0; i < 11; i++) {
            api(1, "Mechanics/submit", "type", "0", "branch_id", "103", "mechanics_id", "321", "use_part", key + "-" + i,
                    "use_time", "2020-07-02", "num", "1", "img", "");
        }
        ActivityController<MechanicalPlanActivity> plans = open(planMenu().get(), R.id.jxjh_layout, MechanicalPlanActivity.class);
        RecyclerView list = plans.get().findViewById(R.id.recycler_view);
        // A keyword is typed, and a load more reaches eleven rows.
        typeSearch(plans.get().findViewById(R.id.main_et_search), key);
        list.scrollToPosition(9);
        answered();
        pull(plans.get().findViewById(R.id.all_refresh), -600);
        assertEquals(11, count(list, key));
        // Pressing the search button with the same keyword must start again at page one, ten rows,
        // rather than keep the eleven.
        click(plans.get(), R.id.main_ib_search);
        answered();
        assertEquals(10, count(list, key));
    }

    @Test
    public void machineRowsOfAnEarlierSearchAreGoneWhenASearchFindsNone() {
        ActivityController<MechanicalPlanActivity> plans = open(planMenu().get(), R.id.jxjh_layout, MechanicalPlanActivity.class);
        Activity a = open(plans.get(), R.id.mechanical_btn_add, MechanicsWorkActivity.class).get();
        search(a, R.id.et_machine_name, R.id.machine_search_rv, "挖掘");
        RecyclerView machines = a.findViewById(R.id.machine_search_rv);
        // A row from the first search is kept in hand before the second search, which finds
        // nothing.
        View shown = row(machines, 0);
        search(a, R.id.et_machine_name, R.id.machine_search_rv, "挖掘无此机械");
        // a tap on the row the earlier search showed
        shown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, machines.getAdapter().getItemCount());
        assertEquals("挖掘无此机械", text(a.getWindow().getDecorView(), R.id.et_machine_name));
    }

    @Test
    public void machineStartWorkApplicationWithPhotoListsInApproval() throws IOException {
        ActivityController<MechanicalPlanActivity> plans = open(planMenu().get(), R.id.jxjh_layout, MechanicalPlanActivity.class);
        ActivityController<MechanicsWorkActivity> form = open(plans.get(), R.id.mechanical_btn_add, MechanicsWorkActivity.class);
        Activity a = form.get();
        // The call button shows the saved user's name.
        assertEquals("张建国", text(a.getWindow().getDecorView(), R.id.btn_call));
        search(a, R.id.et_division, R.id.division_search_rv, "陈");
        row(a.findViewById(R.id.division_search_rv), 0).performClick();
        search(a, R.id.et_machine_name, R.id.machine_search_rv, "挖掘");
        row(a.findViewById(R.id.machine_search_rv), 0).performClick();
        assertEquals("PC200", text(a.getWindow().getDecorView(), R.id.et_machine_type));
        assertEquals("台班", text(a.getWindow().getDecorView(), R.id.et_machine_unit));
        // Picking the second model changes only the model field, from PC200 to PC360. The unit
        // stays as it was.
        click(a, R.id.type_select_layout);
        row(a.findViewById(R.id.type_search_rv), 1).performClick();
        assertEquals("PC360", text(a.getWindow().getDecorView(), R.id.et_machine_type));
        click(a, R.id.btn_apply);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_num)).setText("2");
        click(a, R.id.btn_apply);
        assertEquals("请选择填写使用部位", ShadowToast.getTextOfLatestToast());
        String part = unique("基坑");
        ((EditText) a.findViewById(R.id.et_use_part)).setText(part);
        // One photo must show up in the upload list before the form is sent.
        pickPhoto(a);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.update_rv)).getAdapter().getItemCount());
        click(a, R.id.btn_apply);
        answered();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        back(plans);
        RecyclerView list = plans.get().findViewById(R.id.recycler_view);
        typeSearch(plans.get().findViewById(R.id.main_et_search), part);
        String shown = rows(list).get(0);
        // The row's joined texts must contain the machine, the chosen model, the team, the part
        // and the in-approval status.
        for (String s : new String[]{"挖掘机", "PC360", "陈刚", part, "审批中"}) {
            assertTrue(shown, shown.contains(s));
        }
        // The photo list inside the row must be visible and hold the one uploaded photo.
        RecyclerView photos = row(list, 0).findViewById(R.id.item_rv);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
        // an approval item of the machine start-work kind
        assertEquals(1, api(1, "ApprovalMechanics/list", "status", "1", "keyword", part).getAsJsonArray("data").size());

        // The call button is tapped on the closed form. It must still start a chat with user "1".
        click(a, R.id.btn_call);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("userId"));
    }

    // ---------------------------------------------------------------- worker plans

    @Test
    public void workerPlansListSearchRefreshAndLoadMore() {
        // the rows show the start day: eleven applications for one day, one for another
        String key = "2032-" + System.nanoTime() % 100000;
        for (int i = 0; i < 11; i++) {
            api(1, "worker/submit", "type", "0", "branch_id", "102", "people_id", "402", "num", "3",
                    "up_work_time", key, "img", "");
        }
        String other = "2033-" + System.nanoTime() % 100000;
        api(1, "worker/submit", "type", "0", "branch_id", "102", "people_id", "402", "num", "3",
                "up_work_time", other, "img", "");
        ActivityController<WorkerPlanActivity> plans = open(planMenu().get(), R.id.grjh_layout, WorkerPlanActivity.class);
        pagedSearch(plans.get(), key, other);
    }

    @Test
    public void workerStartWorkApplicationWithPhotoListsInApproval() throws IOException {
        ActivityController<WorkerPlanActivity> plans = open(planMenu().get(), R.id.grjh_layout, WorkerPlanActivity.class);
        ActivityController<WorkerActivity> form = open(plans.get(), R.id.worker_btn_add, WorkerActivity.class);
        Activity a = form.get();
        assertEquals("张建国", text(a.getWindow().getDecorView(), R.id.btn_call));
        click(a, R.id.btn_apply);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        search(a, R.id.et_division, R.id.division_search_rv, "刘洋");
        row(a.findViewById(R.id.division_search_rv), 0).performClick();
        search(a, R.id.et_worker_type, R.id.machine_search_rv, "木");
        row(a.findViewById(R.id.machine_search_rv), 0).performClick();
        assertEquals("木工", text(a.getWindow().getDecorView(), R.id.et_worker_type));
        click(a, R.id.btn_apply);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_num)).setText("6");
        // The day is built from nanoTime: the month digit is 1 plus nanoTime mod 9 (1 to 9), and
        // the day is 10 plus nanoTime/7 mod 18 (10 to 27). A remainder of 4 and one of 5, for
        // example, give "2031-05-15".
        String day = "2031-0" + (1 + (int) (System.nanoTime() % 9)) + "-" + (10 + (int) (System.nanoTime() / 7 % 18));
        ((TextView) a.findViewById(R.id.et_date)).setText(day);
        pickPhoto(a);
        click(a, R.id.btn_apply);
        answered();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        back(plans);
        RecyclerView list = plans.get().findViewById(R.id.recycler_view);
        // The day is typed into the search box, and exactly one row must match.
        typeSearch(plans.get().findViewById(R.id.main_et_search), day);
        List<String> shown = rows(list);
        assertEquals(1, shown.size());
        for (String s : new String[]{"木工", "刘洋", "6", day, "审批中"}) {
            assertTrue(shown.get(0), shown.get(0).contains(s));
        }
        assertEquals(1, ((RecyclerView) row(list, 0).findViewById(R.id.item_rv)).getAdapter().getItemCount());
        // The worker approval list for status 1 must hold this application, found by its day.
        assertEquals(1, api(1, "ApprovalPeople/list", "status", "1", "keyword", day).getAsJsonArray("data").size());
    }

    // ---------------------------------------------------------------- the catalogue

    @Test
    public void catalogueOpensFromTheTileAndFromThePlanForms() {
        // The catalogue opens here from the workbench tile, through the same tile() path as the
        // plan menu.
        AddItemActivity items = Robolectric.buildActivity(AddItemActivity.class,
                tile(R.id.layout_desk_tjx, AddItemActivity.class)).setup().get();
        AddWebActivity web = open(items, R.id.fx_layout, AddWebActivity.class).get();
        // The web catalogue must load a URL whose query carries user_id=1, the saved user.
        assertEquals("https://www.site.example/v1/engineering/list?user_id=1",
                shadowOf((WebView) web.findViewById(R.id.web_layout)).getLastLoadedUrl());
        open(items, R.id.cd_layout, AddDictionariesActivity.class);
        open(items, R.id.fy_layout, AddOtherCostActivity.class);

        ActivityController<MaterialPlanActivity> plans = materialPlans();
        // The add form's right title button must open the catalogue too.
        open(open(plans.get(), R.id.plan_btn_add, MaterialPlanAddActivity.class).get(), R.id.main_title_right, AddItemActivity.class);
    }

    @Test
    public void dictionaryEntriesOfEachKindReachTheirForms() {
        String material = unique("钢管");
        String machine = unique("吊车");
        String work = unique("架子工");
        // Each kind is picked by its row in the kind dialog. The material and machine kinds take a
        // spec and a unit.
        dictionary(R.id.two_layout, material, "Φ48", "根");
        dictionary(R.id.three_layout, machine, "QY25", "台班");
        // The work kind passes null for spec and unit, and dictionary() checks that those fields
        // are closed for this kind.
        dictionary(R.id.one_layout, work, null, null);

        ActivityController<MaterialPlanActivity> plans = materialPlans();
        Activity add = open(plans.get(), R.id.plan_btn_add, MaterialPlanAddActivity.class).get();
        search(add, R.id.et_material_name, R.id.material_search_rv, material);
        row(add.findViewById(R.id.material_search_rv), 0).performClick();
        // Picking the new material must fill the form with the spec and unit entered in the
        // catalogue.
        assertEquals("Φ48", text(add.getWindow().getDecorView(), R.id.et_material_type));
        assertEquals("根", text(add.getWindow().getDecorView(), R.id.et_material_unit));

        Activity mech = Robolectric.buildActivity(MechanicsWorkActivity.class).setup().get();
        search(mech, R.id.et_machine_name, R.id.machine_search_rv, machine);
        row(mech.findViewById(R.id.machine_search_rv), 0).performClick();
        assertEquals("QY25", text(mech.getWindow().getDecorView(), R.id.et_machine_type));
        assertEquals("台班", text(mech.getWindow().getDecorView(), R.id.et_machine_unit));

        Activity worker = Robolectric.buildActivity(WorkerActivity.class).setup().get();
        search(worker, R.id.et_worker_type, R.id.machine_search_rv, work);
        // rows() ends each text with '|'. Removing the separators leaves the single text of the
        // first worker-type row, which must be the new entry.
        assertEquals(work, rows(worker.findViewById(R.id.machine_search_rv)).get(0).replace("|", ""));
    }

    @Test
    public void otherCostNeedsNameDescriptionAndAmountAndTakesPhotos() throws IOException {
        // The cost form checks name, description and amount in that order, one toast per missing
        // field.
        Activity cost = Robolectric.buildActivity(AddOtherCostActivity.class).setup().get();
        click(cost, R.id.btn_add);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) cost.findViewById(R.id.et_name)).setText("临时围挡");
        click(cost, R.id.btn_add);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        ((EditText) cost.findViewById(R.id.et_desc)).setText("东侧围挡更换");
        click(cost, R.id.btn_add);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) cost.findViewById(R.id.et_money)).setText("1200");
        pickPhoto(cost);
        click(cost, R.id.btn_add);
        answered();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cost.isFinishing());
    }

    // ---------------------------------------------------------------- the steps

    private static String unique(String prefix) {
        // Appends nanoTime mod 100000000 in base 36, at most six characters, because 36^5 is about
        // 60 million. Keywords made moments apart therefore differ.
        return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
    }

    /** The main screen of the saved login; once its workbench menu is in, clicks a tile and returns the intent it starts. */
    private static Intent tile(int tileId, Class<?> expected) {
        // A fresh MainActivity is built for the saved login each time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView plan = main.findViewById(R.id.desk_jh_iv);
        // The tile is clicked only once the plan tile's icon comes from image_jihua1, which is the
        // sign that the workbench menu has been filled in.
        idleUntil("workbench menu", () -> shadowOf(plan.getDrawable()).getCreatedFromResId() == R.mipmap.image_jihua1);
        click(main, tileId);
        // next checks that the click started the expected activity and returns its intent.
        return next(main, expected);
    }

    private static ActivityController<PlanActivity> planMenu() {
        // The plan menu is built from the intent the workbench tile started, so its extras match
        // what a real tap passes on.
        ActivityController<PlanActivity> c = Robolectric.buildActivity(PlanActivity.class, tile(R.id.layout_desk_jh, PlanActivity.class)).setup();
        answered();
        return c;
    }

    private static ActivityController<MaterialPlanActivity> materialPlans() {
        return open(planMenu().get(), R.id.cljh_layout, MaterialPlanActivity.class);
    }

    /** A plan of user 1 or 2 made straight on the server (team 王建军, 螺纹钢 HRB400 Φ12, 5 吨); returns its id. */
    private static int newPlan(int userId, String part, String operation) {
        // The plan is created with fixed team, material, model and unit values. user_operation
        // chooses the starting state, such as wait_submit or wait_examine.
        api(userId, "MaterialPlanning/submit", "fen", "王建军", "branch_id", "101", "material_name_id", "201",
                "material_ge_id", "211", "material_unit_id", "吨", "num", "5", "part", part, "intime", "2020-07-01",
                "remark", "", "user_operation", operation);
        // With status -1, all statuses are listed. The new plan is found by its part, so part must
        // be unique, or rows.get(0) picks whichever match the server lists first.
        JsonArray rows = api(userId, "MaterialPlanning/list", "status", "-1", "keyword", part, "page", "1", "limit", "10")
                .getAsJsonArray("data");
        return rows.get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** How many rows of a list show the text. */
    private static int count(RecyclerView rv, String text) {
        // The match is on substrings, so a key also counts rows whose part is key plus a suffix.
        // For example, "k" counts the rows "k-0" to "k-10".
        int n = 0;
        for (String r : rows(rv)) {
            if (r.contains(text)) {
                n++;
            }
        }
        return n;
    }

    /** Adds a dictionary entry of a kind (a row of the kind dialog) as the catalogue screen does. */
    private static void dictionary(int kind, String name, String spec, String unit) {
        // A fresh catalogue screen is built for every entry, and the kind dialog's row for the
        // kind is clicked.
        Activity a = Robolectric.buildActivity(AddDictionariesActivity.class).setup().get();
        click(a, R.id.unit_select_layout);
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        answered();
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        // Each pair holds an edit field, the layout around it and the value to enter, where null
        // means the kind has no such field.
        for (Object[] f : new Object[][]{{R.id.et_format, R.id.format_layout, spec}, {R.id.et_unit, R.id.unit_layout, unit}}) {
            EditText field = a.findViewById((Integer) f[0]);
            // a person can only type into a field that is shown and enabled
            boolean open = field.isEnabled() && a.findViewById((Integer) f[1]).getVisibility() == View.VISIBLE;
            // A field is open only when it is enabled and its layout is visible, and it must be
            // open exactly when a value is given. The test name is used as the failure message.
            assertEquals(name, f[2] != null, open);
            if (f[2] != null) {
                field.setText((String) f[2]);
            }
        }
        click(a, R.id.btn_add);
        answered();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** A machine or worker plan list: 10 rows of a keyword, 11 after a pull up, 10 after a pull down; the search button finds another. */
    private static void pagedSearch(Activity plans, String key, String other) {
        // The steps run in order: a keyword search, ten rows, a load more to eleven, a refresh
        // back to ten, then the search button with the other keyword.
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        typeSearch(plans.findViewById(R.id.main_et_search), key);
        assertEquals(10, count(list, key));
        assertEquals(10, list.getAdapter().getItemCount());
        View refresh = plans.findViewById(R.id.all_refresh);
        // Scrolling to index 9, the last row of a page, sets up the pull up that loads more.
        list.scrollToPosition(9);
        answered();
        pull(refresh, -600);
        assertEquals(11, count(list, key));
        pull(refresh, 600);
        assertEquals(10, list.getAdapter().getItemCount());
        EditText search = plans.findViewById(R.id.main_et_search);
        search.setText(other);
        click(plans, R.id.main_ib_search);
        answered();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, count(list, other));
    }

    /** Picks one new photo through the form's photo button and the picker it opens. */
    private static void pickPhoto(Activity form) {
        click(form, R.id.btn_update);
        // The photo button must start an activity for a result. That intent goes to
        // AppDriver.pickNewPhotos, which is asked for one photo.
        AppDriver.pickNewPhotos(form, shadowOf(form).getNextStartedActivityForResult().intent, 1);
        answered();
    }

    /** Runs a click that starts an activity and builds that activity. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Runnable clickIt, Class<T> cls) {
        // The click runs first so that next() finds the intent it started. The new activity is
        // then set up and its requests answered.
        clickIt.run();
        ActivityController<T> c = Robolectric.buildActivity(cls, next(from, cls)).setup();
        answered();
        return c;
    }

    /** Clicks a view and builds the activity it starts. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> cls) {
        click(from, viewId);
        ActivityController<T> c = Robolectric.buildActivity(cls, next(from, cls)).setup();
        answered();
        return c;
    }

    /** Back on a screen after the one it started has closed. */
    private static void back(ActivityController<?> c) {
        // Going through pause, resume and postResume is what the screen sees when the activity
        // above it finishes. The resume is what makes the lists refresh in these tests.
        c.pause().resume().postResume();
        answered();
    }

    /** Types into a form's live-search field as a person would (focus first) and waits for its results. */
    private static void search(Activity a, int field, int list, String text) {
        EditText et = a.findViewById(field);
        // Focus comes first because typing in the live-search fields is checked only as a person
        // would do it. The results list must then be visible.
        et.requestFocus();
        et.setText(text);
        answered();
        assertEquals(View.VISIBLE, a.findViewById(list).getVisibility());
    }

    /** Picks team 王建军, material 螺纹钢 (first model HRB400 Φ12, unit 吨) and fills amount and part. */
    private static void fillPlan(Activity a, String part, String num) {
        // The first result of each search is picked, so the searches must put the wanted team and
        // material first.
        search(a, R.id.et_division, R.id.division_search_rv, "王建");
        row(a.findViewById(R.id.division_search_rv), 0).performClick();
        search(a, R.id.et_material_name, R.id.material_search_rv, "螺纹");
        row(a.findViewById(R.id.material_search_rv), 0).performClick();
        ((EditText) a.findViewById(R.id.et_num)).setText(num);
        ((EditText) a.findViewById(R.id.et_part)).setText(part);
        // Waits for any requests the filled fields set off before the caller presses a button.
        answered();
    }

    /** Shows a tab of the material plans and searches it for a keyword. */
    private static RecyclerView tab(MaterialPlanActivity a, int index, String keyword) {
        ViewPager pager = a.findViewById(R.id.plan_vp);
        // The tab is made current first, so its fragment has a view before
        // getItem(index).getView() is read.
        pager.setCurrentItem(index);
        answered();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        typeSearch(page.findViewById(R.id.main_et_search), keyword);
        return page.findViewById(R.id.material_recycler_view);
    }

    /** The count badge of a tab (0 when hidden). */
    private static int badge(MaterialPlanActivity a, int tab) {
        // A hidden badge counts as 0. A shown one is parsed as an integer.
        answered();
        MsgView msg = ((SlidingTabLayout) a.findViewById(R.id.plan_tab)).getMsgView(tab);
        return msg.getVisibility() == View.VISIBLE ? Integer.parseInt(msg.getText().toString()) : 0;
    }

    /** The view of the row at a position, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Pending main-thread work runs first, so the adapter holds the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        // The width is fixed at 1080 and the height left unspecified, so the list is not cut off
        // at a screen's height and the asked position can have a laid-out holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // A missing holder fails with the position asked for and the adapter's item count.
        if (h == null) {
            throw new AssertionError("no row " + position + " of " + rv.getAdapter().getItemCount());
        }
        return h.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every row of a list, each row's texts joined. */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(row(rv, i), sb);
            out.add(sb.toString());
        }
        return out;
    }

    private static void texts(View v, StringBuilder sb) {
        // Any TextView, buttons and edit fields included, adds its text followed by '|'. A row
        // showing "A" and "B" becomes "A|B|".
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof RecyclerView) {
            for (String r : rows((RecyclerView) v)) {
                sb.append(r);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Answers the latest confirm dialog with yes and returns its question. */
    private static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog exists and is showing. Its question is read from the
        // content view before submit is clicked.
        assertTrue("a confirm dialog", d != null && d.isShowing());
        String question = text(d.getWindow().getDecorView(), R.id.content);
        d.findViewById(R.id.submit).performClick();
        answered();
        return question;
    }

    /** A pull on a refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private static void pull(View layout, float dy) {
        // The drag starts at the vertical middle of the layout and moves by dy. 600 drags down and
        // -600 drags up.
        float y = layout.getHeight() / 2f;
        AppDriver.drag(layout, y, y + dy);
        answered();
    }

    // ---- the server itself: data a test needs beforehand, and what another area's screens list ----

    /** A form POST to the stand-in server as a user; returns the answer's data (its code must be 0). */
    private static JsonObject api(int userId, String path, String... kv) {
        try {
            // Every request starts with the user id. Keys follow as given, and only the values are
            // URL-encoded as UTF-8.
            StringBuilder body = new StringBuilder("user_id=" + userId);
            // Pairs are read while a value follows, so a trailing key without a value is dropped.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The server address is fetched again from AppDriver.start(0) on each call, and the
            // path is placed under /v1/.
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                // Reads the answer in 8 KB chunks until read returns a count of zero or less.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            // A non-zero code fails the test with the path and the whole answer. Only the data
            // object is returned.
            assertEquals(path + ": " + text, 0, o.get("code").getAsInt());
            return o.getAsJsonObject("data");
        } catch (IOException e) {
            // Network errors become AssertionError, so the tests that call api need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
