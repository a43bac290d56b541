/*
 * Changes the user's phone number after verifying a code sent to the new number. init sets the
 * title and builds a countdown helper on the send label. onViewClicked reads and trims the phone
 * and code fields on every click, then closes the screen, requests a code through sendCode, or
 * validates and calls updateProject. sendCode starts the countdown only after the server accepts
 * the request. updateProject posts the code and the new number with the stored user id to
 * "user/update" and closes the screen on success, and onDestroy cancels the countdown.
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
 * 描述： 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_modify_new_phone)
    AppCompatEditText mEtModifyNewPhone;
    @BindView(R.id.tv_modify_send)
    TextView mTvModifySend;
    @BindView(R.id.et_modify_code)
    AppCompatEditText mEtModifyCode;
    /**
     * Created in init, then cancelled and nulled in onDestroy.
     */
    private CountDownTimerUtil timerUtil;

    @Override
    public void init() {
        //左侧返回键
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("修改手机号");
        timerUtil = new CountDownTimerUtil(this, 60300, 1, mTvModifySend);

    }


    @OnClick({R.id.main_title_left, R.id.tv_modify_send, R.id.btn_modify_phone_up, R.id.btn_modify_phone_confirm})
    public void onViewClicked(View view) {
        String newPhone = mEtModifyNewPhone.getText().toString().trim();
        String code = mEtModifyCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_modify_phone_up:
                finish();
                break;
            case R.id.tv_modify_send:
                // The code goes to the number typed on this screen, so an empty field is reported
                // with a toast instead of being ignored.
                if (TextUtils.isEmpty(newPhone)) {
                    Toasty.info(this, "请填写手机号码!").show();
                } else {
                    sendCode(newPhone);
                }
                break;
            case R.id.btn_modify_phone_confirm:
                // The phone is checked before the code, so when both are empty only the phone
                // prompt appears.
                if (TextUtils.isEmpty(newPhone)) {
                    Toasty.info(this, "请填写手机号码!").show();
                } else if (TextUtils.isEmpty(code)) {
                    Toasty.info(this, "请填写验证码!").show();
                } else {
                    updateProject(code, newPhone);
                }
                break;
        }
    }

    private void sendCode(String userPhone) {
        // The type value 3 is sent exactly as written; the password screen uses 4 on the same
        // endpoint.
        RxHttp.postForm("Sms/sendCode")
                .add("mobile", userPhone)
                .add("type", 3)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this)).subscribe(currencyBean -> {
                    // A success that arrives while getMillis() is above 500 shows nothing and
                    // leaves the countdown running.
                    if (timerUtil.getMillis() <= 500) {
                        Toasty.success(this, "验证码发送成功").show();
                        timerUtil.start();
                    }
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the send label after the activity is
        // destroyed.
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    private void updateProject(String code, String newPhone) {
        // Here the user id is read with an explicit -1 argument, unlike the name and password
        // screens; the code and the new number from the fields go with it.
        RxHttp.postForm("user/update")
                .add("user_id", SpUtils.getInt("userId",-1))
                .add("code", code)
                .add("mobile", newPhone)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this)).subscribe(currencyBean -> {
                    // The screen closes only after the success toast; on error it stays open with
                    // its inputs.
                    Toasty.success(this, currencyBean.getMsg()).show();
        finish();
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone;
    }
}
