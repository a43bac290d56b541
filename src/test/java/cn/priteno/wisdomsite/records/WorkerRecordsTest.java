/*
 * Drives the worker record screens end to end under Robolectric: each test opens the list through
 * the hub, makes records with the add form and then checks the list's tabs and badges, the
 * approval flow, search, the date filter and the form's checks. Records are told apart by a head
 * count from count(), and their remark is "备注" plus that count, so rows are found by the count
 * text and searches by the remark. In these tests tab 0 lists all records, tab 1 saved drafts and
 * tab 2 submitted ones. After another screen has changed a record, a test cycles the list
 * controller through pause and resume before reading a tab again.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.SelectTimeBean;
import cn.priteno.wisdomsite.ui.activity.AddWorkerPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.EditWorkerPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialWorkActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerListActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.contrarywind.view.WheelView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Worker work records (工人记工) from the 用料施工 hub: the tabbed list with badges, date and search;
 * adding with time slots, editing, submitting, revoking and deleting records.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerRecordsTest extends RecordScreens {

    @Before
    public void loggedIn() {
        // Runs before every test and so before any screen is built; each test starts with user id
        // 1 stored in preferences.
        SpUtils.save("userId", 1);
    }

    @Test
    public void addWithTimeSlotsSubmitsIntoApproval() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        // Read before adding, so the later check can compare with it; the check uses at least one
        // more rather than exactly one more.
        int before = badge(list, 2);
        String count = count();
        addRecord(list, count, true, "8", "08点", "12点", "13点", "17点");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        View row = row(tab(list, 2), count);
        // The two slot pairs 08点/12点 and 13点/17点 are each joined with a dash and then with a
        // comma.
        assertEquals("08点-12点,13点-17点", text(row, R.id.item_tv_period));
        // Work type and team are the ones fillRecord picks from the search lists.
        assertEquals("木工", text(row, R.id.item_tv_title_name));
        assertEquals("刘洋", text(row, R.id.item_tv_title));
        assertEquals("8", text(row, R.id.item_tv_time));
        // The record carries the date of the day it was added, in the same yyyy-MM-dd form.
        assertEquals(DateUtils.getDateString("yyyy-MM-dd"), text(row, R.id.item_tv_date));

        // A fresh list is opened through the hub so the badge is read anew; the wait is needed
        // because the count appears only after loading.
        list.finish();
        WorkerListActivity again = listCtl(false).get();
        clockUntil("in-approval badge", () -> badge(again, 2) >= before + 1);
    }

    @Test
    public void draftSubmittedFromListThenRevokedThenDeleted() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        String count = count();
        addRecord(list, count, false, "4", "08点", "12点");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        listCtl.pause().resume();

        // a draft offers edit, submit and delete; in approval, revoke and a chat with the submitter
        View draft = row(tab(list, 1), count);
        // Which action views a row has tells its state: a draft row has the edit view but no
        // revoke view.
        assertNotNull(draft.findViewById(R.id.item_tv_wait_edit));
        assertNull(draft.findViewById(R.id.item_tv_by_change));
        draft.findViewById(R.id.item_tv_wait_submit).performClick();
        confirm("是否提交?");
        clockUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        View inApproval = row(tab(list, 2), count);
        assertNull(inApproval.findViewById(R.id.item_tv_wait_submit));
        assertEquals("张建国", text(inApproval, R.id.item_tv_by_message));
        inApproval.findViewById(R.id.item_tv_by_change).performClick();
        confirm("是否撤回?");
        clockUntil("revoked", () -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the revoke the record is back on the drafts tab, where delete is offered.
        View back = row(tab(list, 1), count);
        back.findViewById(R.id.item_tv_wait_delete).performClick();
        confirm("是否删除?");
        clockUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView all = tab(list, 0);
        gone(all, count);
    }

    @Test
    public void editDraftKeepsItsTimeSlotsAndSaves() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        addRecord(list, count(), false, "4", "13点", "17点");
        listCtl.pause().resume();

        // The count from the line above was not kept, but lastCount still holds it because count()
        // has not been called since.
        row(tab(list, 1), String.valueOf(lastCount)).findViewById(R.id.item_tv_wait_edit).performClick();
        EditWorkerPeriodActivity edit = build(EditWorkerPeriodActivity.class, next(list, EditWorkerPeriodActivity.class)).get();
        assertEquals("刘洋", value(edit, R.id.et_division));
        assertEquals("13点-17点", value(edit, R.id.tv_time));
        EditText type = edit.findViewById(R.id.et_worker_type);
        type.requestFocus();
        type.setText("钢筋");
        pick(edit.findViewById(R.id.machine_search_rv), "钢筋工");
        click(edit, R.id.btn_save);
        // The head count is not carried into the edit form, so the first save stops on the empty
        // count field.
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
        // A new count replaces the old one, so the saved row is looked up by this count together
        // with the new work type.
        String count = count();
        ((EditText) edit.findViewById(R.id.et_num)).setText(count);
        ((EditText) edit.findViewById(R.id.et_duration)).setText("3");
        click(edit, R.id.btn_save);
        clockUntil("saved", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        View row = row(tab(list, 1), count, "钢筋工");
        assertEquals("3", text(row, R.id.item_tv_time));
        assertEquals("13点-17点", text(row, R.id.item_tv_period));
    }

    @Test
    public void rejectedRecordEditedFromItsRowSaves() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        String count = count();
        addRecord(list, count, true, "4", "08点", "12点");
        // The approvals screen finds the record by its remark, which addRecord sets to "备注" plus
        // the count.
        reject(WorkerPeriodApprovalActivity.class, WorkerPeriodApprovalWaitDetailsActivity.class, "备注" + count);
        listCtl.pause().resume();

        RecyclerView all = tab(list, 0);
        // The row must both exist and offer the reject-edit view, which appears only once the
        // rejection has reached the list.
        clockUntil("rejected row", () -> findRow(all, count) != null && findRow(all, count).findViewById(R.id.item_tv_reject_edit) != null);
        findRow(all, count).findViewById(R.id.item_tv_reject_edit).performClick();
        EditWorkerPeriodActivity edit = build(EditWorkerPeriodActivity.class, next(list, EditWorkerPeriodActivity.class)).get();
        // The slots picked when adding are shown again in the edit form.
        assertEquals("08点-12点", value(edit, R.id.tv_time));
        saveHours(edit, R.id.et_duration, R.id.btn_save);
        listCtl.pause().resume();
        // saveHours typed 3 hours; once saved, the rejected record is back on the drafts tab.
        assertEquals("3", text(row(tab(list, 1), count), R.id.item_tv_time));
    }

    @Test
    public void searchFindsByKeywordAndPickedDateFilters() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        String count = count();
        addRecord(list, count, true, "2", "09点", "11点");
        listCtl.pause().resume();

        // the remark is not shown in the row, but the search finds it
        RecyclerView all = tab(list, 0);
        AppDriver.answered();
        // The search field sits in the tab page two levels above the list.
        EditText search = ((View) all.getParent().getParent()).findViewById(R.id.main_et_search);
        search.setText("备注" + count);
        // The remark is unique to this record, so exactly one item matches.
        clockUntil("only the match", () -> all.getAdapter().getItemCount() == 1 && findRow(all, count) != null);
        search.setText("没有这样的记录");
        gone(all, count);
        search.setText("备注" + count);
        clockUntil("the match again", () -> findRow(all, count) != null);

        // a picked date lists that day's records only
        click(list, R.id.main_title_right);
        // The wheels are zero-based from year 1900, month 1 and day 1: item 121 (2021 − 1900)
        // gives 2021, month item 2 gives 03 and day item 8 gives 09, as the title then shows.
        Dialog dialog = AppDriver.dialogWith(R.id.year);
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(2021 - 1900);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(8);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("2021.03.09", value(list, R.id.main_title_right));
        // The record was dated the day it was added, so it is not listed under the picked day.
        gone(all, count);
    }

    @Test
    public void timeSlotsGoInOrderAndFormChecksStopTheSubmit() {
        WorkerListActivity list = listCtl(false).get();
        AddWorkerPeriodActivity add = open(list, R.id.mechanical_btn_add, AddWorkerPeriodActivity.class);
        // Each missing field stops the submit with its own message, in this order: division, work
        // type, count, hours.
        click(add, R.id.btn_apply);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        EditText branch = add.findViewById(R.id.et_division);
        branch.requestFocus();
        branch.setText("刘");
        pick(add.findViewById(R.id.division_search_rv), "刘洋");
        click(add, R.id.btn_apply);
        assertEquals("请填写工人种类", ShadowToast.getTextOfLatestToast());
        EditText type = add.findViewById(R.id.et_worker_type);
        type.requestFocus();
        type.setText("木");
        pick(add.findViewById(R.id.machine_search_rv), "木工");
        click(add, R.id.btn_apply);
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_num)).setText("4");
        click(add, R.id.btn_apply);
        assertEquals("请填写统计时长", ShadowToast.getTextOfLatestToast());
        // None of the failed checks closed the form.
        assertFalse(add.isFinishing());

        // a later slot waits for the earlier ones
        click(add, R.id.start_time2);
        // Tapping the second start before the first slot is set is refused.
        assertEquals("请依次设置上工时段", ShadowToast.getTextOfLatestToast());
        click(add, R.id.end_time1);
        // An end is refused too while its start is still empty.
        assertEquals("请依次设置上工时段", ShadowToast.getTextOfLatestToast());
        slot(add, R.id.start_time1, "07点");
        slot(add, R.id.end_time1, "11点");
        // an end is offered only after its start: 11点's successors begin at 12点
        click(add, R.id.start_time2);
        assertEquals("12点", firstOffered());
        // Closes the hour list without a pick before the next slot opens its own list.
        ShadowDialog.getLatestDialog().dismiss();
        slot(add, R.id.start_time2, "13点");
        slot(add, R.id.end_time2, "18点");
        // a new first start clears every slot
        slot(add, R.id.start_time1, "06点");
        assertEquals("06点", value(add, R.id.start_time1));
        assertEquals("", value(add, R.id.end_time1));
        assertEquals("", value(add, R.id.start_time2));
        assertEquals("", value(add, R.id.end_time2));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPhotoGoneBeforeTheSubmitEndsItWithAMessage() {
        // Filled but neither saved nor submitted, so the form stays open for the photo steps.
        AddWorkerPeriodActivity add = fillRecord(listCtl(false).get(), count(), "4", "08点", "12点");
        click(add, R.id.btn_update);
        // Answers the picker that the update button started with one new photo.
        AppDriver.pickNewPhotos(add, shadowOf(add).getNextStartedActivityForResult().intent, 1);
        @SuppressWarnings("unchecked")
        List<String> photos = ((com.chad.library.adapter.base.BaseQuickAdapter<String, ?>)
                ((RecyclerView) add.findViewById(R.id.update_rv)).getAdapter()).getData();
        // Removes the file behind the first listed photo path, so processing it at submit time
        // fails.
        assertTrue(new File(photos.get(0)).delete());

        click(add, R.id.btn_apply);
        // The wait's message includes the latest toast, so a failure shows what appeared instead.
        clockUntil("compression failed, not " + ShadowToast.getTextOfLatestToast(), () -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no dialog is left showing and the form stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void readOnlyListRefusesAdding() {
        WorkerListActivity list = listCtl(true).get();
        click(list, R.id.mechanical_btn_add);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the add form never opened.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---- the screens ----

    /** The worker list as the hub (opened by the workbench tile) starts it. */
    private ActivityController<WorkerListActivity> listCtl(boolean readOnly) {
        // The readOnly extra given to the hub decides whether the list allows adding, as
        // readOnlyListRefusesAdding checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialWorkActivity.class);
        intent.putExtra("readOnly", readOnly);
        MaterialWorkActivity hub = build(MaterialWorkActivity.class, intent).get();
        click(hub, R.id.grjg_layout);
        // Builds the list from the intent the hub started, as tapping the tile would.
        return build(WorkerListActivity.class, next(hub, WorkerListActivity.class));
    }

    /** Adds a record through the "+" form: team 刘洋, work type 木工, count, hours, the slots, remark 备注+count. */
    private void addRecord(WorkerListActivity list, String count, boolean submit, String hours, String... slots) {
        AddWorkerPeriodActivity add = fillRecord(list, count, hours, slots);
        ((EditText) add.findViewById(R.id.et_remark)).setText("备注" + count);
        // The apply button submits the record into approval, while the save button keeps it as a
        // draft.
        click(add, submit ? R.id.btn_apply : R.id.btn_save);
        clockUntil("record of " + count + " sent", add::isFinishing);
    }

    /** Opens the "+" form and fills team 刘洋, work type 木工, count, the slots and hours. */
    private AddWorkerPeriodActivity fillRecord(WorkerListActivity list, String count, String hours, String... slots) {
        AddWorkerPeriodActivity add = open(list, R.id.mechanical_btn_add, AddWorkerPeriodActivity.class);
        EditText branch = add.findViewById(R.id.et_division);
        branch.requestFocus();
        branch.setText("刘");
        pick(add.findViewById(R.id.division_search_rv), "刘洋");
        EditText type = add.findViewById(R.id.et_worker_type);
        type.requestFocus();
        type.setText("木");
        pick(add.findViewById(R.id.machine_search_rv), "木工");
        ((EditText) add.findViewById(R.id.et_num)).setText(count);
        // Slot fields in the order they must be set; slots[i] goes to ids[i], so ("08点", "12点")
        // fills the first start and end, and more than eight values would run past the array.
        int[] ids = {R.id.start_time1, R.id.end_time1, R.id.start_time2, R.id.end_time2,
                R.id.start_time3, R.id.end_time3, R.id.start_time4, R.id.end_time4};
        for (int i = 0; i < slots.length; i++) {
            slot(add, ids[i], slots[i]);
        }
        ((EditText) add.findViewById(R.id.et_duration)).setText(hours);
        return add;
    }

    /** Opens a time slot's list and taps the hour. */
    private static void slot(Activity form, int id, String hour) {
        click(form, id);
        Dialog dialog = AppDriver.dialogWith(R.id.rv_time);
        RecyclerView hours = dialog.findViewById(R.id.rv_time);
        @SuppressWarnings("unchecked")
        List<SelectTimeBean> offered = ((com.chad.library.adapter.base.BaseQuickAdapter<SelectTimeBean, ?>) hours.getAdapter()).getData();
        // Finds where the hour is in the offered list; if it is listed more than once, the last
        // match is kept.
        int at = -1;
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i).time.equals(hour)) {
                at = i;
            }
        }
        assertTrue(hour + " offered", at >= 0);
        // findRow walks only the child views the list has laid out, so the row is scrolled into
        // view first and then waited for.
        hours.scrollToPosition(at);
        clockUntil("hour " + hour, () -> findRow(hours, hour) != null);
        findRow(hours, hour).findViewById(R.id.item_tv_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped hour must now show in the form's field.
        assertEquals(hour, value(form, id));
    }

    private static String firstOffered() {
        RecyclerView hours = AppDriver.dialogWith(R.id.rv_time).findViewById(R.id.rv_time);
        @SuppressWarnings("unchecked")
        List<SelectTimeBean> offered = ((com.chad.library.adapter.base.BaseQuickAdapter<SelectTimeBean, ?>) hours.getAdapter()).getData();
        // Reads the first hour in the open dialog's list; an empty list makes this throw.
        return offered.get(0).time;
    }

    // ---- driving ----


    private static int lastCount = (int) (System.nanoTime() % 50000) + 1000;

    /** A head count no other record shows: the rows are found by it. */
    private static String count() {
        // Pre-increment returns the new value, so lastCount always holds the count issued last.
        return String.valueOf(++lastCount);
    }
}
