/*
 * Shows the signed-in user's profile (avatar, name, integral points), a horizontal list of sign-in
 * records and a menu of entries to other screens. On every resume it reloads the profile and the
 * sign-in list with form POSTs keyed on the "userId" stored in SpUtils, and binds each reply to
 * the views through RxLife on the main thread. A tap on the sign button posts a sign-in and then
 * reloads both. Logout asks for confirmation, calls DemoHelper's logout, then clears the stored
 * data, opens LoginActivity and finishes the host activity.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.SignInAdapter;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.LoginBean;
import cn.priteno.wisdomsite.bean.SignListBean;
import cn.priteno.wisdomsite.chat.DemoHelper;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.ui.activity.LoginActivity;
import cn.priteno.wisdomsite.ui.activity.ModifyDataActivity;
import cn.priteno.wisdomsite.ui.activity.ProblemListActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;
import cn.priteno.wisdomsite.ui.activity.SettingActivity;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.hyphenate.EMCallBack;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;

/**
 * 功能：我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Bound by MineFragment_ViewBinding; the head image and the sign text are also click targets
     * routed to onViewClicked.
     */
    @BindView(R.id.iv_mine_head)
    ImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.tv_mine_integral)
    TextView mTvMineIntegral;
    @BindView(R.id.mine_tv_sign)
    TextView mMineTvSign;
    @BindView(R.id.mine_rv)
    RecyclerView mMineRv;
    /**
     * Read from the fragment arguments and passed on unchanged as the "type" extra to
     * SelectProjectActivity.
     */
    private String mType;
    private SignInAdapter mAdapter;
    private static MineFragment sMineFragment;


    /**
     * Each call returns a new MineFragment.
     */
    public static MineFragment getInstance() {
        if (sMineFragment == null) {
            sMineFragment = new MineFragment();
        }
        return new MineFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this throws; a Bundle without "type" leaves mType null.
        mType = getArguments().getString("type");
        mMainTitle.setText("我的");

        // Horizontal layout manager, so the sign-in records scroll sideways in one row.
        mMineRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SignInAdapter();
        mMineRv.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Both requests run on each resume, so coming back from the profile editor or any other
        // screen shows fresh name, avatar, points and sign state.
        getUserInfo();
        getSignList();
    }

    /**
     * One handler for all seven click targets; the binding class wraps each in a debouncing
     * listener before calling here.
     */
    @OnClick({R.id.layout_mine_xgzl, R.id.layout_mine_wdxm, R.id.layout_mine_sz,
            R.id.layout_mine_cjwt, R.id.btn_sign_out, R.id.iv_mine_head, R.id.mine_tv_sign})
    public void onViewClicked(View view) {
        // Only the project and profile cases use this Intent; the other screens are opened through
        // BaseFragment's startActivity(Class).
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_mine_wdxm:  //我的项目
                intent.setClass(Objects.requireNonNull(getActivity()), SelectProjectActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;
            case R.id.layout_mine_sz: //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.layout_mine_cjwt: //常见问题
                startActivity(ProblemListActivity.class);
                break;
            case R.id.btn_sign_out://退出登录
                // The dialog is dismissed here only on confirm; logout runs only after the user
                // confirms.
                new CommonDialog(getActivity(), R.style.dialog, "是否退出登录", (dialog, confirm) -> {
                    if (confirm) {
                        logout();
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.iv_mine_head: // 头像
            // The avatar and the profile row both open the same edit screen.
            case R.id.layout_mine_xgzl:
                intent.setClass(Objects.requireNonNull(getActivity()), ModifyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_sign: //签到
                sign();
                break;
            default:
                break;
        }
    }

    /**
     * Shows mDialog, then asks DemoHelper to log out; each callback switches to the UI thread with
     * runOnUiThread before touching views or starting activities.
     */
    private void logout() {
        ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);

        mDialog.show();
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // If the fragment is detached by the time the callback arrives, getActivity() is
                // null and requireNonNull throws.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    mDialog.dismiss();
                    // show login screen
                    SpUtils.clearData();
                    // Stored data is cleared before LoginActivity starts, and finishing the host
                    // activity keeps the user from navigating back into the signed-in screens.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Objects.requireNonNull(getActivity()).finish();
                });
            }

            @Override
            public void onError(int code, String message) {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    mDialog.dismiss();
                    // On failure the stored data is left as is, so the user stays signed in
                    // locally.
                    Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The result reaches the views only while the fragment's lifecycle allows it;
        // RxLife.asOnMain moves delivery to the main thread.
        RxHttp.postForm("user/info")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(LoginBean.InfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(infoBeanResponse -> {
                    GlideUtil.intoHead(getActivity(), infoBeanResponse.getData().logo, mIvMineHead);
                    mTvMineName.setText(infoBeanResponse.getData().name);
                    mTvMineIntegral.setText(String.valueOf(infoBeanResponse.getData().integral));
                    // When is_sign is true the button is disabled, greyed and relabelled, so a
                    // second sign-in cannot be sent; otherwise it is re-enabled in blue.
                    if (infoBeanResponse.getData().is_sign) {
                        mMineTvSign.setEnabled(false);
                        mMineTvSign.setText("已签到");
                        mMineTvSign.setBackgroundResource(R.drawable.gray_btn_selector);
                    } else {
                        mMineTvSign.setEnabled(true);
                        mMineTvSign.setText("签到");
                        mMineTvSign.setBackgroundResource(R.drawable.blue_btn_selector);
                    }
                    // Closes mDialog in both branches, ending any progress dialog a caller left
                    // open.
                    mDialog.dismiss();
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 获取签到列表
     */
    private void getSignList() {
        // Replaces the whole horizontal list with the server's list on success.
        RxHttp.postForm("UserIntegral/list")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(SignListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(signListBeanResponse -> {
                    // A failed request leaves the previous list on screen.
                    mAdapter.setNewData(signListBeanResponse.getData().list);
                }, (OnError) error -> {
                });
    }

    /**
     * 签到
     */
    private void sign() {
        // On success the server message is shown, then the list and the profile are reloaded; the
        // profile reply updates the points and disables the sign button.
        RxHttp.postForm("UserIntegral/signIn")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(mActivity, currencyBeanResponse.getMsg()).show();
                    getSignList();
                    getUserInfo();
                }, (OnError) error -> {
                    // The button is left as it was, so the user can try again.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                });
    }
}
