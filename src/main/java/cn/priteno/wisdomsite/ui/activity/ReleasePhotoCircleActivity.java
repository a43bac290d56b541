/*
 * Builds the photo list from the intent and shows it in a three-column grid. On release, three
 * steps run in order: withRx compresses the photos off the main thread, uploadImageFile sends the
 * compressed files and gets back their addresses, and send posts the text with those addresses.
 * The progress dialog opened on release is dismissed at whichever step ends the chain, on success
 * or failure. mPhotos is set once in init and is read again by the release check.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

/**
 * Screen for posting photos to the project circle: the photos are compressed and uploaded, then the
 * post is sent with their addresses. "type" 1 brings the photos picked from the album as "Photos";
 * "type" 2 brings one camera photo as "Photo".
 */
public class ReleasePhotoCircleActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.photo_rv)
    RecyclerView mPhotoRv;
    /**
     * Never null after init: a missing extra or a missing camera path leaves it empty.
     */
    private ArrayList<String> mPhotos;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("发布");
        // Any other type, including a missing extra (read as 1), reads the album list.
        if (getIntent().getIntExtra("type", 1) == 2) {
            mPhotos = new ArrayList<>();
            String photo = getIntent().getStringExtra("Photo");
            // An empty or missing camera path adds nothing, so release will ask for a picture.
            if (!TextUtils.isEmpty(photo)) {
                mPhotos.add(photo);
            }
        } else {
            mPhotos = getIntent().getStringArrayListExtra("Photos");
            if (mPhotos == null) {
                mPhotos = new ArrayList<>();
            }
        }
        // Three photos per row.
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 3));
        ImageListAdapter adapter = new ImageListAdapter();
        mPhotoRv.setAdapter(adapter);
        adapter.setNewData(mPhotos);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photo_release_circle;
    }

    @OnClick({R.id.main_title_left, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_release:
                // Nothing is compressed or sent for an empty list.
                if (mPhotos.size() == 0) {
                    Toasty.info(this, "请选择图片").show();
                    return;
                }
                // Shown before the chain starts; compression failure, upload failure, post failure
                // or success each dismiss it.
                mDialog.show();
                withRx(mPhotos);
                break;
        }
    }

    // Compresses the photos, then uploads them
    private void withRx(List<String> paths) {
        // The whole list is one item, so Luban compresses all photos in a single blocking get()
        // call on an io thread.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    mDialog.dismiss();
                    Toasty.error(this, "图片压缩失败").show();
                    return Flowable.<List<File>>empty();
                })
                .subscribe((List<File> files) -> uploadImageFile(files));
    }

    /**
     * The returned addresses are joined with commas and become the post's resources.
     */
    private void uploadImageFile(List<File> files) {
        // All compressed files go in one request under the array field "file[]".
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    // The text is read only once the upload has succeeded; it may be empty, since
                    // only photos are required.
                    String content = mEtContent.getText().toString().trim();
                    // For example, two returned addresses p1 and p2 become the string p1,p2.
                    send(content, TextUtils.join(",", r.getData().list));
                }, (OnError) err -> {
                    Toasty.error(this, err.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    private void send(String content, String resources) {
        // The user id is read with -1 as the fallback when none is saved.
        RxHttp.postForm("projectCircle/send")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("resources_type", "image")
                .add("content", content)
                .add("resources", resources)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(this, r.getMsg()).show();
                    // Sticky, so the circle list refreshes even if it registers later.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("发布"));
                    // Closed before leaving; the error branch closes it too but keeps the screen
                    // open.
                    mDialog.dismiss();
                    finish();
                }, (OnError) err -> {
                    mDialog.dismiss();
                    Toasty.error(this, err.getErrorMsg()).show();
                });
    }
}
