/*
 * Collects an "other cost" entry (name, description, amount and optional photos) and posts it to
 * the server. Photos come from the BGAPhotoPicker screens and appear in a five-column grid backed
 * by ImageListAdapter; onActivityResult keeps the grid and mSelectedPhotos in step. On save,
 * listed photos are first compressed with Luban, then uploaded to upload/files, and the returned
 * URLs, joined with commas, go with the form to dictionaries/submit. With no photos, the form is
 * submitted at once with an empty img value. mDialog stays up while a save is in progress; it is
 * dismissed on any failure, and success closes the screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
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

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class AddOtherCostActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_desc)
    AppCompatEditText mEtDesc;
    @BindView(R.id.et_money)
    AppCompatEditText mEtMoney;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;

    /**
     * Null until the picker first returns. It is passed back to the picker so earlier choices stay
     * ticked, and the preview opens only when it is non-empty.
     */
    private ArrayList<String> mSelectedPhotos;
    private ImageListAdapter mImageAdapter;
    /**
     * The request codes tell the two picker results apart in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 0x0001;
    private static final int RC_PHOTO_PREVIEW = 0x0002;
    /**
     * This builder is reset on each successful upload, so only the latest set of URLs is
     * submitted.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加其它费用");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        // Tapping an image opens the preview at that position, over every listed image. The
        // preview's choose limit equals the number already listed, so it can untick photos but not
        // add new ones.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> checkedImages = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(checkedImages)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(checkedImages.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build(), RC_PHOTO_PREVIEW);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_cost;
    }

    /**
     * The back arrow and the cancel button both just finish the screen.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_update, R.id.btn_add, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.btn_add:
                // Each field is trimmed before the check, so input of only spaces counts as empty.
                // Validation stops at the first empty field and shows its prompt. The amount is
                // only checked for presence and is sent as text.
                String name = mEtName.getText().toString().trim();
                String desc = mEtDesc.getText().toString().trim();
                String money = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toasty.info(this, "请输入名称").show();
                    break;
                }
                if (TextUtils.isEmpty(desc)) {
                    Toasty.info(this, "请输入描述").show();
                    break;
                }
                if (TextUtils.isEmpty(money)) {
                    Toasty.info(this, "请输入金额").show();
                    break;
                }
                List<String> imageList = mImageAdapter.getData();
                // With photos, submission happens only after compression and upload succeed.
                // Without photos, submit is called directly.
                if (imageList.size() > 0) {
                    // 压缩图片后上传，上传成功再提交
                    withRx(imageList);
                    mDialog.show();
                } else {
                    submit(name, desc, money, "");
                    mDialog.show();
                }

                break;
            default:
        }
    }

    /**
     * 选择或拍摄图片
     */
    private void choicePhotoWrapper() {
        // Camera shots are saved under a WisdomSite folder at the external storage root, and at
        // most nine photos can be selected.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(9) // 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the whole grid: the old data is cleared before the new paths are
        // added. An empty pick goes through setNewData so the grid refreshes to empty.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            // The preview's selection becomes the new grid. For example, unticking one of three
            // photos leaves two.
            ArrayList<String> selectedPhotoPaths = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mSelectedPhotos = selectedPhotoPaths;
            mImageAdapter.setNewData(selectedPhotoPaths);
        }
    }

    /**
     * 使用rxjava 压缩图片后上传
     */
    private void withRx(List<String> list) {
        // Compression runs on the io scheduler and the upload starts on the main thread. If
        // compression fails, a message is shown, the dialog is dismissed and nothing is uploaded.
        Flowable
                .just(list)
                .observeOn(Schedulers.io())
                .map(list1 -> Luban.with(AddOtherCostActivity.this).load(list1).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Toasty.error(AddOtherCostActivity.this, "图片处理失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files));
    }


    /**
     * 上传图片，成功后提交
     */
    private void uploadImageFile(List<File> files) {
        // Sends the stored user id, the type "image" and all compressed files under the "file[]"
        // part. RxLife.asOnMain delivers the result on the main thread and ties the request to
        // this activity's lifecycle.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    List<String> list = s.getData().list;
                    mImageUrlStr.setLength(0);
                    // Joins the URLs with commas and no trailing separator. For example,
                    // ["a","b","c"] becomes "a,b,c", a single URL stays as it is, and an empty
                    // list gives "".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1)
                            mImageUrlStr.append(list.get(i));
                        else
                            mImageUrlStr.append(list.get(i)).append(",");
                    }
                    // The fields are read again when the upload finishes, so any edits made during
                    // the upload are what gets submitted.
                    submit(mEtName.getText().toString().trim(), mEtDesc.getText().toString().trim(), mEtMoney.getText().toString().trim(), mImageUrlStr.toString());
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }


    /**
     * 提交服务器
     */
    private void submit(String name, String desc, String money, String imageUrlStr) {
        // Posts the form with the fixed type value 4 and the image URLs, which may be empty. On
        // success it shows the server's message and finishes without dismissing the dialog. On
        // failure it dismisses the dialog, so the user can edit and save again.
        RxHttp.postForm("dictionaries/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("name", name)
                .add("img", imageUrlStr)
                .add("describe", desc)
                .add("money", money)
                .add("type", 4)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(AddOtherCostActivity.this, r.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    Toasty.error(AddOtherCostActivity.this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
