package cn.priteno.wisdomsite.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述：Fragment 基类（懒加载）
 * onCreateView inflates getLayoutResId(), binds the views and calls onInitView then onInitData.
 * onFirstUserVisible runs once, the first time the fragment is visible to the user; onUserVisible
 * runs each time it becomes visible again. Visibility comes from the user-visible hint, which a
 * FragmentPagerAdapter (BEHAVIOR_SET_USER_VISIBLE_HINT) sets on ViewPager tabs and which stays
 * true for a fragment that is shown directly, and from onResume when the screen comes back.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    /**
     * 加载框，只用 show()/dismiss()
     */
    protected Dialog mDialog;

    private Unbinder mUnbinder;
    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    /**
     * The first onResume belongs to the creation of the fragment, not to a return to it.
     */
    private boolean isFirstResume = true;

    /**
     * @return 布局id
     */
    public abstract int getLayoutResId();

    /**
     * 初始化控件
     */
    protected abstract void onInitView(View view);

    /**
     * 初始化数据
     */
    protected abstract void onInitData();

    /**
     * 第一次对用户可见
     */
    public void onFirstUserVisible() {
    }

    /**
     * 再次对用户可见
     */
    public void onUserVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        mContext = getContext();
        ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        onInitView(view);
        onInitData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            dispatchUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (isPrepared && !isFirstVisible && getUserVisibleHint()) {
            onUserVisible();
        }
    }

    private void dispatchUserVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 跳转界面
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        if (mActivity == null) {
            return;
        }
        View focus = mActivity.getCurrentFocus();
        if (focus == null) {
            focus = getView();
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
