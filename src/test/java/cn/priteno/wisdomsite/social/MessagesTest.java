/*
 * Robolectric tests that drive MainActivity, ChatActivity and HitCardActivity against the server
 * AppDriver starts before each test. One process plays sender and receiver in turn: login(id)
 * writes the user id into SpUtils and logs EMClient in as that id, so a message sent as one user
 * is then read by building MainActivity as another. Each message text carries a System.nanoTime()
 * suffix, so the exact-text scans in conversationRow, bubble and hasText match only the message
 * the current test sent. Other helpers find the MessageListFragment's view and read the unread
 * badge on the main screen.
 */
package cn.priteno.wisdomsite.social;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.HitCardActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.fragment.MessageListFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Messages: the conversation list with its clock-in header, chat and the unread label. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void server() {
        // Runs before every test, so each test starts with AppDriver's server up.
        AppDriver.start(0);
    }

    @After
    public void noLocation() {
        // Clears the location property that headerShowsLastClockInAndOpensClockIn sets, so later
        // tests never see it.
        System.clearProperty("standin.location");
    }

    @Test
    public void sentTextShowsInChatAndInTheList() {
        // The main screen for user 1 is paused while the chat screen runs and is resumed
        // afterwards, so the final check reads the list as it stands after onResume.
        ActivityController<MainActivity> main = main(1);
        main.pause();
        // The nanoTime suffix keeps this text apart from messages left by earlier tests that share
        // the conversation.
        String text = "到了吗 " + System.nanoTime();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("userId", "2").putExtra("nickName", "李明")).setup().get();
        assertEquals("李明", ((TextView) chat.findViewById(R.id.main_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText(text);
        click(chat, R.id.chat_btn_send);
        // After a send the input field is emptied.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_et_content)).getText().toString());
        // A sent message shows in the right-side view of its chat row.
        assertNotNull(bubble(chat, R.id.item_chat_right, text));
        main.resume();
        click(main.get(), R.id.main_tab_message_layout);
        assertNotNull(conversationRow(main.get(), text));
    }

    @Test
    public void unreadMessageIsCountedAndReadFromTheList() {
        // User 3 sends to user 2 here, and main(2) later switches the same process over to the
        // receiver.
        login(3);
        String text = "收到请回复 " + System.nanoTime();
        ChatActivity from = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "2")).setup().get();
        ((EditText) from.findViewById(R.id.chat_et_content)).setText(text);
        click(from, R.id.chat_btn_send);

        ActivityController<MainActivity> main = main(2);
        int unread = unreadLabel(main.get());
        // Only at least one is required, because earlier tests may have left other unread messages
        // for user 2.
        assertTrue(unread >= 1);
        click(main.get(), R.id.main_tab_message_layout);
        View row = conversationRow(main.get(), text);
        ListView list = listView(main.get());
        // Taps the row through the ListView so the fragment's item listener runs; next() then
        // returns the Intent it started.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = next(main.get(), ChatActivity.class);
        // The chat that opens is with the sender, user 3.
        assertEquals("3", open.getStringExtra("userId"));
        main.pause();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertNotNull(bubble(chat, R.id.item_chat_left, text));
        main.resume();
        // Reading the one new message in the chat lowers the badge by exactly one, e.g. 4 before
        // and 3 after.
        assertEquals(unread - 1, unreadLabel(main.get()));
    }

    @Test
    public void rowsAndTitlesNameTheOtherUser() {
        AppDriver.loginToMain("13800000001", "123456");
        String text = "名字 " + System.nanoTime();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("userId", "2").putExtra("nickName", "李明")).setup().get();
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText(text);
        click(chat, R.id.chat_btn_send);
        // From the sender's side, the row and chat title show the nickName the chat was opened
        // with.
        assertEquals("李明", nameOnRowAndTitle(main(1).get(), text));
        // The receiver's phone has not seen the sender's login: the name comes with the message.
        RuntimeEnvironment.getApplication().getSharedPreferences("chat_user_cache", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("张建国", nameOnRowAndTitle(main(2).get(), text));
    }

    @Test
    public void pullRefreshShowsNewConversations() throws ReflectiveOperationException {
        ActivityController<MainActivity> main = main(2);
        click(main.get(), R.id.main_tab_message_layout);
        String text = "新消息 " + System.nanoTime();
        // Another user writes while the list is shown.
        login(1);
        // User 1 sends straight through EMClient while user 2's list is on screen, then login(2)
        // switches back and the idle runs the callbacks that the switch posted.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, "2"));
        login(2);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = AppDriver.find(messageTab(main.get()), SwipeRefreshLayout.class, null);
        // The drag alone only starts the refresh animation. spinnerSettled ends it so the layout
        // fires its refresh, and idleUntil then waits for the new row.
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        spinnerSettled(swipe);
        idleUntil("new conversation", () -> conversationRow(main.get(), text) != null);
    }

    @Test
    public void headerShowsLastClockInAndOpensClockIn() {
        // The property holds three comma-separated fields. noLocation clears it after the test.
        System.setProperty("standin.location", "30.27,120.15,浙江省杭州市西湖区文三路");
        MainActivity main = main(1).get();
        click(main, R.id.main_tab_message_layout);
        TextView header = messageTab(main).findViewById(R.id.tv_hitCard);
        // The header fills in only after an answer arrives, so the test waits for any non-empty
        // text.
        idleUntil("last clock-in", () -> header.getText().length() > 0);

        messageTab(main).findViewById(R.id.rl_dk).performClick();
        HitCardActivity hit = Robolectric.buildActivity(HitCardActivity.class, next(main, HitCardActivity.class)).setup().get();
        TextView range = hit.findViewById(R.id.tv_card_range);
        // Waits until the range text no longer shows the locating placeholder, so the clock-in
        // below carries a place.
        idleUntil("location", () -> !range.getText().toString().contains("定位中"));
        // The header text from before the clock-in is kept so that a change can be detected.
        String before = header.getText().toString();
        click(hit, R.id.hit_card_layout);
        idleUntil("clock-in", () -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("new clock-in in header", () -> !before.equals(header.getText().toString()));
        // The new header entry carries the range text that the clock-in screen showed.
        assertTrue(header.getText().toString().contains(range.getText()));
    }

    // ---- helpers ----

    private static void login(int userId) {
        // Both steps are needed: the app reads the user id from SpUtils, while chat goes through
        // the EMClient session. The password and the null callback are passed as they stand.
        SpUtils.save("userId", userId);
        EMClient.getInstance().login(String.valueOf(userId), "x", null);
    }

    private static ActivityController<MainActivity> main(int userId) {
        login(userId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist on return.
        main.setup();
        return main;
    }

    private static View messageTab(MainActivity main) {
        // Returns the view of the first MessageListFragment that is attached. It fails with an
        // AssertionError rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no message tab");
    }

    private static ListView listView(MainActivity main) {
        return AppDriver.find(messageTab(main), ListView.class, null);
    }

    /** The shown conversation row whose last message is the text. */
    static View conversationRow(MainActivity main, String text) {
        // Only attached child views are scanned, so a row scrolled off screen is not found and
        // null comes back.
        ListView list = listView(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The chat title reached from the conversation row showing the text, also shown on that row. */
    private static String nameOnRowAndTitle(MainActivity main, String text) {
        // The message tab is selected first, because the row lookup needs the list on screen.
        click(main, R.id.main_tab_message_layout);
        View row = conversationRow(main, text);
        ListView list = listView(main);
        list.performItemClick(row, list.getPositionForView(row), 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(main, ChatActivity.class)).setup().get();
        String title = ((TextView) chat.findViewById(R.id.main_title)).getText().toString();
        // The title must also appear somewhere in the tapped row; on failure the title is the
        // assertion message.
        assertTrue(title, hasText(row, title));
        return title;
    }

    private static int unreadLabel(MainActivity main) {
        TextView label = main.findViewById(R.id.main_tv_unread);
        // A hidden badge counts as zero. A visible badge is parsed as an int, e.g. "3" gives 3.
        return label.getVisibility() == View.VISIBLE ? Integer.parseInt(label.getText().toString()) : 0;
    }

    private static View bubble(ChatActivity chat, int side, String text) {
        RecyclerView list = chat.findViewById(R.id.chat_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView bubble = list.getChildAt(i).findViewById(side);
            // Each chat row holds views for both sides, and only the visible one on the requested
            // side with the exact text counts.
            if (bubble.getVisibility() == View.VISIBLE && text.equals(bubble.getText().toString())) {
                return bubble;
            }
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        // Searches the view tree depth first for a TextView whose whole text equals the given
        // text; partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends the spinner's move into place, where the layout starts the refresh: Robolectric runs view
     * animations without calling View.onAnimationEnd, which a device calls after the last frame.
     */
    private static void spinnerSettled(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // onAnimationEnd is protected in View, so it is reached through reflection with access
        // turned on.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The spinner circle is the layout's ImageView child, and only those children get the
            // call.
            if (layout.getChildAt(i) instanceof ImageView) {
                end.invoke(layout.getChildAt(i));
            }
        }
        // Runs what the ended animation posted, including the refresh start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list down far enough to refresh. */
    private static void pull(View layout) {
        // The drag starts a quarter of the way down and moves 400 dp converted to pixels. For
        // example, at density 2 and height 800 it runs from y 200 to y 1000.
        float y = layout.getHeight() / 4f;
        AppDriver.drag(layout, y, y + 400 * layout.getResources().getDisplayMetrics().density);
    }
}
