package cn.priteno.wisdomsite.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.utils.SpUtils;

/**
 * BIM 模型（工作台 BIM）
 * Loads the BIM page for the signed-in user, the way the display board loads its pages.
 */
public class BimWebActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.web_layout)
    WebView mWebLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("BIM");
        initWebView(Url.project_bim + "?user_id=" + SpUtils.getInt("userId"));
    }

    private void initWebView(String url) {
        WebSettings settings = mWebLayout.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // Links stay inside this WebView instead of opening a browser.
        mWebLayout.setWebViewClient(new WebViewClient());
        mWebLayout.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebLayout.canGoBack()) {
            mWebLayout.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebLayout.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.main_title_left)
    public void onViewClicked(View view) {
        finish();
    }
}
