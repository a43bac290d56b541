/*
 * Lets the user edit an existing warehousing record. init fills the form from the
 * WarehousingBean.DataBean passed in the "bean" extra and sets up a five-column image grid. Photos
 * picked or previewed through the BGA photo picker come back in onActivityResult and replace the
 * grid's data, while mSelectedPhotos keeps the picker's selection. On submit, updateFile takes one
 * of two paths: with images, it compresses the grid's paths with Luban, uploads them, and then
 * posts the edit with the returned URLs joined by commas; without images, it posts the edit
 * straight away with an empty img field. mDialog stays shown for the whole chain and each success
 * or error handler dismisses it.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.bean.WarehousingBean;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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
 * Edit screen for one warehousing record; only the record's id and supplierid plus the quantity,
 * price, phone, remark and image fields are sent back.
 */
public class EditStorageActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.add_storage_et_name)
    AppCompatEditText mAddStorageEtName;
    @BindView(R.id.add_storage_et_material_name)
    AppCompatEditText mAddStorageEtMaterialName;
    @BindView(R.id.add_storage_et_model)
    AppCompatEditText mAddStorageEtModel;
    @BindView(R.id.add_storage_et_unit)
    AppCompatEditText mAddStorageEtUnit;
    @BindView(R.id.add_storage_et_num)
    AppCompatEditText mAddStorageEtNum;
    @BindView(R.id.add_storage_et_price)
    AppCompatEditText mAddStorageEtPrice;
    @BindView(R.id.add_storage_et_total_price)
    AppCompatEditText mAddStorageEtTotalPrice;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.add_storage_et_phone)
    AppCompatEditText mAddStorageEtPhone;
    @BindView(R.id.add_storage_et_remarks)
    AppCompatEditText mAddStorageEtRemarks;
    @BindView(R.id.add_storage_rv)
    RecyclerView mAddStorageRv;

    /**
     * Its data, not mSelectedPhotos, is the list updateFile uploads.
     */
    private ImageListAdapter mImageAdapter;
    /**
     * Last selection returned by the picker or preview screen; null until the first pick, and
     * passed back to the picker as its current selection.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Record being edited, read from the intent; its id and supplierid go into every submit.
     */
    private WarehousingBean.DataBean mBean;
    /**
     * Reused buffer for the comma-joined URL string; it is emptied before each fill so a second
     * upload does not append to the first.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("编辑入库单");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // Supplier name, material name, model, unit and total price are shown here but are never
        // read back by submit.
        mBean = (WarehousingBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mAddStorageEtName.setText(mBean.supplier_name);
            mAddStorageEtMaterialName.setText(mBean.material_name);
            mAddStorageEtModel.setText(mBean.material_ge_name);
            mAddStorageEtUnit.setText(mBean.material_unit);
            mAddStorageEtNum.setText(mBean.purchase_num);
            mAddStorageEtPrice.setText(mBean.price);
            mAddStorageEtTotalPrice.setText(mBean.total_price);
            mAddStorageEtPhone.setText(mBean.phone);
            mAddStorageEtRemarks.setText(mBean.remark);
        }

        // Five columns, scrolling vertically; nine picked photos fill two rows.
        mAddStorageRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mAddStorageRv.setAdapter(mImageAdapter);

        // Attached once, after the adapter exists, so later setNewData calls keep the same
        // listener.
        itemOnClickListener();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_storage;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_update, R.id.btn_submit, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Back arrow and cancel both close the screen without saving; the right title opens
        // BookListActivity.
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_submit:
                updateFile();
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * 图片Item点击事件
     */
    private void itemOnClickListener() {
        // Preview opens only after a pick has set mSelectedPhotos. The grid's current list is both
        // the preview list and the max count, so with 3 images shown, tapping the second opens at
        // position 1 and allows at most 3.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(data) // 当前预览的图片路径集合
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .maxChooseCount(data.size()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    /**
     * 选择图片或拍照
     */
    private void choicePhotoWrapper() {
        // Camera shots are saved under a WisdomSite folder at the external storage root, and at
        // most 9 photos can be chosen.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照存放路径
                .maxChooseCount(9) // 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is used; a cancelled pick leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                // Clearing first and then adding makes the new selection replace the grid instead
                // of extending it; an empty selection resets the grid through setNewData.
                mImageAdapter.getData().clear();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data != null) {
                mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mImageAdapter.setNewData(mSelectedPhotos);
            }
        }
    }

    /**
     * 使用RxJava 压缩图片
     *
     * @param photos 需要压缩的List 集合
     */
    private void withRx(List<String> photos) {
        // Compression runs on the io scheduler and the upload starts on the main thread. On a
        // compression error a message is shown, the progress dialog is closed and nothing is
        // uploaded.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(paths -> Luban.with(EditStorageActivity.this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(EditStorageActivity.this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files));
    }

    /**
     * 上传图片，成功后提交
     *
     * @param file 压缩后的图片文件
     */
    private void uploadImageFile(List<File> file) {
        // All compressed files go in one multipart request under the "file[]" key; the user id is
        // read without the -1 default that submit uses.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", file)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    // Reset so the string holds only this upload's URLs.
                    mImageUrlStr.setLength(0);
                    // Commas go between items only: ["a","b","c"] becomes "a,b,c", one item has no
                    // comma, and an empty list leaves "".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    //采购数量
                    String purchaseNum = mAddStorageEtNum.getText().toString().trim();
                    //输入的价格
                    String price = mAddStorageEtPrice.getText().toString().trim();
                    //手机号码
                    String phone = mAddStorageEtPhone.getText().toString().trim();
                    //备注
                    String remark = mAddStorageEtRemarks.getText().toString().trim();
                    // The form fields are read again here, after the upload, so values typed while
                    // it ran are the ones sent.
                    submit(mBean.id, mBean.supplierid, purchaseNum, price, phone, remark, mImageUrlStr.toString());
                }, (OnError) this::onUploadError);
    }

    /**
     * Upload failures stop the chain here: submit is not called, so the record stays unchanged and
     * the screen stays open.
     */
    public void onUploadError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
        mDialog.dismiss();
    }

    /**
     * 进行提交操作
     */
    private void updateFile() {
        //采购数量
        String purchaseNum = mAddStorageEtNum.getText().toString().trim();
        //输入的价格
        String price = mAddStorageEtPrice.getText().toString().trim();
        //手机号码
        String phone = mAddStorageEtPhone.getText().toString().trim();
        //备注
        String remark = mAddStorageEtRemarks.getText().toString().trim();
        //上传的图片
        List<String> mSelectedPhotos = mImageAdapter.getData();
        //如果选择器中的图片长度大于0就需要进行上传，如果不存在图片就直接提交
        if (mSelectedPhotos.size() > 0) {
            // Compression and upload run asynchronously; the dialog is shown as soon as the chain
            // starts and stays up until one of its handlers dismisses it.
            withRx(mSelectedPhotos);
            mDialog.show();
        } else {
            // With no images, the edit is posted directly with an empty img value.
            submit(mBean.id, mBean.supplierid, purchaseNum, price, phone, remark, "");
            mDialog.show();
        }
    }

    private void submit(int id, int supplierid, String purchaseNum, String price, String phone, String remark,
                        String img) {
        // On success the record list is told to refresh, a message is shown and the screen closes;
        // on failure the screen stays open so the user can retry.
        RxHttp.postForm("Warehousing/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("supplierid", supplierid)
                .add("purchase_num", purchaseNum)
                .add("price", price)
                .add("phone", phone)
                .add("remark", remark)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Posted as a sticky event, so a subscriber that registers after this screen
                    // closes still receives it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) this::onSubmitError);
    }

    /**
     * Leaves the form and the picked images in place, so pressing submit again repeats the whole
     * upload and edit.
     */
    public void onSubmitError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
        mDialog.dismiss();
    }
}
