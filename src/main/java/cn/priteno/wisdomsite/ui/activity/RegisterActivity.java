/*
 * A registration screen. It checks the four text fields locally, posts them to the server, and on
 * success stores the returned profile in SpUtils. It then finishes with a result carrying the
 * name, phone and logo, so the caller can fill in its own fields.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.RegisterBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_register_name)
    AppCompatEditText mEtRegisterName;
    @BindView(R.id.et_register_phone)
    AppCompatEditText mEtRegisterPhone;
    @BindView(R.id.et_register_password)
    AppCompatEditText mEtRegisterPassword;
    @BindView(R.id.et_register_password_confirm)
    AppCompatEditText mEtRegisterPasswordConfirm;

    /**
     * The result code returned to the launching activity after a successful registration.
     */
    private static final int REGISTER_SUCCESS = 200;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        setStatus();
    }

    @OnClick({R.id.btn_register_up, R.id.btn_register})
    public void onViewClicked(View view) {
        // All four fields are read before the switch, including for the back button, where the
        // values go unused.
        String nameString = mEtRegisterName.getText().toString().trim();
        String phoneString = mEtRegisterPhone.getText().toString().trim();
        String passwordString = mEtRegisterPassword.getText().toString().trim();
        String confirmString = mEtRegisterPasswordConfirm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_register_up:
                finish();
                break;
            case R.id.btn_register:
                // Checks run in order, and the first failure shows its own toast. The two
                // passwords must match exactly after trimming.
                if (TextUtils.isEmpty(nameString)) {
                    Toasty.info(this, "请填写姓名!").show();
                } else if (TextUtils.isEmpty(phoneString)) {
                    Toasty.info(this, "请填写正确手机号码!").show();
                } else if (TextUtils.isEmpty(passwordString)) {
                    Toasty.info(this, "请填写密码!").show();
                } else if (TextUtils.isEmpty(confirmString)) {
                    Toasty.info(this, "请填写确认密码!").show();
                } else if (!passwordString.equals(confirmString)) {
                    Toasty.info(this, "两次密码输入不一致!").show();
                } else {
                    register(nameString, phoneString, passwordString, confirmString);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the confirmation together with the password. RxLife delivers the response on the main
     * thread and ties it to this activity's lifecycle.
     */
    private void register(String nick_Name, String phone, String password, String passwordConf) {
        RxHttp.postForm("login/register_user")
                .add("nick_name", nick_Name)
                .add("mobile", phone)
                .add("password", password)
                .add("password_conf", passwordConf)
                .asResponse(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(success -> {
                    int userId = success.getData().info.id;
                    String mobile = success.getData().info.mobile;
                    String nickName = success.getData().info.nick_name;
                    String logo = success.getData().info.logo;
                    // Stores the profile under fixed SpUtils keys. Other screens read "userId"
                    // from there as the user id on their requests.
                    SpUtils.save("nickName", nickName);
                    SpUtils.save("userId", userId);
                    SpUtils.save("phone", mobile);
                    SpUtils.save("icon", logo);

                    Toasty.success(this, "注册成功!").show();
                    Intent intent = new Intent();
                    intent.putExtra("name", nickName);
                    intent.putExtra("phone", mobile);
                    intent.putExtra("logo", logo);
                    // The extras repeat the stored profile values, so the caller needs no extra
                    // SpUtils lookup.
                    setResult(REGISTER_SUCCESS, intent);
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }
}
