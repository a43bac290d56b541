/*
 * Edits an existing purchase record: init fills the form from the serialized bean in the intent,
 * the supplier field runs a live keyword search against the server, and photos chosen or pruned
 * through the photo picker fill a horizontal image strip. On apply, verifyText checks the required
 * fields. submitData then either submits at once with an empty image string, or it first
 * compresses the photos off the main thread, uploads them and submits the returned URLs joined by
 * commas. A successful submit posts a sticky refresh event and closes the screen, while mId and
 * mSupplierId carry the record and supplier ids through the whole chain.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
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

public class EditPurchaseActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_supplier_name)
    AppCompatEditText mEtSupplierName;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_material_type)
    AppCompatEditText mEtMaterialType;
    @BindView(R.id.et_material_unit)
    AppCompatEditText mEtMaterialUnit;
    @BindView(R.id.et_price)
    AppCompatEditText mEtPrice;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.supplier_update_rv)
    RecyclerView mSuppliertUpdateRv;
    @BindView(R.id.supplier_search_rv)
    RecyclerView mSupplierSearchRv;
    @BindView(R.id.group)
    Group mGroup;
    /**
     * Paths last returned by the picker or the preview; null until the first pick, and while null
     * or empty a tap on the image strip opens nothing.
     */
    private ArrayList<String> mSelectedPhotos;
    private ImageListAdapter mImageAdapter;
    private List<String> mUnit;
    private int mMaterialId;
    private int mTypeId;
    private int mSupplierId;
    /**
     * Reused buffer for the comma-joined uploaded URLs; it is emptied before each upload result is
     * written into it.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private BranchSearchAdapter mSupplierAdapter;
    /**
     * Attached only while the supplier field has focus, so setText calls made outside typing
     * (filling from the bean, picking a search result) do not start a search.
     */
    private TextWatcher mSupplierWatcher;
    /**
     * Last search result; item clicks index into it by position, so it must stay the same list the
     * adapter shows.
     */
    private List<BranchListBean.ListBean> mSupplierList;
    private int mId;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_purchase;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("采购单编辑");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // The bean may be absent; then mId and mSupplierId stay 0 and the form starts empty.
        PurchaseListBean.DataBean bean = (PurchaseListBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            mId = bean.id;
            mEtSupplierName.setText(bean.supplier_name);
            mSupplierId = bean.supplier_id;
            mEtMaterialName.setText(bean.material_name);
            mEtMaterialType.setText(bean.material_ge_name);
            mEtMaterialUnit.setText(bean.material_unit);
            mEtPrice.setText(bean.unit_price);
            mEtPhone.setText(bean.phone);
            mEtRemark.setText(bean.remark);
        }
        //供应商
        mSupplierAdapter = new BranchSearchAdapter();
        mSupplierSearchRv.setAdapter(mSupplierAdapter);
        //图片列表
        mSuppliertUpdateRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mSuppliertUpdateRv.setAdapter(mImageAdapter);

        // Both helpers use the adapters created above, so they must run after them.
        itemOnClickListener();
        editListener();

    }

    private void itemOnClickListener() {
        //供应商搜索结果选择监听
        mSupplierAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSupplierList != null) {
                // The watcher is removed before setText so the chosen name does not fire another
                // search; hideLayout then clears focus, and the focus listener removes it again.
                mEtSupplierName.removeTextChangedListener(mSupplierWatcher);
                mSupplierId = mSupplierList.get(position).id;
                mEtSupplierName.setText(mSupplierList.get(position).name);
                hideLayout(1);
            }
        });

        // Opens the preview over every photo shown, starting at the tapped one; the max count
        // equals the list size so the preview can only keep or drop photos, and its result returns
        // as RC_PHOTO_PREVIEW.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build(), RC_PHOTO_PREVIEW);
            }
        });

    }

    private void editListener() {
        mSupplierWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends one search request, so typing "abc" fires three; clearing the
                // text hides the result list and shows the form group again.
                String supplierName = s.toString();
                if (!TextUtils.isEmpty(supplierName)) {
                    supplierList(supplierName);

                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mSupplierSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // Gaining focus attaches the watcher and shows the group; losing focus detaches it so
        // later programmatic text changes stay silent.
        mEtSupplierName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtSupplierName.addTextChangedListener(mSupplierWatcher);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtSupplierName.removeTextChangedListener(mSupplierWatcher);
            }
        });
    }

    /**
     * 在提交数据之前进行文本验证
     */
    private void verifyText() {
        String supplierName = mEtSupplierName.getText().toString().trim();
        String materialName = mEtMaterialName.getText().toString().trim();
        String materialUnit = mEtMaterialUnit.getText().toString().trim();
        String materialType = mEtMaterialType.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String remark = mEtRemark.getText().toString().trim();

        // Checks run in field order and stop at the first empty field, so one tap shows one toast;
        // with both supplier and phone empty only the supplier prompt appears, and remark may stay
        // empty.
        if (TextUtils.isEmpty(supplierName)) {
            Toasty.info(this, "请填写供应商名称").show();
        } else if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写材料名称").show();
        }else if (TextUtils.isEmpty(materialType)) {
            Toasty.info(this, "请选择型号").show();
        }else if (TextUtils.isEmpty(materialUnit)) {
            Toasty.info(this, "请选择单位").show();
        }else if (TextUtils.isEmpty(price)) {
            Toasty.info(this, "请填写单价").show();
        } else if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请填写联系电话").show();
        } else {
            submitData();
        }
    }

    /**
     * 提交申请信息
     */
    private void submitData() {
        // Price and phone are read here; the supplier goes out as mSupplierId, set from the bean
        // or a search pick.
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        List<String> photoList = mImageAdapter.getData();
        // A non-empty strip goes through compression and upload, which calls submit later; an
        // empty one submits with "" as img. The dialog shows in both branches and is dismissed
        // only on error, since success finishes the activity.
        if (photoList.size() > 0) {
            //如果有照片就上传照片
            withRx(photoList);
            mDialog.show();
        } else {
            submit(mId,mSupplierId, price, phone, "");
            mDialog.show();
        }
    }

    /**
     * 发送申请信息
     */
    private void submit(int id, int supplierId, String price, String phone, String image) {
        // user_id falls back to -1 when no id is stored.
        RxHttp.postForm("Purchase/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("supplier_id", supplierId)
                .add("price", price)   //单价
                .add("phone", phone)   //联系电话
                .add("img", image)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    // Sticky, so a screen that registers for events after this one closes still
                    // receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(EditPurchaseActivity.this, currencyBeanBaseResponse.getMsg()).show();
                    finish();
                }, (OnError) errorInfo -> {
                    Toasty.error(EditPurchaseActivity.this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 不同情况不同布局
     *
     * @param i 1、隐藏 供应商搜索列表
     */
    private void hideLayout(int i) {
        // Only code 1 is handled; any other value does nothing.
        if (i == 1) {
            hideSoftKeyBoard();
            mSupplierSearchRv.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);
            // Clearing focus makes the focus listener detach the supplier watcher.
            mEtSupplierName.clearFocus();
        }
    }

    /**
     * 供应商列表
     */
    private void supplierList(String searchInfo) {
        RxHttp.postForm("supplier/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", searchInfo)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(listBeanBaseResponse -> {
                    // A null list restores the form layout; a non-null but empty list still swaps
                    // to the results list, which then shows no rows.
                    if (listBeanBaseResponse.getData().list != null) {
                        mSupplierList = listBeanBaseResponse.getData().list;
                        mSupplierAdapter.setNewData(mSupplierList);
                        mSupplierSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mSupplierSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(EditPurchaseActivity.this, errorInfo.getErrorMsg()).show());
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_update, R.id.btn_apply, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back arrow and cancel both close the screen without saving.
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
            case R.id.btn_apply:
                verifyText();
                break;
        }
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        // Up to 9 photos; passing mSelectedPhotos preselects the earlier choice, and it is null on
        // the first open.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the strip: the adapter is emptied, then the picked paths are added,
        // and an empty pick goes through setNewData so the strip refreshes to empty. Preview
        // results are taken whatever the resultCode, as long as data is present.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.setNewData(new ArrayList<>());
            // 获取选择回来的图片
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }

        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            // 获取预览图片删减过的选择的图片组
            /* 这里为什么直接替换呢？因为用户可能会删减集合中的图片，用被删减过的集合替换原集合即可。*/
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * Rxjava的线程调用方法
     *
     * @param photoList 原始的图片集合
     */
    private void withRx(List<String> photoList) {
        // Luban's get() compresses synchronously, so map runs it on the io thread and results
        // return to the main thread for upload. A compression error is shown and closes the
        // dialog, then ends the stream, and uploadImageFile is not called.
        Flowable.just(photoList)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(EditPurchaseActivity.this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(EditPurchaseActivity.this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);
    }

    /**
     * 上传采购图片
     *
     * @param list 上传给服务器的图片集合，这里已经压缩
     */
    private void uploadImageFile(List<File> list) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(upLoadFileBeanBaseResponse -> {
                    // Joins the URLs without a trailing comma: ["a","b","c"] gives "a,b,c", a
                    // single URL gives "a", and an empty list gives "".
                    List<String> listFile = upLoadFileBeanBaseResponse.getData().list;
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < listFile.size(); i++) {
                        if (i == listFile.size() - 1) {
                            mImageUrlStr.append(listFile.get(i));
                        } else {
                            mImageUrlStr.append(listFile.get(i)).append(",");
                        }
                    }
                    // Price and phone are read again when the upload finishes, so edits made
                    // during the upload are sent.
                    String price = mEtPrice.getText().toString().trim();
                    String phone = mEtPhone.getText().toString().trim();
                    submit(mId,mSupplierId, price, phone, mImageUrlStr.toString());
                }, (OnError) errorInfo -> {
                    Toasty.error(EditPurchaseActivity.this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

}
