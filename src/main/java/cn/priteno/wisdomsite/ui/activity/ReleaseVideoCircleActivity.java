/*
 * Lets the user publish a video post that pairs a cover image and a caption, and sends it in three
 * network steps that run one after another. The intent supplies the image path ("path") and the
 * video location ("Url"), and the image is shown as the preview. On release, withRx compresses the
 * image on an IO thread with Luban. uploadImageFile then uploads it to upload/files and reads its
 * pixel size, uploadVideoFile uploads the video to the same endpoint, and send posts the caption,
 * size and both returned URLs to projectCircle/send. The inherited mDialog stays up for the whole
 * chain, and each failure branch dismisses it.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class ReleaseVideoCircleActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.video_image)
    ImageView mVideoImage;
    @BindView(R.id.video_play)
    ImageView mVideoPlay;
    /**
     * Local image file path: decoded for the preview, compressed, then uploaded. When it is null
     * or empty the release button does nothing.
     */
    private String mPath;
    /**
     * Passed to the preview screen as "url" and, in uploadVideoFile, wrapped in a File, so it is
     * used there as a local file path.
     */
    private String mUrl;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("发布");
        // The intent keys differ in case: "path" for the image and "Url" for the video.
        mPath = getIntent().getStringExtra("path");
        mUrl = getIntent().getStringExtra("Url");
        if (!TextUtils.isEmpty(mPath)) {
            // If the file cannot be decoded, decodeFile returns null and setImageBitmap(null)
            // leaves the preview empty.
            mVideoImage.setImageBitmap(BitmapFactory.decodeFile(mPath));
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_release_circle;
    }

    @OnClick({R.id.main_title_left, R.id.btn_release, R.id.layout_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_release:
                // With no image path the click is silently ignored: no dialog, no toast, no
                // request.
                if (!TextUtils.isEmpty(mPath)) {
                    mDialog.show();
                    withRx(mPath);

                }
                break;
            case R.id.layout_video:
                startVideoActivity(mVideoImage);
                break;
        }
    }

    private void startVideoActivity(View mImageView) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        // "share_video" is the shared-element transition name, and it has to match the name on the
        // receiving view for the animation to pair them.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, mImageView, "share_video");
        intent.putExtra("url", mUrl);
        intent.putExtra("path", mPath);
        try {
            // If the transition options are rejected with IllegalArgumentException, the catch
            // starts the same intent without animation.
            ActivityCompat.startActivity(this, intent, optionsCompat.toBundle());
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            startActivity(intent);
        }
    }

    // Compresses the cover image, then uploads it
    private void withRx(String p) {
        ReleaseVideoCircleActivity mContext = ReleaseVideoCircleActivity.this;
        // just() emits the path on the calling thread, and observeOn(io) moves the Luban work
        // below it off the main thread.
        Flowable.just(p)
                .observeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String list) throws Exception {
                        // Luban's get() runs synchronously and returns the compressed files, one
                        // per loaded path; this list goes straight to uploadImageFile.
                        return Luban.with(mContext).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Flowable<List<File>>>() {
                    @Override
                    public Flowable<List<File>> apply(Throwable throwable) throws Exception {
                        mDialog.dismiss();
                        Toasty.error(mContext, "图片压缩失败").show();
                        return Flowable.empty();
                    }
                })
                .subscribe(this::uploadImageFile);
    }

    /**
     * Uploads the compressed images as form field "file[]". On success it continues to the video
     * upload. RxLife.asOnMain delivers results on the main thread tied to this activity's
     * lifecycle.
     */
    private void uploadImageFile(List<File> mList) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "iamge")
                .addFile("file[]", mList)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    // Only the first returned URL is used as the cover, and the first compressed
                    // file is used for the size.
                    List<String> data = r.getData().list;
                    String imgUrl = data.get(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    BitmapFactory.decodeFile(mList.get(0).getAbsolutePath(), options);
                    // The size comes from the compressed file, not the original. For example, a
                    // 1080×1920 compressed image gives width 1080 and height 1920, which send
                    // later posts.
                    int height = options.outHeight;
                    int width = options.outWidth;
                    uploadVideoFile(new File(mUrl), width, height, imgUrl);
                }, (OnError) err -> {
                    Toasty.error(this, err.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Second upload. It passes the cover's width, height and URL through unchanged so that send
     * gets everything in one call.
     */
    private void uploadVideoFile(File file, int width, int height, String imgUrl) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "video")
                .addFile("file[]", file)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    List<String> list = r.getData().list;
                    String videoUrl = list.get(0);
                    // The caption is trimmed but not checked, so an empty caption is posted as an
                    // empty string.
                    String content = mEtContent.getText().toString().trim();
                    send(content, width, height, imgUrl, videoUrl);
                }, (OnError) err -> {
                    Toasty.error(this, err.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Last step of the chain. Unlike the two uploads, it reads the user id with a -1 default.
     */
    private void send(String content, int width, int height, String imgUrl, String videoUrl) {
        RxHttp.postForm("projectCircle/send")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("resources_type", "video")
                .add("content", content)
                .add("width", width)
                .add("height", height)
                .add("resources", imgUrl)
                .add("video_url", videoUrl)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(this, r.getMsg()).show();
                    // Posted sticky, so a subscriber that registers after this screen closes still
                    // receives the "发布" message.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("发布"));
                    mDialog.dismiss();
                    // The screen closes only here. After any failure it stays open, and pressing
                    // release again reruns all three steps, both uploads included.
                    finish();
                }, (OnError) err -> {
                    mDialog.dismiss();
                    Toasty.error(this, err.getErrorMsg()).show();
                });
    }

}
