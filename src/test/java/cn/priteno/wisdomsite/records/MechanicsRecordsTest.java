/*
 * Robolectric tests that drive the machine work-record screens the way a user would. Each test
 * stores a userId with loginAs, then builds the hub and reaches the list by clicking and building
 * the intent returned by next. Records are entered through the add form and its entry screen, and
 * each entry screen's result is handed back to the form with receiveResult. The list controller is
 * then paused and resumed, and rows are checked on its tabs. Records made earlier in a test stay
 * visible to the screens opened later in it. The unique suffix from unique keeps each test's rows
 * apart from others. As these tests use them, list tabs 0 to 4 are all, waiting to submit, in
 * approval, rejected and approved.
 */
package cn.priteno.wisdomsite.records;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.clockUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.AddMechanicsActivity;
import cn.priteno.wisdomsite.ui.activity.AddMechanicsWorkPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.EditMechanicsWorkPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialWorkActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicalPlanActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsWorkActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsWorkListActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Machine work records (机械记工) from the 用料施工 hub: the tabbed list with badges, date, search and
 * paging; adding (with entries), editing, submitting, revoking and deleting records; the machine
 * start-work application from the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class MechanicsRecordsTest extends RecordScreens {

    @Test
    public void workbenchTileOpensHubWhoseDotShowsOwnDrafts() {
        MainActivity main = AppDriver.loginToMain("13800000002", "123456");
        ImageView tile = main.findViewById(R.id.desk_yl_iv);
        // The tile's drawable is polled until it was created from R.mipmap.image_yongliao1, so the
        // click below waits for the workbench menu to finish loading.
        clockUntil("workbench menu", () -> shadowOf(tile.getDrawable()).getCreatedFromResId() == R.mipmap.image_yongliao1);
        click(main, R.id.layout_desk_ylsg);
        Intent toHub = next(main, MaterialWorkActivity.class);
        // The default of true makes this fail when the extra is missing, so it proves the tile
        // sends readOnly as false.
        assertFalse(toHub.getBooleanExtra("readOnly", true));
        ActivityController<MaterialWorkActivity> hubCtl = build(MaterialWorkActivity.class, toHub);
        MaterialWorkActivity hub = hubCtl.get();
        String part = unique("红点");
        MechanicsWorkListActivity list = open(hub, R.id.jxjg_layout, MechanicsWorkListActivity.class);
        // Passing false saves the record as a draft instead of submitting it.
        addRecord(list, part, false, new String[]{"老李", "6"});

        // Pausing and resuming the hub lets it refresh, and the dot is polled because the change
        // does not arrive synchronously.
        hubCtl.pause().resume();
        clockUntil("machine dot", () -> hub.findViewById(R.id.iv_red_jxjg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addTwoEntriesAndSubmitListsOneRecordEachInApproval() {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        // Badge 2 belongs to the in-approval tab. Its count is taken before adding, so the later
        // check is relative and other records in approval do not break it.
        int before = badge(list, 2);
        String part = unique("基础");
        // One form with two entries, 8 and 3 hours, becomes two rows, which are checked separately
        // below.
        addRecord(list, part, true, new String[]{"张师傅", "8"}, new String[]{"刘师傅", "3"});
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Resuming the list makes it show the records the form just sent.
        listCtl.pause().resume();
        RecyclerView all = tab(list, 0);
        View zhang = row(all, "张师傅", part);
        View liu = row(all, "刘师傅", part);
        // The machine name and team come from addRecord's fixed picks. addRecord picks no model,
        // so PC200 is the model the form fills in for 挖掘机.
        assertEquals("审批中", text(zhang, R.id.item_title_tv_type));
        assertEquals("8", text(zhang, R.id.item_tv_time));
        assertEquals("3", text(liu, R.id.item_tv_time));
        assertEquals("挖掘机", text(zhang, R.id.item_tv_title_name));
        assertEquals("PC200", text(zhang, R.id.item_tv_type));
        assertEquals("王建军", text(zhang, R.id.item_tv_title));

        list.finish();
        MechanicsWorkListActivity again = list(false);
        // A new list is built through the hub, and its badge is polled until it has grown by at
        // least the two new records; the >= allows for other records entering approval meanwhile.
        clockUntil("in-approval badge", () -> badge(again, 2) >= before + 2);

        // each record waits on the approvals screen of machine records
        MechanicsPeriodApprovalActivity approvals = build(MechanicsPeriodApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MechanicsPeriodApprovalActivity.class)).get();
        // The search field and the waiting list belong to the view of the pager's first fragment.
        View page = ((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.out_storage_vp)).getAdapter()).getItem(0).getView();
        AppDriver.answered();
        ((EditText) page.findViewById(R.id.main_et_search)).setText(part);
        RecyclerView waiting = page.findViewById(R.id.out_storage_recycler_view);
        // Searching by this test's unique part should leave exactly its two entries, and one of
        // them must show the 待审批 status.
        clockUntil("two approval items", () -> waiting.getAdapter().getItemCount() == 2 && findRow(waiting, "待审批") != null);
    }

    @Test
    public void draftSubmittedFromListThenRevokedThenDeleted() {
        // loginAs only writes the userId to SpUtils; the rest of the session comes from the
        // environment these tests share.
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("草稿");
        addRecord(list, part, false, new String[]{"周师傅", "5"});
        // Saving a draft toasts 保存成功, while submitting toasts 提交成功.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        listCtl.pause().resume();

        // a draft offers edit, submit and delete
        RecyclerView waiting = tab(list, 1);
        View draft = row(waiting, part);
        assertEquals("待提交", text(draft, R.id.item_title_tv_type));
        assertNotNull(draft.findViewById(R.id.item_tv_wait_edit));
        // The revoke button item_tv_by_change is absent here; only in-approval rows have it.
        assertNull(draft.findViewById(R.id.item_tv_by_change));
        draft.findViewById(R.id.item_tv_wait_submit).performClick();
        // confirm answers the dialog that carries this exact message.
        confirm("是否提交?");
        clockUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // in approval it offers revoke and a chat with the submitter instead
        RecyclerView verifying = tab(list, 2);
        View inApproval = row(verifying, part);
        assertNull(inApproval.findViewById(R.id.item_tv_wait_submit));
        TextView chat = inApproval.findViewById(R.id.item_tv_by_message);
        // The chat label shows the expected contact name. Clicking it must start ChatActivity with
        // userId "1", the same id that loginAs(1) stored.
        assertEquals("张建国", chat.getText().toString());
        chat.performClick();
        Intent toChat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("1", toChat.getStringExtra("userId"));

        // Revoking sends the record back to tab 1, where delete is offered.
        inApproval.findViewById(R.id.item_tv_by_change).performClick();
        confirm("是否撤回?");
        clockUntil("revoked", () -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));
        View back = row(tab(list, 1), part);
        back.findViewById(R.id.item_tv_wait_delete).performClick();
        confirm("是否删除?");
        clockUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView all = tab(list, 0);
        // The all tab no longer has the row, so deleting removes the record instead of moving it
        // to another tab.
        gone(all, part);
    }

    @Test
    public void rejectedRecordOffersEditSubmitDeleteAndIsSubmittedAgain() {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("驳回");
        addRecord(list, part, true, new String[]{"钱师傅", "1"});
        // The record is rejected through the approvals screen and its waiting-details screen,
        // found by its part.
        reject(MechanicsPeriodApprovalActivity.class, MechanicsPeriodApprovalWaitDetailsActivity.class, part);

        listCtl.pause().resume();
        // Tab 3 lists rejected records, with status 驳回.
        View rejected = row(tab(list, 3), part);
        assertEquals("驳回", text(rejected, R.id.item_title_tv_type));
        assertNotNull(rejected.findViewById(R.id.item_tv_reject_edit));
        assertNotNull(rejected.findViewById(R.id.item_tv_reject_delete));
        // A rejected row offers edit, submit and delete, but not revoke.
        assertNull(rejected.findViewById(R.id.item_tv_by_change));
        rejected.findViewById(R.id.item_tv_reject_submit).performClick();
        confirm("是否提交?");
        clockUntil("submitted again", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting again puts the record back in tab 2 with status 审批中.
        assertEquals("审批中", text(row(tab(list, 2), part), R.id.item_title_tv_type));
    }

    @Test
    public void rejectedRecordEditedFromItsRowIsSubmittedAgain() {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("驳回编辑");
        addRecord(list, part, true, new String[]{"孙师傅", "2"});
        reject(MechanicsPeriodApprovalActivity.class, MechanicsPeriodApprovalWaitDetailsActivity.class, part);
        listCtl.pause().resume();

        row(tab(list, 3), part).findViewById(R.id.item_tv_reject_edit).performClick();
        // next returns the intent the row click started, and build runs the edit screen from it.
        EditMechanicsWorkPeriodActivity edit = build(EditMechanicsWorkPeriodActivity.class,
                next(list, EditMechanicsWorkPeriodActivity.class)).get();
        // The edit screen opens already filled with the record's operator.
        assertEquals("孙师傅", value(edit, R.id.et_people));
        // The record was added with 2 hours. The check below expects 3 afterwards, in tab 2, after
        // saveHours changes the hours and clicks btn_apply.
        saveHours(edit, R.id.et_time, R.id.btn_apply);
        listCtl.pause().resume();
        assertEquals("3", text(row(tab(list, 2), part), R.id.item_tv_time));
    }

    @Test
    public void editDraftChangesItAndSubmits() throws Exception {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("编辑");
        // A draft with a photo and no date, so the form keeps its default date.
        addRecord(list, part, false, null, photo(), new String[]{"吴师傅", "2"});
        listCtl.pause().resume();

        View draft = row(tab(list, 1), part);
        draft.findViewById(R.id.item_tv_wait_edit).performClick();
        EditMechanicsWorkPeriodActivity edit = build(EditMechanicsWorkPeriodActivity.class,
                next(list, EditMechanicsWorkPeriodActivity.class)).get();
        // The edit screen opens already filled with the machine and operator of the draft.
        assertEquals("挖掘机", value(edit, R.id.et_mechanics_name));
        assertEquals("吴师傅", value(edit, R.id.et_people));
        // another model of the same machine
        click(edit, R.id.type_layout);
        // Only the model changes (to PC360); the machine stays 挖掘机.
        pick(edit.findViewById(R.id.type_select_rv), "PC360");
        ((EditText) edit.findViewById(R.id.et_people)).setText("郑师傅");
        ((EditText) edit.findViewById(R.id.et_time)).setText("7");
        click(edit, R.id.btn_apply);
        // Finishing is polled because saving is not synchronous. btn_apply on the edit screen
        // submits, so the draft leaves tab 1 and the toast reads 提交成功.
        clockUntil("edit saved", edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        // The row is found by both the part and the new operator, which shows the operator change
        // reached the list.
        View changed = row(tab(list, 0), part, "郑师傅");
        assertEquals("审批中", text(changed, R.id.item_title_tv_type));
        assertEquals("7", text(changed, R.id.item_tv_time));
        assertEquals("PC360", text(changed, R.id.item_tv_type));
        // the edit screen sends no photos unless new ones are picked: the record keeps its photo
        changed.findViewById(R.id.tv_look_details).performClick();
        frames();
        RecyclerView photos = row(tab(list, 0), part, "郑师傅").findViewById(R.id.item_rv);
        // Exactly one photo appears when the row is expanded, so the photo of the original draft
        // was kept.
        clockUntil("photo kept", () -> photos.getChildCount() == 1);
    }

    @Test
    public void dateInTitleFiltersListsAndSearchFindsByKeyword() {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("日期");
        // the approved and rejected tabs filter by the date too
        addRecord(list, part + "过", true, "2020-01-15", null, new String[]{"何师傅", "2"});
        approve(MechanicsPeriodApprovalActivity.class, MechanicsPeriodApprovalWaitDetailsActivity.class, part + "过");
        addRecord(list, part + "驳", true, "2020-01-15", null, new String[]{"何师傅", "1"});
        reject(MechanicsPeriodApprovalActivity.class, MechanicsPeriodApprovalWaitDetailsActivity.class, part + "驳");
        addRecord(list, part, true, "2020-01-15", null, new String[]{"何师傅", "4"});
        listCtl.pause().resume();
        RecyclerView all = tab(list, 0);
        row(all, part);

        // Clicking the title's right text opens the date picker. The chosen date then shows with
        // dots, as 2020.01.16.
        click(list, R.id.main_title_right);
        pickDate(2020, 1, 16);
        assertEquals("2020.01.16", ((TextView) list.findViewById(R.id.main_title_right)).getText().toString());
        // On 2020-01-16, none of the records from the 15th show, whether in the all tab, approved
        // (tab 4) or rejected (tab 3).
        gone(all, part);
        gone(tab(list, 4), part + "过");
        gone(tab(list, 3), part + "驳");

        click(list, R.id.main_title_right);
        pickDate(2020, 1, 15);
        // Going back to the 15th brings the approved and rejected records back.
        row(tab(list, 4), part + "过");
        row(tab(list, 3), part + "驳");
        all = tab(list, 0);
        View row = row(all, part);
        // Rows show the date with hyphens, while the title shows it with dots.
        assertEquals("2020-01-15", text(row, R.id.item_tv_date));

        // typing a keyword narrows the list after a short pause
        EditText search = ((View) all.getParent().getParent()).findViewById(R.id.main_et_search);
        // A keyword that matches nothing hides the row, and the unique part brings it back.
        search.setText("没有这样的记录");
        gone(all, part);
        search.setText(part);
        row(all, part);
    }

    @Test
    public void submitFromTheListKeepsTheDatePickedInTheTitle() {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String key = unique("留日期");
        // Both records share the key, so searching narrows the list to them. 甲 is a draft dated
        // 2020-01-15, and 乙 is submitted on the form's default date, so the date tells them apart.
        addRecord(list, key + "甲", false, "2020-01-15", null, new String[]{"冯师傅", "3"});
        addRecord(list, key + "乙", true, new String[]{"蒋师傅", "2"});
        listCtl.pause().resume();
        RecyclerView all = tab(list, 0);
        AppDriver.answered();
        AppDriver.typeSearch(((View) all.getParent().getParent()).findViewById(R.id.main_et_search), key);
        click(list, R.id.main_title_right);
        pickDate(2020, 1, 15);
        row(all, key + "甲");
        // 乙 is hidden only because its date differs from the one picked.
        gone(all, key + "乙");

        // The draft 甲 is submitted from tab 1, while the key and the date are both still set.
        row(tab(list, 1), key + "甲").findViewById(R.id.item_tv_wait_submit).performClick();
        confirm("是否提交?");
        clockUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView again = tab(list, 0);
        row(again, key + "甲", "审批中");
        AppDriver.answered();
        frames();
        // After the list reloads, the title still shows 2020.01.15 and the all tab holds only 甲.
        // So both the date and the keyword survived the reload that followed the submit.
        assertEquals("2020.01.15", value(list, R.id.main_title_right));
        assertEquals(1, again.getAdapter().getItemCount());
        assertNull(findRow(again, key + "乙"));
    }

    @Test
    public void rowsExpandPreviewPhotosAndPageWithLoadMore() throws Exception {
        loginAs(1);
        ActivityController<MechanicsWorkListActivity> listCtl = listCtl(false);
        MechanicsWorkListActivity list = listCtl.get();
        String part = unique("分页");
        String[][] entries = new String[11][];
        // Eleven entries, operators 操作员0 to 操作员10 with 1 to 11 hours, make eleven rows from one
        // submitted record with one photo.
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new String[]{"操作员" + i, String.valueOf(i + 1)};
        }
        addRecord(list, part, true, null, photo(), entries);
        listCtl.pause().resume();

        RecyclerView all = tab(list, 0);
        AppDriver.answered();
        EditText search = ((View) all.getParent().getParent()).findViewById(R.id.main_et_search);
        AppDriver.typeSearch(search, part);
        // The search leaves 11 matching rows, but only 10 arrive, so the first page holds 10.
        assertEquals(10, all.getAdapter().getItemCount());

        // pull to refresh (it keeps the keyword), then drag the bottom of the list up for the next page
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        drag(refresh, true);
        // After the refresh, polling waits for the layout to be idle with 10 rows again, which
        // shows the keyword was kept.
        clockUntil("refreshed", () -> refresh.getState() == RefreshState.None && all.getAdapter().getItemCount() == 10);
        // The list is scrolled to the last row loaded before dragging up for the next page.
        all.scrollToPosition(9);
        frames();
        drag(refresh, false);
        // More than 10 rows means the eleventh arrived on the second page.
        clockUntil("second page", () -> all.getAdapter().getItemCount() > 10);
        all.scrollToPosition(0);
        frames();

        View row = row(all, part);
        // Details start collapsed and open when tv_look_details is clicked.
        assertEquals(View.GONE, row.findViewById(R.id.item_details_layout).getVisibility());
        row.findViewById(R.id.tv_look_details).performClick();
        frames();
        // The row is looked up again after frames run the layout that the click caused.
        View open = row(all, part);
        assertEquals(View.VISIBLE, open.findViewById(R.id.item_details_layout).getVisibility());
        RecyclerView photos = open.findViewById(R.id.item_rv);
        clockUntil("photo strip", () -> photos.getChildCount() == 1);
        // Clicking a thumbnail opens PreviewActivity.
        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void formChecksStopTheSubmit() {
        loginAs(1);
        MechanicsWorkListActivity list = list(false);
        AddMechanicsWorkPeriodActivity add = open(list, R.id.mechanical_btn_add, AddMechanicsWorkPeriodActivity.class);
        // On an empty form, the first check to fail is the machine name.
        click(add, R.id.btn_apply);
        assertEquals("请填写机械名称", ShadowToast.getTextOfLatestToast());
        click(add, R.id.add_type_layout);
        // The model picker refuses to open while no machine is chosen.
        assertEquals("当前选择机械暂无型号", ShadowToast.getTextOfLatestToast());

        EditText name = add.findViewById(R.id.et_mechanics_name);
        name.requestFocus();
        name.setText("塔吊");
        pick(add.findViewById(R.id.machine_search_rv), "塔吊");
        // Picking 塔吊 also fills its unit, 台班.
        assertEquals("台班", value(add, R.id.et_machine_unit));
        click(add, R.id.btn_apply);
        // et_num counts the entries (addRecord checks it equals their number), so with no entries
        // the quantity check fails.
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());

        // an entry needs its team, hours and operator
        click(add, R.id.add_type_layout);
        AddMechanicsActivity entry = build(AddMechanicsActivity.class,
                shadowOf(add).peekNextStartedActivityForResult().intent).get();
        // The entry screen opens with the model QTZ80 of the chosen machine already filled.
        assertEquals("QTZ80", value(entry, R.id.et_mechanics_type));
        click(entry, R.id.btn_apply);
        // The entry checks run in this order: team (et_division), hours, then operator. Each
        // failure keeps the entry screen open.
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        ((EditText) entry.findViewById(R.id.et_division)).setText("刘洋");
        click(entry, R.id.btn_apply);
        assertEquals("请填写时长", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.et_time)).setText("2");
        click(entry, R.id.btn_apply);
        assertEquals("请填写操作人", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        // The add form stays open too, because no entry ever came back to it.
        assertFalse(add.isFinishing());
    }

    @Test
    public void readOnlyHubBlocksAddingAndTheApplication() {
        loginAs(1);
        MaterialWorkActivity hub = hub(true);
        click(hub, R.id.jxsg_layout);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        MechanicsWorkListActivity list = open(hub, R.id.jxjg_layout, MechanicsWorkListActivity.class);
        click(list, R.id.mechanical_btn_add);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void startWorkApplicationFromHubShowsInMechanicsPlan() {
        loginAs(1);
        MaterialWorkActivity hub = hub(false);
        MechanicsWorkActivity form = open(hub, R.id.jxsg_layout, MechanicsWorkActivity.class);
        // The form loads the manager name onto btn_call, so it is polled until the expected name
        // shows.
        clockUntil("manager", () -> "张建国".equals(((TextView) form.findViewById(R.id.btn_call)).getText().toString()));
        EditText branch = form.findViewById(R.id.et_division);
        branch.requestFocus();
        branch.setText("陈");
        // As with every search-backed field here, the field is focused, a fragment is typed, and
        // the full entry is picked from its suggestion list.
        pick(form.findViewById(R.id.division_search_rv), "陈刚");
        EditText machine = form.findViewById(R.id.et_machine_name);
        machine.requestFocus();
        machine.setText("泵车");
        pick(form.findViewById(R.id.machine_search_rv), "混凝土泵车");
        click(form, R.id.btn_apply);
        // Apply is refused until the quantity is filled.
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        String part = unique("上工");
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        ((EditText) form.findViewById(R.id.et_use_part)).setText(part);
        click(form, R.id.btn_apply);
        // Finishing is polled because the application is sent without blocking.
        clockUntil("applied", form::isFinishing);

        Intent toPlan = new Intent(RuntimeEnvironment.getApplication(), MechanicalPlanActivity.class);
        MechanicalPlanActivity plan = build(MechanicalPlanActivity.class, toPlan).get();
        // The mechanics plan lists the application under its unique part, with the machine name in
        // its texts.
        View row = row(plan.findViewById(R.id.recycler_view), part);
        assertTrue(texts(row).contains("混凝土泵车"));
        // an application is not a work record
        MechanicsWorkListActivity records = list(false);
        RecyclerView all = tab(records, 0);
        // The application does not appear among the work records.
        gone(all, part);
    }

    // ---- the screens ----

    private void loginAs(int userId) {
        SpUtils.save("userId", userId);
    }

    /** The hub as the workbench tile opens it. */
    private MaterialWorkActivity hub(boolean readOnly) {
        // The hub is built directly with the readOnly extra, which the tile sends as false (the
        // first test checks this).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialWorkActivity.class);
        intent.putExtra("readOnly", readOnly);
        return build(MaterialWorkActivity.class, intent).get();
    }

    /**
     * The list is reached by clicking through the hub, so it gets the intent the hub builds for
     * the chosen readOnly state.
     */
    private ActivityController<MechanicsWorkListActivity> listCtl(boolean readOnly) {
        MaterialWorkActivity hub = hub(readOnly);
        click(hub, R.id.jxjg_layout);
        return build(MechanicsWorkListActivity.class, next(hub, MechanicsWorkListActivity.class));
    }

    private MechanicsWorkListActivity list(boolean readOnly) {
        return listCtl(readOnly).get();
    }

    /**
     * Adds a record through the "+" form: machine 挖掘机, each entry {operator, hours} through the entry
     * screen (team 王建军), the use part, optionally another date and a photo; submits or saves.
     */
    private void addRecord(MechanicsWorkListActivity list, String part, boolean submit, String[]... entries) {
        // Delegates with no date and no photo, so the form keeps its default date and sends no
        // image.
        addRecord(list, part, submit, null, null, entries);
    }

    private void addRecord(MechanicsWorkListActivity list, String part, boolean submit, String date, File photo,
                           String[]... entries) {
        // The form opens from the list's add button, and the machine is picked by typing 挖掘 and
        // choosing 挖掘机.
        AddMechanicsWorkPeriodActivity add = open(list, R.id.mechanical_btn_add, AddMechanicsWorkPeriodActivity.class);
        EditText name = add.findViewById(R.id.et_mechanics_name);
        name.requestFocus();
        name.setText("挖掘");
        pick(add.findViewById(R.id.machine_search_rv), "挖掘机");
        for (String[] e : entries) {
            click(add, R.id.add_type_layout);
            // Robolectric records the started activity without running it. The entry screen is
            // therefore built from the recorded intent, and its result is handed back with
            // receiveResult below.
            ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
            AddMechanicsActivity entry = build(AddMechanicsActivity.class, request.intent).get();
            EditText team = entry.findViewById(R.id.et_division);
            // The team is picked only when the entry screen opens with it empty, so a team that is
            // already filled is kept.
            if (team.getText().length() == 0) {
                team.requestFocus();
                team.setText("王");
                pick(entry.findViewById(R.id.division_search_rv), "王建军");
            }
            ((EditText) entry.findViewById(R.id.et_time)).setText(e[1]);
            ((EditText) entry.findViewById(R.id.et_people)).setText(e[0]);
            click(entry, R.id.btn_apply);
            // The entry must finish once all its fields are valid; otherwise it has no result to
            // hand back.
            assertTrue(entry.isFinishing());
            shadowOf(add).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        }
        // The form counts its entries, for example 2 for two entries.
        assertEquals(String.valueOf(entries.length), value(add, R.id.et_num));
        if (date != null) {
            click(add, R.id.et_date);
            // A date such as 2020-01-15 splits into 2020, 1 and 15; parseInt drops the leading
            // zeros.
            String[] ymd = date.split("-");
            pickDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            assertEquals(date, ((TextView) add.findViewById(R.id.et_date)).getText().toString());
        }
        if (photo != null) {
            // The photo button must start BGAPhotoPickerActivity. Its result is faked with
            // RESULT_OK and the file path under EXTRA_SELECTED_PHOTOS.
            click(add, R.id.btn_update);
            ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
            assertEquals(BGAPhotoPickerActivity.class.getName(), request.intent.getComponent().getClassName());
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(photo.getAbsolutePath());
            shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        }
        ((EditText) add.findViewById(R.id.et_use_part)).setText(part);
        // btn_apply submits and btn_save keeps a draft, and the form is polled until it finishes.
        click(add, submit ? R.id.btn_apply : R.id.btn_save);
        clockUntil("record " + part + " sent", add::isFinishing);
    }

    private File photo() throws Exception {
        // A 40×30 PNG is written to the cache dir, and each call overwrites the same file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "machine.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    // ---- driving ----

    /** Runs the frames that lay out what changed. */
    private static void frames() {
        // Advances the paused main looper by 100 ms, running the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Sets the wheels of the date picker dialog now showing and confirms. */
    private static void pickDate(int year, int month, int day) {
        // dialogWith returns the showing dialog that has R.id.year. The wheels are set to year -
        // 1900, month - 1 and day - 1, so 2020-01-15 gives items 120, 0 and 14.
        Dialog dialog = AppDriver.dialogWith(R.id.year);
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(day - 1);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // Idling runs the work that confirming posted, such as updating the title or the date
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over the view: down from the top (refresh) or up from the bottom (load more). */
    private static void drag(View view, boolean down) {
        // The drag stays 5 px inside the view. For a height of 800, refresh drags from 5 to 795
        // and load-more from 795 to 5.
        float top = 5;
        float bottom = view.getHeight() - 5;
        AppDriver.drag(view, down ? top : bottom, down ? bottom : top);
    }

    private static String unique(String prefix) {
        // nanoTime modulo 100,000,000 in base 36 gives at most six characters; for example
        // 12345678 becomes "7clzi", so "基础" + that is the part.
        return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
    }
}
