/*
 * Changes the user's password using a verification code sent to the phone number passed in the
 * "userPhone" extra. init sets the title, builds a countdown helper attached to the send label,
 * and shows the target number on that label. onViewClicked reads and trims all three fields on
 * every click, then closes the screen, asks sendCode for a code, or validates and calls
 * updateProject. sendCode starts the countdown only after the server accepts the request, and
 * updateProject posts the code, the new password and its confirmation to "user/update" with the
 * stored user id. onDestroy cancels the countdown so it stops updating the label once the screen
 * is gone.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.CountDownTimerUtil;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描述： 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Stays null when no phone extra was passed, and that leaves code sending disabled.
     */
    private String mUserPhone;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_modify_password_code)
    AppCompatEditText mEtModifyPasswordCode;
    @BindView(R.id.tv_modify_password_send)
    TextView mTvModifyPasswordSend;
    @BindView(R.id.et_modify_new_password)
    AppCompatEditText mEtModifyNewPassword;
    @BindView(R.id.et_modify_confirm_password)
    AppCompatEditText mEtModifyConfirmPassword;
    /**
     * Created in init, then cancelled and cleared in onDestroy.
     */
    private CountDownTimerUtil timerUtil;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void init() {
        //左侧返回键
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("修改密码");
        timerUtil = new CountDownTimerUtil(this, 60300, 1, mTvModifyPasswordSend);

        mUserPhone = getIntent().getStringExtra("userPhone");

        if (!TextUtils.isEmpty(mUserPhone)) {
            mTvModifyPasswordSend.setText("发送验证码至： " + mUserPhone);
        }
    }

    @OnClick({R.id.main_title_left, R.id.tv_modify_password_send, R.id.btn_modify_password_up, R.id.btn_modify_password_confirm})
    public void onViewClicked(View view) {
        String code = mEtModifyPasswordCode.getText().toString().trim();
        String newPassword = mEtModifyNewPassword.getText().toString().trim();
        String confirmPassword = mEtModifyConfirmPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_modify_password_up:
                finish();
                break;
            case R.id.tv_modify_password_send:
                // Without a phone number the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(mUserPhone)) {
                    sendCode(mUserPhone);
                }
                break;
            case R.id.btn_modify_password_confirm:
                // The checks run in order, so only the first problem is reported; for example, an
                // empty code with mismatched passwords shows only the code prompt.
                if (TextUtils.isEmpty(code)) {
                    Toasty.info(this, "请填写验证码").show();
                } else if (TextUtils.isEmpty(newPassword)) {
                    Toasty.info(this, "请填写新密码").show();
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    Toasty.info(this, "请填写确认密码").show();
                } else if (!newPassword.equals(confirmPassword)) {
                    Toasty.info(this, "两次密码填写不一致").show();
                } else {
                    updateProject(code, newPassword, confirmPassword);
                }
                break;
        }
    }

    private void sendCode(String userPhone) {
        // The type value 4 is sent exactly as written; the phone-change screen sends 3 to the same
        // endpoint.
        RxHttp.postForm("Sms/sendCode")
                .add("mobile", userPhone)
                .add("type", 4)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this)).subscribe(currencyBean -> {
                    //倒计时小于500，可以重新点击发送验证码，反之不变
                    if (timerUtil.getMillis() <= 500) {
                        // Reached only when timerUtil.getMillis() is at most 500; otherwise a
                        // successful reply shows no toast and leaves the running countdown as it
                        // is.
                        Toasty.success(this, "验证码发送成功").show();
                        //开始倒计时
                        timerUtil.start();
                    }
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    private void updateProject(String code, String newPassword, String confirmPassword) {
        // Both password fields are sent even though they already matched locally; on error the
        // OnError message is toasted and the form stays filled for another try.
        RxHttp.postForm("user/update")
                .add("user_id", SpUtils.getInt("userId"))
                .add("code", code)
                .add("password", newPassword)
                .add("password_conf", confirmPassword)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this)).subscribe(currencyBean -> {
            Toasty.success(this, currencyBean.getMsg()).show();
        finish();
        }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the send label after the activity is
        // destroyed, and nulling the field drops the reference.
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
    }
}
