/*
 * Loads the user's profile from user/info each time the screen resumes, keeps the answer in mInfo
 * and fills the avatar, name and phone views from it. onViewClicked reads mInfo to pass the
 * current name or phone to the editors it opens. Until the first answer arrives, mInfo is null, so
 * the name editor gets no name and the password editor gets the phone saved in preferences.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.LoginBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

/**
 * 修改资料
 * Shows the avatar, name and phone from user/info and opens the name, phone and password editors.
 * The data is reloaded on every resume, so an edit shows when the user comes back.
 */
public class ModifyDataActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.iv_modify_head)
    ImageView mIvModifyHead;
    @BindView(R.id.tv_modify_name)
    TextView mTvModifyName;
    @BindView(R.id.tv_modify_phone)
    TextView mTvModifyPhone;

    /**
     * Last loaded profile; null until user/info answers.
     */
    private LoginBean.InfoBean mInfo;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_data;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("修改资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume as well as on each return, so one call here covers both the
        // first load and showing edits.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The user id is read from preferences under "userId". RxLife ties the call to this
        // activity's lifecycle and delivers the result on the main thread, so the views can be set
        // directly.
        RxHttp.postForm("user/info")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(LoginBean.InfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Stored before the views are filled so later clicks pass on the latest name
                    // and phone.
                    mInfo = response.getData();
                    GlideUtil.intoHead(this, mInfo.logo, mIvModifyHead);
                    mTvModifyName.setText(mInfo.nick_name);
                    mTvModifyPhone.setText(mInfo.mobile);
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    @OnClick({R.id.main_title_left, R.id.layout_modify_name, R.id.layout_modify_phone, R.id.layout_modify_password})
    public void onViewClicked(View view) {
        // Only the name and password branches use this Intent; the phone row starts its screen
        // through the overload that takes a class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.layout_modify_name:
                intent.setClass(this, ModifyNameActivity.class);
                // Before user/info answers, the extra is null.
                intent.putExtra("userName", mInfo == null ? null : mInfo.nick_name);
                startActivity(intent);
                break;
            case R.id.layout_modify_phone:
                startActivity(ModifyPhoneActivity.class);
                break;
            case R.id.layout_modify_password:
                intent.setClass(this, ModifyPasswordActivity.class);
                // Falls back to the phone saved under "phone" when no profile has loaded yet.
                intent.putExtra("userPhone", mInfo == null ? SpUtils.getString("phone") : mInfo.mobile);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
