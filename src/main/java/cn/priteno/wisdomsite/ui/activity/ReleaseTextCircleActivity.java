/*
 * Checks that the trimmed text is not empty, hides the keyboard, shows the progress dialog and
 * posts the text. A successful answer announces the new post and closes the screen; a failed one
 * shows the error and leaves the text in place so the user can send it again.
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Screen for posting text only to the project circle.
 */
public class ReleaseTextCircleActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("发布");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_text_release_circle;
    }

    @OnClick({R.id.main_title_left, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_release:
                // Trimmed, so input made only of spaces counts as empty.
                String content = mEtContent.getText().toString().trim();
                // A text post needs text; nothing is sent for an empty one.
                if (TextUtils.isEmpty(content)) {
                    Toasty.info(this, "请输入内容").show();
                    return;
                }
                // The keyboard is hidden before the dialog is shown.
                hideSoftKeyBoard();
                mDialog.show();
                send(content);
                break;
        }
    }

    private void send(String content) {
        // Posts to the same endpoint as the photo post, but with resources_type "text" and no
        // resources field.
        RxHttp.postForm("projectCircle/send")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("resources_type", "text")
                .add("content", content)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(this, r.getMsg()).show();
                    // Sticky, so the circle list refreshes even if it registers later.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("发布"));
                    mDialog.dismiss();
                    finish();
                }, (OnError) err -> {
                    // The dialog is closed but the screen stays open with the typed text, so the
                    // user can retry.
                    mDialog.dismiss();
                    Toasty.error(this, err.getErrorMsg()).show();
                });
    }
}
