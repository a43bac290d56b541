/*
 * Drives the clock-in, display-board, BIM and daily-log screens of a logged-in user under
 * Robolectric, entering each one by clicking its tile on MainActivity. The @Before method starts
 * AppDriver and writes the values a finished login leaves into SpUtils, so each screen behaves as
 * it would for that user. workbench() waits for the workbench menu to load before any tile is
 * clicked, and open() follows the Intent that click starts into a freshly built activity. Clock-in
 * reads its location from the system property standin.location, which @After clears so one test's
 * value cannot reach the next.
 */
package cn.priteno.wisdomsite.daily;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.BimWebActivity;
import cn.priteno.wisdomsite.ui.activity.DailySelectActivity;
import cn.priteno.wisdomsite.ui.activity.HitCardActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.ProjectWebActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Clock-in, the project display board and BIM, each opened from its workbench tile. */
@RunWith(RobolectricTestRunner.class)
public class ClockInBoardTest {

    @Before
    public void loggedIn() {
        AppDriver.start(0);
        // what the password login and the project choice save for user 13800000002 (id 2, project 1)
        SpUtils.save("userId", 2);
        SpUtils.save("name", "李明");
        SpUtils.save("phone", "13800000002");
        SpUtils.save("project", 1);
        SpUtils.save("isLogin", true);
    }

    @After
    public void standInsReset() {
        // Cleared after every test because a system property outlives the test that set it; a
        // leftover location would make clockInWaitsForALocation find one.
        System.clearProperty("standin.location");
    }

    @Test
    public void clockInSendsTheLocationAndRefreshesTheMessagesHeader() {
        // The property holds three comma-separated parts, and only the last part, the address
        // text, is checked on screen below: on the card's range line and in the main screen's
        // header.
        System.setProperty("standin.location", "30.2741,120.1551,浙江省杭州市西湖区文三路90号");
        MainActivity main = workbench();
        HitCardActivity card = open(main, R.id.layout_desk_dk, HitCardActivity.class);
        assertEquals("打卡", text(card, R.id.main_title));
        // The project name arrives asynchronously, so the test polls for it instead of reading the
        // view at once.
        idleUntil("current project", () -> "城东安置房项目".equals(text(card, R.id.tv_card_project)));
        assertEquals("浙江省杭州市西湖区文三路90号", text(card, R.id.tv_card_range));

        // Tapping the card sends the clock-in. Success shows up only as a toast, so the test polls
        // for the toast.
        click(card, R.id.hit_card_layout);
        idleUntil("clock-in", () -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        // The header sits on the main screen, which stays alive behind the card, and is refreshed
        // there after clock-in. Only the end of its text is compared because other text comes
        // before the address.
        TextView header = main.findViewById(R.id.tv_hitCard);
        idleUntil("messages header", () -> header.getText().toString().endsWith(" 浙江省杭州市西湖区文三路90号"));
    }

    @Test
    public void clockInWaitsForALocation() {
        // Cleared here as well so that this test never sees a location, whatever ran before it.
        System.clearProperty("standin.location");
        HitCardActivity card = Robolectric.buildActivity(HitCardActivity.class).setup().get();
        idleUntil("current project", () -> "城东安置房项目".equals(text(card, R.id.tv_card_project)));
        click(card, R.id.hit_card_layout);
        // With no location the range line keeps its waiting text and no toast appears, which shows
        // that the tap sent nothing.
        assertEquals("定位中...", text(card, R.id.tv_card_range));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displayBoardShowsTheUsersIndexThenProgressPage() {
        ProjectWebActivity board = open(workbench(), R.id.layout_desk_zb, ProjectWebActivity.class);
        assertEquals("展示板", text(board, R.id.main_title));
        WebView web = board.findViewById(R.id.web_layout);
        // The page carries user_id=2, which is the userId saved in loggedIn().
        assertEquals("http://www.builder.example/v1/quantities/index?user_id=2", shadowOf(web).getLastLoadedUrl());
        // Each tap on switch_tv swaps between the index and progress pages and also swaps the
        // button label, so two taps bring both back to where they started.
        click(board, R.id.switch_tv);
        assertEquals("http://www.builder.example/v1/quantities/progress?user_id=2", shadowOf(web).getLastLoadedUrl());
        assertEquals("图表展示", text(board, R.id.switch_tv));
        click(board, R.id.switch_tv);
        assertEquals("http://www.builder.example/v1/quantities/index?user_id=2", shadowOf(web).getLastLoadedUrl());
        assertEquals("横道图展示", text(board, R.id.switch_tv));
    }

    @Test
    public void bimShowsTheUsersModelPage() {
        BimWebActivity bim = open(workbench(), R.id.layout_desk_bim, BimWebActivity.class);
        assertEquals("BIM", text(bim, R.id.main_title));
        String url = shadowOf((WebView) bim.findViewById(R.id.web_layout)).getLastLoadedUrl();
        // Only the path and query are checked, not the host.
        assertTrue(url, url.endsWith("/v1/quantities/bim?user_id=2"));
    }

    @Test
    public void dailyTileOpensTheLogMenu() {
        DailySelectActivity menu = open(workbench(), R.id.layout_desk_rz, DailySelectActivity.class);
        assertEquals("日志", text(menu, R.id.main_title));
    }

    /** The main screen once the workbench menu has arrived (the tiles read it). */
    private static MainActivity workbench() {
        // setup() takes the activity through create, start and resume before the tiles are looked
        // at.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView plan = main.findViewById(R.id.desk_jh_iv);
        // The plan tile's icon switching to image_jihua1 is taken as the sign that the workbench
        // menu has arrived. Clicking a tile before that would act on data the tiles have not yet
        // read.
        idleUntil("workbench menu", () -> shadowOf(plan.getDrawable()).getCreatedFromResId() == R.mipmap.image_jihua1);
        return main;
    }

    private static <T extends Activity> T open(MainActivity main, int tile, Class<T> screen) {
        click(main, tile);
        // next() returns the Intent the click started, checked against the expected screen.
        // Building the screen from that Intent carries over any extras the tile put in.
        Intent intent = next(main, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; any other view type fails here with a cast error.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
