/*
 * Exercises the screens under the mine tab: the profile and daily sign-in, and editing name, phone
 * and password with codes read from SentCodes. It also covers the settings switches, cache
 * clearing, font size, the about, contact, policy and FAQ pages, and logout. Tests that need an
 * account first call newUser, which registers over the server through ProjectJobsTest.post and
 * saves the user id and phone, so the screens load that user. Each screen is built on its own with
 * Robolectric; the intent a screen starts is taken with next and fed to the next build. Server
 * answers are awaited with idleUntil rather than read right away.
 */
package cn.priteno.wisdomsite.account;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static cn.priteno.wisdomsite.account.ProjectJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.obvofen.easeui.widget.EaseSwitchButton;
import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.SignInAdapter;
import cn.priteno.wisdomsite.bean.SignListBean;
import cn.priteno.wisdomsite.chat.DemoHelper;
import cn.priteno.wisdomsite.ui.activity.AboutActivity;
import cn.priteno.wisdomsite.ui.activity.ContactActivity;
import cn.priteno.wisdomsite.ui.activity.FirstUnboundActivity;
import cn.priteno.wisdomsite.ui.activity.FontSizeActivity;
import cn.priteno.wisdomsite.ui.activity.LoginActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MineActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyDataActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyNameActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyPasswordActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyPhoneActivity;
import cn.priteno.wisdomsite.ui.activity.PrivacyWebActivity;
import cn.priteno.wisdomsite.ui.activity.ProblemListActivity;
import cn.priteno.wisdomsite.ui.activity.SettingActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: profile and sign-in, editing name, phone and password, settings, FAQ and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public final SentCodes codes = new SentCodes();

    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void profileThenDailySignInUpdatesPointsAndWeek() throws Exception {
        // A new user starts with zero points, the value the sign-in below must raise to one.
        newUser("郑新");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        idleUntil("profile", () -> "郑新".equals(text(mine, R.id.tv_mine_name)));
        assertEquals("0", text(mine, R.id.tv_mine_integral));
        RecyclerView week = mine.findViewById(R.id.mine_rv);
        // The week strip is filled from a server answer, so the test waits for its seven days
        // before reading the sign button.
        idleUntil("week strip", () -> week.getAdapter().getItemCount() == 7);
        assertTrue(text(mine, R.id.mine_tv_sign).equals("签到") && mine.findViewById(R.id.mine_tv_sign).isEnabled());

        click(mine, R.id.mine_tv_sign);
        idleUntil("signed", () -> "已签到".equals(text(mine, R.id.mine_tv_sign)));
        assertEquals("签到成功，积分+1", ShadowToast.getTextOfLatestToast());
        // Signed today: the button no longer sends a second sign-in.
        assertFalse(mine.findViewById(R.id.mine_tv_sign).isEnabled());
        idleUntil("points", () -> "1".equals(text(mine, R.id.tv_mine_integral)));
        // The strip's days carry their date as two-digit month, dot, two-digit day, so today is
        // formatted the same way to find its entry and check it is marked signed.
        String today = new SimpleDateFormat("MM.dd").format(new Date());
        idleUntil("today signed in the week", () -> {
            for (SignListBean.ListBean day : ((SignInAdapter) week.getAdapter()).getData()) {
                if (today.equals(day.date)) {
                    return day.is_sign;
                }
            }
            return false;
        });
    }

    @Test
    public void newNameShowsOnMine() throws Exception {
        newUser("冯新");
        // Kept as a controller so the screen can later be taken through stop and resume.
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        ModifyDataActivity data = openData(mine.get());
        idleUntil("data", () -> "冯新".equals(text(data, R.id.tv_modify_name)));
        click(data, R.id.layout_modify_name);
        Intent intent = next(data, ModifyNameActivity.class);
        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class, intent).setup().get();
        assertEquals("冯新", text(name, R.id.et_modify_name));

        // A name made only of spaces is refused before any request, like an empty one.
        type(name, R.id.et_modify_name, "  ");
        click(name, R.id.btn_modify_name_confirm);
        assertEquals("请填写要修改的名称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_modify_name, "冯改名");
        click(name, R.id.btn_modify_name_confirm);
        // Saving goes to the server, and the name screen finishes only when it succeeds.
        idleUntil("saved", name::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Cycling the mine screen through stop, restart and resume is the only way the new name
        // reaches it, so the check below depends on resume loading the profile again.
        mine.pause().stop().restart().start().resume();
        idleUntil("new name on mine", () -> "冯改名".equals(text(mine.get(), R.id.tv_mine_name)));
    }

    @Test
    public void newPhoneWithItsCode() throws Exception {
        String phone = newUser("陈新");
        ActivityController<ModifyDataActivity> data = Robolectric.buildActivity(ModifyDataActivity.class).setup();
        // The data screen shows the saved user's phone once the server answers.
        idleUntil("data", () -> phone.equals(text(data.get(), R.id.tv_modify_phone)));
        click(data.get(), R.id.layout_modify_phone);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
                next(data.get(), ModifyPhoneActivity.class)).setup().get();

        // Sending with no new phone and confirming with no code are both refused locally, without
        // a request.
        click(modify, R.id.tv_modify_send);
        assertEquals("请填写手机号码!", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modify_new_phone, "13800000002");
        click(modify, R.id.btn_modify_phone_confirm);
        assertEquals("请填写验证码!", ShadowToast.getTextOfLatestToast());
        // A number that already belongs to a user is refused by the server at the send step,
        // before any code is sent.
        click(modify, R.id.tv_modify_send);
        idleUntil("taken number", () -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));

        String newPhone = newPhone();
        type(modify, R.id.et_modify_new_phone, newPhone);
        click(modify, R.id.tv_modify_send);
        idleUntil("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the newest one sent to the new number, so confirming with it succeeds
        // and closes the modify screen.
        type(modify, R.id.et_modify_code, codes.last(newPhone));
        click(modify, R.id.btn_modify_phone_confirm);
        idleUntil("saved", modify::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());

        // Resuming the data screen must reload it, so it shows the new number.
        data.pause().stop().restart().start().resume();
        idleUntil("new phone on the data screen", () -> newPhone.equals(text(data.get(), R.id.tv_modify_phone)));
    }

    @Test
    public void newPasswordWithItsCodeThenLogsIn() throws Exception {
        String phone = newUser("褚新");
        ModifyDataActivity data = Robolectric.buildActivity(ModifyDataActivity.class).setup().get();
        idleUntil("data", () -> phone.equals(text(data, R.id.tv_modify_phone)));
        click(data, R.id.layout_modify_password);
        Intent intent = next(data, ModifyPasswordActivity.class);
        // The data screen passes the current phone to the password screen, which puts it in its
        // send label.
        assertEquals(phone, intent.getStringExtra("userPhone"));
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        assertEquals("发送验证码至： " + phone, text(modify, R.id.tv_modify_password_send));

        // Each tap checks one more step in order: the code, the new password, the confirmation,
        // then that the two match. Each refusal shows without idling.
        click(modify, R.id.btn_modify_password_confirm);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        click(modify, R.id.tv_modify_password_send);
        idleUntil("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.et_modify_password_code, codes.last(phone));
        click(modify, R.id.btn_modify_password_confirm);
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modify_new_password, "654321");
        click(modify, R.id.btn_modify_password_confirm);
        assertEquals("请填写确认密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modify_confirm_password, "654320");
        click(modify, R.id.btn_modify_password_confirm);
        assertEquals("两次密码填写不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modify_confirm_password, "654321");
        click(modify, R.id.btn_modify_password_confirm);
        idleUntil("saved", modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The new password works for login. A user made by newUser is expected to land on the
        // first unbound screen.
        next(AppDriver.passwordLogin(phone, "654321"), FirstUnboundActivity.class);
    }

    @Test
    public void settingSwitchesAreKept() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // By default push is on and the sound row shows.
        assertTrue(((EaseSwitchButton) setting.findViewById(R.id.switch_mine_push)).isSwitchOpen());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_setting_sound).getVisibility());
        // Vibration is switched off while its row is still visible. Turning push off then hides
        // both the sound and vibration rows and stores notifications as off in the chat helper's
        // model.
        click(setting, R.id.switch_mine_vibration);
        click(setting, R.id.switch_mine_push);
        assertEquals(View.GONE, setting.findViewById(R.id.rl_setting_sound).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rl_setting_vibration).getVisibility());
        assertFalse(DemoHelper.getInstance().getModel().getSettingMsgNotification());

        // A second settings screen must read the kept values. Turning push back on brings the rows
        // back with vibration still off and sound still on, so each switch is stored on its own.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.switch_mine_push)).isSwitchOpen());
        assertEquals(View.GONE, again.findViewById(R.id.rl_setting_vibration).getVisibility());
        click(again, R.id.switch_mine_push);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_setting_vibration).getVisibility());
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.switch_mine_vibration)).isSwitchOpen());
        assertTrue(((EaseSwitchButton) again.findViewById(R.id.switch_mine_sound)).isSwitchOpen());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A file is made under image_cache in the cache directory, and it must be gone after the
        // clean tap.
        File cached = new File(setting.getCacheDir(), "image_cache/a.jpg");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(setting, R.id.btn_clean_cache);
        assertFalse(cached.exists());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeIsKeptAndMainRestarts() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.layout_mine_font);
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class,
                next(setting, FontSizeActivity.class)).setup().get();
        float before = ((TextView) font.findViewById(R.id.tv_font_size1)).getTextSize();
        View slider = font.findViewById(R.id.fsv_font_size);
        float density = font.getResources().getDisplayMetrics().density;
        // The slider's track is taken as its padded width less 20 dp at each end. A touch three
        // fifths along it, e.g. left 100 and right 600 give x 400, must make the sample text
        // larger.
        float left = slider.getPaddingLeft() + 20 * density;
        float right = slider.getWidth() - slider.getPaddingRight() - 20 * density;
        touch(slider, MotionEvent.ACTION_DOWN, left + (right - left) * 3 / 5);
        touch(slider, MotionEvent.ACTION_UP, left + (right - left) * 3 / 5);
        assertTrue(((TextView) font.findViewById(R.id.tv_font_size1)).getTextSize() > before);

        click(font, R.id.main_title_left);
        // Leaving through the title bar saves 1.25 as font_size and finishes both the font and the
        // settings screens. Main is then started, and its configuration must carry that font
        // scale.
        assertEquals(1.25f, SpUtils.getFloat("font_size", 0f), 0.001f);
        assertTrue(setting.isFinishing() && font.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(font, MainActivity.class)).setup().get();
        assertEquals(1.25f, main.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void backKeyKeepsTheChosenFontSize() {
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        View slider = font.findViewById(R.id.fsv_font_size);
        // One pixel inside the right padding is the far end of the slider, so the size chosen is
        // above 1.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - slider.getPaddingRight() - 1);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - slider.getPaddingRight() - 1);

        // The back key, sent as a down and up pair, must also save the chosen size and close the
        // screen.
        font.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        font.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(SpUtils.getFloat("font_size", 0f) > 1f);
        assertTrue(font.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndChecksUpgrade() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.layout_setting_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(setting, AboutActivity.class)).setup().get();
        assertEquals("V 1.0", text(about, R.id.tv_version));
        // Checking for an upgrade leaves the about screen open.
        click(about, R.id.check_about_rl);
        assertFalse(about.isFinishing());
    }

    @Test
    public void contactShowsServerPhone() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.layout_setting_contact);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, next(setting, ContactActivity.class)).setup().get();
        // The contact text comes from the server, so the test waits for it before tapping save.
        idleUntil("contact", () -> "客服电话：400-800-1234".equals(text(contact, R.id.tv_contact_content)));
        // The server gives no QR code: there is nothing to save.
        click(contact, R.id.code_btn_save);
        assertEquals("二维码未加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyFromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings link opens the same privacy page as login, with the same title and URL
        // ending.
        click(setting, R.id.layout_mine_xy);
        PrivacyWebActivity privacy = Robolectric.buildActivity(PrivacyWebActivity.class,
                next(setting, PrivacyWebActivity.class)).setup().get();
        assertEquals("隐私政策", text(privacy, R.id.main_title));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.web_layout)).getLastLoadedUrl().endsWith("/app/privacy_protocol"));
    }

    @Test
    public void problemsPageFromMine() throws Exception {
        newUser("卫新");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.layout_mine_cjwt);
        ProblemListActivity problems = Robolectric.buildActivity(ProblemListActivity.class,
                next(mine, ProblemListActivity.class)).setup().get();
        assertEquals("常见问题", text(problems, R.id.main_title));
        // The FAQ page loads a URL ending in /article/problem.
        assertTrue(shadowOf((WebView) problems.findViewById(R.id.web_layout)).getLastLoadedUrl().endsWith("/article/problem"));
    }

    @Test
    public void logoutClearsLoginAndReturnsToLogin() throws Exception {
        newUser("蒋新");
        // Sets the saved flag and chat login that logout is expected to clear.
        SpUtils.save("isLogin", true);
        EMClient.getInstance().login(String.valueOf(SpUtils.getInt("userId", 0)), "EM_PASSWORD_PLACEHOLDER", null);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.btn_sign_out);
        // Sign-out first shows a CommonDialog, and cancelling it keeps the login flag.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonDialog);
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(SpUtils.getBoolean("isLogin"));

        click(mine, R.id.btn_sign_out);
        // Confirming through the submit button must start login, finish mine, clear the flag and
        // user id, and leave the chat client with no earlier login.
        AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        next(mine, LoginActivity.class);
        assertTrue(mine.isFinishing());
        assertFalse(SpUtils.getBoolean("isLogin"));
        assertEquals(0, SpUtils.getInt("userId", 0));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    // ---- helpers ----

    /** Registers a user on the server and saves what a login saves; returns the phone. */
    private static String newUser(String name) throws Exception {
        // The id is read from the info object of the register answer; a different answer shape
        // breaks every test that calls this helper.
        String phone = newPhone();
        JsonObject info = post("login/register_user", "nick_name", name, "mobile", phone, "password", "123456",
                "password_conf", "123456").getAsJsonObject("info");
        SpUtils.save("userId", info.get("id").getAsInt());
        SpUtils.save("phone", phone);
        return phone;
    }

    private static ModifyDataActivity openData(MineActivity mine) {
        // Taps the data row on mine and builds the data screen from the intent it started.
        click(mine, R.id.layout_mine_xgzl);
        return Robolectric.buildActivity(ModifyDataActivity.class, next(mine, ModifyDataActivity.class)).setup().get();
    }

    private static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // One touch at x, halfway down the view, with down time and event time both now;
        // MotionEvent.obtain takes from a pool, so the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String newPhone() {
        // Uses the same microsecond scheme as the login tests but with prefix 135, so numbers made
        // here never equal those made with 137.
        return String.format("135%08d", (System.nanoTime() / 1000) % 100000000L);
    }
}
