/*
 * Drives the app's start under Robolectric. When nobody is logged in, the launcher intent must
 * route through the splash screen to login. A password login must pass through project choice into
 * the main screen, whose workbench tiles follow the menu the server grants. A refused password
 * must leave the login screen open with the server's message. The @Before method calls start(0)
 * before every test, so each test begins only after the driver's server is started.
 */
package cn.priteno.wisdomsite;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static cn.priteno.wisdomsite.AppDriver.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.priteno.wisdomsite.ui.activity.LoginActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.PlanActivity;
import cn.priteno.wisdomsite.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start path: launcher routing, password login against the stand-in server, project choice and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void launcherWithoutLoginOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must name the splash screen, and the splash screen is then
        // built from that same intent so it starts as the launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // With no saved login, the splash screen is expected to start login; the intent next
        // returns is set up to check that the login screen itself opens.
        Intent login = next(splash, LoginActivity.class);
        Robolectric.buildActivity(LoginActivity.class, login).setup();
    }

    @Test
    public void passwordLoginReachesProjectsThenMainWithServerMenu() {
        MainActivity main = AppDriver.loginToMain("13800000002", "123456");

        ViewPager pager = main.findViewById(R.id.main_vp);
        assertEquals(5, pager.getAdapter().getCount());
        // This user's menu grants plans but not purchase: the tiles show it once the menu is in.
        ImageView planTile = main.findViewById(R.id.desk_jh_iv);
        // The plan tile's drawable changes only once the menu answer arrives, so the test idles
        // until it shows the granted image rather than reading it at once.
        idleUntil("workbench menu", () -> shadowOf(planTile.getDrawable()).getCreatedFromResId() == R.mipmap.image_jihua1);
        assertEquals(R.mipmap.image_caigou2,
                shadowOf(((ImageView) main.findViewById(R.id.desk_cg_iv)).getDrawable()).getCreatedFromResId());
        // A tap on the locked purchase tile gives the no-permission toast, and the next started
        // activity read below must be the plan screen, not anything from this tap.
        click(main, R.id.layout_desk_cg);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        click(main, R.id.layout_desk_jh);
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
        // The default passed here is true, so this only passes when the plan screen is started
        // with readOnly set to false.
        assertFalse(plan.getBooleanExtra("readOnly", true));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = passwordLogin("13800000001", "wrong");
        // The toast comes from the server answer, so the test waits for it before checking that no
        // screen was started and login is not finishing.
        idleUntil("error toast", () -> ShadowToast.showedToast("手机号或密码错误"));
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
        assertFalse(login.isFinishing());
    }
}
