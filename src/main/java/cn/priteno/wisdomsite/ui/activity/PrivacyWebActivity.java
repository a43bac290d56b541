/*
 * Sets up the title bar and a WebView, taking the title and address from two overridable hooks, so
 * a subclass only changes pageTitle and pageUrl. The Back key steps back through the page history
 * before it leaves the screen, and the WebView is destroyed with the activity.
 */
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

/**
 * 隐私政策 / 用户协议
 * Shows the page of the "url" extra under the title of the "title" extra. The other web pages
 * (分项, BIM, 常见问题, 批量审批) extend it with their own title and address.
 */
public class PrivacyWebActivity extends BaseActivity {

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
        mMainTitle.setText(pageTitle());
        initWebView(pageUrl());
    }

    /**
     * By default this reads the "title" extra, which is null if the starter did not set it.
     */
    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    private void initWebView(String url) {
        WebSettings settings = mWebLayout.getSettings();
        settings.setJavaScriptEnabled(true);
        // Held at 100 so the system font size setting does not rescale the page.
        settings.setTextZoom(100);
        // Together with overview mode, this fits a page that is laid out wider than the screen to
        // the screen's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // Links stay inside this WebView instead of opening a browser.
        mWebLayout.setWebViewClient(new WebViewClient());
        // With no address, the WebView stays blank.
        if (url != null) {
            mWebLayout.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only consumed while there is history; otherwise it goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebLayout.canGoBack()) {
            mWebLayout.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen is destroyed.
        mWebLayout.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.main_title_left)
    public void onViewClicked(View view) {
        finish();
    }
}
