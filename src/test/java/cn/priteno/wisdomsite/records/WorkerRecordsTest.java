package cn.priteno.wisdomsite.records;

import static cn.priteno.wisdomsite.AppDriver.click;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.SelectTimeBean;
import cn.priteno.wisdomsite.ui.activity.AddWorkerPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.EditWorkerPeriodActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialWorkActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerListActivity;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.contrarywind.view.WheelView;
import com.flyco.tablayout.SlidingTabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
 * Worker work records (工人记工) from the 用料施工 hub: the tabbed list with badges, date and search;
 * adding with time slots, editing, submitting, revoking and deleting records.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerRecordsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void server() {
        AppDriver.start(0);
        SpUtils.save("userId", 1);
    }

    @After
    public void close() {
        // destroyed, the lists leave the event bus (it outlives a test)
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void addWithTimeSlotsSubmitsIntoApproval() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        int before = badge(list, 2);
        String count = count();
        addRecord(list, count, true, "8", "08点", "12点", "13点", "17点");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        View row = row(tab(list, 2), count);
        assertEquals("08点-12点,13点-17点", text(row, R.id.item_tv_period));
        assertEquals("木工", text(row, R.id.item_tv_title_name));
        assertEquals("刘洋", text(row, R.id.item_tv_title));
        assertEquals("8", text(row, R.id.item_tv_time));
        assertEquals(DateUtils.getDateString("yyyy-MM-dd"), text(row, R.id.item_tv_date));

        list.finish();
        WorkerListActivity again = listCtl(false).get();
        until("in-approval badge", () -> badge(again, 2) >= before + 1);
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
        assertNotNull(draft.findViewById(R.id.item_tv_wait_edit));
        assertNull(draft.findViewById(R.id.item_tv_by_change));
        draft.findViewById(R.id.item_tv_wait_submit).performClick();
        confirm("是否提交?");
        until("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        View inApproval = row(tab(list, 2), count);
        assertNull(inApproval.findViewById(R.id.item_tv_wait_submit));
        assertEquals("张建国", text(inApproval, R.id.item_tv_by_message));
        inApproval.findViewById(R.id.item_tv_by_change).performClick();
        confirm("是否撤回?");
        until("revoked", () -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));

        View back = row(tab(list, 1), count);
        back.findViewById(R.id.item_tv_wait_delete).performClick();
        confirm("是否删除?");
        until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView all = tab(list, 0);
        gone(all, count);
    }

    @Test
    public void editDraftKeepsItsTimeSlotsAndSaves() {
        ActivityController<WorkerListActivity> listCtl = listCtl(false);
        WorkerListActivity list = listCtl.get();
        addRecord(list, count(), false, "4", "13点", "17点");
        listCtl.pause().resume();

        row(tab(list, 1), String.valueOf(lastCount)).findViewById(R.id.item_tv_wait_edit).performClick();
        EditWorkerPeriodActivity edit = build(EditWorkerPeriodActivity.class, next(list, EditWorkerPeriodActivity.class)).get();
        assertEquals("刘洋", value(edit, R.id.et_division));
        assertEquals("13点-17点", value(edit, R.id.tv_time));
        EditText type = edit.findViewById(R.id.et_worker_type);
        type.requestFocus();
        type.setText("钢筋");
        pick(edit.findViewById(R.id.machine_search_rv), "钢筋工");
        click(edit, R.id.btn_save);
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
        String count = count();
        ((EditText) edit.findViewById(R.id.et_num)).setText(count);
        ((EditText) edit.findViewById(R.id.et_duration)).setText("3");
        click(edit, R.id.btn_save);
        until("saved", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        View row = row(tab(list, 1), count, "钢筋工");
        assertEquals("3", text(row, R.id.item_tv_time));
        assertEquals("13点-17点", text(row, R.id.item_tv_period));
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
        EditText search = ((View) all.getParent().getParent()).findViewById(R.id.main_et_search);
        search.setText("备注" + count);
        until("only the match", () -> all.getAdapter().getItemCount() == 1 && findRow(all, count) != null);
        search.setText("没有这样的记录");
        gone(all, count);
        search.setText("备注" + count);
        until("the match again", () -> findRow(all, count) != null);

        // a picked date lists that day's records only
        click(list, R.id.main_title_right);
        Dialog dialog = AppDriver.dialogWith(R.id.year);
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(2021 - 1900);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(8);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("2021.03.09", value(list, R.id.main_title_right));
        gone(all, count);
    }

    @Test
    public void timeSlotsGoInOrderAndFormChecksStopTheSubmit() {
        WorkerListActivity list = listCtl(false).get();
        AddWorkerPeriodActivity add = open(list, R.id.mechanical_btn_add, AddWorkerPeriodActivity.class);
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
        assertFalse(add.isFinishing());

        // a later slot waits for the earlier ones
        click(add, R.id.start_time2);
        assertEquals("请依次设置上工时段", ShadowToast.getTextOfLatestToast());
        click(add, R.id.end_time1);
        assertEquals("请依次设置上工时段", ShadowToast.getTextOfLatestToast());
        slot(add, R.id.start_time1, "07点");
        slot(add, R.id.end_time1, "11点");
        // an end is offered only after its start: 11点's successors begin at 12点
        click(add, R.id.start_time2);
        assertEquals("12点", firstOffered());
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
    public void readOnlyListRefusesAdding() {
        WorkerListActivity list = listCtl(true).get();
        click(list, R.id.mechanical_btn_add);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---- the screens ----

    /** The worker list as the hub (opened by the workbench tile) starts it. */
    private ActivityController<WorkerListActivity> listCtl(boolean readOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialWorkActivity.class);
        intent.putExtra("readOnly", readOnly);
        MaterialWorkActivity hub = build(MaterialWorkActivity.class, intent).get();
        click(hub, R.id.grjg_layout);
        return build(WorkerListActivity.class, next(hub, WorkerListActivity.class));
    }

    /** Adds a record through the "+" form: team 刘洋, work type 木工, count, hours, the slots, remark 备注+count. */
    private void addRecord(WorkerListActivity list, String count, boolean submit, String hours, String... slots) {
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
        int[] ids = {R.id.start_time1, R.id.end_time1, R.id.start_time2, R.id.end_time2,
                R.id.start_time3, R.id.end_time3, R.id.start_time4, R.id.end_time4};
        for (int i = 0; i < slots.length; i++) {
            slot(add, ids[i], slots[i]);
        }
        ((EditText) add.findViewById(R.id.et_duration)).setText(hours);
        ((EditText) add.findViewById(R.id.et_remark)).setText("备注" + count);
        click(add, submit ? R.id.btn_apply : R.id.btn_save);
        until("record of " + count + " sent", add::isFinishing);
    }

    /** Opens a time slot's list and taps the hour. */
    private static void slot(Activity form, int id, String hour) {
        click(form, id);
        Dialog dialog = AppDriver.dialogWith(R.id.rv_time);
        RecyclerView hours = dialog.findViewById(R.id.rv_time);
        @SuppressWarnings("unchecked")
        List<SelectTimeBean> offered = ((com.chad.library.adapter.base.BaseQuickAdapter<SelectTimeBean, ?>) hours.getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i).time.equals(hour)) {
                at = i;
            }
        }
        assertTrue(hour + " offered", at >= 0);
        hours.scrollToPosition(at);
        until("hour " + hour, () -> findRow(hours, hour) != null);
        findRow(hours, hour).findViewById(R.id.item_tv_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hour, value(form, id));
    }

    private static String firstOffered() {
        RecyclerView hours = AppDriver.dialogWith(R.id.rv_time).findViewById(R.id.rv_time);
        @SuppressWarnings("unchecked")
        List<SelectTimeBean> offered = ((com.chad.library.adapter.base.BaseQuickAdapter<SelectTimeBean, ?>) hours.getAdapter()).getData();
        return offered.get(0).time;
    }

    /** Taps tab i and returns the list of its page. */
    private static RecyclerView tab(WorkerListActivity list, int i) {
        SlidingTabLayout tabs = list.findViewById(R.id.mechanical_tab);
        ((View) tabs.getTitleView(i).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = list.findViewById(R.id.mechanical_vp);
        assertEquals(i, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
    }

    private static int badge(WorkerListActivity list, int i) {
        TextView msg = ((SlidingTabLayout) list.findViewById(R.id.mechanical_tab)).getMsgView(i);
        return msg.getVisibility() == View.VISIBLE && msg.getText().length() > 0 ? Integer.parseInt(msg.getText().toString()) : 0;
    }

    // ---- driving ----

    private <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return build(cls, next(from, cls)).get();
    }

    /** Runs the main looper (clock included, for frames and delayed posts) until the condition holds. */
    private static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }


    /** Waits for a search list row showing the text and taps it. */
    private static void pick(RecyclerView rv, String label) {
        until("choice " + label, () -> rv.getVisibility() == View.VISIBLE && findRow(rv, label) != null);
        findRow(rv, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 确定 on the confirm dialog showing the message. */
    private static void confirm(String message) {
        Dialog dialog = AppDriver.dialogWith(R.id.content);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Waits until a row of the list shows all the texts and returns it. */
    private static View row(RecyclerView rv, String... shown) {
        until("row " + String.join("/", shown), () -> findRow(rv, shown) != null);
        return findRow(rv, shown);
    }

    /** Waits until the list has loaded (rows or its empty view) without a row showing the text. */
    private static void gone(RecyclerView rv, String shown) {
        until("no row " + shown, () -> rv.getAdapter().getItemCount() > 0 && findRow(rv, shown) == null);
    }

    private static View findRow(RecyclerView rv, String... shown) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            boolean all = true;
            for (String s : shown) {
                all &= texts.contains(s);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String value(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int lastCount = (int) (System.nanoTime() % 50000) + 1000;

    /** A head count no other record shows: the rows are found by it. */
    private static String count() {
        return String.valueOf(++lastCount);
    }
}
