/*
 * Collects a supplier application made of a name, a phone, a remark, a list of materials added one
 * at a time through AddMaterialActivity, and up to nine photos chosen with the BGA photo picker.
 * Pressing apply runs verifyText, which checks the name, at least one material and the phone in
 * that order, and then calls submitData. submitData joins the material fields into comma-separated
 * strings. With photos, it compresses them with Luban, uploads them to upload/files, and only then
 * posts Supplier/submit with the returned image URLs; without photos it posts at once with an
 * empty image value. The selected photos, the material list and the joined strings are fields
 * shared by the picker results, the adapters and this submit chain.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.adapter.MaterialAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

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

/**
 * 供应商申请
 * Desc: 供应商申请
 */
public class SupplierApplyActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so
     * each screen launched for a result must use its own distinct value.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int ADD_MATERIAL = 10;

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView  mMainTitle;
    @BindView(R.id.main_title_right)
    TextView  mMainTitleRight;
    @BindView(R.id.et_supplier_name)
    AppCompatEditText mEtSupplierName;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.supplier_update_rv)
    RecyclerView mSuppliertUpdateRv;

    /**
     * Paths last returned by the picker or the preview screen; null until a photo has been chosen,
     * which also keeps the photo preview click from doing anything.
     */
    private ArrayList<String> mSelectedPhotos;
    private MaterialAdapter mAdapter;
    private ImageListAdapter mImageAdapter;
    /**
     * Materials in the order they were added; the material adapter is given this same list, and
     * getMaterialData reads it to build the parallel strings below.
     */
    private List<MaterialBean.DataBean> mMaterialBeans;

    @BindView(R.id.material_list)
    RecyclerView mMaterialList;

    /**
     * Comma-joined image URLs from the upload response, cleared and rebuilt on each successful
     * upload.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Four parallel comma-joined strings built by getMaterialData, one entry per material at the
     * same index; for example, two materials with ids 3 and 7 give "3,7" here and their two units,
     * in the same order, in mUnitStr.
     */
    private StringBuilder mMaterialIdStr = new StringBuilder();
    private StringBuilder mTypeIdStr = new StringBuilder();
    private StringBuilder mUnitStr = new StringBuilder();
    private StringBuilder mPriceStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_supplier_apply;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("供应商申请");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mMaterialBeans = new ArrayList<>();
        mAdapter = new MaterialAdapter();
        mMaterialList.setAdapter(mAdapter);

        // Chosen photos scroll in a single horizontal row.
        mSuppliertUpdateRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mSuppliertUpdateRv.setAdapter(mImageAdapter);

        // Listeners are attached here, after both adapters have been created, because they are set
        // on the adapters.
        itemOnClickListener();
    }

    /**
     * 单击事件
     */
    private void itemOnClickListener() {
        // Tapping a photo's child view opens the preview at that position over the adapter's
        // current list; nothing opens until the picker has returned at least one photo.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> photos = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(SupplierApplyActivity.this)
                        .previewPhotos(photos)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(photos.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build(), RC_PHOTO_PREVIEW);
            }
        });

        // Only the delete child view is handled, and it asks for confirmation before anything is
        // removed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    new CommonDialog(SupplierApplyActivity.this, R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            // position is the index captured when the item was tapped; the entry
                            // at that index is removed and the adapter is handed the same list
                            // again to redraw.
                            mMaterialBeans.remove(position);
                            // The joined strings are emptied so no deleted material's values
                            // remain in them; submitData rebuilds them from the list before
                            // sending.
                            mMaterialIdStr.delete(0, mMaterialIdStr.length());
                            mUnitStr.delete(0, mUnitStr.length());
                            mTypeIdStr.delete(0, mTypeIdStr.length());
                            mPriceStr.delete(0, mPriceStr.length());
                            mAdapter.setNewData(mMaterialBeans);
                            // The material list view is hidden once its last item is deleted and
                            // shown while any remain.
                            if (mAdapter.getData().size() > 0) {
                                mMaterialList.setVisibility(View.VISIBLE);
                            } else {
                                mMaterialList.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
            }
        });
    }

    /**
     * 校验参数
     */
    private void verifyText() {
        // Checks stop at the first failure, so only one message appears per press; values are
        // trimmed, so input made only of spaces counts as empty.
        String supplierName = mEtSupplierName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(supplierName)) {
            Toasty.info(SupplierApplyActivity.this, "请填写供应商名称").show();
            return;
        }
        if (mMaterialBeans.size() == 0) {
            Toasty.info(SupplierApplyActivity.this, "请添加至少一种材料").show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(SupplierApplyActivity.this, "请填写联系电话").show();
            return;
        }
        submitData();

    }

    /**
     * 提交申请
     */
    private void submitData() {

        // The fields are read again here; verifyText has already rejected an empty name or phone,
        // while the remark may be empty.
        String supplierName = mEtSupplierName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String desc = mEtRemark.getText().toString().trim();
        // getMaterialData empties the joined strings before rebuilding them, so a second submit
        // sends each material once.
        getMaterialData();
        List<String> files = mImageAdapter.getData();
        // With photos, the submit happens later inside uploadImageFile after compression and
        // upload; the loading dialog is shown in both branches and hidden by whichever request
        // succeeds or fails.
        if (files.size() > 0) {
            withRx(files);
            mDialog.show();
        } else {
            // Without photos the image field is sent as an empty string.
            submit(supplierName, mMaterialIdStr.toString(), mTypeIdStr.toString(), mUnitStr.toString(), mPriceStr.toString(), phone, desc, "");
            mDialog.show();
        }

    }

    /**
     * 获取材料数据
     */
    private void getMaterialData() {
        mMaterialIdStr.delete(0, mMaterialIdStr.length());
        mTypeIdStr.delete(0, mTypeIdStr.length());
        mUnitStr.delete(0, mUnitStr.length());
        mPriceStr.delete(0, mPriceStr.length());
        // No comma follows the last material; for example, ids 3, 7 and 9 are appended as "3,",
        // "7," and then "9", giving "3,7,9". With an empty list all four strings stay empty.
        if (mMaterialBeans.size() > 0) {
            for (int i = 0; i < mMaterialBeans.size(); i++) {
                if (i == mMaterialBeans.size() - 1) {
                    mMaterialIdStr.append(mMaterialBeans.get(i).materialId);
                    mTypeIdStr.append(mMaterialBeans.get(i).materialTypeId);
                    mUnitStr.append(mMaterialBeans.get(i).materialUnit);
                    mPriceStr.append(mMaterialBeans.get(i).materialPrice);
                } else {
                    mMaterialIdStr.append(mMaterialBeans.get(i).materialId).append(",");
                    mTypeIdStr.append(mMaterialBeans.get(i).materialTypeId).append(",");
                    mUnitStr.append(mMaterialBeans.get(i).materialUnit).append(",");
                    mPriceStr.append(mMaterialBeans.get(i).materialPrice).append(",");
                }
            }
        }
    }

    /**
     * @param name   供应商名称
     * @param id     材料ID
     * @param typeId 材料类型ID
     * @param unit   材料单位
     * @param price  材料单价
     * @param phone  联系电话
     * @param desc   备注
     * @param img    图片
     */
    private void submit(String name, String id, String typeId, String unit, String price, String phone, String desc, String img) {
        // Posts the form with the user id from SpUtils; each material attribute travels as one
        // comma list, matched to the others by position. RxLife ties the subscription to this
        // activity and delivers the result on the main thread.
        RxHttp.postForm("Supplier/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("name", name)
                .add("materialid", id)
                .add("cid", typeId)
                .add("unit", unit)
                .add("price", price)
                .add("phone", phone)
                .add("remark", desc)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    // On success the server's message is shown and the screen closes; on failure
                    // the dialog is hidden and the form stays filled so the user can retry.
                    mDialog.dismiss();
                    Toasty.success(this, res.getMsg()).show();
                    this.finish();
                }, (OnError) error -> {
                    mDialog.dismiss();
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_update, R.id.add_material_layout, R.id.btn_apply, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Back arrow and cancel both close the screen without saving; the right title button opens
        // BookListActivity.
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                this.finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.add_material_layout:
                Intent intent = new Intent(this, AddMaterialActivity.class);
                // The chosen material comes back in onActivityResult under ADD_MATERIAL as a
                // serialized bean stored under the key "bean".
                startActivityForResult(intent, ADD_MATERIAL);
                break;
            case R.id.btn_apply:
                verifyText();
                break;
        }
    }

    /**
     * Opens the picker for at most nine photos, preselecting the current selection so it can be
     * edited; camera shots are saved in a WisdomSite folder on external storage.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker branch checks RESULT_OK; the preview and add-material results are taken
        // whenever data is non-null.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                // The adapter's list is cleared before refilling, so the picker result replaces
                // the old selection instead of adding to it.
                mImageAdapter.getData().clear();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // An empty selection goes through setNewData so the adapter is refreshed to show
                // no photos.
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else {
            if (requestCode == RC_PHOTO_PREVIEW && data != null) {
                // The preview screen returns the photos still selected, which become both the
                // selection and the shown list.
                ArrayList<String> arrayList = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mSelectedPhotos = arrayList;
                mImageAdapter.setNewData(arrayList);
            } else if (requestCode == ADD_MATERIAL && data != null) {
                // The new material is appended to the end of mMaterialBeans, and the adapter is
                // given the same list so it shows the addition.
                MaterialBean.DataBean serializable = (MaterialBean.DataBean) data.getSerializableExtra("bean");
                mMaterialBeans.add(serializable);
                mAdapter.setNewData(mMaterialBeans);
                if (mAdapter.getData().size() > 0) {
                    mMaterialList.setVisibility(View.VISIBLE);
                } else {
                    mMaterialList.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private void withRx(List<String> paths) {
        // Compression runs on the io scheduler and the upload starts back on the main thread. If
        // compression fails, the dialog is hidden, a message is shown, and no upload or submit follows.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list ->
                        Luban.with(this)
                                .load(list)
                                .get()
                ).observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    mDialog.dismiss();
                    Toasty.error(SupplierApplyActivity.this, "图片压缩失败").show();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe((List<File> files) -> uploadImageFile(files));
    }

    /**
     * 上传图片
     */
    private void uploadImageFile(List<File> files) {
        // Uploads every compressed file in one multipart request under the field file[]; the
        // response carries the stored URLs in data.list.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(SupplierApplyActivity.this))
                .subscribe(res -> {
                    // URLs are joined like the materials, with a comma between entries and none
                    // after the last; two URLs a and b give "a,b".
                    List<String> list = res.getData().list;
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    // Name, phone and remark are read after the upload finishes, so edits made
                    // while it ran are sent; the material strings were built before the upload
                    // began.
                    String supplierName = mEtSupplierName.getText().toString().trim();
                    String phone = mEtPhone.getText().toString().trim();
                    String desc = mEtRemark.getText().toString().trim();
                    submit(supplierName, mMaterialIdStr.toString(), mTypeIdStr.toString(), mUnitStr.toString(), mPriceStr.toString(), phone, desc, mImageUrlStr.toString());

                }, (OnError) error -> {
                    // A failed upload shows the error and hides the dialog, and no submit follows.
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
