/*
 * Exercises the account screens a user meets before being in. It covers the splash screen's choice
 * between main and login, and the welcome step that looks a phone up and sends a code. It also
 * covers code login into project choice, the send-code countdown, and the input checks on login
 * and registration, then the two policy pages. The SentCodes field is a JUnit rule, made anew with
 * each test instance; it hands back the codes sent to a phone so a test can type the real one.
 * Screens are built directly with Robolectric, and the intents they start are read back through
 * next or the shadow activity.
 */
package cn.priteno.wisdomsite.account;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.FirstUnboundActivity;
import cn.priteno.wisdomsite.ui.activity.LoginActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.PrivacyWebActivity;
import cn.priteno.wisdomsite.ui.activity.RegisterActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;
import cn.priteno.wisdomsite.ui.activity.SplashActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.chat.EMClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Launch routing, the welcome step, login codes and code login, registration and the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Read through last(phone) for the newest code sent to a number and through to(phone) for all
     * of them.
     */
    @Rule
    public final SentCodes codes = new SentCodes();

    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void launcherLoggedInOpensMainUnlessChatSessionIsGone() {
        // With the saved login flag set and the chat client logged in, the splash screen is
        // expected to start main and finish itself.
        SpUtils.save("isLogin", true);
        EMClient.getInstance().login("1", "EM_PASSWORD_PLACEHOLDER", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // Logging the chat client out while the saved flag stays true makes the splash screen
        // start both main and login.
        EMClient.getInstance().logout(true, null);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Main is started first; the login screen follows from the chat check (the latest start comes out first).
        next(again, LoginActivity.class);
        next(again, MainActivity.class);
    }

    @Test
    public void welcomeSendsCodeThenCodeLoginOpensProjects() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The shown name comes from the server's user record for this phone, and the code is read
        // from the codes sent to it during the welcome step.
        welcome(login, "13800000001");
        assertEquals("张建国", text(login, R.id.tv_welcome_name));
        String code = codes.last("13800000001");

        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        click(login, R.id.btn_login);
        // A successful code login must start project choice with type "login", save user id 1, log
        // the chat client in as user 1 and finish the login screen.
        Intent select = next(login, SelectProjectActivity.class);
        assertEquals("login", select.getStringExtra("type"));
        assertEquals(1, SpUtils.getInt("userId", 0));
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());
    }

    @Test
    public void sendCodeWaitsSixtySecondsBeforeSendingAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The timer ticks every millisecond; frames must not move the clock, or it runs out at once.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        welcome(login, "13800000001");
        // Right after the code is sent, the send label turns into a countdown; only its prefix is
        // compared because the seconds left vary.
        assertTrue(text(login, R.id.tv_login_send).startsWith("重新发送验证码("));
        // Within the 60 s a tap on "send" sends nothing.
        click(login, R.id.tv_login_send);
        // Idling the main looper for 61 seconds runs the whole 60-second countdown with one second
        // to spare, after which the label is back to its plain text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", text(login, R.id.tv_login_send));
        click(login, R.id.tv_login_send);
        // Two toasts and two codes in all, one from the welcome step and one from this tap, show
        // that the tap during the countdown sent nothing.
        idleUntil("second code", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, codes.to("13800000001").size());
    }

    @Test
    public void emptyOrUnknownPhoneWrongOrEmptyCodeStayOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty the check is local, so the toast is there right after the
        // click without idling.
        click(login, R.id.btn_login_next);
        assertEquals("请填写手机号码!", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13912345678");
        click(login, R.id.btn_login_next);
        // An unregistered phone is refused by the server, so the test waits for that toast and
        // then checks that the welcome header stayed hidden.
        idleUntil("unknown phone", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.layout_welcome_head).getVisibility());

        welcome(login, "13800000002");
        // An empty code is caught before any request is made.
        click(login, R.id.btn_login);
        assertEquals("请填写验证码!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000x");
        click(login, R.id.btn_login);
        // A wrong code goes to the server and comes back as an error toast.
        idleUntil("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The type toggle moves login from code to password, so the same button now asks for a
        // password.
        click(login, R.id.tv_login_type);
        click(login, R.id.btn_login);
        assertEquals("请填写密码!", ShadowToast.getTextOfLatestToast());
        // After every failure above, no screen was started and no user id was saved; 0 is the
        // default getInt returns when none is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, SpUtils.getInt("userId", 0));
    }

    @Test
    public void registerReturnsToWelcomeAndNewUserLogsInUnbound() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_goto_register);
        // Register is started for a result, so its intent is taken from the for-result record, and
        // the same intent is handed back with the result below.
        Intent form = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, form).setup().get();
        type(register, R.id.et_register_name, "周新");
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_password_confirm, "abc123");
        click(register, R.id.btn_register);
        idleUntil("registered", register::isFinishing);
        // The form finishes only after the server accepts the registration, and it sets result
        // code 200.
        assertEquals(200, shadowOf(register).getResultCode());

        // Handing the result to login puts the new name in the welcome header and hides the type
        // toggle. Login then sends a code to the new phone without another tap, which the toast
        // wait below depends on.
        shadowOf(login).receiveResult(form, 200, shadowOf(register).getResultIntent());
        assertEquals("周新", text(login, R.id.tv_welcome_name));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_login_type).getVisibility());
        idleUntil("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(codes.last(phone));
        click(login, R.id.btn_login);
        // For a user just registered, code login is expected to open the first unbound screen
        // instead of project choice.
        next(login, FirstUnboundActivity.class);
    }

    @Test
    public void registerFormChecksAndServerRefusal() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each tap checks one more field in turn: name, phone, password, confirmation, then that
        // the two passwords match. Each refusal toast is there at once, without idling.
        click(register, R.id.btn_register);
        assertEquals("请填写姓名!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_name, "周新");
        click(register, R.id.btn_register);
        assertEquals("请填写正确手机号码!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_phone, "13800000001");
        click(register, R.id.btn_register);
        assertEquals("请填写密码!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_password, "abc123");
        click(register, R.id.btn_register);
        assertEquals("请填写确认密码!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_password_confirm, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_password_confirm, "abc123");
        click(register, R.id.btn_register);
        // With a valid form, a phone that already has a user is refused by the server, and the
        // form stays open.
        idleUntil("refusal", () -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void policyPagesOpenFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_protocol);
        // The policy screen is built from the intent login started, so its title and loaded URL
        // must come from that intent. Only the URL's end is compared, so the server base is left
        // out.
        PrivacyWebActivity privacy = Robolectric.buildActivity(PrivacyWebActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", text(privacy, R.id.main_title));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.web_layout)).getLastLoadedUrl().endsWith("/app/privacy_protocol"));

        click(login, R.id.tv_user_protocol);
        PrivacyWebActivity agreement = Robolectric.buildActivity(PrivacyWebActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", text(agreement, R.id.main_title));
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.web_layout)).getLastLoadedUrl().endsWith("/app/user_protocol"));
        // The title bar's left button closes the page.
        click(agreement, R.id.main_title_left);
        assertTrue(agreement.isFinishing());
    }

    // ---- helpers ----

    private static void welcome(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // The helper waits first for the header and then for the code-sent toast, so a caller can
        // read the sent code as soon as it returns.
        click(login, R.id.btn_login_next);
        idleUntil("welcome", () -> login.findViewById(R.id.layout_welcome_head).getVisibility() == View.VISIBLE);
        idleUntil("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(android.app.Activity a, int id) {
        // The cast to TextView also covers EditText fields, which extend it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String newPhone() {
        // Builds "137" plus eight digits from the microsecond clock. For example, nanoTime
        // 12,345,678,901,234,000 gives 12,345,678,901,234 µs, whose last eight digits make
        // 13778901234. Fewer digits are zero-padded by %08d. Two calls in the same microsecond
        // give the same number.
        return String.format("137%08d", (System.nanoTime() / 1000) % 100000000L);
    }
}
