/*
 * Completes a whole purchase record passed in as the "bean" intent extra. The screen prefills
 * supplier, material and quantity from that record, loads the suppliers for its material name and
 * model, and lets the user pick a supplier, switch units and attach photos. On apply, verifyText
 * checks the required fields, then submitData either compresses and uploads the photos first
 * (withRx, then uploadImageFile) or calls submit directly. submit posts the form, broadcasts a
 * sticky refresh, saves the supplier data to preferences and finishes. The "bean" extra is a
 * precondition, because supplierList, submit and the unit-change click all read mBean.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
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
import cn.priteno.wisdomsite.widget.UnitSelectPopup2;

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

public class PurchaseAllCompleteActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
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
    TextView mEtSupplierName;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_material_type)
    AppCompatEditText mEtMaterialType;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_buy)
    AppCompatEditText mEtBuy;
    @BindView(R.id.et_price)
    AppCompatEditText mEtPrice;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.supplier_update_rv)
    RecyclerView mSupplierUpdateRv;
    @BindView(R.id.supplier_search_rv)
    RecyclerView mSupplierSearchRv;

    @BindView(R.id.group)
    Group mGroup;
    /**
     * Record being completed; source of id, p_type, material ids and conversion units.
     */
    private PurchaseListBean.DataBean mBean;
    private ImageListAdapter mImageAdapter;
    /**
     * Photo paths from the last picker or preview result. It is null until the first result and is
     * handed back to the picker so earlier picks stay checked.
     */
    private ArrayList<String> mSelectedPhotos;
    private int mMaterialId;
    private int mTypeId;
    /**
     * Sent as "id" on submit; stays 0 when no record was passed.
     */
    private int mId;
    private BranchSearchAdapter mSupplierAdapter;
    private List<BranchListBean.ListBean> mSupplierList;
    /**
     * Sent as "supplier_id"; stays 0 until a supplier is auto-filled or tapped in the list.
     */
    private int mSupplierId;
    /**
     * Reused buffer for the comma-joined uploaded URLs, reset on each upload result.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    /**
     * Created only when a record exists; gets a select listener only if the record has conversion
     * units.
     */
    private UnitSelectPopup2 mWindow;
    private List<String> mUnit;


    @Override
    public int bindLayout() {
        return R.layout.activity_all_purchase;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        // A non-empty "title" extra replaces the default title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mMainTitle.setText(title);
        } else {
            mMainTitle.setText("全部采购");
        }

        mMainTitleRight.setText("新供应商");
        PurchaseListBean.DataBean bean = (PurchaseListBean.DataBean) getIntent().getSerializableExtra("bean");
        mBean = bean;
        if (mBean != null) {
            mId = mBean.id;
            mEtSupplierName.setText(mBean.supplier_name);
            mEtMaterialName.setText(mBean.material_name);
            mEtMaterialType.setText(mBean.material_ge_name);
            // Label shows quantity then unit, e.g. num 5 with unit "t" gives "5/t"; the buy field
            // gets the bare number.
            mTvUnit.setText(mBean.num + "/" + mBean.material_unit);
            mEtBuy.setText(String.valueOf(mBean.num));

            mWindow = new UnitSelectPopup2(this);
            // Same condition the unit-change click checks before showing the popup, so the popup
            // is shown only when it has data and a listener.
            if (mBean.trans_unit.size() > 0) {
                mWindow.setNewData(mBean.trans_unit);
                // Picking a unit rewrites label and quantity together, e.g. unit "kg" with num
                // 5000 shows "5000/kg" and puts 5000 in the buy field.
                mWindow.setOnSelectListener((unit, num) -> {
                    mTvUnit.setText(num + "/" + unit);
                    mEtBuy.setText(String.valueOf(num));
                    mWindow.dismiss();
                });
            }
        }


        mSupplierAdapter = new BranchSearchAdapter();
        mSupplierSearchRv.setAdapter(mSupplierAdapter);

        // Horizontal strip of attached photo thumbnails.
        mSupplierUpdateRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mSupplierUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();
        editListener();
        supplierList();
    }

    private void itemOnClickListener() {
        mSupplierAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The supplier list arrives asynchronously, so taps before it loads do nothing.
            // Position indexes mSupplierList because the same list was given to the adapter.
            if (mSupplierList != null) {
                mSupplierId = mSupplierList.get(position).id;
                mEtSupplierName.setText(mSupplierList.get(position).name);
                mEtPhone.setText(mSupplierList.get(position).phone);
                hideLayout(1);
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> datas = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // Preview opens only after photos were picked. Its max count equals the number
                // shown, so it can deselect photos but not add past them.
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(datas)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(datas.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build(), RC_PHOTO_PREVIEW);
            }
        });

    }

    private void editListener() {
        // Tapping the supplier name toggles between the supplier list and the group of form
        // fields; only one of them is visible at a time.
        mEtSupplierName.setOnClickListener(v -> {
            if (mSupplierSearchRv.getVisibility() == View.GONE) {
                mSupplierSearchRv.setVisibility(View.VISIBLE);
                mGroup.setVisibility(View.GONE);
            } else {
                mSupplierSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks run in order and only the first empty field is reported. The quantity field is not
     * checked.
     */
    private void verifyText() {
        String supply = mEtSupplierName.getText().toString().trim();
        String mater = mEtMaterialName.getText().toString().trim();
        String type = mEtMaterialType.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(supply)) {
            Toasty.info(this, "请填写供应商名称").show();
        } else if (TextUtils.isEmpty(mater)) {
            Toasty.info(this, "请填写材料名称").show();
        } else if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(price)) {
            Toasty.info(this, "请填写单价").show();
        } else if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请填写联系电话").show();
        } else {
            submitData();
        }
    }

    private void submitData() {
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        List<String> data = mImageAdapter.getData();
        // With attached photos, submission waits for compression and upload; otherwise it posts
        // straight away.
        if (data.size() > 0) {
            withRx(data);
            // The dialog is dismissed only by the error paths of compression, uploadImageFile and
            // submit; on success the activity finishes instead.
            mDialog.show();
        } else {
            // An empty img value is sent when no photos are attached.
            submit(mId, mSupplierId, price, phone, "");
            mDialog.show();
        }
    }

    private void submit(int id, int supplierId, String price, String phone, String img) {
        // User id comes from preferences, defaulting to -1.
        RxHttp.postForm("Purchase/wholeComplete")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("supplier_id", supplierId)
                .add("type", mBean.p_type)
                .add("unit_price", price)
                .add("phone", phone)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Sticky, so a subscriber that registers later still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String name = mEtSupplierName.getText().toString().trim();
                    // Phone, supplier name and supplier id of this successful submission are
                    // stored under the all_purchase* / all_supplierId keys.
                    SpUtils.save("all_purchasePhone", phone);
                    SpUtils.save("all_purchaseName", name);
                    SpUtils.save("all_supplierId", supplierId);
                    Toasty.success(this, data.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    // Dismissing the dialog here leaves the form usable for another attempt.
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    private void hideLayout(int position) {
        // Only the value 1 has an effect; the supplier tap passes 1 to close the list and return
        // to the form.
        if (position == 1) {
            hideSoftKeyBoard();
            mSupplierSearchRv.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);
        }
    }

    private void supplierList() {
        // Keyword is sent empty; the request is narrowed by the record's material name id and
        // model id.
        RxHttp.postForm("supplier/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", "")
                .add("material_name_id", mBean.material_name_id)
                .add("material_ge_id", mBean.material_ge_id)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (data.getData().list != null) {
                        mSupplierList = data.getData().list;
                        mSupplierAdapter.setNewData(mSupplierList);
                        // Auto-fill happens only with more than two suppliers. For example, three
                        // suppliers select the first one, while one or two leave the prefilled
                        // name and mSupplierId 0 until the user taps one.
                        if (mSupplierList.size() > 2) {
                            mEtSupplierName.setText(mSupplierList.get(0).name);
                            mEtPhone.setText(mSupplierList.get(0).phone);
                            mSupplierId = mSupplierList.get(0).id;
                        }
                    } else {
                        // With no list, the form is shown and the search list hidden.
                        mGroup.setVisibility(View.VISIBLE);
                        mSupplierSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_unit_change, R.id.btn_update, R.id.btn_apply, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                //新供应商
                startActivity(SupplierApplyActivity.class);
                break;

            case R.id.tv_unit_change:
                // Shows the popup only when conversion units exist, matching how init configured
                // it.
                if (mBean.trans_unit.size() > 0) {
                    mWindow.showBottom();
                }
                break;

            case R.id.btn_update:
                choicePhotoWrapper();
                break;

            case R.id.btn_apply:
                verifyText();
                break;

            default:
                break;
        }
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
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
        // A picker result empties the adapter list and refills it with the new picks. An empty
        // pick goes through setNewData so the list still refreshes.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                mImageAdapter.getData().clear();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }


    /**
     * 压缩图片
     */
    private void withRx(List<String> list) {
        // Compression runs on the IO thread and results return to the main thread. doOnError
        // reports failure, then the empty fallback ends the stream, so uploadImageFile is never
        // called after an error.
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(photos -> Luban.with(this).load(photos).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);
    }

    /**
     * 上传文件
     */
    private void uploadImageFile(List<File> list) {
        // User id is read here without the -1 default used by the other requests.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> dataList = data.getData().list;
                    mImageUrlStr.setLength(0);
                    // Joins the returned URLs with commas and no trailing separator, e.g.
                    // ["a","b","c"] gives "a,b,c"; an empty list gives "".
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i == dataList.size() - 1) {
                            mImageUrlStr.append(dataList.get(i));
                        } else {
                            mImageUrlStr.append(dataList.get(i)).append(",");
                        }
                    }
                    // Price and phone are read when the upload finishes, so edits made during the
                    // upload are included.
                    String price = mEtPrice.getText().toString().trim();
                    String phone = mEtPhone.getText().toString().trim();
                    submit(mId, mSupplierId, price, phone, mImageUrlStr.toString());
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
