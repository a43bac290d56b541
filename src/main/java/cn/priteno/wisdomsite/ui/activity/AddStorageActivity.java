/*
 * Collects one stock-in record (supplier, material, spec, unit, quantity, price, phone, remark and
 * optional photos) and posts it to the server. The supplier and material fields search the server
 * as the user types, and picking a result stores its id and fills the dependent fields. Submission
 * runs verifyText, then submitData, then either submit directly with an empty image string, or
 * withRx, then uploadImageFile, then submit with the uploaded image URLs. The picked ids in
 * mSupplierId, mMaterialId and mTypeId are shared state, set by the list click handlers and read
 * at submit time. mGroup, the rest of the form, is hidden while any result or picker list is shown
 * and restored when a row is picked.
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
import cn.priteno.wisdomsite.adapter.MaterialSearchAdapter;
import cn.priteno.wisdomsite.adapter.MaterialTypeAdapter;
import cn.priteno.wisdomsite.adapter.MaterialUnitAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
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

public class AddStorageActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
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
    @BindView(R.id.et_material_unit)
    TextView mTvMaterialUnit;
    @BindView(R.id.et_material_type)
    TextView mTvMaterialType;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_price)
    AppCompatEditText mEtPrice;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.supplier_search_rv)
    RecyclerView mSupplierSearchRv;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    /**
     * Holds the main form views; every list that opens hides it and every pick or clear shows it
     * again, so only one of the form or a list is visible.
     */
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.supplier_update_rv)
    RecyclerView mSupplierUpdateRv;
    private BranchSearchAdapter mSupplierAdapter;
    private MaterialSearchAdapter mMaterialAdapter;
    private MaterialTypeAdapter mTypeAdapter;
    private MaterialUnitAdapter mUnitAdapter;
    private ImageListAdapter mImageAdapter;
    /**
     * Image paths returned by the photo picker or preview; handed back to both so they open with
     * the current selection checked.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Reused across uploads; uploadImageFile resets its length before joining, so a second upload
     * does not append to the first result.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Kept as fields so the same instances can be detached by removeTextChangedListener in the
     * focus and click handlers.
     */
    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;
    /**
     * The lists below back the adapters; the click handlers index into them by adapter position,
     * so each must match what its adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    private List<String> mUnit;
    private List<MaterialWaitBean.DataBean> mMaterialList;
    /**
     * Ids stay 0 until a row is picked from a list; typing a name by hand does not set them.
     */
    private int mSupplierId;
    private int mMaterialId;
    private int mTypeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_storage;
    }

    /**
     * Adapters must exist before itemOnClickListener and editListener run, because both attach
     * listeners to these adapter and view fields.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加入库单");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        mSupplierAdapter = new BranchSearchAdapter();
        mSupplierSearchRv.setAdapter(mSupplierAdapter);
        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);
        mSupplierUpdateRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mSupplierUpdateRv.setAdapter(mImageAdapter);
        itemOnClickListener();
        editListener();

    }

    private void itemOnClickListener() {
        // Removing the watcher first stops the programmatic setText below from starting another
        // supplier search.
        mSupplierAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                mEtSupplierName.removeTextChangedListener(mBranchWatcher);
                mSupplierId = mBranchList.get(position).id;
                mEtSupplierName.setText(mBranchList.get(position).name);
                // A supplier without a phone clears the phone field, so a number left from an
                // earlier pick is not submitted with the wrong supplier.
                mEtPhone.setText(mBranchList.get(position).phone != null ? mBranchList.get(position).phone : "");
                hideLayout(1);
            }

        });
        // Picking a material replaces the spec list, so the type and unit choices always belong to
        // the current material.
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMaterialList != null) {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                mMaterialId = mMaterialList.get(position).id;
                mEtMaterialName.setText(mMaterialList.get(position).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // The first spec is preselected, so the type field is never left empty after a
                // material with specs is chosen. The unit picker is filled with that spec's units.
                mSpecif = mMaterialList.get(position).specif;
                if (mSpecif != null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mTvMaterialType.setText(mSpecif.get(0).name);
                    // A first spec without units leaves the unit field and picker empty.
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mTvMaterialUnit.setText(mUnit.get(0));
                        // The adapter gets a copy, so clearing the adapter's data later leaves
                        // mUnit itself intact.
                        mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                    } else {
                        mTvMaterialUnit.setText("");
                        mUnitAdapter.getData().clear();
                    }
                    mTypeAdapter.setNewData(mSpecif);
                } else {
                    // When the material has no specs, the old type and unit lists are cleared so
                    // their pickers, which open only for a non-empty adapter, stay closed.
                    mTypeAdapter.getData().clear();
                    mUnitAdapter.getData().clear();
                    mTvMaterialType.setText("");
                    mTvMaterialUnit.setText("");
                }
                hideLayout(2);
            }
        });
        // Choosing a spec swaps the unit picker to that spec's units and records the spec id for
        // submit.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mTypeId = mSpecif.get(position).id;
                mTvMaterialType.setText(mSpecif.get(position).name);
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    mUnitAdapter.getData().clear();
                }
                hideLayout(3);
            }
        });
        // Position maps straight into mUnit because the unit adapter was filled with a copy of
        // that same list.
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mUnit is set whenever the unit list is filled, so it is non-null whenever this runs.
            mTvMaterialUnit.setText(mUnit.get(position));
            hideLayout(4);
        });

        // Tapping an image child opens the preview of the current images; maxChooseCount equals
        // the shown count, so the preview cannot add more, and its result returns under
        // RC_PHOTO_PREVIEW.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> datas = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                startActivityForResult(
                        new BGAPhotoPickerPreviewActivity.IntentBuilder(AddStorageActivity.this)
                                .previewPhotos(datas)
                                .selectedPhotos(mSelectedPhotos)
                                .maxChooseCount(datas.size())
                                .currentPosition(position)
                                .isFromTakePhoto(false)
                                .build(),
                        RC_PHOTO_PREVIEW
                );
            }
        });
    }

    private void editListener() {
        // Searches on every text change once editing ends; an empty field closes the result list,
        // shows the form and clears the phone that a picked supplier had filled.
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    supplierList(content);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mSupplierSearchRv.setVisibility(View.GONE);
                    mEtPhone.setText("");
                }

            }
        };
        // Same pattern as the supplier watcher, but an empty material field leaves the type and
        // unit fields as they are.
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    materialSearch(content);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Watchers are attached only while their field has focus, so text set by code after focus
        // is cleared does not trigger a search. Focusing one field closes the other lists.
        mEtSupplierName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtSupplierName.addTextChangedListener(mBranchWatcher);
                mMaterialSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtSupplierName.removeTextChangedListener(mBranchWatcher);
            }
        });
        mEtMaterialName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);
                mSupplierSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });
        // Focusing type closes the unit picker and focusing unit closes the type picker, so at
        // most one picker is open.
        mTvMaterialType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        mTvMaterialUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks required fields in a fixed order and shows only the first one missing; remark and
     * photos are optional. Example: supplier and material filled, type empty, so only the type
     * message appears and nothing is sent. Only the text is checked, not whether an id was picked.
     */
    private void verifyText() {
        String supplierName = mEtSupplierName.getText().toString().trim();
        String materialName = mEtMaterialName.getText().toString().trim();
        String materialUnit = mTvMaterialUnit.getText().toString().trim();
        String materialType = mTvMaterialType.getText().toString().trim();
        String materialNum = mEtNum.getText().toString().trim();
        String materialPrice = mEtPrice.getText().toString().trim();
        String materialPhone = mEtPhone.getText().toString().trim();
        String materialRemark = mEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(supplierName)) {
            Toasty.info(this, "请填写供应商名称").show();
        } else if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写材料名称").show();
        } else if (TextUtils.isEmpty(materialType)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(materialUnit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(materialNum)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(materialPrice)) {
            Toasty.info(this, "请填写单价").show();
        } else if (TextUtils.isEmpty(materialPhone)) {
            Toasty.info(this, "请填写联系电话").show();
        } else {
            //上传数据
            submitData();
        }
    }

    /**
     * Reads the fields again here instead of taking values from verifyText, which only decides
     * whether to call this method.
     */
    private void submitData() {
        String materialUnit = mTvMaterialUnit.getText().toString().trim();
        String materialNum = mEtNum.getText().toString().trim();
        String materialPrice = mEtPrice.getText().toString().trim();
        String materialPhone = mEtPhone.getText().toString().trim();
        String materialRemark = mEtRemark.getText().toString().trim();
        List<String> data = mImageAdapter.getData();
        // With photos, the form goes out only after the images are compressed and uploaded. The
        // dialog is shown in both branches and is dismissed on any error.
        if (data.size() > 0) {
//            开始上传图片
            withRx(data);
            mDialog.show();
        } else {
            submit(mSupplierId, mMaterialId, mTypeId, materialUnit, materialNum, materialPrice, materialPhone, materialRemark, "");
            mDialog.show();
        }
    }

    /**
     * Posts the form with the user id from preferences (-1 if absent). img is the comma-joined URL
     * list, or empty when there are no photos.
     */
    private void submit(int supplierId,
                        int materialId,
                        int typeId,
                        String materialUnit,
                        String materialNum,
                        String materialPrice,
                        String materialPhone,
                        String materialRemark,
                        String img) {
        RxHttp.postForm("Warehousing/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("supplierid", supplierId)
                .add("material_name_id", materialId)
                .add("material_ge_id", typeId)
                .add("material_unit_id", materialUnit)
                .add("num", materialNum)
                .add("price", materialPrice)
                .add("phone", materialPhone)
                .add("remark", materialRemark)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // A sticky event is kept by EventBus, so a subscriber that registers later
                    // still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(this, response.getMsg()).show();
                    // The dialog is not dismissed on success because the activity is finishing.
                    finish();
                }, (OnError) (ErrorInfo error) -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Codes map to lists: 1 supplier, 2 material, 3 type, 4 unit. Each hides the keyboard, closes
     * its list and shows the form; other values do nothing. Cases 1 and 2 also clear focus, which
     * through the focus listeners detaches that field's watcher.
     */
    private void hideLayout(int which) {
        switch (which) {
            case 4:
                hideSoftKeyBoard();
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideSoftKeyBoard();
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMaterialName.clearFocus();
                break;
            case 1:
                hideSoftKeyBoard();
                mSupplierSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtSupplierName.clearFocus();
                break;
        }

    }

    /**
     * One request per text change; results replace mBranchList and the adapter. A non-null empty
     * list still opens the list area and hides the form, while a null list restores the form.
     */
    private void supplierList(String content) {
        RxHttp.postForm("supplier/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", content)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mSupplierAdapter.setNewData(mBranchList);
                        mSupplierSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mSupplierSearchRv.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * An empty result also clears the type and unit pickers and texts, since the previous
     * material's specs no longer apply; a null result only restores the form.
     */
    private void materialSearch(String content) {
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", content)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().data != null) {
                        mMaterialList = response.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            mMaterialAdapter.setNewData(mMaterialList);
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();
                            mTvMaterialType.setText("");
                            mTvMaterialUnit.setText("");
                        }
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * One handler for the title buttons, the type and unit pickers, and the form buttons.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.et_material_type, R.id.et_material_unit,
            R.id.type_select_layout, R.id.unit_select_layout, R.id.btn_apply, R.id.btn_cancel, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.et_material_type:
            case R.id.type_select_layout:
                // The type picker opens only when specs are loaded; opening it closes the unit
                // picker and hides the form.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.et_material_unit:
            case R.id.unit_select_layout:
                // The unit picker opens only when units are loaded, mirroring the type case.
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_apply:
                verifyText();
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Camera shots are saved under a directory on external storage; at most 9 images, and the
     * current selection is passed so it appears checked.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)// 拍照后照片的存放目录
                .maxChooseCount(9)// 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos)// 当前已选中的图片路径集合
                .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result replaces the image list entirely: the adapter is cleared, then refilled
        // with the returned paths.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // An empty selection goes through setNewData so the cleared adapter redraws; otherwise
            // the paths are added to the cleared adapter.
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * 异步执行图片压缩
     */
    private void withRx(List<String> mSelectedImages) {
        // Compression runs on the io scheduler. If it fails, an error is shown, the dialog is
        // dismissed and the stream ends empty, so no upload or submit happens.
        Flowable.just(mSelectedImages)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> uploadImageFile(list));
    }

    /**
     * Uploads all compressed files under one multipart field, then builds the image string and
     * submits the form.
     */
    private void uploadImageFile(List<File> list) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> result = data.getData().list;
                    // Joins URLs with commas and no trailing separator. Example: ["a","b","c"]
                    // gives "a,b,c", one URL gives "a", and an empty list gives "".
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < result.size(); i++) {
                        if (i == result.size() - 1) {
                            mImageUrlStr.append(result.get(i));
                        } else {
                            mImageUrlStr.append(result.get(i)).append(",");
                        }
                    }
                    // Field values are read when the upload finishes, so they reflect the form at
                    // that moment.
                    String materialUnit = mTvMaterialUnit.getText().toString().trim();
                    String materialNum = mEtNum.getText().toString().trim();
                    String materialPrice = mEtPrice.getText().toString().trim();
                    String materialPhone = mEtPhone.getText().toString().trim();
                    String materialRemark = mEtRemark.getText().toString().trim();
                    submit(mSupplierId, mMaterialId, mTypeId, materialUnit, materialNum, materialPrice, materialPhone, materialRemark, mImageUrlStr.toString());
                }, (OnError) (ErrorInfo error) -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
