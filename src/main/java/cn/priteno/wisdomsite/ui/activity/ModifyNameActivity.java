/*
 * Lets the user edit their display name. init sets up the title bar and pre-fills the text field
 * from the "userName" intent extra. onViewClicked routes the three bound clicks: two of them close
 * the screen, and confirm checks the trimmed name before handing it to updateProject. That method
 * posts the name with the stored user id to the "user/update" form endpoint, observes the reply on
 * the main thread tied to this activity's lifecycle, and closes the screen only on success.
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
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描述： 修改姓名
 */
public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_modify_name)
    AppCompatEditText mEtModifyName;

    @Override
    public void init() {
        //左侧返回键
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("修改姓名");
        String userName = getIntent().getStringExtra("userName");
        // An empty or absent extra leaves the field with whatever text the layout gives it.
        if (!TextUtils.isEmpty(userName)){
            mEtModifyName.setText(userName);
        }
    }


    @OnClick({R.id.btn_modify_name_confirm, R.id.btn_modify_name_up, R.id.main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_name_confirm:
                // Trimming makes a name of only spaces count as empty, so it is rejected with a
                // toast and nothing is sent.
                String name = mEtModifyName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toasty.info(this, "请填写要修改的名称").show();
                } else {
                    updateProject(name);
                }
                break;
            // The bottom button and the title-bar back arrow share the same action and close the
            // screen without saving.
            case R.id.btn_modify_name_up:
            case R.id.main_title_left:
                finish();
                break;
        }
    }


    private void updateProject(String name) {
        // RxLife.asOnMain delivers both callbacks on the main thread and drops them once the
        // activity ends, so the toasts and finish run only while the screen is alive; on failure
        // the screen stays open with the typed name, so the user can retry.
        RxHttp.postForm("user/update")
                .add("user_id", SpUtils.getInt("userId"))
                .add("nick_name", name)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this)).subscribe(currencyBean ->{
            Toasty.success(this,currencyBean.getMsg()).show();
        finish();
        }, (OnError) error -> {
            Toasty.error(this, error.getErrorMsg()).show();
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_name;
    }
}
