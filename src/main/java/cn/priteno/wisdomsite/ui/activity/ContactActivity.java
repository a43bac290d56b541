/*
 * Shows the service contact details that the app/init request returns for the stored user id, and
 * lets the user save the QR code. init() sets the title and starts the request. The answer fills
 * the QR image and phone text and records the QR address in mQrcode. The save button reads that
 * field, so it works only after a successful answer with a contact part.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.AppInfoBean;
import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.BitmapUtil;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

/**
 * 联系我们
 * Shows the service QR code and phone number from app/init; the save button stores the QR code in
 * the gallery.
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.iv_contact_ewm)
    ImageView mIvContactEwm;
    @BindView(R.id.tv_contact_content)
    TextView mTvContactContent;

    /**
     * QR code address; null until app/init answers.
     */
    private String mQrcode;

    @Override
    public int bindLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("联系我们");
        getContact();
    }

    /**
     * 获取联系方式
     */
    private void getContact() {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the callback can touch views directly.
        RxHttp.postForm(Url.app_init)
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(AppInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    AppInfoBean.ContactBean contact = response.getData().contact;
                    // With no contact in the answer, the views keep their layout defaults and
                    // mQrcode stays null, which makes the save button report that nothing was
                    // loaded.
                    if (contact != null) {
                        mQrcode = contact.qrcode;
                        GlideUtil.into(this, contact.qrcode, mIvContactEwm);
                        // A null phone number is shown as an empty string, so the text reads
                        // "客服电话：" rather than ending in "null".
                        mTvContactContent.setText("客服电话：" + (contact.contact_tel == null ? "" : contact.contact_tel));
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    @OnClick({R.id.main_title_left, R.id.code_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.code_btn_save:
                // isEmpty covers both null, before or without an answer, and an empty QR address
                // from the server.
                if (TextUtils.isEmpty(mQrcode)) {
                    Toasty.info(this, "二维码未加载").show();
                } else {
                    BitmapUtil.saveCapture(this, mQrcode);
                    Toasty.success(this, "已保存到相册").show();
                }
                break;
            default:
                break;
        }
    }
}
