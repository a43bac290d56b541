/*
 * Runs the approval flows end to end under Robolectric. Helpers post forms to the server's /v1 API
 * to create, approve or reject items; activities are then built from the intents each screen
 * starts, and their views are checked against what the server reports. Kind ties each approval
 * type to its hub tile, choice row, list and details screens, API prefix and batch tid, so
 * approves, rejects and the shared-rule tests run one flow across all nine types. Screens are
 * reached through openList, tab, open and build, and server reads go through rows and data, which
 * send a user_id with every request.
 */
package cn.priteno.wisdomsite.approvals;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static cn.priteno.wisdomsite.AppDriver.typeSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.AddMechanicsWorkPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.AddWorkerPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.ApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.ApprovalWebActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialOutActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsWorkActivity;
import cn.priteno.wisdomsite.ui.activity.MyApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanAddActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApplyActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WaitApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Approvals of nine kinds, from the approval hub: the pending and "mine" screens, each kind's list,
 * details, approve and reject, and the rules they share. Items to approve are applied for by the
 * second seeded user (李明) with the forms the other modules post; the first user (张建国) approves.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    private static final int APPROVER = 1;
    private static final int APPLICANT = 2;
    /**
     * A counter that makes supplier names, rejection reasons and search tags unique within a run,
     * so a test's rows can be told apart from rows left by other tests.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** One approval kind: where the hub opens it, its screens, its server prefix and batch tid. */
    private enum Kind {
        /**
         * Arguments, in order: the hub tile id, the choice-dialog row (0 for none), the list
         * screen, the waiting, passed and rejected details screens, the API prefix and the batch
         * tid. The tids run from 0 to 8 in declaration order, and the tests use ordinal as the tab
         * index of the pending and mine screens.
         */
        MATERIAL(R.id.layout_approval_cljhsq, 0, MaterialApprovalActivity.class, MaterialApprovalWaitDetailsActivity.class,
                MaterialApprovalByDetailsActivity.class, MaterialApprovalRejectDetailsActivity.class, "ApprovalMaterial", 0),
        SUPPLIER(R.id.layout_approval_gyssq, 0, SupplierApprovalActivity.class, SupplierApprovalWaitDetailsActivity.class,
                SupplierApprovalVerifyDetailsActivity.class, SupplierApprovalRejectDetailsActivity.class, "ApprovalSupplier", 1),
        /**
         * MECHANICS and WORKER share the start-work tile; choice 1 picks the machine row of its
         * dialog and choice 2 picks the worker row.
         */
        MECHANICS(R.id.layout_approval_sgsq, 1, MechanicsApprovalActivity.class, MechanicsApprovalWaitDetailsActivity.class,
                MechanicsApprovalVerifyDetailsActivity.class, MechanicsApprovalRejectDetailsActivity.class, "ApprovalMechanics", 2),
        WORKER(R.id.layout_approval_sgsq, 2, WorkerApprovalActivity.class, WorkerApprovalWaitDetailsActivity.class,
                WorkerApprovalVerifyDetailsActivity.class, WorkerApprovalRejectDetailsActivity.class, "ApprovalPeople", 3),
        /**
         * The two record kinds likewise share the records tile, split by choice 1 and choice 2.
         */
        MECHANICS_RECORD(R.id.layout_approval_jgsp, 1, MechanicsPeriodApprovalActivity.class,
                MechanicsPeriodApprovalWaitDetailsActivity.class, MechanicsPeriodApprovalVerifyDetailsActivity.class,
                MechanicsPeriodApprovalRejectDetailsActivity.class, "ApprovalMechanicsRem", 4),
        WORKER_RECORD(R.id.layout_approval_jgsp, 2, WorkerPeriodApprovalActivity.class,
                WorkerPeriodApprovalWaitDetailsActivity.class, WorkerPeriodApprovalVerifyDetailsActivity.class,
                WorkerPeriodApprovalRejectDetailsActivity.class, "ApprovalPeopleRem", 5),
        OUT_STOCK(R.id.layout_approval_cksq, 0, OutStorageApprovalActivity.class, OutStorageApprovalWaitDetailsActivity.class,
                OutStorageApprovalVerifyDetailsActivity.class, OutStorageApprovalRejectDetailsActivity.class, "ApprovalStock", 6),
        SAFETY(R.id.layout_approval_aqsq, 0, SafetyPlanApprovalActivity.class, SafetyApprovalWaitDetailsActivity.class,
                SafetyApprovalByDetailsActivity.class, SafetyApprovalRejectDetailsActivity.class, "ApprovalSecurity", 7),
        QUALITY(R.id.layout_approval_zjsq, 0, QualityPlanApprovalActivity.class, QualityApprovalWaitDetailsActivity.class,
                QualityApprovalByDetailsActivity.class, QualityApprovalRejectDetailsActivity.class, "ApprovalQualityPlan", 8);

        final int tile;
        /** 0: the tile opens the list; 1 or 2: the row of the tile's choice dialog. */
        final int choice;
        final Class<? extends Activity> list;
        final Class<? extends Activity> wait;
        final Class<? extends Activity> passed;
        final Class<? extends Activity> rejected;
        /**
         * Joined with /list, /status, /agree and /reject to reach this kind's approval API.
         */
        final String prefix;
        /**
         * The value that assertBatchPage expects both in the batch page's tid extra and at the end
         * of its URL.
         */
        final int tid;

        Kind(int tile, int choice, Class<? extends Activity> list, Class<? extends Activity> wait,
             Class<? extends Activity> passed, Class<? extends Activity> rejected, String prefix, int tid) {
            this.tile = tile;
            this.choice = choice;
            this.list = list;
            this.wait = wait;
            this.passed = passed;
            this.rejected = rejected;
            this.prefix = prefix;
            this.tid = tid;
        }
    }

    @Before
    public void setUp() {
        // Every test starts with the approver saved as the user. apply switches to the applicant
        // only while filling a form, then switches back.
        AppDriver.start(0);
        SpUtils.save("userId", APPROVER);
    }

    // ---------------------------------------------------------------- hub, pending, mine

    @Test
    public void workbenchTileOpensHubWithPendingTotal() {
        // A waiting material plan from the applicant ensures at least one item is pending, so both
        // the total badge and the material dot have something to show.
        create(Kind.MATERIAL, APPLICANT);
        MainActivity main = AppDriver.loginToMain("13800000001", "123456");
        // Waits for the approval tile's active icon, so the menu has loaded before the tile is
        // clicked.
        idleUntil("workbench menu", () -> shadowOf(((ImageView) main.findViewById(R.id.desk_sp_iv)).getDrawable())
                .getCreatedFromResId() == R.mipmap.image_shenpi1);
        click(main, R.id.layout_desk_sp);
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class, next(main, ApprovalActivity.class)).setup().get();

        TextView total = hub.findViewById(R.id.tv_red_num);
        idleUntil("total badge", () -> total.getVisibility() == View.VISIBLE);
        // The badge must equal the sum of every count that ApprovalWait/status returns.
        assertEquals(String.valueOf(pendingTotal()), total.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_red_cljhsq).getVisibility());
    }

    @Test
    public void hubDotsSeparateStartWorkFromRecords() {
        // Approving every waiting worker start-work item and every item of both record kinds
        // leaves no record pending. After that, only the start-work dot may light for the machine
        // start-work item created next.
        for (Kind k : new Kind[]{Kind.WORKER, Kind.MECHANICS_RECORD, Kind.WORKER_RECORD}) {
            for (JsonElement e : rows(APPROVER, k.prefix + "/list", "status", 1)) {
                ok(APPROVER, k.prefix + "/agree", "id", e.getAsJsonObject().get("id").getAsInt());
            }
        }
        create(Kind.MECHANICS, APPLICANT);

        // Built directly without the workbench, because the saved userId already names the
        // approver.
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        idleUntil("total badge", () -> hub.findViewById(R.id.tv_red_num).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_red_sgsp).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.iv_red_jgsp).getVisibility());
    }

    @Test
    public void pendingScreenListsEachKindInItsTabWithBadgesAndBatchForTab() {
        // One waiting item per kind, stored at its kind's ordinal, so tab i can be checked for
        // ids[i].
        int[] ids = new int[Kind.values().length];
        for (Kind k : Kind.values()) {
            ids[k.ordinal()] = create(k, APPLICANT);
        }
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        click(hub, R.id.layout_approval_wait);
        WaitApprovalActivity wait = Robolectric.buildActivity(WaitApprovalActivity.class, next(hub, WaitApprovalActivity.class))
                .setup().get();

        SlidingTabLayout tabs = find(wait.getWindow().getDecorView(), SlidingTabLayout.class);
        // Nine tabs, one per Kind, in the same order as the enum.
        assertEquals(9, tabs.getTabCount());
        // The keys are listed in Kind order, so keys[k.ordinal()] is the count field for kind k.
        JsonObject counts = data(APPROVER, "ApprovalWait/status").getAsJsonObject();
        String[] keys = {"plan_wait_num", "supplier_wait_num", "mechanics_wait_num", "people_wait_num",
                "mechanics_rem_wait_num", "people_rem_wait_num", "factoryout_wait_num", "security_wait_num",
                "quality_plan_wait_num"};
        // Waits until the ninth tab's badge is visible before reading every badge.
        idleUntil("tab badges", () -> tabs.getMsgView(8).getVisibility() == View.VISIBLE);
        for (Kind k : Kind.values()) {
            // Each tab's badge must show its kind's count, and each tab's list must come to hold
            // the item created for it; row fails the test if the item never shows up.
            assertEquals(k.name(), counts.get(keys[k.ordinal()]).getAsString(), tabs.getMsgView(k.ordinal()).getText().toString());
            row(tab(wait, k.ordinal()), ids[k.ordinal()]);
        }

        // Selecting the out-stock tab makes the title's right button open the batch page with that
        // tab's tid, which is 6.
        tab(wait, Kind.OUT_STOCK.ordinal());
        click(wait, R.id.main_title_right);
        assertBatchPage(wait, Kind.OUT_STOCK.tid);
    }

    @Test
    public void myApprovalsListEachKindIAppliedFor() {
        int[] ids = new int[Kind.values().length];
        for (Kind k : Kind.values()) {
            // The approver applies this time, so the items are the approver's own applications.
            ids[k.ordinal()] = create(k, APPROVER);
        }
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        click(hub, R.id.layout_approval_apply);
        MyApprovalActivity mine = Robolectric.buildActivity(MyApprovalActivity.class, next(hub, MyApprovalActivity.class))
                .setup().get();

        // The mine screen also has one tab per kind, and each tab must come to hold its item.
        assertEquals(9, find(mine.getWindow().getDecorView(), SlidingTabLayout.class).getTabCount());
        for (Kind k : Kind.values()) {
            row(tab(mine, k.ordinal()), ids[k.ordinal()]);
        }
        // Rows open the details of their state: my material plan is still waiting.
        open(mine, 0, ids[0], MaterialApprovalWaitDetailsActivity.class);
    }

    // ---------------------------------------------------------------- each kind: approve

    @Test
    public void materialPlanApproved() {
        approves(Kind.MATERIAL);
    }

    @Test
    public void supplierApproved() {
        approves(Kind.SUPPLIER);
    }

    @Test
    public void machineStartWorkApproved() {
        approves(Kind.MECHANICS);
    }

    @Test
    public void workerStartWorkApproved() {
        approves(Kind.WORKER);
    }

    @Test
    public void machineRecordApproved() {
        approves(Kind.MECHANICS_RECORD);
    }

    @Test
    public void workerRecordApproved() {
        approves(Kind.WORKER_RECORD);
    }

    @Test
    public void outStockApproved() {
        approves(Kind.OUT_STOCK);
    }

    @Test
    public void safetyPlanApproved() {
        approves(Kind.SAFETY);
    }

    @Test
    public void qualityPlanApproved() {
        approves(Kind.QUALITY);
    }

    // ---------------------------------------------------------------- each kind: reject

    @Test
    public void materialPlanRejected() {
        rejects(Kind.MATERIAL);
    }

    @Test
    public void supplierRejected() {
        rejects(Kind.SUPPLIER);
    }

    @Test
    public void machineStartWorkRejected() {
        rejects(Kind.MECHANICS);
    }

    @Test
    public void workerStartWorkRejected() {
        rejects(Kind.WORKER);
    }

    @Test
    public void machineRecordRejected() {
        rejects(Kind.MECHANICS_RECORD);
    }

    @Test
    public void workerRecordRejected() {
        rejects(Kind.WORKER_RECORD);
    }

    @Test
    public void outStockRejected() {
        rejects(Kind.OUT_STOCK);
    }

    @Test
    public void safetyPlanRejected() {
        rejects(Kind.SAFETY);
    }

    @Test
    public void qualityPlanRejected() {
        rejects(Kind.QUALITY);
    }

    // ---------------------------------------------------------------- material only

    @Test
    public void materialDetailsSwitchDisplayUnit() {
        // The plan is created with num 3 in the 吨 unit and opened from the pending tab, index 1.
        int id = create(Kind.MATERIAL, APPLICANT);
        Activity list = openList(Kind.MATERIAL);
        Activity details = build(open(list, 1, id, MaterialApprovalWaitDetailsActivity.class));
        assertEquals("吨", text(details, R.id.tv_unit));
        assertEquals("3", text(details, R.id.tv_num));

        // The unit popup lists the plan's units. Choosing row 1, 袋, converts the quantity: 3 吨
        // becomes 60, a factor of 20 between the two units.
        click(details, R.id.tv_unit_change);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView units = popup.getContentView().findViewById(R.id.pop_rv);
        // rowAt scrolls to and binds row 1, so the second unit's view exists before it is read and
        // clicked.
        View bag = rowAt(units, 1);
        assertEquals("袋", ((TextView) bag.findViewById(R.id.tv_unit)).getText().toString());
        bag.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals("袋", text(details, R.id.tv_unit));
        // The same details screen is rewritten in place, and the popup closes on the pick.
        assertEquals("60", text(details, R.id.tv_num));
    }

    @Test
    public void passedMaterialPlanShowsItsStateAndIsChangedOrCancelled() {
        int id = create(Kind.MATERIAL, APPLICANT);
        // Approved through the API, so the plan is opened from the passed tab, index 2.
        ok(APPROVER, "ApprovalMaterial/agree", "id", id);
        Activity list = openList(Kind.MATERIAL);
        Activity details = build(open(list, 2, id, MaterialApprovalByDetailsActivity.class));
        assertEquals(R.mipmap.by_image_cgz, image(details, R.id.item_iv_by_buy));
        assertEquals(R.mipmap.by_image_wrk, image(details, R.id.item_tv_by_not_storage));

        // Changing a passed plan asks for confirmation, then the screen closes with the 撤销成功
        // toast.
        click(details, R.id.btn_change);
        confirm();
        idleUntil("change done", details::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // The applicant's full list (status -1) must then show change_status 1 and order_status 3
        // for the plan.
        JsonObject plan = record("MaterialPlanning/list", id, "status", -1);
        assertEquals(1, plan.get("change_status").getAsInt());
        assertEquals(3, plan.get("order_status").getAsInt());
    }

    // ---------------------------------------------------------------- rules shared by the kinds

    @Test
    public void rejectWithoutReasonShowsServerMessageAndItemStaysWaiting() {
        // A waiting worker start-work item is opened from the pending tab and rejected with the
        // reason box left empty.
        int id = create(Kind.WORKER, APPLICANT);
        Activity list = openList(Kind.WORKER);
        Activity details = build(open(list, 1, id, WorkerApprovalWaitDetailsActivity.class));

        click(details, R.id.btn_reject);
        Dialog dialog = AppDriver.dialogWith(R.id.et_reason);
        // Submits the reject dialog with no reason typed.
        tap(dialog.findViewById(R.id.submit));
        idleUntil("error toast", () -> "请填写驳回原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
        // The server refuses the rejection, so the item keeps approval_status 0.
        assertEquals(0, item(Kind.WORKER, id).get("approval_status").getAsInt());
    }

    @Test
    public void allTabOpensTheDetailsOfEachState() {
        // Three records of one kind, one in each state; the rejected one carries a known reason.
        int waiting = create(Kind.MECHANICS_RECORD, APPLICANT);
        int passed = create(Kind.MECHANICS_RECORD, APPLICANT);
        ok(APPROVER, "ApprovalMechanicsRem/agree", "id", passed);
        int rejected = create(Kind.MECHANICS_RECORD, APPLICANT);
        ok(APPROVER, "ApprovalMechanicsRem/reject", "id", rejected, "reason", "台班数不对");

        // The all tab, index 0, must open each item with the details screen of its own state.
        Activity list = openList(Kind.MECHANICS_RECORD);
        open(list, 0, waiting, MechanicsPeriodApprovalWaitDetailsActivity.class);
        open(list, 0, passed, MechanicsPeriodApprovalVerifyDetailsActivity.class);
        Activity details = build(open(list, 0, rejected, MechanicsPeriodApprovalRejectDetailsActivity.class));
        assertEquals("台班数不对", text(details, R.id.tv_reason));
    }

    @Test
    public void openingAnItemMarksItReadOnRefresh() {
        int id = create(Kind.OUT_STOCK, APPLICANT);
        Activity list = openList(Kind.OUT_STOCK);
        RecyclerView rows = tab(list, 0);
        // An unread row has the angle_rectangle background.
        assertEquals(R.drawable.angle_rectangle, background(row(rows, id)));

        // Opening the details is what marks the item read on the server.
        build(open(list, 0, id, OutStorageApprovalWaitDetailsActivity.class));
        idleUntil("read on server", () -> item(Kind.OUT_STOCK, id).get("is_read").getAsBoolean());
        // Passing the list makes find return the refresh layout that encloses this tab's
        // RecyclerView rather than the first one in the tree, because each page has its own.
        pull(find(list.findViewById(android.R.id.content), SmartRefreshLayout.class, rows), true);
        idleUntil("read row", () -> background(row(rows, id)) == R.drawable.light_yellow_angle_rectangle);
    }

    @Test
    public void approvingLowersTheCounts() {
        int id = create(Kind.SUPPLIER, APPLICANT);
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        TextView total = hub.findViewById(R.id.tv_red_num);
        // The expected total is read from the server first, so the test copes with whatever other
        // tests left pending.
        int before = pendingTotal();
        idleUntil("total badge", () -> String.valueOf(before).equals(total.getText().toString()));

        click(hub, R.id.layout_approval_wait);
        WaitApprovalActivity wait = Robolectric.buildActivity(WaitApprovalActivity.class, next(hub, WaitApprovalActivity.class))
                .setup().get();
        SlidingTabLayout tabs = find(wait.getWindow().getDecorView(), SlidingTabLayout.class);
        // The supplier tab is index 1, and its count comes from the same status call that fills
        // the badges.
        int kindBefore = data(APPROVER, "ApprovalWait/status").getAsJsonObject().get("supplier_wait_num").getAsInt();
        idleUntil("supplier badge", () -> String.valueOf(kindBefore).equals(tabs.getMsgView(1).getText().toString()));

        Activity details = build(open(wait, 1, id, SupplierApprovalWaitDetailsActivity.class));
        approve(details);
        // After approving, a count of 1 must hide the tab badge, because none are left. Otherwise
        // the badge drops by one: for example, kindBefore 3 expects "2".
        idleUntil("supplier badge after approving", () -> kindBefore == 1
                ? tabs.getMsgView(1).getVisibility() != View.VISIBLE
                : String.valueOf(kindBefore - 1).equals(tabs.getMsgView(1).getText().toString()));

        // A new hub is built so the total is loaded again. At zero the total badge is INVISIBLE;
        // otherwise it shows one less than before.
        ApprovalActivity back = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        TextView after = back.findViewById(R.id.tv_red_num);
        idleUntil("total after approving", () -> before == 1
                ? after.getVisibility() == View.INVISIBLE
                : String.valueOf(before - 1).equals(after.getText().toString()));
    }

    @Test
    public void passedSafetyItemCannotBeApprovedAgain() {
        // Approved through the API first, so the item sits in the passed tab, index 2.
        int id = create(Kind.SAFETY, APPLICANT);
        ok(APPROVER, "ApprovalSecurity/agree", "id", id);
        Activity list = openList(Kind.SAFETY);
        Activity details = build(open(list, 2, id, SafetyApprovalByDetailsActivity.class));

        // Pressing approve again and confirming must bring the server's 该审批已处理 message, and the
        // details must stay open.
        click(details, R.id.btn_by);
        confirm();
        idleUntil("error toast", () -> "该审批已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void searchFiltersTheListAndLoadMoreAddsTheNextPage() {
        // A tag made from the counter and nanoTime modulo 100000 marks this run's plans. For
        // example, counter 4 with nanoTime ending in 12345 gives 批次4-12345.
        String tag = "批次" + SEQ.incrementAndGet() + "-" + System.nanoTime() % 100000;
        // Eleven tagged plans: one more than the page of 10, so a second page is needed.
        for (int i = 0; i < 11; i++) {
            ok(APPLICANT, "MaterialPlanning/submit", "fen", "王建军", "branch_id", 101, "material_name_id", 201,
                    "material_ge_id", 212, "material_unit_id", "吨", "num", i + 1, "part", "四号楼", "intime", "2026-08-01",
                    "remark", tag, "user_operation", "wait_examine");
        }
        // An untagged plan is created last. As the newest item it heads the first page, so the
        // unfiltered page is not all tagged.
        create(Kind.MATERIAL, APPLICANT);
        Activity list = openList(Kind.MATERIAL);
        RecyclerView rows = tab(list, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Pages hold 10 rows.
        idleUntil("first page", () -> adapter.getData().size() == 10);
        assertFalse(tagged(adapter, tag));
        // The search box and the refresh layout sit two levels above the tab's RecyclerView.
        ViewGroup page = (ViewGroup) rows.getParent().getParent();

        typeSearch(page.findViewById(R.id.main_et_search), tag);
        idleUntil("search result", () -> adapter.getData().size() == 10 && tagged(adapter, tag));
        // Binds the tenth row first, so the list is at its end when the upward drag asks for more.
        rowAt(rows, 9);
        pull(find(page, SmartRefreshLayout.class), false);
        // The second page adds the eleventh tagged plan: 10 + 1 = 11 rows, all still tagged.
        idleUntil("next page", () -> adapter.getData().size() == 11);
        assertTrue(tagged(adapter, tag));

        // A term that matches nothing must empty the adapter and show the 暂无数据 empty view.
        typeSearch(page.findViewById(R.id.main_et_search), tag + "无此项");
        idleUntil("empty view", () -> adapter.getData().isEmpty() && shows(rows, "暂无数据"));
    }

    private static boolean tagged(BaseQuickAdapter<?, ?> adapter, String tag) {
        // Also true for an empty list, because allMatch over no elements is true; that is why
        // callers check the size as well.
        return adapter.getData().stream().allMatch(b -> tag.equals(field(b, "remark")));
    }

    // ---------------------------------------------------------------- the kinds' jobs

    /** Pending tab → details (read, chat) → approve → passed tab; badge, batch page, record passed. */
    private void approves(Kind k) {
        // Goes through the kind's own form as the applicant, unlike create, which posts directly.
        int id = apply(k);
        Activity list = openList(k);
        SlidingTabLayout tabs = find(list.getWindow().getDecorView(), SlidingTabLayout.class);
        // The kind's own status call gives the pending count that tab 1's badge must show.
        String waiting = data(APPROVER, k.prefix + "/status").getAsJsonObject().get("wait_num").getAsString();
        idleUntil("pending badge", () -> tabs.getMsgView(1).getVisibility() == View.VISIBLE
                && waiting.equals(tabs.getMsgView(1).getText().toString()));
        // The title's right button must open the batch page for this kind's tid.
        click(list, R.id.main_title_right);
        assertBatchPage(list, k.tid);

        // The waiting details put the applicant's name on the call button.
        Activity details = build(open(list, 1, id, k.wait));
        assertEquals("李明", text(details, R.id.btn_call));
        // Opening the details must mark the item read on the server.
        idleUntil("read", () -> item(k, id).get("is_read").getAsBoolean());
        click(details, R.id.btn_call);
        // The call button opens a chat whose userId extra is the applicant's id, as a string.
        assertEquals(String.valueOf(APPLICANT), next(details, ChatActivity.class).getStringExtra("userId"));

        // After approving, the item's approval_status is 1 and it opens from the passed tab, index
        // 2, with the kind's passed screen.
        approve(details);
        assertEquals(1, item(k, id).get("approval_status").getAsInt());
        build(open(list, 2, id, k.passed));
        // The record in its own module must have moved on, with an empty rejection reason.
        assertRecord(k, id, true, "");
    }

    /** All tab → details → reject with a reason → rejected tab and details; record rejected with the reason. */
    private void rejects(Kind k) {
        // Created through the API and opened from the all tab, index 0.
        int id = create(k, APPLICANT);
        Activity list = openList(k);
        Activity details = build(open(list, 0, id, k.wait));

        // A reason unique to this call, so the checks below cannot match an earlier rejection.
        String reason = "驳回原因" + SEQ.incrementAndGet();
        click(details, R.id.btn_reject);
        Dialog dialog = AppDriver.dialogWith(R.id.et_reason);
        ((EditText) dialog.findViewById(R.id.et_reason)).setText(reason);
        tap(dialog.findViewById(R.id.submit));
        idleUntil("rejected", details::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());

        // The rejected tab is index 3, and its details screen shows the reason that was typed.
        Activity rejected = build(open(list, 3, id, k.rejected));
        assertEquals(reason, text(rejected, R.id.tv_reason));
        assertRecord(k, id, false, reason);
    }

    /**
     * Approve button, confirmation dialog, then a wait until the details screen finishes; the
     * toast must read 审批通过.
     */
    private static void approve(Activity details) {
        click(details, R.id.btn_by);
        confirm();
        idleUntil("approved", details::isFinishing);
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
    }

    /** The record in its own module's list (as the applicant sees it) has moved on. */
    private static void assertRecord(Kind k, int id, boolean passed, String reason) {
        JsonObject r;
        // Each module reports the outcome in its own field. The material order_status is 3 when
        // passed and 2 when rejected; the machine and worker kinds use approval_status 1 or 2; an
        // out order uses status 1 or 2; safety and quality use status_flag 3 or 2.
        switch (k) {
            case MATERIAL:
                r = record("MaterialPlanning/list", id, "status", -1);
                // For example, a rejected material plan must show order_status 2.
                assertEquals(passed ? 3 : 2, r.get("order_status").getAsInt());
                break;
            case SUPPLIER:
                JsonObject found = null;
                // A supplier record has no state field: a passed supplier appears in the
                // applicant's supplier list and a rejected one does not. The early return skips
                // the reason check.
                for (JsonElement e : data(APPLICANT, "supplier/list", "keyword", "").getAsJsonObject().getAsJsonArray("list")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id) {
                        found = e.getAsJsonObject();
                    }
                }
                assertEquals(passed, found != null);
                return;
            case MECHANICS:
                r = record("Mechanics/list", id);
                assertEquals(passed ? 1 : 2, r.get("approval_status").getAsInt());
                break;
            case MECHANICS_RECORD:
                r = record("Mechanics/rList", id, "status", -1);
                assertEquals(passed ? 1 : 2, r.get("approval_status").getAsInt());
                break;
            case WORKER:
                r = record("Worker/wList", id);
                assertEquals(passed ? 1 : 2, r.get("approval_status").getAsInt());
                break;
            case WORKER_RECORD:
                r = record("Worker/rList", id, "status", -1);
                assertEquals(passed ? 1 : 2, r.get("approval_status").getAsInt());
                break;
            case OUT_STOCK:
                r = record("stock/deposit", id);
                assertEquals(passed ? 1 : 2, r.get("status").getAsInt());
                break;
            default:
                // SAFETY and QUALITY share the default branch, and their lists are read with
                // status 0.
                r = record(k == Kind.SAFETY ? "Security/list" : "QualityPlan/list", id, "status", 0);
                assertEquals(passed ? 3 : 2, r.get("status_flag").getAsInt());
                break;
        }
        // shen_reject carries the rejection reason, which is empty for a passed record.
        assertEquals(reason, r.get("shen_reject").getAsString());
    }

    // ---------------------------------------------------------------- screens

    /** From the hub: the kind's tile (and the choice dialog's row) opens its list screen. */
    private static Activity openList(Kind k) {
        ApprovalActivity hub = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        click(hub, k.tile);
        // A tile with choice 1 or 2 first opens a dialog; its one_layout or two_layout row must be
        // tapped before the list starts.
        if (k.choice > 0) {
            Dialog choice = ShadowDialog.getLatestDialog();
            tap(choice.findViewById(k.choice == 1 ? R.id.one_layout : R.id.two_layout));
        }
        return build(next(hub, k.list));
    }

    /**
     * Builds whatever activity the intent names, resolving the class from the component's name, so
     * callers need not know its type. An unknown class fails the test.
     */
    private static Activity build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks tab i of the screen's tab strip and returns the list of that page. */
    private static RecyclerView tab(Activity screen, int i) {
        SlidingTabLayout tabs = find(screen.getWindow().getDecorView(), SlidingTabLayout.class);
        // The strip's first child holds the tab views, so its child i is tab i.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        // The pager slides to the page over a few frames; the tab strip takes its current tab from them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = screen.getWindow().getDecorView();
        // Draws the window once onto a bitmap of at least 1 by 1 pixel. Math.max keeps the size
        // above zero, which Bitmap.createBitmap requires, even when the decor has not been laid
        // out.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        // The fragment that getItem(i) returns must be the page already shown, because its view is
        // searched for the list.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return find(page.getView(), RecyclerView.class);
    }

    /** Opens the row of the item from tab i ("查看详情") and returns the details intent. */
    private static Intent open(Activity screen, int tab, int id, Class<?> expected) {
        // row waits until the item has loaded in that tab; tapping its 查看详情 view must then start
        // the expected details class.
        View row = row(tab(screen, tab), id);
        tap(row.findViewById(R.id.tv_look_details));
        return next(screen, expected);
    }

    /** The row view of the item with that id. */
    private static View row(RecyclerView list, int id) {
        // Waits until the adapter data holds the id, then looks it up again to lay out that
        // position.
        idleUntil("row " + id, () -> position(list, id) >= 0);
        return rowAt(list, position(list, id));
    }

    private static View rowAt(RecyclerView list, int at) {
        // Scrolling to the position and idling makes the RecyclerView bind that row, so a holder
        // exists even for rows below the visible area.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        // A position that is still not bound fails here rather than returning a null view.
        assertNotNull("row " + at + " laid out", holder);
        return holder.itemView;
    }

    private static int position(RecyclerView list, int id) {
        // Returns -1 while the adapter is missing or is not a BaseQuickAdapter, so row keeps
        // waiting.
        if (!(list.getAdapter() instanceof BaseQuickAdapter)) {
            return -1;
        }
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // The id is compared as an Integer with the bean's public id field; a bean without
            // that field gives null and never matches.
            if (Integer.valueOf(id).equals(field(data.get(i), "id"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads a public field by reflection. A missing field gives null; an inaccessible one fails
     * the test.
     */
    private static Object field(Object bean, String name) {
        try {
            return bean.getClass().getField(name).get(bean);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The batch page must receive the tid extra and load a URL ending in approval/edit with the
     * approver's user_id and that tid. For example, tid 6 ends in approval/edit?user_id=1&tid=6.
     */
    private static void assertBatchPage(Activity from, int tid) {
        Intent intent = next(from, ApprovalWebActivity.class);
        assertEquals(tid, intent.getIntExtra("tid", -1));
        Activity web = build(intent);
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("approval/edit?user_id=" + APPROVER + "&tid=" + tid));
    }

    /**
     * A depth-first search for a TextView whose text is exactly the given string.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps submit on the latest dialog that has one.
     */
    private static void confirm() {
        tap(AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit));
    }

    /**
     * Idles before the click so pending work is applied, asserts that a click listener handled it,
     * and idles afterwards so work posted by the click runs.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int image(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The resource id of the row's back_layout background, used to tell read rows from unread
     * ones.
     */
    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.back_layout).getBackground()).getCreatedFromResId();
    }

    /** A finger dragging over the list, down from its top (refresh) or up at its end (load more). */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // A 480-pixel drag: downward from 10 px below the top to refresh, or upward from 10 px
        // above the bottom to load more. For example, a 2000 px layout is dragged from 1990 to
        // 1510.
        float from = down ? 10 : layout.getHeight() - 10;
        AppDriver.drag(layout, from, from + (down ? 480 : -480));
    }

    /** The first view of that type in the tree (the one holding `inside` when given). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, View... inside) {
        // With inside given, only a view of the type that is inside[0] or one of its ancestors
        // matches. The search is depth-first from the root, so the outermost such view is
        // returned.
        if (type.isInstance(root) && (inside.length == 0 || contains(root, inside[0]))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, inside);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View root, View v) {
        // Walks up from v through its View parents. The chain ends at a parent that is not a View,
        // which ends the loop.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == root) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- the server

    /**
     * The applicant applies for an item through the kind's own form (the out order is then
     * confirmed by the storekeeper); returns its approval id.
     */
    private static int apply(Kind k) {
        // Each form posts as the saved user, so the applicant is saved before the form is built
        // and the approver is saved again once the form closes.
        SpUtils.save("userId", APPLICANT);
        Activity form;
        switch (k) {
            case MATERIAL:
                form = Robolectric.buildActivity(MaterialPlanAddActivity.class).setup().get();
                pick(form, R.id.et_division, "王建军", R.id.division_search_rv);
                pick(form, R.id.et_material_name, "水泥", R.id.material_search_rv);
                ((EditText) form.findViewById(R.id.et_num)).setText("3");
                ((EditText) form.findViewById(R.id.et_part)).setText("三号楼基础");
                break;
            case MECHANICS:
                form = Robolectric.buildActivity(MechanicsWorkActivity.class).setup().get();
                pick(form, R.id.et_division, "王建军", R.id.division_search_rv);
                pick(form, R.id.et_machine_name, "挖掘机", R.id.machine_search_rv);
                ((EditText) form.findViewById(R.id.et_num)).setText("2");
                ((EditText) form.findViewById(R.id.et_use_part)).setText("基坑开挖");
                break;
            case WORKER:
                form = Robolectric.buildActivity(WorkerActivity.class).setup().get();
                pick(form, R.id.et_division, "刘洋", R.id.division_search_rv);
                pick(form, R.id.et_worker_type, "木工", R.id.machine_search_rv);
                ((EditText) form.findViewById(R.id.et_num)).setText("6");
                break;
            case MECHANICS_RECORD:
                form = Robolectric.buildActivity(AddMechanicsWorkPeriodActivity.class).setup().get();
                pick(form, R.id.et_mechanics_name, "挖掘机", R.id.machine_search_rv);
                // The record's machine entry is added on a child screen started for a result.
                click(form, R.id.add_type_layout);
                // The entry screen is built from the intent the form started for its result, then
                // filled and applied.
                ShadowActivity.IntentForResult entry = shadowOf(form).getNextStartedActivityForResult();
                Activity machine = build(entry.intent);
                pick(machine, R.id.et_division, "王建军", R.id.division_search_rv);
                ((EditText) machine.findViewById(R.id.et_time)).setText("8");
                ((EditText) machine.findViewById(R.id.et_people)).setText("赵师傅");
                click(machine, R.id.btn_apply);
                assertTrue(machine.isFinishing());
                // The child's result code and intent are handed back to the form by hand, because
                // each activity here is built on its own.
                shadowOf(form).receiveResult(entry.intent, shadowOf(machine).getResultCode(), shadowOf(machine).getResultIntent());
                ((EditText) form.findViewById(R.id.et_use_part)).setText("基坑开挖");
                break;
            case WORKER_RECORD:
                form = Robolectric.buildActivity(AddWorkerPeriodActivity.class).setup().get();
                pick(form, R.id.et_division, "刘洋", R.id.division_search_rv);
                pick(form, R.id.et_worker_type, "木工", R.id.machine_search_rv);
                ((EditText) form.findViewById(R.id.et_num)).setText("6");
                ((TextView) form.findViewById(R.id.et_duration)).setText("8");
                break;
            case SUPPLIER:
                form = Robolectric.buildActivity(SupplierApplyActivity.class).setup().get();
                ((EditText) form.findViewById(R.id.et_supplier_name)).setText("建材供应商" + SEQ.incrementAndGet());
                ((EditText) form.findViewById(R.id.et_phone)).setText("13911112222");
                click(form, R.id.add_material_layout);
                ShadowActivity.IntentForResult add = shadowOf(form).getNextStartedActivityForResult();
                Activity material = build(add.intent);
                pick(material, R.id.et_material_name, "螺纹钢", R.id.material_search_rv);
                ((EditText) material.findViewById(R.id.et_price)).setText("4100");
                click(material, R.id.btn_apply);
                assertTrue(material.isFinishing());
                shadowOf(form).receiveResult(add.intent, shadowOf(material).getResultCode(), shadowOf(material).getResultIntent());
                break;
            case OUT_STOCK:
                form = Robolectric.buildActivity(MaterialOutActivity.class).setup().get();
                pick(form, R.id.et_division, "陈刚", R.id.division_search_rv);
                pick(form, R.id.et_material_name, "商品混凝土", R.id.material_search_rv);
                Activity out = form;
                // The quantity is entered only after the form shows the stock on hand, whose text
                // starts with (剩余.
                idleUntil("stock on hand", () -> text(out, R.id.tv_over_num).startsWith("(剩余"));
                ((EditText) form.findViewById(R.id.et_num)).setText("1");
                ((EditText) form.findViewById(R.id.et_people)).setText("陈刚");
                ((EditText) form.findViewById(R.id.et_use_part)).setText("二层楼板");
                break;
            case SAFETY:
            case QUALITY:
                // Safety and quality forms are reached from their list's add button instead of
                // being built directly.
                Activity list = openList(k);
                click(list, R.id.plan_btn_add);
                form = build(next(list, k == Kind.SAFETY ? SafetyPlanAddActivity.class : QualityPlanAddActivity.class));
                pick(form, R.id.et_division, "王建军", R.id.division_search_rv);
                ((EditText) form.findViewById(R.id.et_part)).setText("脚手架");
                ((EditText) form.findViewById(R.id.et_check)).setText("JGJ130");
                break;
            default:
                throw new AssertionError(k);
        }
        // Both paths end with the same apply button.
        click(form, R.id.btn_apply);
        // The form finishes once the application has gone through.
        idleUntil("applied", form::isFinishing);
        SpUtils.save("userId", APPROVER);
        if (k == Kind.OUT_STOCK) {
            // The storekeeper confirms the order (the warehouse's own screen), which puts it into approval.
            ok(APPROVER, "stock/reviewer_determine", "id", rows(APPLICANT, "stock/wait_deposit").get(0).getAsJsonObject().get("id").getAsInt());
        }
        // The first waiting item of the kind (status 1) is taken as the new one, which holds only
        // if no other item of that kind was added since.
        return rows(APPROVER, k.prefix + "/list", "status", 1).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Types into a form's search field and picks the first match from its result list. */
    private static void pick(Activity form, int field, String text, int results) {
        // The field must take focus before the text is typed; its result list must then show at
        // least one entry, and the first one is tapped.
        EditText box = form.findViewById(field);
        assertTrue(box.requestFocus());
        box.setText(text);
        RecyclerView found = form.findViewById(results);
        // Waits until the result list is visible and has entries.
        idleUntil("choices for " + text, () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0);
        tap(rowAt(found, 0));
    }

    /**
     * Applies for an item of the kind as that user, with the fields the kind's own form posts, and
     * returns its approval id (the newest waiting item of the kind).
     */
    private static int create(Kind k, int user) {
        // Posts the same fields that the kind's own form sends, as whichever user is given,
        // without building any screen.
        switch (k) {
            case MATERIAL:
                // This plan is created with num 3 in 吨, the values that
                // materialDetailsSwitchDisplayUnit checks.
                ok(user, "MaterialPlanning/submit", "fen", "王建军", "branch_id", 101, "material_name_id", 203,
                        "material_ge_id", 231, "material_unit_id", "吨", "num", 3, "part", "三号楼基础", "intime", "2026-07-01",
                        "remark", "", "user_operation", "wait_examine");
                break;
            case SUPPLIER:
                ok(user, "Supplier/submit", "name", "建材供应商" + SEQ.incrementAndGet(), "phone", "13911112222",
                        "remark", "钢材", "img", "", "materialid", 201, "cid", 211, "unit", "吨", "price", "4100");
                break;
            case MECHANICS:
                ok(user, "Mechanics/submit", "type", 0, "branch_id", 101, "mechanics_id", 311, "use_part", "基坑开挖",
                        "use_time", "2026-07-01", "num", 2, "img", "");
                break;
            case MECHANICS_RECORD:
                ok(user, "Mechanics/submit", "type", 1, "branch_id", 101, "mechanics_id", 311, "operator", "赵师傅",
                        "time_length", 8, "use_part", "基坑开挖", "use_time", "2026-07-01", "num", 1, "img", "",
                        "user_operation", "submit");
                break;
            case WORKER:
                ok(user, "worker/submit", "type", 0, "branch_id", 102, "people_id", 402, "num", 6,
                        "up_work_time", "2026-07-01", "img", "");
                break;
            case WORKER_RECORD:
                ok(user, "worker/submit", "type", 1, "branch_id", 102, "people_id", 402, "num", 6,
                        "up_work_time", "2026-07-01", "time_length", 8, "time_part", "8-12,13-17", "remark", "",
                        "img", "", "user_operation", "submit");
                break;
            case OUT_STOCK:
                ok(user, "Stock/outStock", "name", "陈刚", "branch_id", 103, "material_name_id", 202, "material_ge_id", 221,
                        "material_unit_id", "立方米", "num", 1, "user", "陈刚", "usepart", "二层楼板", "img", "");
                // An out order first waits for the storekeeper; the newest waiting order is
                // confirmed as the approver, which puts it into approval.
                int order = rows(user, "stock/wait_deposit").get(0).getAsJsonObject().get("id").getAsInt();
                ok(APPROVER, "stock/reviewer_determine", "id", order);
                break;
            case SAFETY:
            case QUALITY:
                ok(user, k == Kind.SAFETY ? "Security/submit" : "QualityPlan/submit", "branch_id", 101, "part", "脚手架",
                        "standard", "JGJ130", "check_time", "2026-07-01", "remark", "", "img", "", "user_operation", "submit");
                break;
            default:
                throw new AssertionError(k);
        }
        // The first waiting item of the kind is the one just created.
        return rows(APPROVER, k.prefix + "/list", "status", 1).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The approval item as the kind's list (all states) gives it. */
    private static JsonObject item(Kind k, int id) {
        // Reads the item with status 0, which lists items in every state, so it is found whether
        // waiting, passed or rejected.
        return byId(rows(APPROVER, k.prefix + "/list", "status", 0), id);
    }

    /** The applicant's record in its own module's list. */
    private static JsonObject record(String path, int id, Object... extra) {
        return byId(rows(APPLICANT, path, extra), id);
    }

    /**
     * Fails with the id and the whole array when no row matches, instead of returning null.
     */
    private static JsonObject byId(JsonArray rows, int id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no row " + id + " in " + rows);
    }

    /**
     * Adds up every value the status call returns, so any field it reports counts. For example,
     * counts of 2, 0 and 1 give 3.
     */
    private static int pendingTotal() {
        int n = 0;
        for (java.util.Map.Entry<String, JsonElement> e : data(APPROVER, "ApprovalWait/status").getAsJsonObject().entrySet()) {
            n += e.getValue().getAsInt();
        }
        return n;
    }

    private static JsonArray rows(int user, String path, Object... extra) {
        // The caller's pairs come first, followed by keyword empty, page 1 and limit 200, and the
        // array inside data is returned. For example, ("status", 1) sends user_id, then
        // status=1&keyword=&page=1&limit=200.
        Object[] kv = new Object[extra.length + 6];
        System.arraycopy(extra, 0, kv, 0, extra.length);
        // The six fixed entries are copied after the caller's, so kv.length is extra.length + 6.
        System.arraycopy(new Object[]{"keyword", "", "page", 1, "limit", 200}, 0, kv, extra.length, 6);
        return data(user, path, kv).getAsJsonObject().getAsJsonArray("data");
    }

    private static void ok(int user, String path, Object... kv) {
        data(user, path, kv);
    }

    /** Posts a form as the user and returns the envelope's data; a non-zero code fails the test. */
    private static JsonElement data(int user, String path, Object... kv) {
        try {
            // user_id always comes first.
            StringBuilder body = new StringBuilder("user_id=" + user);
            // The loop stops at the last whole pair, so a trailing key without a value is dropped.
            // Values pass through String.valueOf, so numbers are sent as decimal text.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            }
            // The base URL is read from a system property rather than from AppDriver.start.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.api.url") + "/v1/" + path)
                    .openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The whole answer is read as UTF-8, and an HTTP error status surfaces as an
            // IOException that fails the test.
            String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            // A code other than 0 fails with the path and the whole answer.
            assertEquals(path + ": " + text, 0, envelope.get("code").getAsInt());
            return envelope.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Eleven plans are posted, and only the first carries the tag. After the second page has
     * loaded, a search must begin again from page 1 and show just the one tagged plan.
     */
    @Test
    public void searchAfterLoadMoreStartsAgainFromTheFirstPage() {
        // The tag is unique to this run, as in the other search test.
        String tag = "续查" + SEQ.incrementAndGet() + "-" + System.nanoTime() % 100000;
        for (int i = 0; i < 11; i++) {
            ok(APPLICANT, "MaterialPlanning/submit", "fen", "王建军", "branch_id", 101, "material_name_id", 201,
                    "material_ge_id", 212, "material_unit_id", "吨", "num", i + 1, "part", "四号楼", "intime", "2026-08-01",
                    "remark", i == 0 ? tag : "", "user_operation", "wait_examine");
        }
        Activity list = openList(Kind.MATERIAL);
        RecyclerView rows = tab(list, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        idleUntil("first page", () -> adapter.getData().size() == 10);
        ViewGroup page = (ViewGroup) rows.getParent().getParent();
        // Binds the tenth row so the upward drag loads more.
        rowAt(rows, 9);
        pull(find(page, SmartRefreshLayout.class), false);
        idleUntil("next page", () -> adapter.getData().size() > 10);

        // The search must replace the loaded rows rather than add to them, so exactly one row
        // remains.
        typeSearch(page.findViewById(R.id.main_et_search), tag);
        idleUntil("search result", () -> adapter.getData().size() == 1 && tagged(adapter, tag));
    }

    @Test
    public void emptyLoadMorePageKeepsTheRowsShown() {
        // Eleven confirmed out orders share a tag that fills one page of 10 plus one more.
        String tag = "楼板" + SEQ.incrementAndGet() + "-" + System.nanoTime() % 100000;
        for (int i = 0; i < 11; i++) {
            ok(APPLICANT, "Stock/outStock", "name", "陈刚", "branch_id", 103, "material_name_id", 202, "material_ge_id", 221,
                    "material_unit_id", "立方米", "num", 1, "user", "陈刚", "usepart", tag, "img", "");
            // Each order is confirmed as soon as it is posted, so each one enters approval.
            ok(APPROVER, "stock/reviewer_determine", "id", rows(APPLICANT, "stock/wait_deposit").get(0).getAsJsonObject().get("id").getAsInt());
        }
        Activity list = openList(Kind.OUT_STOCK);
        RecyclerView pending = tab(list, 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) pending.getAdapter();
        ViewGroup page = (ViewGroup) pending.getParent().getParent();
        typeSearch(page.findViewById(R.id.main_et_search), tag);
        idleUntil("first page", () -> adapter.getData().size() == 10
                && adapter.getData().stream().allMatch(b -> tag.equals(field(b, "usepart"))));
        // One of them is decided meanwhile, so the second page comes back empty.
        int decided = rows(APPROVER, "ApprovalStock/list", "status", 1).get(0).getAsJsonObject().get("id").getAsInt();
        // Rejecting one of them leaves 10 waiting, so asking for page 2 returns nothing.
        ok(APPROVER, "ApprovalStock/reject", "id", decided, "reason", "库存待盘点");

        // Binds the last row, then drags up to load more.
        rowAt(pending, 9);
        pull(find(page, SmartRefreshLayout.class), false);
        // The load-more reply is handled before the rows are counted.
        AppDriver.answered();
        // The empty page must leave the 10 rows already shown.
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void detailsOfAnItemWithdrawnMeanwhileOpenWithoutACrash() {
        // The item is revoked by the applicant after its row is shown, so its details are opened
        // for an item that has been withdrawn.
        int id = create(Kind.MATERIAL, APPLICANT);
        Activity list = openList(Kind.MATERIAL);
        View row = row(tab(list, 1), id);
        // The revoke goes through the API as the applicant, while the list on screen still shows
        // the old row.
        ok(APPLICANT, "MaterialPlanning/revoke", "id", id);

        java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // An exception on the main thread is recorded by a temporary handler, and the previous
        // handler is restored in finally.
        main.setUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            tap(row.findViewById(R.id.tv_look_details));
            build(next(list, MaterialApprovalWaitDetailsActivity.class));
            AppDriver.answered();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // No exception may have reached the handler.
        assertEquals(null, crash.get());
    }
}
