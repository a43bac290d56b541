/*
 * Shows a form that records a partial purchase for one purchase record passed in the intent, and
 * posts it to the server. init fills the fields from that record, wires the list and click
 * listeners, then loads suppliers for the record's material. Apply checks the fields in order. If
 * photos were picked, they are compressed off the main thread, uploaded, and their returned URLs
 * are joined with commas before the form is posted. Otherwise the form is posted with an empty
 * image string. mSelectedPhotos is shared by the picker and the preview results, and a successful
 * post caches the supplier contact and finishes the screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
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
import cn.priteno.wisdomsite.widget.UnitSelectPopup2;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 部分采购
 */
public class PurchasePartCompleteActivity extends BaseActivity {

    /**
     * Holds the comma-joined upload URLs of the latest successful upload; it is cleared before
     * each upload's URLs are added.
     */
    private StringBuilder mImageUrlStr=new StringBuilder();
    /**
     * These views are bound by the generated binding class. mEtSupplierName is a plain TextView,
     * and tapping it toggles the supplier list rather than opening text entry.
     */
    @BindView(R.id.main_title_left) ImageView mMainTitleLeft;
    @BindView(R.id.main_title) TextView mMainTitle;
    @BindView(R.id.main_title_right) TextView mMainTitleRight;
    @BindView(R.id.et_supplier_name) TextView mEtSupplierName;
    @BindView(R.id.et_material_name) AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_material_type) AppCompatEditText mEtMaterialType;
    @BindView(R.id.tv_unit) TextView mTvUnit;
    @BindView(R.id.et_buy) AppCompatEditText mEtBuy;
    @BindView(R.id.et_price) AppCompatEditText mEtPrice;
    @BindView(R.id.et_phone) AppCompatEditText mEtPhone;
    @BindView(R.id.supplier_update_rv) RecyclerView mSupplierUpdateRv;
    @BindView(R.id.supplier_search_rv) RecyclerView mSupplierSearchRv;
    @BindView(R.id.group) Group mGroup;
    /**
     * This is the record id copied from the bean and sent as "id". It keeps the int default 0 when
     * no bean was passed.
     */
    private int mId;
    private PurchaseListBean.DataBean mBean;
    private List<String> mUnit;
    private UnitSelectPopup2 mWindow;
    private int mTypeId;
    private int mMaterialId;
    private BranchSearchAdapter mSupplierAdapter;
    private List<BranchListBean.ListBean> mSupplierList;
    private TextWatcher mSupplierWatcher;
    private ImageListAdapter mImageAdapter;
    /**
     * This is set from a tapped supplier, or from the first supplier when the list has more than
     * two entries, and is sent as supplier_id. It keeps the int default 0 otherwise.
     */
    private int mSupplierId;


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            mMainTitle.setText(title);
        }else{
            mMainTitle.setText("部分采购");
        }
        mMainTitleRight.setText("新供应商");

        // The fields and the unit popup are prepared only when a bean was passed.
        mBean = (PurchaseListBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null){
            mId = mBean.id;
            mEtSupplierName.setText(mBean.supplier_name);
            mEtMaterialName.setText(mBean.material_name);
            mEtMaterialType.setText(mBean.material_ge_name);
            // The label is the quantity, a slash, then the unit. For example, num 5 and unit "kg"
            // give "5/kg".
            mTvUnit.setText(mBean.num+"/"+mBean.material_unit);

            mWindow = new UnitSelectPopup2(this);
            // The popup gets data and a listener only when trans_unit has entries. The
            // tv_unit_change click checks the same condition before showing it.
            if (mBean.trans_unit.size() > 0){
                mWindow.setNewData(mBean.trans_unit);
                // The label becomes new unit, slash, old unit, which replaces the quantity prefix.
                // For example, new "t" with old "kg" shows "t/kg".
                mWindow.setOnSelectListener((oldUnit, newUnit) -> {
                    mTvUnit.setText(newUnit+"/"+oldUnit);
                    mWindow.dismiss();
                });
            }
        }

        mSupplierAdapter = new BranchSearchAdapter();
        mSupplierSearchRv.setAdapter(mSupplierAdapter);

        // This is a horizontal strip showing the local paths of the picked photos.
        mSupplierUpdateRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mImageAdapter = new ImageListAdapter();
        mSupplierUpdateRv.setAdapter(mImageAdapter);

        // The listeners are attached before the supplier request starts, so the response fills an
        // adapter that already handles taps.
        itemOnClickListener();
        editListener();
        supplierList();
    }

    /**
     * item点击事件
     */
    private void itemOnClickListener() {

        //供应商item条目点击事件
        mSupplierAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // mSupplierList is set only by the supplierList response. The same list is given to
            // the adapter, so position indexes it directly.
            if (mSupplierList != null){
                // mSupplierWatcher is detached so the setText calls below do not reach it.
                mEtSupplierName.removeTextChangedListener(mSupplierWatcher);//先去掉监听
                mSupplierId = mSupplierList.get(position).id;
                mEtSupplierName.setText(mSupplierList.get(position).name);
                mEtPhone.setText(mSupplierList.get(position).phone);
                hideSoftKeyBoard();
                // The search list and the group are always swapped as a pair: one visible, the
                // other gone.
                mSupplierSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });

        // Preview opens only after a pick has filled mSelectedPhotos. maxChooseCount equals the
        // current count, so preview can only keep or drop photos, and its result returns under
        // RC_PHOTO_PREVIEW.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击预览
            ArrayList<String> photos = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size()>0){
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(photos) // 当前预览的图片路径集合
                    .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                    .maxChooseCount(photos.size()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build(),
                RC_PHOTO_PREVIEW);
            }
        });

    }

    /**
     * edit监听事件
     */
    private void editListener() {

        //供应商edit监听
        mEtSupplierName.setOnClickListener((View.OnClickListener) view -> {
            // Each tap flips between showing the supplier list and showing the group.
            if (mSupplierSearchRv.getVisibility() == View.GONE){
                mSupplierSearchRv.setVisibility(View.VISIBLE);
                mGroup.setVisibility(View.GONE);
            }else{
                mSupplierSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 校验文本
     */
    private void verifyText() {
        // Fields are checked in screen order. The first empty one shows its toast and stops.
        // Trimming makes a whitespace-only entry count as empty, and submitData runs only when all
        // six are filled.
        String supplierName = mEtSupplierName.getText().toString().trim();
        String materialName = mEtMaterialName.getText().toString().trim();
        String materialType = mEtMaterialType.getText().toString().trim();
        String trim1 = mEtBuy.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(supplierName)){
            Toasty.info(this,"请填写供应商名称").show();
        }else if (TextUtils.isEmpty(materialName)){
            Toasty.info(this,"请填写材料名称").show();
        }else if (TextUtils.isEmpty(materialType)){
            Toasty.info(this,"请选择型号").show();
        }else if (TextUtils.isEmpty(trim1)){
            Toasty.info(this,"请填写购买量").show();
        }else if (TextUtils.isEmpty(price)){
            Toasty.info(this,"请填写单价").show();
        }else if (TextUtils.isEmpty(phone)){
            Toasty.info(this,"请填写联系电话").show();
        }else{
            //提交信息
            submitData();
        }

    }

    /**
     * 提交数据
     */
    private void submitData() {
        String price = mEtPrice.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String trim = mEtBuy.getText().toString().trim();

        // These are the local paths of the photos currently shown in the strip.
        List<String> images = mImageAdapter.getData();
        // With photos, submit runs only after compression and upload finish. Without photos, img
        // is sent as "".
        if (images.size() > 0){
            //上传图片
            withRx(images);
            // The dialog is shown after the async chain starts; it is dismissed on failure, and
            // otherwise the activity finishes on success.
            mDialog.show();
        }else{
            //提交数据
            submit(mId, mSupplierId,price ,phone, trim, "");
            mDialog.show();
        }
    }

    /**
     *
     * @param id 记录id
     * @param supplier_id 供应商id
     * @param unit_price 单价
     * @param phone 手机
     * @param num 数量
     * @param img 图片地址
     */
    private void submit(int id, int supplier_id, String unit_price, String phone, String num, String img) {
        // type comes from the bean's p_type. user_id falls back to -1 when no id was saved.
        RxHttp.postForm("Purchase/partComplete")
                .add("user_id", SpUtils.getInt("userId",-1))
                .add("id",id)
                .add("supplier_id", supplier_id)
                .add("type",mBean.p_type)
                .add("unit_price",unit_price)
                .add("phone",phone)
                .add("num",num)
                .add("img",img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // The refresh event is posted sticky, so a subscriber that registers later
                    // still receives it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    //更新联系人缓存
                    String name = mEtSupplierName.getText().toString().trim();
                    // The phone, the supplier name from the field and the supplier id are stored
                    // under the part_ keys.
                    SpUtils.save("part_purchasePhone",phone);
                    SpUtils.save("part_purchaseName",name);
                    SpUtils.save("part_supplierId",supplier_id);
                    Toasty.success(this,response.getMsg()).show();
                    finish();
                },(OnError) error -> {
                    // On failure the dialog is dismissed and the screen stays open, so the user
                    // can tap apply again.
                    Toasty.error(this,error.getErrorMsg()).show();
                    mDialog.dismiss();
                });

    }


    /**
     * 供应商列表
     */
    private void supplierList() {
        // Suppliers are filtered by the bean's material name id and spec id, with an empty
        // keyword.
        RxHttp.postForm("supplier/list")
                .add("user_id",SpUtils.getInt("userId",-1))
                .add("keyword","")
                .add("material_name_id",mBean.material_name_id)
                .add("material_ge_id",mBean.material_ge_id)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().list != null){
                        mSupplierList = response.getData().list;
                        mSupplierAdapter.setNewData(mSupplierList);
                        // The first supplier is prefilled only when there are more than two. For
                        // example, 3 entries select entry 0. With 1 or 2, the bean's supplier name
                        // and the current mSupplierId stay.
                        if (mSupplierList.size() > 2){
                            mEtSupplierName.setText(mSupplierList.get(0).name);
                            mEtPhone.setText(mSupplierList.get(0).phone);
                            mSupplierId = mSupplierList.get(0).id;
                        }
                    }else{
                        // With no list returned, the search list is hidden and the group is shown
                        // instead.
                        mGroup.setVisibility(View.VISIBLE);
                        mSupplierSearchRv.setVisibility(View.GONE);
                    }

                });
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_part_purchase;
    }

    /**
     * The binding class wires all six ids to this method.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_apply, R.id.btn_cancel, R.id.tv_unit_change, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                //跳转到新建供应商
                startActivity(SupplierApplyActivity.class);
                break;
            case R.id.btn_apply:
                verifyText();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_update://上传图片
                choicePhotoWrapper();
                break;
            case R.id.tv_unit_change:
                // This uses the same guard as init, since the popup has data only when trans_unit
                // is non-empty.
                if (mBean.trans_unit.size() >0){
                    mWindow.showBottom();
                }
                break;
        }
    }


    ///=======上传图片======///
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * The two request codes tell onActivityResult whether a result came from the picker or from
     * the preview.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * This stays null until the first pick. It is handed back to the picker as the preselection
     * and to the preview as the checked set.
     */
    private ArrayList<String> mSelectedPhotos;//拍照返回的图片

    /**
     * 图片选择器
     */
    private void choicePhotoWrapper(){

        // Camera shots are saved in a "WisdomSite" folder under external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        //拍照后的图片存储文件
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)       //照片最大张数
                .selectedPhotos(mSelectedPhotos) //当前已选中的图片路径集合，可以传null
                .pauseOnScroll(false)   //滚动列表是否暂停加载图片
                .build();
        startActivityForResult(intent,RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is used only with RESULT_OK. A preview result is used whatever the
        // result code, as long as data is present.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO){
            if (data == null){
                return;
            }
            // Clearing and then adding replaces the strip with the new selection. For example, 3
            // old photos and a pick of 2 leave 2 shown.
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0){
                mImageAdapter.setNewData(mSelectedPhotos);
            }else{
                mImageAdapter.addData(mSelectedPhotos);
            }
        }else if (requestCode == RC_PHOTO_PREVIEW){
            if (data == null){
                return;
            }
            // The preview returns the photos still checked after the user deselects some.
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }


    }

    /**
     * 上传图片
     * @param list 文件列表
     */
    private void withRx(List<String> list) {
        // The list is emitted once. observeOn(io) before map runs Luban's blocking get() off the
        // main thread, and the upload then starts back on the main thread.
        Flowable.just(list) //传入需要压缩的图片集合
                .observeOn(Schedulers.io())
                .map(images -> Luban.with(PurchasePartCompleteActivity.this)
                        .load(images)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files));
    }

    /**
     * 上传文件
     * @param list 文件列表
     */
    private void uploadImageFile(List<File> list) {
        // All compressed files go in one multipart request under the "file[]" field.
        RxHttp.postForm("upload/files")
                .add("user_id",SpUtils.getInt("userId"))
                .add("type","image")
                .addFile("file[]",list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(listBeanList -> {
                    List<String> list1 = listBeanList.getData().list;
                    // The builder is cleared and the URLs are joined with commas. For example,
                    // ["a","b","c"] gives "a,b,c", and an empty list gives "".
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list1.size(); i++) {
                        if (i == list1.size()-1){
                            mImageUrlStr.append(list1.get(i));
                        }else{
                            mImageUrlStr.append(list1.get(i)).append(",");
                        }
                    }
                    //提交申请
                    String price = mEtPrice.getText().toString().trim();
                    String phone = mEtPhone.getText().toString().trim();
                    String trim = mEtBuy.getText().toString().trim();
                    //提交数据
                    submit(mId, mSupplierId,price ,phone, trim, mImageUrlStr.toString());

                },(OnError) error -> {
                    Toasty.error(this,error.getErrorMsg()).show();
                    mDialog.dismiss();
                });


    }
}
