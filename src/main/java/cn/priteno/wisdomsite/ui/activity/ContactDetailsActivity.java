/*
 * Shows a contact's details. init reads the user id, nick name and avatar from the launching
 * intent and shows them at once. userDetail then posts a form request, and its response replaces
 * the avatar, name and phone and fills a horizontal strip of images. Tapping an image records each
 * visible thumbnail's screen bounds into the shared mThumbViewInfoList and opens PreviewActivity
 * over that list at the tapped position. The click handler closes the screen, confirms and places
 * a call, opens ChatActivity once details have loaded, or opens ModifyRemarksActivity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.UserDetailsBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

public class ContactDetailsActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.iv_details_head)
    RoundedImageView mIvDetailsHead;
    @BindView(R.id.tv_details_name)
    TextView mTvDetailsName;
    @BindView(R.id.tv_details_phone)
    TextView mTvDetailsPhone;
    @BindView(R.id.tv_details_xmq)
    TextView mTvDetailsXmq;
    @BindView(R.id.daily_rv)
    RecyclerView mRvDetailsImg;

    /**
     * Taken from the "userId" extra. It is sent as to_uid and passed on to the chat and remarks
     * screens.
     */
    private String mUserId;
    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Stays null until the detail request succeeds. The send action checks it, so chat opens only
     * with loaded data.
     */
    private UserDetailsBean mUserDetailsBean;
    private String mNick;

    /**
     * Shared by the adapter and the preview. userDetail appends one entry per project_circle
     * string, and computeBoundsBackward writes bounds into these same objects before the preview
     * starts.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_contact_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("好友详情");

        mUserId = getIntent().getStringExtra("userId");
        mNick = getIntent().getStringExtra("nick");
        String head = getIntent().getStringExtra("avatar");
        // The intent's avatar and nick fill the header while the request is in flight; the
        // response overwrites both.
        GlideUtil.intoHead(this, head, mIvDetailsHead);
        mTvDetailsName.setText(mNick);

        // Kept in a field because the item click needs its findFirstVisibleItemPosition and
        // findViewByPosition.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvDetailsImg.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mRvDetailsImg.setAdapter(mImageAdapter);

        userDetail(mUserId);

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are measured from the first visible item onward so the preview knows where
            // each thumbnail sits on screen.
            int i = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(i);
            GPreviewBuilder.from(this)
                    .to(PreviewActivity.class)
                    .setData(mThumbViewInfoList)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });

    }

    @OnClick({R.id.main_title_left, R.id.layout_details_call, R.id.layout_details_send, R.id.layout_details_remarks, R.id.layout_details_xmq})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.layout_details_call:
                // The phone text is empty until the detail response sets it, so tapping call does
                // nothing before then.
                String phone = mTvDetailsPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, phone, (dialog1, confirm) -> {
                        if (confirm) {
                            // The call is placed only when the dialog reports confirm.
                            callPhone(phone);
                            dialog1.dismiss();
                        }
                    });
                    dialog.setShowTitle(false);
                    dialog.show();
                }
                break;
            case R.id.layout_details_send:
                // Before the details arrive, a send tap is ignored.
                if (mUserDetailsBean != null) {
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("userId", mUserId);
                    intent.putExtra("nickName", mUserDetailsBean.nick_name);
                    intent.putExtra("logo", mUserDetailsBean.logo);
                    intent.putExtra("mobile", mUserDetailsBean.mobile);
                    startActivity(intent);
                }
                break;
            case R.id.layout_details_remarks:
                intent.setClass(this, ModifyRemarksActivity.class);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
            case R.id.layout_details_xmq:
                break;
            default:
                break;
        }
    }

    private void userDetail(String toUid) {
        // Sends the logged-in user id from SpUtils (-1 if none is stored) and the contact id.
        // RxLife.asOnMain delivers the result on the main thread, bound to this activity's
        // lifecycle.
        RxHttp.postForm("http://www.construction.example/v1/User/mailDetail")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("to_uid", toUid)
                .asResponse(UserDetailsBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responUserDetailsInfoBeanse -> {
                    mUserDetailsBean = responUserDetailsInfoBeanse.getData();
                    GlideUtil.intoHead(this, mUserDetailsBean.logo, mIvDetailsHead);
                    mTvDetailsName.setText(mUserDetailsBean.nick_name);
                    mTvDetailsPhone.setText(mUserDetailsBean.mobile);
                    // The adapter is updated only when there is at least one image; with an empty
                    // list the strip keeps what it showed before.
                    if (responUserDetailsInfoBeanse.getData().project_circle.size() > 0) {
                        for (String project_circle : mUserDetailsBean.project_circle) {
                            mThumbViewInfoList.add(new UserViewInfo(project_circle));
                        }

                        mImageAdapter.setNewData(mThumbViewInfoList);
                    }

                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * ACTION_CALL dials straight away instead of opening the dialer, which needs the CALL_PHONE
     * permission; until it is granted, the permission is asked for and the call waits for the next tap.
     */
    private void callPhone(String phone) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Walks from the given index to the end of the list. For each index it stores the global
     * visible rectangle of the item's item_iv image, or an empty Rect when the layout manager has
     * no view at that position. Example: with 5 images and items 1 to 3 on screen, passing 1 gives
     * real bounds to items 1 to 3 and an empty Rect to item 4, and leaves item 0 unchanged.
     */
    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }

    }
}
