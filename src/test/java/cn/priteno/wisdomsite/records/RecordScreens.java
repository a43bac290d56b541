package cn.priteno.wisdomsite.records;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.clockUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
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

import com.flyco.tablayout.SlidingTabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the machine and worker record tests share: the server, the screens a test opens (destroyed
 * after it) and the tabbed record lists with their rows.
 */
abstract class RecordScreens {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void server() {
        AppDriver.start(0);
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

    <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return build(cls, next(from, cls)).get();
    }

    /** The manager approves the record found by the keyword on its approvals screen (waiting tab). */
    void approve(Class<? extends Activity> approvalsCls, Class<? extends Activity> detailsCls, String keyword) {
        Activity details = waiting(approvalsCls, detailsCls, keyword);
        click(details, R.id.btn_by);
        confirm("是否通过?");
        clockUntil("approved", details::isFinishing);
    }

    /** The manager rejects the record found by the keyword on its approvals screen (waiting tab). */
    void reject(Class<? extends Activity> approvalsCls, Class<? extends Activity> detailsCls, String keyword) {
        Activity details = waiting(approvalsCls, detailsCls, keyword);
        click(details, R.id.btn_reject);
        Dialog reason = AppDriver.dialogWith(R.id.et_reason);
        ((EditText) reason.findViewById(R.id.et_reason)).setText("时长填错");
        reason.findViewById(R.id.submit).performClick();
        clockUntil("rejected", details::isFinishing);
    }

    /** Opens the details of the record found by the keyword on the approvals screen's waiting tab. */
    private Activity waiting(Class<? extends Activity> approvalsCls, Class<? extends Activity> detailsCls, String keyword) {
        Activity approvals = build(approvalsCls, new Intent(RuntimeEnvironment.getApplication(), approvalsCls)).get();
        View page = ((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.out_storage_vp)).getAdapter()).getItem(0).getView();
        AppDriver.answered();
        AppDriver.typeSearch(page.findViewById(R.id.main_et_search), keyword);
        RecyclerView items = page.findViewById(R.id.out_storage_recycler_view);
        clockUntil("approval item", () -> items.getAdapter().getItemCount() == 1 && findRow(items, "待审批") != null);
        findRow(items, "待审批").findViewById(R.id.tv_look_details).performClick();
        return build(detailsCls, next(approvals, detailsCls)).get();
    }

    /** Types 3 hours into an edit screen's field, taps its button and waits until it has saved and closed. */
    static void saveHours(Activity edit, int field, int button) {
        ((EditText) edit.findViewById(field)).setText("3");
        click(edit, button);
        clockUntil("saved", edit::isFinishing);
    }

    /** Taps tab i of a record list and returns the list of its page. */
    static RecyclerView tab(Activity list, int i) {
        SlidingTabLayout tabs = list.findViewById(R.id.mechanical_tab);
        ((View) tabs.getTitleView(i).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = list.findViewById(R.id.mechanical_vp);
        assertEquals(i, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
    }

    /** The count on tab i of a record list (0 when it shows none). */
    static int badge(Activity list, int i) {
        TextView msg = ((SlidingTabLayout) list.findViewById(R.id.mechanical_tab)).getMsgView(i);
        return msg.getVisibility() == View.VISIBLE && msg.getText().length() > 0 ? Integer.parseInt(msg.getText().toString()) : 0;
    }

    /** Waits for a search list row showing the text and taps it. */
    static void pick(RecyclerView rv, String label) {
        clockUntil("choice " + label, () -> rv.getVisibility() == View.VISIBLE && findRow(rv, label) != null);
        findRow(rv, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 确定 on the confirm dialog showing the message. */
    static void confirm(String message) {
        Dialog dialog = AppDriver.dialogWith(R.id.content);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Waits until a row of the list shows all the texts and returns it. */
    static View row(RecyclerView rv, String... shown) {
        clockUntil("row " + String.join("/", shown), () -> findRow(rv, shown) != null);
        return findRow(rv, shown);
    }

    /** Waits until the list has loaded (rows or its empty view) without a row showing the text. */
    static void gone(RecyclerView rv, String shown) {
        clockUntil("no row " + shown, () -> rv.getAdapter().getItemCount() > 0 && findRow(rv, shown) == null);
    }

    static View findRow(RecyclerView rv, String... shown) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            List<String> texts = texts(row);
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

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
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

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String value(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
