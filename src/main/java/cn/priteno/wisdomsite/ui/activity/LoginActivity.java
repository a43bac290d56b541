/*
 * Drives phone-number login. The user enters a phone number, and a server account lookup fills a
 * welcome panel with the name and avatar and sends an SMS code. The user then signs in with either
 * that code or a password. Both login requests store the returned profile in SpUtils and
 * UserCacheManager, then sign the same user id into the EMClient chat service, whose success
 * callback routes on the "project" value saved during the lookup. mLoginIsType, the shared
 * timerUtil countdown on the send button and the show*Layout helpers together decide which inputs
 * are visible and which request the login button makes.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.LoginBean;
import cn.priteno.wisdomsite.chat.userhelper.UserCacheManager;
import cn.priteno.wisdomsite.chat.utils.PreferenceManager;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.CountDownTimerUtil;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    AppCompatEditText mEtLoginPhone;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.iv_welcome_head)
    RoundedImageView mIvWelcomeHead;
    @BindView(R.id.tv_welcome_name)
    TextView mTvWelcomeName;
    @BindView(R.id.layout_welcome_head)
    LinearLayout mLayoutWelcomeHead;
    @BindView(R.id.et_login_code)
    AppCompatEditText mEtLoginCode;
    @BindView(R.id.et_login_password)
    AppCompatEditText mEtLoginPassword;
    @BindView(R.id.btn_login_next)
    Button mBtnLoginNext;
    @BindView(R.id.tv_login_goto_register)
    TextView mTvLoginGotoRegister;
    @BindView(R.id.layout_btn_login)
    RelativeLayout mLayoutBtnLogin;
    @BindView(R.id.tv_login_send)
    TextView mTvLoginSend;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.welcome_tv_layout)
    RelativeLayout mWelcomeTvLayout;
    @BindView(R.id.layout_welcome_login)
    RelativeLayout mLayoutWelcomeLogin;
    /**
     * Result code that RegisterActivity must return, together with request code 1, before
     * onActivityResult uses the registration data.
     */
    private static final int REGISTER_SUCCESS = 200;
    /**
     * True while code login is the active mode and false in password mode; the login button reads
     * it to choose codeWordLogin or passWordLogin, and the type toggle flips it.
     */
    private boolean mLoginIsType = true;
    /**
     * Shared by every code-sending path. A send is made only while getMillis() is at most 500. It
     * is cancelled and set to null in onDestroy.
     */
    private CountDownTimerUtil timerUtil;

    @Override
    public int bindLayout() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void init() {
        setStatus();
        // The countdown gets a length of 60300 ms and the send button mTvLoginSend as its view.
        timerUtil = new CountDownTimerUtil(this, 60300L, 1L, mTvLoginSend);
    }

    @Override
    public void onBackPressed() {
        // A back press ends the whole process rather than only closing this screen.
        System.exit(0);
    }


    @OnClick({R.id.btn_login_up,R.id.tv_user_protocol,R.id.tv_protocol,R.id.btn_login, R.id.btn_login_next, R.id.tv_login_send, R.id.tv_login_type, R.id.tv_login_goto_register})
    public void onViewClicked(View view) {

        // All three inputs are read and trimmed on every click, even for buttons that ignore them,
        // so a value of only spaces counts as empty.
        final String phone = mEtLoginPhone.getText().toString().trim();
        final String code = mEtLoginCode.getText().toString().trim();
        final String password = mEtLoginPassword.getText().toString().trim();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login_up:
                // Goes back to the phone-entry step and resets the mode to code login, matching
                // the "使用密码登录" label that showLoginLayout sets.
                showLoginLayout();
                mLoginIsType = true;
                break;
            case R.id.btn_login:
                // Only the field for the current mode is checked for emptiness, and the phone is
                // sent as read. The dialog shown here is dismissed by the request's error handler
                // or by EmLogin's callbacks.
                if (mLoginIsType) {
                    if (TextUtils.isEmpty(code)) {
                        Toasty.normal(this, "请填写验证码!").show();
                        return;
                    } else {
                        mDialog.show();
                        codeWordLogin(phone, code);
                        System.out.println("验证码登录 手机:" + phone);
                    }
                } else {
                    if (TextUtils.isEmpty(password)) {
                        Toasty.normal(this, "请填写密码!").show();
                        return;
                    } else {
                        mDialog.show();
                        passWordLogin(phone, password);
                        System.out.println("密码登录 手机:" + phone);
                    }
                }

                break;
            case R.id.tv_login_send:
                // Presses are ignored while the countdown reports more than 500, so repeated taps
                // do not request several codes.
                if (timerUtil.getMillis() <= 500) {
                    sendCode(phone);
                }
                break;
            case R.id.tv_login_type:
                // In code mode, showCodeLayout reveals the password field; otherwise
                // showPasswordLayout reveals the code field. The flag is flipped afterwards so
                // that it names the mode now on screen.
                if (mLoginIsType) {
                    //切换到密码输入
                    showCodeLayout();
                } else {
                    //切换到验证码输入
                    showPasswordLayout();
                }
                mLoginIsType = !mLoginIsType;
                break;
            case R.id.btn_login_next:
                // The account lookup needs a phone number. On success, getUserInfo itself
                // dismisses the dialog and may send the code.
                if (TextUtils.isEmpty(phone)) {
                    Toasty.info(this, "请填写手机号码!").show();
                    return;
                }
                mDialog.show();
                getUserInfo(phone);

                break;
            case R.id.tv_login_goto_register:
                intent.setClass(this, RegisterActivity.class);
                // Request code 1 pairs with REGISTER_SUCCESS in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_protocol:
                intent.setClass(this, PrivacyWebActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://www.sitehost.example/v1/app/privacy_protocol");
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                intent.setClass(this, PrivacyWebActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","http://www.sitehost.example/v1/app/user_protocol");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    //发送验证码
    private void sendCode(String phone) {
        // The countdown is checked again inside the success handler because another send may have
        // started it while this request was in flight.
        RxHttp.postForm("Sms/sendCode")
                .add("mobile", phone)
                .add("type", 2)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response ->{
                    if (timerUtil.getMillis() <= 500) {
                        Toasty.success(this,"验证码发送成功").show();
                        timerUtil.start();
                    }
                }, (OnError) info ->{
                    Toasty.error(this,info.getErrorMsg()).show();
                });
    }

    /**
     * 获取用户信息 昵称和头像
     */
    private void getUserInfo(String phone) {
        // Looks up the account by phone. On success it first sends a code if getMillis() is at
        // most 500, then stores is_project under "project" for EmLogin's routing, and finally
        // fills and shows the welcome panel.
        RxHttp.postForm("login/verify_user")
                .add("mobile", phone)
                .asResponse(LoginBean.InfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response ->{
                    if (timerUtil.getMillis() <= 500) {
                        sendCode(phone);
                    }
                    SpUtils.save("project",response.getData().is_project);
                    Glide.with(this)
                            .load(response.getData().logo)
                            .apply(RequestOptions
                                    .placeholderOf(R.mipmap.customer_default)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                            )
                            .into(mIvWelcomeHead);
                    mTvWelcomeName.setText(response.getData().name);
                    showWelcomeLayout();
                    mDialog.dismiss();
                }, (OnError) info ->{
                    Toasty.error(this,info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    //密码登录
    private void passWordLogin(String phone, String password) {
        // On success the profile is saved and the loading dialog is left open, because EmLogin's
        // callbacks dismiss it; only the error path closes it here.
        RxHttp.postForm("login/password")
                .add("mobile", phone)
                .add("password", password)
                .asResponse(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Unlike codeWordLogin, this path also writes "nickName". Both paths write
                    // "name", "userId", "phone" and "logo", which EmLogin reads back for the chat
                    // profile.
                    SpUtils.save("nickName",response.getData().info.nick_name);
                    SpUtils.save("name",response.getData().info.nick_name);
                    SpUtils.save("userId",response.getData().info.id);
                    SpUtils.save("phone",response.getData().info.mobile);
                    SpUtils.save("logo",response.getData().info.logo);
                    UserCacheManager.save(String.valueOf(response.getData().info.id), response.getData().info.nick_name, response.getData().info.logo, response.getData().info.mobile);
                    EmLogin(response.getData().info.id);
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Code-based counterpart of passWordLogin: it posts verify_code instead of password and does
     * not write the "nickName" key.
     */
    private void codeWordLogin(String phone, String code) {
        RxHttp.postForm("login/mobile")
                .add("mobile", phone)
                .add("verify_code", code)
                .asResponse(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    SpUtils.save("name", response.getData().info.nick_name);
                    SpUtils.save("userId", response.getData().info.id);
                    Log.d("userId", response.getData().info.id + "");
                    SpUtils.save("phone", response.getData().info.mobile);
                    SpUtils.save("logo", response.getData().info.logo);
                    UserCacheManager.save(
                            String.valueOf(response.getData().info.id),
                            response.getData().info.nick_name,
                            response.getData().info.logo,
                            response.getData().info.mobile);
                    EmLogin(response.getData().info.id);
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }


    private void EmLogin(int id) {
        // The numeric user id is used as the chat user name. The toasts in these callbacks are
        // posted through runOnUiThread so they are shown on the main thread.
        EMClient.getInstance().login(String.valueOf(id), "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                mDialog.dismiss();
                runOnUiThread(() -> {
                    Toasty.success(LoginActivity.this, "登录成功!").show();
                });
                // 登录成功
                PreferenceManager.getInstance().setCurrentUserAvatar(SpUtils.getString("logo", ""));
                PreferenceManager.getInstance().setCurrentUserName(SpUtils.getString("name", ""));

                try {
                    // A failure to enable offline push is only printed and does not stop
                    // navigation.
                    EMClient.getInstance().pushManager().enableOfflinePush();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // "project" is written by getUserInfo. When it was never saved, the default 0
                // routes to FirstUnboundActivity.
                if (SpUtils.getInt("project",0)==0){
                    startActivity(FirstUnboundActivity.class);
                }else {
                    Intent intent = new Intent(LoginActivity.this, SelectProjectActivity.class);
                    intent.putExtra("type", "login");
                    startActivity(intent);

                }
                // Finishing removes the login screen, so pressing back on the next screen does not
                // return here.
                finish();
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    Toasty.error(LoginActivity.this, s).show();
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check also covers a second call once the timer has already been cleared.
        if (timerUtil != null) {
            //取消倒计时
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REGISTER_SUCCESS result from the request-1 launch is handled; any other result
        // leaves the screen unchanged.
        if (requestCode == 1 && resultCode == REGISTER_SUCCESS) {
            if (data != null) {
                String name = data.getStringExtra("name");
                mTvWelcomeName.setText(name);
                String phone = data.getStringExtra("phone");
                mEtLoginPhone.setText(phone);
                // Registration data takes the place of the lookup step. The welcome panel is
                // filled from the extras, a code is sent when getMillis() is at most 500, and the
                // mode toggle is hidden so only code login is offered.
                GlideUtil.into(this, data.getStringExtra("logo"), mIvWelcomeHead);
                showWelcomeLayout();
                if (timerUtil.getMillis() <= 500) {
                    sendCode(phone);
                }
                mTvLoginType.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 显示欢迎界面
     */
    private void showWelcomeLayout() {
        // Welcome state: hides the phone field and its button row and shows the code field with
        // its send button. The password field is hidden whatever mLoginIsType holds.
        mLogin.setText("欢迎,");
        mLayoutBtnLogin.setVisibility(View.INVISIBLE);
        mEtLoginPhone.setVisibility(View.INVISIBLE);
        mEtLoginCode.setVisibility(View.VISIBLE);
        mTvLoginSend.setVisibility(View.VISIBLE);
        mLayoutWelcomeLogin.setVisibility(View.VISIBLE);
        mLayoutWelcomeHead.setVisibility(View.VISIBLE);
        mEtLoginPassword.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示登录界面
     */
    private void showLoginLayout() {
        // Resets to phone entry, with both credential fields, the send button and the welcome
        // panel hidden.
        mLogin.setText("登录");
        mTvLoginType.setText("使用密码登录");

        mLayoutBtnLogin.setVisibility(View.VISIBLE);
        mEtLoginPhone.setVisibility(View.VISIBLE);
        mLayoutWelcomeLogin.setVisibility(View.INVISIBLE);
        mLayoutWelcomeHead.setVisibility(View.INVISIBLE);
        mEtLoginCode.setVisibility(View.INVISIBLE);
        mEtLoginPassword.setVisibility(View.INVISIBLE);

        mEtLoginCode.setVisibility(View.INVISIBLE);
        mTvLoginSend.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示验证码输入，按钮提示切换到密码登录
     */
    private void showPasswordLayout() {
        // Shows the code field and send button and hides the password field; the toggle calls it
        // when leaving password mode.
        mTvLoginType.setText("使用密码登录");
        mEtLoginCode.setVisibility(View.VISIBLE);
        mTvLoginSend.setVisibility(View.VISIBLE);

        mEtLoginPassword.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示密码输入，按钮提示切换到验证码登录
     */
    private void showCodeLayout() {
        // Shows the password field and hides the code field and send button; the toggle calls it
        // when entering password mode.
        mTvLoginType.setText("使用验证码登录");

        mEtLoginPassword.setVisibility(View.VISIBLE);
        mEtLoginCode.setVisibility(View.INVISIBLE);
        mTvLoginSend.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a touch is checked, and the event is always passed on, so the touched
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideKeyBord(v, ev)) {

                hideSoftKeyBoard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds. Example: a field at left 40 and top 300, 600 wide and 120 high, spans x 40..640 and
     * y 300..420. A touch at (100, 350) keeps the keyboard and one at (100, 500) hides it. A touch
     * exactly on an edge counts as outside because the comparisons are strict.
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {

        boolean flag = false;

        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};

            // getLocationInWindow gives window coordinates, which are compared with the event's x
            // and y as the activity receives them.
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {

                flag = false;

            } else {

                flag = true;

            }

        }

        return flag;

    }
}
