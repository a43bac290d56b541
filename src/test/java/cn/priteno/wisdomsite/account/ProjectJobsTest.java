/*
 * Drives the project-choice screens under Robolectric against the HTTP server that
 * AppDriver.start(0) runs. The tests cover a newly registered user with no project, picking a
 * project from a searched list, switching project at login so the next launch goes straight to the
 * main screen, and switching from the main screen's mine tab. Each test builds one activity after
 * another from the intent the previous screen started, waits with idleUntil for asynchronous
 * loads, and finds project rows through row. Tests that change user 1's default project set it
 * back to project 1 in a finally block through post, so the next test starts from the same server
 * state.
 */
package cn.priteno.wisdomsite.account;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.FirstUnboundActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MineActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;
import cn.priteno.wisdomsite.ui.activity.SplashActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first-time unbound user and choosing, searching and switching the project on SelectProjectActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * Runs before every test, so the server is up before any activity is built or any post call is
     * made.
     */
    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void unboundUserGoesToMineThenFindsNoProject() throws Exception {
        // Registers a fresh account through the server API rather than through the UI. newPhone
        // gives a new mobile number on each run, so registration does not collide with an account
        // left by an earlier run. The returned info object carries the new account's id.
        JsonObject info = post("login/register_user", "nick_name", "吴新", "mobile", newPhone(), "password", "123456",
                "password_conf", "123456").getAsJsonObject("info");
        // The id is saved under userId before the unbound screen is built, because the screens
        // that follow are set up with that saved user.
        SpUtils.save("userId", info.get("id").getAsInt());
        FirstUnboundActivity unbound = Robolectric.buildActivity(FirstUnboundActivity.class).setup().get();
        click(unbound, R.id.btn_unbound_setting);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, next(unbound, MineActivity.class)).setup().get();
        // The unbound screen must finish once it has started the mine screen.
        assertTrue(unbound.isFinishing());
        // The profile arrives asynchronously. Seeing the registered nick name shows that the mine
        // screen loaded this user's data.
        idleUntil("profile", () -> "吴新".equals(text(mine, R.id.tv_mine_name)));

        click(mine, R.id.layout_mine_wdxm);
        Intent intent = next(mine, SelectProjectActivity.class);
        // From the mine screen the project list is started in "login" mode, the same mode the
        // second test sets by hand. The main-tab path in myProjectsFromMainSwitchesAndCloses uses
        // "main" instead.
        assertEquals("login", intent.getStringExtra("type"));
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, intent).setup().get();
        // With no project at all, both the current-project block and the other-projects header are
        // hidden, and the list below has no rows.
        idleUntil("empty list", () -> projects.findViewById(R.id.tv_other_project).getVisibility() == View.GONE
                && projects.findViewById(R.id.layout_current).getVisibility() == View.GONE);
        assertEquals(0, rows(projects).getAdapter().getItemCount());
    }

    @Test
    public void chooseSearchedProjectSwitchesAndOpensMain() throws Exception {
        // User 1's current project is 城东安置房项目, and the list holds two other rows. The finally
        // block below restores that default.
        SpUtils.save("userId", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProjectActivity.class).putExtra("type", "login");
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, intent).setup().get();
        idleUntil("list", () -> rows(projects).getAdapter().getItemCount() == 2);
        assertEquals("城东安置房项目", text(projects, R.id.tv_project_current));
        // In login mode the title's back button is hidden.
        assertEquals(View.GONE, projects.findViewById(R.id.main_title_left).getVisibility());
        // The expired project is greyed: its row cannot be chosen.
        View expired = row(projects, "老城区改造项目").findViewById(R.id.item_project_check);
        assertFalse(expired.isEnabled());
        assertTrue(row(projects, "滨江商业综合体").findViewById(R.id.item_project_check).isEnabled());

        ((EditText) projects.findViewById(R.id.main_et_search)).setText("滨江");
        ((EditText) projects.findViewById(R.id.main_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the search action filters the list on 滨江. A single remaining row shows that
        // the search result replaced the full list.
        idleUntil("search", () -> rows(projects).getAdapter().getItemCount() == 1);
        try {
            // Tapping a selectable row opens a hint dialog whose text names both the current
            // project and the chosen one. Only confirming that dialog switches the project and
            // starts MainActivity.
            row(projects, "滨江商业综合体").findViewById(R.id.item_project_check).performClick();
            Dialog hint = AppDriver.dialogWith(R.id.content);
            String content = ((TextView) hint.findViewById(R.id.content)).getText().toString();
            assertTrue(content, content.contains("城东安置房项目") && content.contains("滨江商业综合体"));
            hint.findViewById(R.id.submit).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next(projects, MainActivity.class)).setup().get();
            // The workbench title shows the default project once MainActivity has loaded, so the
            // title matching the new name shows the switch took effect.
            idleUntil("new project in the workbench title", () -> "滨江商业综合体".equals(text(main, R.id.main_title)));
        } finally {
            // Sets user 1's default back to project 1 whatever the outcome, because the server
            // keeps its state across tests.
            post("user/update", "user_id", "1", "default_project", "1");
        }
    }

    @Test
    public void switchingProjectAtLoginStaysLoggedInAtNextLaunch() throws Exception {
        // The password login leads to SelectProjectActivity, so this account chooses its project
        // as part of logging in.
        Intent intent = next(AppDriver.passwordLogin("13800000001", "123456"), SelectProjectActivity.class);
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, intent).setup().get();
        idleUntil("list", () -> rows(projects).getAdapter().getItemCount() == 2);
        try {
            row(projects, "滨江商业综合体").findViewById(R.id.item_project_check).performClick();
            AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
            // Confirming the switch moves on to MainActivity. A freshly launched SplashActivity
            // must then also go straight to MainActivity, which shows that the login and the new
            // project were kept for the next launch.
            next(projects, MainActivity.class);
            next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        } finally {
            // Restores the default project for the tests that follow.
            post("user/update", "user_id", "1", "default_project", "1");
        }
    }

    @Test
    public void myProjectsFromMainSwitchesAndCloses() throws Exception {
        SpUtils.save("userId", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(4, false);
        click(main, R.id.layout_mine_wdxm);
        Intent intent = next(main, SelectProjectActivity.class);
        // From the main screen the project list is started in "main" mode, and in that mode a
        // switch finishes the list instead of opening MainActivity.
        assertEquals("main", intent.getStringExtra("type"));
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, intent).setup().get();
        idleUntil("list", () -> rows(projects).getAdapter().getItemCount() == 2);
        try {
            row(projects, "滨江商业综合体").findViewById(R.id.item_project_check).performClick();
            AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
            // After confirming the switch the list finishes. A second list built from the same
            // intent must then show the new project as current, which it can only know from the
            // server.
            idleUntil("closed", projects::isFinishing);
            SelectProjectActivity again = Robolectric.buildActivity(SelectProjectActivity.class, intent).setup().get();
            idleUntil("new current project", () -> "滨江商业综合体".equals(text(again, R.id.tv_project_current)));
        } finally {
            // Restores user 1's default project whatever happens above.
            post("user/update", "user_id", "1", "default_project", "1");
        }
    }

    // ---- helpers ----

    private static RecyclerView rows(SelectProjectActivity a) {
        return a.findViewById(R.id.rv_project);
    }

    /** The laid-out row of the project list that shows the name. */
    private static View row(SelectProjectActivity a, String name) {
        RecyclerView rv = rows(a);
        // Runs pending main-looper work so that adapter updates are applied before the children
        // are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // When fewer rows are attached than the adapter holds, the list is measured and laid out
        // at a fixed 1000 by 2000 pixels so its rows are created. Only after that can getChildAt
        // return them.
        if (rv.getChildCount() < rv.getAdapter().getItemCount()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 2000);
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // Rows are matched on the whole text of their project-name view.
            if (name.equals(((TextView) v.findViewById(R.id.item_tv_project_name)).getText().toString())) {
                return v;
            }
        }
        // A missing row fails the test with the name it looked for, instead of returning null.
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String newPhone() {
        // Builds 136 followed by eight digits taken from the microsecond clock modulo 10^8. For
        // example, nanoTime 1234567890123456 gives 1234567890123 microseconds, whose remainder is
        // 67890123, so the number is 13667890123. %08d pads smaller remainders with leading zeros.
        return String.format("136%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Posts a form straight to the stand-in server (test data and clean-up) and returns its data. */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Joins the pairs into a form body in which only the values are URL-encoded. For example,
        // ("user_id","1","default_project","1") gives user_id=1&default_project=1. The pairs must
        // come in twos, or kv[i + 1] runs past the end of the array.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The base URL comes from the object that AppDriver.start(0) returns, and every path goes
        // under /v1/.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
        // With output enabled, HttpURLConnection sends the body as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reading the input stream completes the request. An HTTP error status makes
        // getInputStream throw IOException, which the test method propagates.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        // Answers come as an envelope with code, msg and data. Any code other than 0 fails with
        // the path and the server's message.
        JsonObject env = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        if (env.get("code").getAsInt() != 0) {
            throw new AssertionError(path + ": " + env.get("msg").getAsString());
        }
        // Only the data object is returned to callers.
        return env.getAsJsonObject("data");
    }
}
