/*
 * Drives the quality and safety check flows end to end under Robolectric. Each test first seeds
 * records by posting forms to the server over HTTP as the logged-in user. It then opens the app's
 * real screens, clicks and types through them, and checks both the widgets and the server's stored
 * data. Every screen is built with an ActivityController kept in a map keyed by its activity, and
 * a second map records which screen started it. That is how start puts the caller in the
 * background and closed destroys a finished screen and resumes the one below. A subclass supplies
 * the module's screens and endpoints through kind(), which setUp reads once per test.
 */
package cn.priteno.wisdomsite.checks;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.ui.activity.ApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.contrarywind.view.WheelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.previewlibrary.GPreviewBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The quality and safety check jobs, run from where the app starts them (the workbench tile, the
 * approval hub's "+") against the stand-in server. QualityChecksTest and SafetyChecksTest run them
 * over their own screens and endpoints.
 */
public abstract class CheckJobs {

    /** The screens and endpoints of one module. */
    protected static final class Kind {
        /**
         * View id clicked on the main screen to reach the list; approvalEntry is the view id
         * clicked inside the approval hub to reach this module's approvals.
         */
        int tile;
        int approvalEntry;
        /**
         * Screen classes as the app starts them: list from the tile, addNew from the list's add
         * button, approvals from the hub, add from the approval screen's add button.
         */
        Class<? extends Activity> list;
        Class<? extends Activity> addNew;
        Class<? extends Activity> approvals;
        Class<? extends Activity> add;
        /** Detail screen by status_flag 0..5. */
        Class<?>[] detail;
        /**
         * Path prefixes under /v1/ on the server. api is used with /submit, /list, /edit and
         * /status; approvalApi is used with /agree, /reject and /list.
         */
        String api;
        String approvalApi;
        /**
         * Toast expected when the on-site form is sent with branch, part and standard filled but
         * no result text; it differs by module.
         */
        String missingResult;
    }

    /** Tabs of the list screen. */
    static final int ALL = 0;
    static final int WAIT_SUBMIT = 1;
    static final int WAIT_CHECK = 2;
    static final int RECHECK = 3;
    /**
     * These indices are both ViewPager positions and tab title order; shown builds the fragment
     * tag from them.
     */
    static final int COMPLETE = 4;
    /** Seeded users: the project manager and a site worker of the same project; branch 101 is in it. */
    static final int MANAGER = 1;
    static final int WORKER = 2;
    /**
     * Text the branch field holds after the seeded branch is picked, and the name a row shows for
     * records on branch 101.
     */
    static final String BRANCH = "王建军";

    /**
     * Called once per test in setUp, and the result is cached in k for every helper.
     */
    protected abstract Kind kind();

    private Kind k;
    /**
     * Controllers of each screen this test built and has not yet closed, so closeScreens can tear
     * down the rest and start can pause the caller.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    /**
     * Maps a screen to the screen that started it; closed uses it to resume the correct screen
     * below.
     */
    private final Map<Activity, Activity> parents = new HashMap<>();

    @Before
    public void setUp() {
        // The driver is started before kind() and the login; the same call later supplies the
        // server URL in api and the photo tests.
        AppDriver.start(0);
        k = kind();
        // Each test starts as the project manager; readOnlyItemBlocksCheck switches to the worker
        // and back.
        loginAs(MANAGER);
    }

    @After
    public void closeScreens() {
        // Only screens still registered are destroyed here; closed removes finished ones from the
        // map, so each controller is destroyed once.
        for (ActivityController<?> c : screens.values()) {
            c.pause().stop().destroy();
        }
        screens.clear();
    }

    // ---- jobs ----

    @Test
    public void listShowsFiveTabsWithBadgeOnWaitCheckAndRowOpensItsDetail() {
        String part = part();
        // Submit then agree moves the record to status_flag 3, the wait-check state, so it lists
        // under that tab and counts toward the badge.
        int id = create(part, "submit");
        agree(id);

        MainActivity main = main();
        click(main, k.tile);
        // The default of true makes a missing readOnly extra fail as well as a true one.
        assertFalse(shadowOf(main).peekNextStartedActivity().getBooleanExtra("readOnly", true));
        Activity list = start(main, k.list);
        SlidingTabLayout tabs = list.findViewById(R.id.plan_tab);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"全部", "待提交", "待检查", "复检", "已完成"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        // Waits until the badge equals the server's wait_num; this record is waiting, so the badge
        // must then be visible.
        badgeAsServerCounts(list);
        assertEquals(View.VISIBLE, tabs.getMsgView(2).getVisibility());

        View row = row(list, WAIT_CHECK, part);
        assertEquals("待检查", text(row, R.id.item_tv_wait_type));
        assertEquals(BRANCH, text(row, R.id.item_tv_wait_name));
        assertEquals("序号：" + id, text(row, R.id.tv_serial));
        // A wait-check row must open the detail screen for flag 3.
        open(list, row, k.detail[3]);
    }

    @Test
    public void onSiteCheckWithPhotoQualifiedIsCompleted() throws IOException {
        Activity list = listScreen();
        click(list, R.id.plan_btn_add);
        Activity form = start(list, k.addNew);
        String part = part();
        // The branch must be picked from the search list; typed text alone names no team.
        chooseBranch(form);
        type(form, R.id.et_part, part);
        type(form, R.id.et_check, "GB 50204");
        type(form, R.id.et_result, "钢筋间距符合要求");
        type(form, R.id.et_remarks, "现场抽查");
        // The date chosen in the picker must come back as the saved check_time.
        String date = pickFirstOfMonth(form);
        pickPhoto(form);

        // btn_yes sends the on-site check as qualified, which lands the record directly in the
        // completed tab.
        click(form, R.id.btn_yes);
        closed(form);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        rowStatus(list, COMPLETE, part, "已完成");
        JsonObject saved = find(part);
        assertEquals("钢筋间距符合要求", saved.get("check_remark").getAsString());
        assertEquals("现场抽查", saved.get("remark").getAsString());
        assertEquals(date, saved.get("check_time").getAsString());
        assertEquals(1, saved.getAsJsonArray("img").size());
        // The single uploaded photo must be stored as a URL under the server's uploads path.
        assertTrue(saved.getAsJsonArray("img").get(0).getAsString().startsWith(AppDriver.start(0).url() + "/uploads/"));
    }

    @Test
    public void onSiteCheckFormRulesThenUnqualifiedGoesToRecheck() {
        Activity list = listScreen();
        click(list, R.id.plan_btn_add);
        Activity form = start(list, k.addNew);
        String part = part();
        // With nothing filled, the first rule reported is the branch rule.
        click(form, R.id.btn_no);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_division, "没有的班组");
        type(form, R.id.et_part, part);
        type(form, R.id.et_check, "GB 50204");
        // Part and standard are set but the result is empty, so the module's own missingResult
        // toast is expected next.
        click(form, R.id.btn_no);
        assertEquals(k.missingResult, ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_result, "保护层厚度不足");
        click(form, R.id.btn_no);
        // A typed name that was not picked from the search names no team: the server's message shows.
        idleUntil("server message", () -> "班组不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(find(part));

        // Picking the branch properly now lets the same unqualified send succeed.
        chooseBranch(form);
        // btn_no sends the check as unqualified, so the record lands in the recheck tab.
        click(form, R.id.btn_no);
        closed(form);
        rowStatus(list, RECHECK, part, "复检");
    }

    @Test
    public void planSavedIsDraftAndPlanSubmittedIsApprovalItem() {
        Activity approvals = approvalScreen();
        String saved = part();
        Activity form = planForm(approvals, saved);
        // Saving stores a draft with status_flag 0.
        click(form, R.id.btn_save);
        closed(form);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, find(saved).get("status_flag").getAsInt());

        String submitted = part();
        form = planForm(approvals, submitted);
        // Applying submits for approval: status_flag 1 and a row on the approval screen's tab 1.
        click(form, R.id.btn_apply);
        closed(form);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        rowStatus(approvals, 1, submitted, "待审批");
        assertEquals(1, find(submitted).get("status_flag").getAsInt());
    }

    @Test
    public void planFormChecksRequiredFields() {
        Activity approvals = approvalScreen();
        click(approvals, R.id.plan_btn_add);
        Activity form = start(approvals, k.add);
        // Each click reports only the first missing field in order: branch, then part, then
        // standard.
        click(form, R.id.btn_apply);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        chooseBranch(form);
        click(form, R.id.btn_apply);
        assertEquals("请填写检查部位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_part, part());
        // Save applies the same required-field rules as apply.
        click(form, R.id.btn_save);
        assertEquals("请填写检查标准", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void draftEditedAndSavedThenSubmitted() {
        String part = part();
        create(part, "save");
        Activity list = listScreen();
        // A saved draft is flag 0, so its row opens detail[0], prefilled with the stored part.
        Activity detail = open(list, row(list, WAIT_SUBMIT, part), k.detail[0]);
        assertEquals(part, text(detail, R.id.et_part));
        String edited = part + "-改";
        type(detail, R.id.et_part, edited);
        click(detail, R.id.btn_save);
        closed(detail);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The edited part must be what the list now shows, so the row is found under the new text.
        detail = open(list, row(list, WAIT_SUBMIT, edited), k.detail[0]);
        click(detail, R.id.btn_apply);
        closed(detail);
        // After submitting from the draft screen, the all tab shows the row in its in-approval
        // state.
        rowStatus(list, ALL, edited, "审批中");
    }

    @Test
    public void draftDeletedLeavesTheList() {
        String part = part();
        create(part, "save");
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_SUBMIT, part), k.detail[0]);
        click(detail, R.id.btn_delete);
        // Delete goes through a confirmation dialog before the request is sent.
        confirm();
        closed(detail);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        gone(list, WAIT_SUBMIT, part);
        // The record is gone from the server, not just from the list.
        assertNull(find(part));
    }

    @Test
    public void inApprovalRevokedBackToDraft() {
        String part = part();
        create(part, "submit");
        Activity list = listScreen();
        // A submitted record is flag 1 and opens detail[1], which offers the revoke button.
        Activity detail = open(list, row(list, ALL, part), k.detail[1]);
        click(detail, R.id.btn_retract);
        confirm();
        closed(detail);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        rowStatus(list, WAIT_SUBMIT, part, "待提交");
        // The approval queue for status 1 no longer holds this part; total is compared as a
        // string.
        assertEquals("0", api(k.approvalApi + "/list", "status", "1", "keyword", part).get("total").getAsString());
    }

    @Test
    public void revokeOfAnItemDecidedMeanwhileShowsServerMessage() {
        String part = part();
        int id = create(part, "submit");
        Activity list = listScreen();
        Activity detail = open(list, row(list, ALL, part), k.detail[1]);
        // Agreeing after the screen opened makes its revoke stale, so the server refuses it.
        agree(id);
        click(detail, R.id.btn_retract);
        confirm();
        idleUntil("error", () -> "只能撤回审批中的记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // The refused revoke leaves the record at flag 3.
        assertEquals(3, find(part).get("status_flag").getAsInt());
    }

    @Test
    public void rejectedEditedAndResubmitted() {
        String part = part();
        int id = create(part, "submit");
        // Rejecting moves the record to flag 2, whose detail screen allows editing and
        // resubmission.
        reject(id, "标准不明确");
        Activity list = listScreen();
        Activity detail = open(list, row(list, ALL, part), k.detail[2]);
        type(detail, R.id.et_check, "GB 50300");
        click(detail, R.id.btn_apply);
        closed(detail);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first approval item matched by the part keyword must carry the edited standard.
        JsonObject item = api(k.approvalApi + "/list", "status", "1", "keyword", part).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("GB 50300", item.get("standard").getAsString());
        rowStatus(list, ALL, part, "审批中");
    }

    @Test
    public void rejectedDeleted() {
        String part = part();
        int id = create(part, "submit");
        reject(id, "重复提交");
        Activity list = listScreen();
        Activity detail = open(list, row(list, ALL, part), k.detail[2]);
        click(detail, R.id.btn_delete);
        confirm();
        closed(detail);
        gone(list, ALL, part);
        assertNull(find(part));
    }

    @Test
    public void waitCheckPassedIsCompletedWithResult() {
        String part = part();
        agree(create(part, "submit"));
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_CHECK, part), k.detail[3]);
        // A result text is required before a check is accepted.
        type(detail, R.id.et_result, "验收合格");
        click(detail, R.id.btn_yes);
        confirm();
        closed(detail);
        // After the check, the badge must drop to the server's new waiting count.
        badgeAsServerCounts(list);
        // The completed record opens detail[5], which shows the stored result.
        Activity done = open(list, row(list, COMPLETE, part), k.detail[5]);
        assertEquals("验收合格", text(done, R.id.et_result));
    }

    @Test
    public void waitCheckFailedGoesToRecheckAndRecheckPasses() {
        String part = part();
        agree(create(part, "submit"));
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_CHECK, part), k.detail[3]);
        type(detail, R.id.et_result, "混凝土强度不足");
        // btn_no records a failed check; the record moves to recheck, flag 4.
        click(detail, R.id.btn_no);
        confirm();
        closed(detail);

        // The recheck screen opens prefilled with the first result text.
        Activity review = open(list, row(list, RECHECK, part), k.detail[4]);
        assertEquals("混凝土强度不足", text(review, R.id.et_result));
        type(review, R.id.et_result, "复检合格");
        click(review, R.id.btn_yes);
        confirm();
        closed(review);
        rowStatus(list, COMPLETE, part, "已完成");
        // The recheck's result replaces check_remark on the server.
        assertEquals("复检合格", find(part).get("check_remark").getAsString());
    }

    @Test
    public void checkNeedsResultTextBeforeAnyDialog() {
        String part = part();
        agree(create(part, "submit"));
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_CHECK, part), k.detail[3]);
        // The latest dialog is captured before the click; assertSame then proves the click opened
        // no confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.btn_yes);
        assertEquals("请填写检查结果描述", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // The record stays at flag 3 because nothing was sent.
        assertEquals(3, find(part).get("status_flag").getAsInt());
    }

    @Test
    public void completedShowsItsPhotoInPreview() {
        String part = part();
        // Only this URL is compared against what the preview receives.
        String photo = AppDriver.start(0).url() + "/uploads/none.jpg";
        // The qualified operation creates a completed record at once; the extra pairs override the
        // base img and check_remark.
        create(part, "qualified", "img", photo, "check_remark", "全部合格");
        Activity list = listScreen();
        Activity done = open(list, row(list, COMPLETE, part), k.detail[5]);
        assertEquals(part, text(done, R.id.et_part));
        assertEquals("全部合格", text(done, R.id.et_result));
        RecyclerView photos = done.findViewById(R.id.update_rv);
        // The photo strip fills asynchronously, so the test waits for exactly one child.
        idleUntil("photo strip", () -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(done).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the image list under the preview library's key.
        ArrayList<UserViewInfo> images = preview.getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        assertEquals(photo, images.get(0).getUrl());
        // Building the preview screen from the intent proves it starts with these extras.
        Robolectric.buildActivity(PreviewActivity.class, preview).setup();
    }

    // ---- rules ----

    @Test
    public void rowsOpenTheDetailScreenOfTheirStatusFlag() {
        String base = part();
        String[] parts = new String[6];
        for (int f = 0; f < 6; f++) {
            // Each part gets its intended flag as a suffix, so the loop below can pair row and
            // flag.
            parts[f] = base + "-" + f;
        }
        // One record per status_flag 0 through 5, made by save, submit, submit then reject, submit
        // then agree, unqualified and qualified.
        create(parts[0], "save");
        create(parts[1], "submit");
        reject(create(parts[2], "submit"), "退回");
        agree(create(parts[3], "submit"));
        create(parts[4], "unqualified", "check_remark", "不合格");
        create(parts[5], "qualified", "check_remark", "合格");

        Activity list = listScreen();
        for (int f = 0; f < 6; f++) {
            View row = row(list, ALL, parts[f]);
            // The click is not followed by start; only the intent is read, and
            // getNextStartedActivity consumes it, so each pass reads its own.
            row.findViewById(R.id.tv_look_details).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            // The message names the flag whose screen class differed.
            assertEquals("flag " + f, k.detail[f].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void readOnlyItemBlocksCheck() {
        String part = part();
        agree(create(part, "submit"));
        // The worker is in the same project, so the record lists for them, but the check is
        // refused.
        loginAs(WORKER);
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_CHECK, part), k.detail[3]);
        type(detail, R.id.et_result, "合格");
        click(detail, R.id.btn_yes);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // find posts with the stored user id, so the manager is restored before reading the flag.
        loginAs(MANAGER);
        assertEquals(3, find(part).get("status_flag").getAsInt());
    }

    @Test
    public void branchNameEditedAfterPickNamesNoBranch() {
        Activity approvals = approvalScreen();
        String part = part();
        Activity form = planForm(approvals, part);
        EditText field = form.findViewById(R.id.et_division);
        field.requestFocus();
        // Changing the text after a pick leaves a name that matches no branch, so the server
        // rejects the plan.
        field.setText("没有的班组");
        click(form, R.id.btn_apply);
        idleUntil("server message", () -> "班组不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(find(part));
    }

    @Test
    public void failedSaveOfDraftClosesTheLoadingDialog() {
        String part = part();
        int id = create(part, "save");
        Activity list = listScreen();
        Activity detail = open(list, row(list, WAIT_SUBMIT, part), k.detail[0]);
        // Meanwhile the draft is submitted elsewhere, so this screen's save is refused.
        api(k.api + "/edit", "id", String.valueOf(id), "branch_id", "101", "part", part, "standard", "GB 50204",
                "check_time", "2024-05-06", "remark", "", "img", "", "user_operation", "submit");
        // The screen still posts its save, which the server refuses because the record has left
        // draft.
        click(detail, R.id.btn_save);
        idleUntil("server message", () -> "当前状态不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // The base screen's private loading dialog must have been dismissed on the failure path.
        assertFalse("loading dialog", loadingDialog(detail).isShowing());
    }

    @Test
    public void photosPickedAgainReplaceTheStrip() {
        Activity approvals = approvalScreen();
        click(approvals, R.id.plan_btn_add);
        Activity form = start(approvals, k.add);
        // One photo is picked first so the second pick has something to replace.
        pickPhoto(form);
        click(form, R.id.btn_update);
        // A second pick of one photo.
        AppDriver.pickNewPhotos(form, shadowOf(form).getNextStartedActivity(), 1);
        RecyclerView strip = form.findViewById(R.id.update_rv);
        // A forced measure and layout makes the child count reflect the adapter's current items; a
        // stale strip would lay out a different number of children.
        strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(strip.getHeight(), View.MeasureSpec.EXACTLY));
        strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
        assertEquals(strip.getAdapter().getItemCount(), strip.getChildCount());
    }

    // ---- screens ----

    /** The main screen of the logged-in user, with the workbench menu loaded. */
    private MainActivity main() {
        // setup runs the full create, start and resume cycle; the controller is registered so the
        // screen is torn down after the test.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        screens.put(main, c);
        ImageView icon = main.findViewById(R.id.desk_zj_iv);
        // The workbench icon switching to this drawable is taken as the sign that the menu has
        // loaded.
        idleUntil("workbench menu", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.image_zhijian1);
        return main;
    }

    private Activity listScreen() {
        MainActivity main = main();
        click(main, k.tile);
        return start(main, k.list);
    }

    private Activity approvalScreen() {
        MainActivity main = main();
        // Reaches the module's approval screen through the approval hub, as the app's "+" flow
        // does.
        click(main, R.id.layout_desk_sp);
        Activity hub = start(main, ApprovalActivity.class);
        click(hub, k.approvalEntry);
        return start(hub, k.approvals);
    }

    /** The plan form from the approval screen's "+", filled but not sent. */
    private Activity planForm(Activity approvals, String part) {
        click(approvals, R.id.plan_btn_add);
        Activity form = start(approvals, k.add);
        chooseBranch(form);
        type(form, R.id.et_part, part);
        type(form, R.id.et_check, "GB 50204");
        type(form, R.id.et_remarks, "计划检查");
        return form;
    }

    /** Waits until the 待检查 badge shows the server's count of records waiting for a check (none: hidden). */
    private void badgeAsServerCounts(Activity list) {
        SlidingTabLayout tabs = list.findViewById(R.id.plan_tab);
        // The count is read from /status once, before waiting. Zero expects a hidden badge;
        // otherwise it must be visible with exactly that number, so a wait_num of 2 needs the text
        // "2".
        int waiting = api(k.api + "/status").get("wait_num").getAsInt();
        idleUntil("badge " + waiting, () -> waiting == 0
                ? tabs.getMsgView(2).getVisibility() != View.VISIBLE
                : tabs.getMsgView(2).getVisibility() == View.VISIBLE
                && String.valueOf(waiting).equals(tabs.getMsgView(2).getText().toString()));
    }

    /** Opens the screen that `from` started, as Android would: `from` goes to the background. */
    private <T extends Activity> T start(Activity from, Class<T> cls) {
        // next yields the intent that `from` started for cls.
        Intent intent = next(from, cls);
        ActivityController<?> behind = screens.get(from);
        // Null when `from` was not built through this class, in which case it is not paused.
        if (behind != null) {
            behind.pause().stop();
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.put(c.get(), c);
        // Recorded so closed can resume this screen's caller.
        parents.put(c.get(), from);
        return c.get();
    }

    /** Waits until the screen finishes, then destroys it and brings the screen below back. */
    private void closed(Activity screen) {
        // Finishing is async after the server replies, so this waits for it.
        idleUntil(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // remove drops the controller, so closeScreens will not destroy it a second time.
        screens.remove(screen).pause().stop().destroy();
        // parents.remove also unlinks the screen; a screen with no recorded parent looks up a null
        // key, gets null and skips the resume.
        ActivityController<?> below = screens.get(parents.remove(screen));
        if (below != null) {
            below.restart().resume();
        }
        // Runs the resumed screen's pending main-looper work, such as its list reload.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row of the tab whose part is the given text, once the tab has loaded it. */
    private static View row(Activity screen, int tab, String part) {
        ((ViewPager) screen.findViewById(R.id.plan_vp)).setCurrentItem(tab);
        // A one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        // Switches the pager first, then waits until that page's fragment has loaded a row with
        // this part.
        idleUntil("row " + part + " in tab " + tab, () -> (found[0] = shown(screen, tab, part)) != null);
        return found[0];
    }

    /** Waits until the tab lists the row with this status text (a reload may still be on its way). */
    private static void rowStatus(Activity screen, int tab, String part, String status) {
        ((ViewPager) screen.findViewById(R.id.plan_vp)).setCurrentItem(tab);
        // The row may exist with an old status while a reload is in flight, so both presence and
        // status text are polled.
        idleUntil("row " + part + " as " + status + " in tab " + tab, () -> {
            View row = shown(screen, tab, part);
            return row != null && status.equals(text(row, R.id.item_tv_wait_type));
        });
    }

    /** Waits until the tab no longer lists the row. */
    private static void gone(Activity screen, int tab, String part) {
        ((ViewPager) screen.findViewById(R.id.plan_vp)).setCurrentItem(tab);
        idleUntil("row " + part + " gone from tab " + tab, () -> shown(screen, tab, part) == null);
    }

    /** The row of the tab's list showing this part, laid out on demand, or null. */
    private static View shown(Activity screen, int tab, String part) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so a page
        // not yet created yields null here.
        Fragment f = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.plan_vp + ":" + tab);
        if (f == null || f.getView() == null) {
            return null;
        }
        RecyclerView rv = f.getView().findViewById(R.id.material_recycler_view);
        // Each position is scrolled to and laid out so its holder exists even when off screen; a
        // position that still has no holder is skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            TextView partView = holder == null ? null : holder.itemView.findViewById(R.id.item_tv_wait_part);
            // Rows match on exact part text, not on a prefix.
            if (partView != null && part.equals(partView.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Clicks the row's details button and opens the screen it starts. */
    private <T> Activity open(Activity list, View row, Class<T> expected) {
        // Drains the main looper before the click so the row's handler runs against settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row.findViewById(R.id.tv_look_details).performClick();
        // The detail array is typed Class<?>[], so the class is cast to an Activity class for
        // start.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) expected;
        return start(list, cls);
    }

    /** Types into the branch field and picks the seeded branch from the search list. */
    private static void chooseBranch(Activity form) {
        EditText field = form.findViewById(R.id.et_division);
        field.requestFocus();
        // A partial name makes the form show its branch search list.
        field.setText("王建");
        RecyclerView results = form.findViewById(R.id.division_search_rv);
        // Waits for the search list to be visible and filled.
        idleUntil("branch results", () -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        // The first result is taken as the seeded branch; the assert below confirms the field then
        // holds its name.
        results.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BRANCH, field.getText().toString());
    }

    /** Opens the date picker, turns the day wheel to the 1st and confirms; returns the date shown. */
    private static String pickFirstOfMonth(Activity form) {
        click(form, R.id.tv_date);
        Dialog picker = AppDriver.dialogWith(R.id.day);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(0);
        picker.findViewById(R.id.tv_dialog_confirm).performClick();
        // The expected text is the current year and month with the day fixed at 01, in the
        // yyyy-MM-01 pattern.
        String date = new SimpleDateFormat("yyyy-MM-01", Locale.US).format(new Date());
        assertEquals(date, text(form, R.id.tv_date));
        // Confirming must also close the picker.
        assertFalse(picker.isShowing());
        return date;
    }

    /** Picks a new photo through the form's photo button and the picker it opens. */
    private static void pickPhoto(Activity form) {
        click(form, R.id.btn_update);
        // Picks exactly one photo, so the strip must hold one item afterwards.
        AppDriver.pickNewPhotos(form, shadowOf(form).getNextStartedActivity(), 1);
        RecyclerView strip = form.findViewById(R.id.update_rv);
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    /** The screen's own loading dialog (BaseActivity.mDialog). */
    private static Dialog loadingDialog(Activity screen) {
        try {
            // Reads the private mDialog field declared on BaseActivity.
            java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("mDialog");
            field.setAccessible(true);
            return (Dialog) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test rather than being skipped.
            throw new AssertionError(e);
        }
    }

    private static void confirm() {
        // Waits for the dialog that holds a submit button, then confirms it.
        Dialog dialog = AppDriver.dialogWith(R.id.submit);
        dialog.findViewById(R.id.submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // ---- data through the server, as the logged-in user ----

    private static void loginAs(int userId) {
        // Writes only preferences; api sends the stored userId and the app reads the same keys.
        SpUtils.save("userId", userId);
        SpUtils.save("isLogin", true);
        // Both seeded users belong to project 1.
        SpUtils.save("project", 1);
    }

    private static String part() {
        // The nanoTime suffix makes each part distinct, so keyword lookups find one record even
        // when tests share the server.
        return "部位" + System.nanoTime();
    }

    /** A record made as the current user through the module's submit endpoint; returns its id. */
    private int create(String part, String operation, String... extra) {
        // LinkedHashMap keeps the base order and lets an extra pair overwrite a base key in place
        // rather than adding a duplicate.
        Map<String, String> form = new LinkedHashMap<>();
        String[] base = {"branch_id", "101", "part", part, "standard", "GB 50204", "check_time", "2024-05-06",
                "remark", "备注", "img", "", "user_operation", operation};
        for (int i = 0; i < base.length; i += 2) {
            form.put(base[i], base[i + 1]);
        }
        // An extra key with no value after it is ignored.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            form.put(extra[i], extra[i + 1]);
        }
        List<String> kv = new ArrayList<>();
        for (Map.Entry<String, String> e : form.entrySet()) {
            kv.add(e.getKey());
            kv.add(e.getValue());
        }
        // The map is flattened back into alternating keys and values for api.
        api(k.api + "/submit", kv.toArray(new String[0]));
        // The id is read back through find; if the record does not list, get is called on null and
        // throws.
        return find(part).get("id").getAsInt();
    }

    private void agree(int id) {
        api(k.approvalApi + "/agree", "id", String.valueOf(id));
    }

    private void reject(int id, String reason) {
        api(k.approvalApi + "/reject", "id", String.valueOf(id), "reason", reason);
    }

    /** The current user's list row of the record with this part, or null. */
    private JsonObject find(String part) {
        // Searches by keyword for the first page of ten and then matches the exact part, since the
        // keyword may match several records.
        JsonArray rows = api(k.api + "/list", "status", "0", "keyword", part, "page", "1", "limit", "10").getAsJsonArray("data");
        for (JsonElement e : rows) {
            if (part.equals(e.getAsJsonObject().get("part").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts a form to the stand-in server as the logged-in user and returns the data of a success. */
    private static JsonObject api(String path, String... kv) {
        try {
            // user_id always leads, taken from preferences; values are URL-encoded but keys are
            // written as given.
            StringBuilder body = new StringBuilder("user_id=" + SpUtils.getInt("userId"));
            // A trailing key with no value is dropped.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String json;
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the scanner return the whole body as one token.
                json = s.useDelimiter("\\A").next();
            }
            JsonObject env = JsonParser.parseString(json).getAsJsonObject();
            // Any non-zero code fails the test, with the path and raw JSON in the message.
            assertEquals(path + ": " + json, 0, env.get("code").getAsInt());
            // Only the data object is returned; it is null if the reply has none.
            return env.getAsJsonObject("data");
        } catch (IOException e) {
            // Connection or read failures fail the test with the cause attached.
            throw new AssertionError(e);
        }
    }
}
