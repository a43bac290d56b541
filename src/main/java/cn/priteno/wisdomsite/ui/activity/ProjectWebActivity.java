/*
 * Shows a web dashboard for the stored user in a WebView. It can switch between two pages built
 * from that user's id, and it lets the page's file inputs pick images. init loads the first page
 * through initWebView, which sets up the WebView's settings and clients. The chrome client saves
 * the page's upload callback in one of two fields and opens an image chooser. onActivityResult
 * then gives the chosen Uri or Uris back to whichever callback is set and clears it. The back key
 * steps back through the web history before it leaves the screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

/**
 * Every bound field is filled in by the generated ProjectWebActivity_ViewBinding before init runs,
 * so init and initWebView can use them without null checks.
 */
public class ProjectWebActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.switch_tv)
    TextView mTvSwitch;
    @BindView(R.id.web_layout)
    WebView mWebLayout;

    /**
     * False while the first page is showing, true while the second is showing; only onViewClicked
     * flips it.
     */
    private boolean isSwitch;

    /**
     * Callback for a single Uri, set by the openFileChooser overloads; it stays null while the
     * array-based callback is in use.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback for an array of Uris, set by onShowFileChooser; if it is non-null it takes priority
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code sent with the chooser intent; onActivityResult ignores any result that does not
     * carry it.
     */
    private int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * The user id is read from SpUtils once, when the activity object is built, so a later change
     * to the stored id does not reach this instance.
     */
    private String mWebUrl="http://www.builder.example/v1/quantities/index?user_id="+ SpUtils.getInt("userId");
    private String mGraphUrl="http://www.builder.example/v1/quantities/progress?user_id="+SpUtils.getInt("userId");

    @Override
    public int bindLayout() {
        return R.layout.activity_project_show_web;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mMainTitle.setText("展示板");

        // Starts on the first page, which matches isSwitch starting as false.
        initWebView(mWebUrl);
    }

    /**
     * onViewClicked calls this again on every switch, so each call applies the settings again and
     * installs new clients before it loads the url.
     */
    protected void initWebView(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebLayout.getSettings().setSafeBrowsingEnabled(false);
        }
        mWebLayout.getSettings().setJavaScriptEnabled(true);
        mWebLayout.getSettings().setTextZoom(100);
        mWebLayout.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebLayout.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebLayout.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebLayout.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebLayout.getSettings().setDomStorageEnabled(true);
        // 设置是否开启 DOM storage API 功能
        mWebLayout.getSettings().setAppCacheEnabled(true);
        // 设置启用应用程序缓存
        mWebLayout.loadUrl(url);

        // Returning false lets the WebView load each link itself, so navigation stays inside this
        // view.
        mWebLayout.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadurlLocalMethod(view, url);
                return false;
            }
        });

        mWebLayout.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads carry no @Override. Each one stores the single-Uri
            // callback and opens the same image chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true means this activity takes charge of calling filePathCallback.
            // onActivityResultAboveL does that, with null if the user cancels.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }

    public void loadurlLocalMethod(final WebView view, final String url) {

        final Thread t = new Thread(() -> {

            view.loadUrl(url);

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history; only after that does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebLayout.canGoBack()) {
            mWebLayout.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks only for openable image content. The result comes back in onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i,
                "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback there is nothing to deliver, so the result is dropped.
            if (null == this.uploadMessage && null == this.uploadMessageAboveL) return;
            // A cancelled pick or a missing intent turns into null, which still completes the
            // single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the callback lets the next file request start fresh.
                uploadMessage = null;
            }
        }
    }

    /**
     * Each path ends by calling the callback once and clearing it: with null if the pick was
     * cancelled or the intent is missing, otherwise with the picked Uris.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Picking several items fills the array from the ClipData. For example, three
                // picked images give an array of three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any ClipData array. If both are present, as in the
                // three-image example, the callback gets just one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.switch_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            // For example, the first tap loads mGraphUrl and sets the label to "图表展示", and
            // isSwitch becomes true. The next tap goes back to mWebUrl and "横道图展示".
            case R.id.switch_tv:
                if (isSwitch){
                    initWebView(mWebUrl);
                    mTvSwitch.setText("横道图展示");
                }else {
                    initWebView(mGraphUrl);
                    mTvSwitch.setText("图表展示");
                }
                isSwitch=!isSwitch;
                break;
        }
    }
}
