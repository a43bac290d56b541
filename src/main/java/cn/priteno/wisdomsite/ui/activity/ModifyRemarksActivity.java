/*
 * Lets the user edit a remark for another user. The target user's id comes from the launching
 * intent. On confirm, the current user's stored id, that target id and the typed text are posted
 * as a form. On success the server's message is shown and the screen closes; on failure an error
 * toast is shown instead.
 */
package cn.priteno.wisdomsite.ui.activity;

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
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class ModifyRemarksActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_remarks_name)
    AppCompatEditText mEtRemarksName;
    private String mUserId;

    @Override
    public int bindLayout() {
        return R.layout.activity_remarks;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("修改备注");
        // getStringExtra returns null when the extra is absent, so mUserId is then null and is
        // still passed as to_uid.
        mUserId = getIntent().getStringExtra("userId");
    }

    @OnClick({R.id.btn_remarks_confirm, R.id.btn_remarks_up, R.id.main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The up button and the title's back arrow share one branch and both close the screen
            // without saving.
            case R.id.btn_remarks_up:
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_remarks_confirm:
                // Only surrounding whitespace is removed; an empty remark is not rejected and is
                // still submitted.
                String remark = mEtRemarksName.getText().toString().trim();
                changeRemark(mUserId, remark);
                break;
        }
    }

    private void changeRemark(String toUid,String remark) {
        // user_id is read from SpUtils with -1 as the default when nothing is stored.
        RxHttp.postForm("http://www.site-api.example/v1/User/mailUpdate")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("to_uid", toUid)
                .add("remark", remark)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    // The screen closes only on success, so after a failure the typed remark stays
                    // in the field for another try.
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }
}
