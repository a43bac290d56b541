/*
 * Checks the workbench tab of MainActivity under Robolectric against the server from
 * AppDriver.start(0); each test picks a seeded user by saving its id through main. The tests cover
 * the tile icons and red dots set from the menu answer, the dialog shown to a user with no
 * project, switching project through the title popup and its hint dialog, the greyed expired
 * project, the screen each tile opens, and the refusals for read-only access or a single project.
 * Project switches are undone in finally through ProjectJobsTest.post, and rows of the popup's
 * list are found with row.
 */
package cn.priteno.wisdomsite.account;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.account.ProjectJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.ui.activity.AddItemActivity;
import cn.priteno.wisdomsite.ui.activity.ApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.BimWebActivity;
import cn.priteno.wisdomsite.ui.activity.DailySelectActivity;
import cn.priteno.wisdomsite.ui.activity.HitCardActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialWorkActivity;
import cn.priteno.wisdomsite.ui.activity.PlanActivity;
import cn.priteno.wisdomsite.ui.activity.ProjectWebActivity;
import cn.priteno.wisdomsite.ui.activity.PurchaseActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;
import cn.priteno.wisdomsite.ui.activity.WareHouseManagementActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.KnowDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The workbench tab: menu icons and red dots, the 603 dialog, switching project from the title, opening tiles. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchJobsTest {

    /**
     * Starts the server before each test, because main and post both need it.
     */
    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void menuSetsIconsAndRedDotsFromServer() throws Exception {
        // A draft plan of this user is work left to do: the plan tile gets its red dot.
        post("MaterialPlanning/submit", "user_id", "2", "branch_id", "101", "material_name_id", "201",
                "material_ge_id", "211", "num", "3", "user_operation", "wait_submit");
        // The draft is posted before MainActivity is built, so the first menu load can already
        // count it.
        MainActivity main = main(2);
        // The plan dot becomes visible only after the menu answer has been applied, so waiting for
        // it also waits for the icons.
        idleUntil("menu", () -> main.findViewById(R.id.iv_red_jh).getVisibility() == View.VISIBLE);
        // Icons are compared by resource id: the 1 images are active tiles and the 2 images are
        // the grey ones below.
        assertEquals(R.mipmap.image_jihua1, icon(main, R.id.desk_jh_iv));
        // Purchase and storage are not in this user's menu: grey icons and no dots.
        assertEquals(R.mipmap.image_caigou2, icon(main, R.id.desk_cg_iv));
        assertEquals(R.mipmap.image_kuguan2, icon(main, R.id.desk_kg_iv));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_red_cg).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_red_kg).getVisibility());
    }

    @Test
    public void noProjectShowsBindDialogThatOpensProjectChoice() {
        // For user 3 the workbench brings up a KnowDialog, which this test waits for under the
        // label "603 dialog".
        MainActivity main = main(3);
        idleUntil("603 dialog", () -> ShadowDialog.getLatestDialog() instanceof KnowDialog);
        Dialog dialog = AppDriver.dialogWith(R.id.content);
        assertEquals("您还没有定位项目，请先选择项目", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        // Confirming the dialog must start the project list in "main" mode, the mode in which the
        // list finishes after a switch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectProjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("main", intent.getStringExtra("type"));
    }

    @Test
    public void titleSwitchesProjectThroughPopupAndHint() throws Exception {
        MainActivity main = main(1);
        idleUntil("title", () -> "城东安置房项目".equals(text(main, R.id.main_title)));
        // Clears any sticky RefreshBus left by an earlier test, so the later wait passes only for
        // the event that this switch posts.
        EventBus.getDefault().removeStickyEvent(RefreshBus.class);
        click(main, R.id.title_layout);
        // The application-wide shadow gives the latest PopupWindow shown anywhere, which here is
        // the title's project popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        try {
            // Tapping the other project closes the popup and opens a hint that names the current
            // project. Only the hint's submit button switches the project.
            row(popup.getContentView().findViewById(R.id.project_rv), "滨江商业综合体").performClick();
            assertFalse(popup.isShowing());
            Dialog hint = AppDriver.dialogWith(R.id.content);
            assertTrue(((TextView) hint.findViewById(R.id.content)).getText().toString().contains("城东安置房项目"));
            hint.findViewById(R.id.submit).performClick();
            // Polls user 1's project list on the server until its default is the new project. The
            // lambda cannot throw checked exceptions, so a failed request is rethrown as an
            // AssertionError.
            idleUntil("switched on the server", () -> {
                try {
                    return "滨江商业综合体".equals(post("project/list", "user_id", "1").getAsJsonObject("default").get("name").getAsString());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // The switch also posts a sticky RefreshBus whose message is 切换, and the title then
            // shows the new project.
            idleUntil("circle and contacts told", () -> EventBus.getDefault().getStickyEvent(RefreshBus.class) != null);
            assertEquals("切换", EventBus.getDefault().getStickyEvent(RefreshBus.class).message);
            assertEquals("滨江商业综合体", text(main, R.id.main_title));
        } finally {
            // Restores user 1's default project even when an assertion above fails.
            post("user/update", "user_id", "1", "default_project", "1");
        }
    }

    @Test
    public void titleListGreysExpiredProjectThatATapCannotChoose() {
        MainActivity main = main(1);
        idleUntil("title", () -> "城东安置房项目".equals(text(main, R.id.main_title)));
        click(main, R.id.title_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View expired = row(popup.getContentView().findViewById(R.id.project_rv), "老城区改造项目");
        // 0xff999999 is an opaque mid grey, the colour used for the expired project's name.
        assertEquals(0xff999999, ((TextView) expired.findViewById(R.id.item_tv_project_name)).getCurrentTextColor());
        // A drag that starts and ends at the same point reaches the row through touch input rather
        // than performClick. After it, the popup must still be open and the title must still name
        // the old project.
        AppDriver.drag(expired, 5, 5);
        assertTrue(popup.isShowing());
        assertEquals("城东安置房项目", text(main, R.id.main_title));
    }

    @Test
    public void tilesOpenTheirModules() {
        MainActivity main = main(1);
        // User 1's purchase icon turns active once the menu has loaded. Waiting for it makes sure
        // the menu is applied before any tile is clicked.
        idleUntil("menu", () -> icon(main, R.id.desk_cg_iv) == R.mipmap.image_caigou1);
        // Each entry holds the tile's view id, the activity its click must start, and whether the
        // intent must carry readOnly set to false.
        Object[][] tiles = {
                {R.id.layout_desk_ylsg, MaterialWorkActivity.class, true},
                {R.id.layout_desk_jh, PlanActivity.class, true},
                {R.id.layout_desk_zj, QualityPlanActivity.class, true},
                {R.id.layout_desk_aq, SafetyActivity.class, true},
                {R.id.layout_desk_cg, PurchaseActivity.class, true},
                {R.id.layout_desk_kg, WareHouseManagementActivity.class, true},
                {R.id.layout_desk_zb, ProjectWebActivity.class, false},
                {R.id.layout_desk_rz, DailySelectActivity.class, false},
                {R.id.layout_desk_dk, HitCardActivity.class, false},
                {R.id.layout_desk_sp, ApprovalActivity.class, false},
                {R.id.layout_desk_tjx, AddItemActivity.class, false},
                {R.id.layout_desk_bim, BimWebActivity.class, false},
        };
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the intent that its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertNotNull("tile of " + tile[1], intent);
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            // The default of true makes a missing extra fail as well: these tiles must pass
            // readOnly=false explicitly.
            if ((Boolean) tile[2]) {
                assertFalse(intent.getBooleanExtra("readOnly", true));
            }
        }
    }

    @Test
    public void readOnlyTileAndSingleProjectTitleRefuse() {
        MainActivity main = main(2);
        // Waits until both the menu has loaded (the approval icon is active) and the project list
        // has loaded (the title is set), so neither refusal below runs before its data exists.
        idleUntil("menu and projects", () -> icon(main, R.id.desk_sp_iv) == R.mipmap.image_shenpi1
                && "城东安置房项目".equals(text(main, R.id.main_title)));
        // Approval is in this user's menu but read-only, and its screen needs full access.
        click(main, R.id.layout_desk_sp);
        // A refused tile shows a toast and starts no activity.
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The user's only project is the current one: nothing to switch to.
        click(main, R.id.title_layout);
        assertEquals("无其他项目", ShadowToast.getTextOfLatestToast());
        // No popup was created at all, so the latest popup is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ---- helpers ----

    /** The main screen (workbench tab) of a user the login has saved. */
    private static MainActivity main(int userId) {
        // The user id must be saved before MainActivity is built and set up.
        SpUtils.save("userId", userId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int icon(MainActivity main, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, String name) {
        // Runs pending main-looper work so the adapter's rows are up to date before they are
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A list with fewer attached children than items is measured and laid out at 1000 by 2000
        // pixels, so its rows exist before they are searched by name.
        if (rv.getChildCount() < rv.getAdapter().getItemCount()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 2000);
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.item_tv_project_name)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
