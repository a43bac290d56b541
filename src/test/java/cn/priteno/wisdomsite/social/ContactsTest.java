/*
 * Drives the contacts tab (NewClientFragment), the standalone BookListActivity, group chat and
 * contact details under Robolectric against the server from AppDriver.start(0). Tests sign a user
 * in with login, open MainActivity on the contacts tab, and read the list through its shown rows:
 * names gives the rows' names, and rows adds each row's sort letter from ClientAdapter. post
 * changes server state with a raw form POST that must answer HTTP 200 with "code":0. A test that
 * changes a user's default project restores it in a finally block, so later tests see project 1
 * again. Screens started by a click are built from the intent that next returns.
 */
package cn.priteno.wisdomsite.social;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ClientAdapter;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.chat.activity.GroupsActivity;
import cn.priteno.wisdomsite.ui.activity.BookListActivity;
import cn.priteno.wisdomsite.ui.activity.ContactDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyRemarksActivity;
import cn.priteno.wisdomsite.ui.fragment.NewClientFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.chat.EMClient;

import java.io.IOException;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Contacts: the A–Z list, its letters and refresh, groups, a contact's details and the remark. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Runs before each test; post calls start(0) again only to get the server's base URL.
     */
    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void contactsTabListsMembersByPinyin() {
        View page = contactsTab(1);
        // All four rows must show before reading; the expected order is by the pinyin of the
        // names, each with its sort letter.
        idleUntil("contacts", () -> names(page).size() == 4);
        assertEquals("[李明 L, 王芳 W, 赵磊 Z, 周婷 Z]", rows(page).toString());
    }

    @Test
    public void nonMembersGoUnderStarAfterRefresh() throws IOException {
        View page = contactsTab(1);
        idleUntil("contacts", () -> names(page).size() == 4);
        // 王芳 is in project 2 as well, 李明, 赵磊 and 周婷 are not.
        post("user/update", "user_id=1&default_project=2");
        try {
            pull(page.findViewById(R.id.clue_refresh));
            idleUntil("refreshed", () -> rows(page).toString().equals("[王芳 W, 李明 ☆, 赵磊 ☆, 周婷 ☆]"));
        } finally {
            // Restored even when the refresh check fails, since the other tests expect user 1 in
            // project 1.
            post("user/update", "user_id=1&default_project=1");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h200dp")
    public void letterBarJumpsToTheLetter() {
        login(1);
        BookListActivity book = Robolectric.buildActivity(BookListActivity.class).setup().get();
        assertEquals(View.VISIBLE, book.findViewById(R.id.main_title_left).getVisibility());
        RecyclerView list = book.findViewById(R.id.recycler_list);
        idleUntil("contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Before the jump, row 0 (李明 L) is the first fully visible row.
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        View bar = book.findViewById(R.id.nav_bar);
        // W is the 23rd of the bar's 27 letters.
        float y = bar.getHeight() * 22.5f / 27;
        long t = SystemClock.uptimeMillis();
        // A down and an up at x 5 on the same y make a single tap on that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // 王芳 W is at position 1, so the list must have scrolled until it is the first fully
        // visible row.
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void projectGroupOpensFromTheTitleAndReachesItsMembers() {
        MainActivity main = contactsMain(1);
        View page = page(main);
        // The title's right button starts GroupsActivity, whose intent next returns.
        page.findViewById(R.id.main_title_right).performClick();
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, next(main, GroupsActivity.class)).setup().get();
        assertEquals("群组", ((TextView) groups.findViewById(R.id.main_title)).getText().toString());
        ((View) AppDriver.find(groups.findViewById(R.id.groups_rv), TextView.class, "城东安置房项目").getParent()).performClick();
        Intent open = next(groups, ChatActivity.class);
        // The group row opens the chat with chatType 2.
        assertEquals(2, open.getIntExtra("chatType", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("城东安置房项目", text(chat, R.id.main_title));
        String message = "开会 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText(message);
        click(chat, R.id.chat_btn_send);

        // The message is checked from another member: user 2 signs in and must find a conversation
        // row for the message that contains the group name.
        login(2);
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(member, R.id.main_tab_message_layout);
        assertTrue(MessagesTest.hasText(MessagesTest.conversationRow(member, message), "城东安置房项目"));
    }

    @Test
    public void detailsShowPhoneAndPhotosAndLeadToCallAndChat() throws IOException {
        // Gives user 2 an image post first, so the details' photo list has at least one item; the
        // resource URL is built on the server's own base URL.
        post("projectCircle/send", "user_id=2&resources_type=image&content=pic&resources="
                + URLEncoder.encode(AppDriver.start(0).url() + "/uploads/none.jpg", "UTF-8"));
        MainActivity main = contactsMain(1);
        View page = page(main);
        ContactDetailsActivity details = openContact(main, page, "李明");
        // The phone number appearing marks the details as loaded.
        idleUntil("details", () -> "13800000002".equals(text(details, R.id.tv_details_phone)));
        RecyclerView photos = details.findViewById(R.id.daily_rv);
        assertTrue(photos.getAdapter().getItemCount() >= 1);

        // without the call permission the first confirm asks for it and places no call
        click(details, R.id.layout_details_call);
        AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // getNextStartedActivity takes the intent out of Robolectric's queue, so the later check
        // sees only what the second confirm starts.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(details).getNextStartedActivity().getAction());
        // Granted at application level, after which the same tap and confirm must place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.layout_details_call);
        AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL carries the number as a tel: URI.
        assertEquals("tel:13800000002", call.getDataString());

        click(details, R.id.layout_details_send);
        Intent chat = next(details, ChatActivity.class);
        // The chat is opened with the contact's user id as a string and the name shown in the
        // list.
        assertEquals("2", chat.getStringExtra("userId"));
        assertEquals("李明", chat.getStringExtra("nickName"));
    }

    @Test
    public void remarkShowsInListAndDetails() {
        MainActivity main = contactsMain(2);
        View page = page(main);
        ContactDetailsActivity details = openContact(main, page, "张建国");
        click(details, R.id.layout_details_remarks);
        ModifyRemarksActivity remarks = Robolectric.buildActivity(ModifyRemarksActivity.class,
                next(details, ModifyRemarksActivity.class)).setup().get();
        // The suffix 0 to 999 from % 1000 makes each run set a new remark that the waits below can
        // tell apart from the old one.
        String remark = "张经理" + System.nanoTime() % 1000;
        ((EditText) remarks.findViewById(R.id.et_remarks_name)).setText(remark);
        click(remarks, R.id.btn_remarks_confirm);
        // The screen closes after saving, and the toast is read only once it has.
        idleUntil("saved", () -> remarks.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Pulls a refresh, then waits until the remark appears among the shown names.
        pull(page.findViewById(R.id.clue_refresh));
        idleUntil("remark listed", () -> names(page).contains(remark));
        ContactDetailsActivity again = openContact(main, page, remark);
        // The details must show the remark as the name, and the non-empty phone check makes sure
        // the details have finished loading.
        idleUntil("remark in details", () -> remark.equals(text(again, R.id.tv_details_name))
                && !text(again, R.id.tv_details_phone).isEmpty());
    }

    // ---- helpers ----

    private static void login(int userId) {
        // Both the stored userId and the EMClient login are set before a screen is built; the
        // password is "x" and there is no callback.
        SpUtils.save("userId", userId);
        EMClient.getInstance().login(String.valueOf(userId), "x", null);
    }

    /**
     * Signs in, builds MainActivity and switches to the contacts tab.
     */
    private static MainActivity contactsMain(int userId) {
        login(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_contact);
        return main;
    }

    private static View contactsTab(int userId) {
        return page(contactsMain(userId));
    }

    private static View page(MainActivity main) {
        // Finds the contacts tab's fragment among MainActivity's fragments and fails the test if
        // none is a NewClientFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewClientFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /**
     * Waits for name among the shown rows, clicks each shown row whose name matches exactly, then
     * builds the details screen from the intent host started. Only rows laid out as children are
     * searched, so the contact must be on screen.
     */
    private static ContactDetailsActivity openContact(Activity host, View page, String name) {
        idleUntil("contact " + name, () -> names(page).contains(name));
        RecyclerView list = page.findViewById(R.id.recycler_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_client_name)).getText().toString())) {
                row.performClick();
            }
        }
        return Robolectric.buildActivity(ContactDetailsActivity.class, next(host, ContactDetailsActivity.class)).setup().get();
    }

    /** The names in the list's shown rows, top down. */
    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_client_name);
            // Children without a name view are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Each row as "name letter", in list order. */
    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_list);
        List<String> rows = new ArrayList<>();
        // Returns an empty list while the adapter is not a ClientAdapter, so idleUntil checks just
        // try again.
        if (!(list.getAdapter() instanceof ClientAdapter)) {
            return rows;
        }
        ClientAdapter adapter = (ClientAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.item_client_name)).getText() + " "
                    + adapter.getSortLetters(list.getChildAdapterPosition(row)));
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout down far enough to refresh. */
    private static void pull(View layout) {
        // Starts a quarter of the way down and drags 400dp, scaled by density, downward; with
        // height 800 and density 2 the drag goes from 200 to 1000.
        float y = layout.getHeight() / 4f;
        AppDriver.drag(layout, y, y + 400 * layout.getResources().getDisplayMetrics().density);
    }

    /** A form POST by another client of the server. */
    private static void post(String path, String body) throws IOException {
        // Prefixes /v1/ to path on the server that start(0) returns.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        // The \A delimiter reads the whole reply as one token; a reply without "code":0 fails the
        // test with the reply as the message.
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            String reply = in.useDelimiter("\\A").next();
            assertTrue(reply, reply.contains("\"code\":0"));
        }
    }
}
