package cn.priteno.wisdomsite.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.manager.AppManager;

/**
 * 描述：Activity 基类
 * onCreate sets the layout from bindLayout(), binds the views through the checked-in
 * *_ViewBinding, prepares context and the loading dialog, puts the screen on the AppManager stack
 * and then calls init(). Subclasses that use EventBus register and unregister themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    /**
     * 加载框，只用 show()/dismiss()
     */
    protected Dialog mDialog;

    /**
     * @return 布局id
     */
    public abstract int bindLayout();

    /**
     * 初始化，视图已绑定
     */
    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        ButterKnife.bind(this);
        context = this;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        AppManager.getAppManager().addActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Applies the font scale chosen on the font-size screen (stored as "font_size"; 0 = not set).
     * FontSizeActivity saves it and restarts the screens, which then read it here.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        float fontSize = MApp.getContext() == null ? 0 : MApp.getFontSize();
        if (fontSize > 0.5f && res.getConfiguration().fontScale != fontSize) {
            Configuration config = res.getConfiguration();
            config.fontScale = fontSize;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 跳转界面
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下
     */
    public void setStatus() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
