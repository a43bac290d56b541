/*
 * Records machine work for a site: the user searches a machine by name on the server, picks one
 * from the results, adds model entries on a second screen, may attach photos, and then saves a
 * draft or submits. Each returned entry goes into one list, which drives the entry list view and
 * the quantity field. On save, that list is joined into four comma-separated builders. Photos, if
 * any, are compressed off the main thread and uploaded, and their returned URLs are joined before
 * the final submit form is posted. The same six preference keys are cleared on cancel, on a
 * successful submit and when the activity is destroyed.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.adapter.MaterialSearchAdapter;
import cn.priteno.wisdomsite.adapter.MechanicsAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.bean.MechanicsBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class AddMechanicsWorkPeriodActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_mechanics_name)
    AppCompatEditText mEtMachineName;
    @BindView(R.id.et_machine_unit)
    AppCompatEditText mEtMachineUnit;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_date)
    TextView mEtDate;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.mechanics_rv)
    RecyclerView mMechanicsRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Entries returned by the model screen, in the order they were added; the quantity field shows
     * their count.
     */
    private List<MechanicsBean.DataBean> mMechanicsBeans;
    /**
     * Results of the latest name search; a tap on the results list reads from it by position, so
     * it must match what the search adapter shows.
     */
    private List<MaterialWaitBean.DataBean> mMechanicsList;
    /**
     * Attached only while the name field has focus, so text set in code while the field is
     * unfocused does not start a search.
     */
    private TextWatcher mMechanicsWatcher;
    private MaterialSearchAdapter mMaterialAdapter;
    private MechanicsAdapter mAdapter;

    private int mMechanicsId;
    private int mTypeId;

    private List<String> mUnit;
    /**
     * Models of the machine last picked from the search results; the model screen opens only when
     * this is non-empty.
     */
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;

    /**
     * Request code for the model screen; it must differ from the two photo request codes because
     * onActivityResult tells results apart by code alone.
     */
    private static final int ADD_MECHANICS = 10;

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private ImageListAdapter mImageAdapter;
    /**
     * Photos last returned by the picker or the preview; null until the first pick.
     */
    private ArrayList<String> mSelectedPhotos;

    // 图片地址
    private StringBuilder mImageUrlStr = new StringBuilder();

    // 拼接类型id
    private StringBuilder mTypeIdStr = new StringBuilder();

    // 拼接品牌id
    private StringBuilder mBranchIdStr = new StringBuilder();

    // 拼接时间
    private StringBuilder mTimeStr = new StringBuilder();

    // 工作人员
    private StringBuilder mPeopleStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_work_periode;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加机械记工");
        mMainTitleRight.setText("添加");

        mMechanicsBeans = new ArrayList<>();

        mAdapter = new MechanicsAdapter();
        mMechanicsRv.setAdapter(mAdapter);

        // 设置当前日期
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mEtDate.setText(dateString);

        mMaterialAdapter = new MaterialSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);

        // Five thumbnails per row for the attached photos.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this,5,RecyclerView.VERTICAL,false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();

        editListener();
    }

    /**
     * Wires the three list interactions: picking a search result, previewing a photo, and deleting
     * an added entry.
     */
    private void itemOnClickListener() {

        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != mMechanicsList) {
                // The watcher is removed before the name is set, or setting the text would start
                // another search with the picked name.
                mEtMachineName.removeTextChangedListener(mMechanicsWatcher);
                mMechanicsId = mMechanicsList.get(position).id;
                mEtMachineName.setText(mMechanicsList.get(position).name);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mSpecif = mMechanicsList.get(position).specif;
                // The first model and the first unit of that model are taken as defaults; with no
                // models the unit field is emptied.
                if (null != mSpecif && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mEtMachineUnit.setText(mSpecif.get(0).unit.get(0));
                } else {
                    mEtMachineUnit.setText("");
                }
                // Clearing focus here also runs the name field's focus listener, which removes the
                // watcher again.
                hideLayout();
            }
        });


        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> photos = (List<String>) adapter.getData();
            // Preview opens only after at least one pick; the cap equals the number of thumbnails
            // shown, so the preview cannot add photos.
            if (null != mSelectedPhotos && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos((ArrayList<String>) photos) // 当前预览的图片路径集合
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .maxChooseCount(photos.size()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build(), RC_PHOTO_PREVIEW);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                new CommonDialog(this, R.style.dialog, "是否删除?", (dialog, confirm) -> {
                    if (confirm) {
                        // The position comes from the adapter, which is given this same list, so
                        // it points at the right entry.
                        mMechanicsBeans.remove(position);

                        // The joined builders are emptied so that the next save rebuilds them from
                        // the shortened list; the image URL builder is left as it is.
                        mTypeIdStr.delete(0, mTypeIdStr.length());
                        mBranchIdStr.delete(0, mBranchIdStr.length());
                        mTimeStr.delete(0, mTimeStr.length());
                        mPeopleStr.delete(0, mPeopleStr.length());

                        mAdapter.setNewData(mMechanicsBeans);

                        // The name field stays locked while any entry exists, so entries cannot
                        // mix with a different machine. For example, deleting one of three entries
                        // shows 2, and deleting the last one unlocks the name field and shows 0.
                        if (mAdapter.getData().size() > 0) {
                            mMechanicsRv.setVisibility(View.VISIBLE);
                            mEtMachineName.setEnabled(false);
                            mEtNum.setText(String.valueOf(mMechanicsBeans.size()));
                        } else {
                            mEtMachineName.setEnabled(true);
                            mMechanicsRv.setVisibility(View.GONE);
                            mEtNum.setText("0");
                        }
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
            }
        });
    }

    /**
     * Builds the search watcher and ties it to the name field's focus, so typing searches only
     * while that field is focused.
     */
    private void editListener() {
        mMechanicsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                // Each edit that leaves text sends a new search; clearing the field goes back to
                // the form without a request.
                if (!TextUtils.isEmpty(name)) {
                    materialSearch(name);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }
            }
        };

        mEtMachineName.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mEtMachineName.addTextChangedListener(mMechanicsWatcher);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMachineName.removeTextChangedListener(mMechanicsWatcher);
            }
        });

        mEtMachineUnit.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * On return from another screen, the search is repeated only if the results list was showing.
     * Otherwise the form is shown, so a screen that was left mid-search comes back with fresh
     * results.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String s = mEtMachineName.getText().toString();
        if (!TextUtils.isEmpty(s) && mMachineSearchRv.getVisibility() == View.VISIBLE) {
            materialSearch(s);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mMachineSearchRv.setVisibility(View.GONE);
        }
    }

    /**
     * Joins each entry's type id, brand id, time and people into the four builders, with commas
     * between items and none after the last. For example, type ids 4 and 7 give "4,7". It appends
     * without clearing, so it expects the builders to be empty; clearJoined and the delete handler
     * empty them. With no entries all four stay empty.
     */
    private void getMechanicsData() {
        if (mMechanicsBeans.size() > 0) {
            for (int i = 0; i < mMechanicsBeans.size(); i++) {
                if (i == mMechanicsBeans.size() - 1) {
                    //拼接类型字符串
                    mTypeIdStr.append(mMechanicsBeans.get(i).mechanicsTypeId);
                    //拼接品牌字符串
                    mBranchIdStr.append(mMechanicsBeans.get(i).branchId);
                    //拼接时间字符串
                    mTimeStr.append(mMechanicsBeans.get(i).mechanicsTime);
                    // 拼接人数
                    mPeopleStr.append(mMechanicsBeans.get(i).mechanicsPeople);
                } else {
                    //拼接类型字符串
                    mTypeIdStr.append(mMechanicsBeans.get(i).mechanicsTypeId).append(",");
                    //拼接品牌字符串
                    mBranchIdStr.append(mMechanicsBeans.get(i).branchId).append(",");
                    //拼接时间字符串
                    mTimeStr.append(mMechanicsBeans.get(i).mechanicsTime).append(",");
                    // 拼接人数
                    mPeopleStr.append(mMechanicsBeans.get(i).mechanicsPeople).append(",");
                }
            }
        }
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_cancel, R.id.btn_apply, R.id.add_type_layout
            , R.id.btn_save, R.id.et_date, R.id.btn_update})
    public void onViewClicked(View view) {
        // Only the model-screen case uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.et_date:
                new MyTimePickerView(this, date -> mEtDate.setText(date)).init();
                break;
            case R.id.btn_save:
                // Both buttons run the same checks and upload; only the flag sent as
                // user_operation differs.
                verifyText("draft");
                break;
            case R.id.btn_apply:
                // 点击提交按钮
                verifyText("submit");
                break;
            case R.id.main_title_right:
                startActivity(AddItemActivity.class);
                break;
            case R.id.main_title_left:
            case R.id.btn_cancel:
                // The shared preference keys are cleared so that values left from the model screen
                // do not carry into the next visit.
                finish();
                SpUtils.clearData("type");
                SpUtils.clearData("time");
                SpUtils.clearData("branchName");
                SpUtils.clearData("people");
                SpUtils.clearData("mechanicsId");
                SpUtils.clearData("branchId");
                break;
            case R.id.add_type_layout:
                // The model screen needs the models of a picked machine, so it is blocked until a
                // search result with models has been chosen.
                if (null != mSpecif && mSpecif.size() > 0) {
                    intent.setClass(AddMechanicsWorkPeriodActivity.this, AddMechanicsActivity.class);
                    intent.putExtra("specif", (Serializable) mSpecif);
                    startActivityForResult(intent, ADD_MECHANICS);
                } else {
                    Toasty.info(AddMechanicsWorkPeriodActivity.this,"当前选择机械暂无型号").show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {
        // 调用相册
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 照相文件保存路径
                .maxChooseCount(9) // 图片选择张数最大值
                .selectedPhotos(mSelectedPhotos) // 已选中的图片列表
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result replaces the whole thumbnail list. The adapter is emptied first, and an
        // empty result is set as new data so the grid shows nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            //图片选择结果回调
            mImageAdapter.getData().clear();
            mImageAdapter.notifyDataSetChanged();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        } else if (requestCode == ADD_MECHANICS && data != null) {
            MechanicsBean.DataBean bean = (MechanicsBean.DataBean) data.getSerializableExtra("bean");
            mMechanicsBeans.add(bean);
            mAdapter.setNewData(mMechanicsBeans);
            if (mAdapter.getData().size() > 0) {
                mEtMachineName.setEnabled(false);
                mEtNum.setText(String.valueOf(mMechanicsBeans.size()));
                mMechanicsRv.setVisibility(View.VISIBLE);
            } else {
                mEtMachineName.setEnabled(true);
                mEtNum.setText("0");
                mMechanicsRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 压缩图片
     */
    private void withRx(List<String> paths, String flag) {
        // Compression runs on an io thread and yields one file for each path. Results and errors
        // come back on the main thread, and a success starts the upload.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this)
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On failure the dialog is dismissed and the joined values are emptied so a
                    // retry can rebuild them. onErrorResumeNext then ends the stream empty, so the
                    // upload is not started.
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                    clearJoined();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {

                    uploadImageFile(files, flag);
                });
    }

    /**
     * Leaves search mode: hides the keyboard and results, shows the form and drops focus from the
     * name field.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mMachineSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtMachineName.clearFocus();
    }

    // 搜索机械
    private void materialSearch(String mechanicsName) {
        // Searches by keyword for this user. RxLife.asOnMain delivers the reply on the main
        // thread, tied to this activity's lifecycle.
        RxHttp.postForm("Mechanics/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", mechanicsName)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Any non-null result, even an empty one, switches to the results view; an
                    // empty result also clears the unit. A null list keeps the form shown.
                    if (bean.getData().data != null) {
                        mMechanicsList = bean.getData().data;
                        if (mMechanicsList.size() > 0) {
                            mMaterialAdapter.setNewData(mMechanicsList);
                        } else {
                            mMaterialAdapter.setNewData(mMechanicsList);
                            mEtMachineUnit.setText("");
                        }
                        mMachineSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMachineSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }

    // 判断合法性
    private void verifyText(String flag) {
        // The fields are checked in this order, and only the first empty one is reported. The
        // quantity is filled from the entry count, so it reads "0" rather than empty when there
        // are no entries.
        String mechanicsName = mEtMachineName.getText().toString().trim();
        String unit = mEtMachineUnit.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        if (TextUtils.isEmpty(mechanicsName)) {
            Toasty.info(this, "请填写机械名称").show();
        } else if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择使用日期").show();
        } else if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请选择填写使用部位").show();
        } else {
            applyWork(flag);
        }
    }

    private void applyWork(String flag) {
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        // The joined builders are filled here, before either path reads them.
        getMechanicsData();
        List<String> data = mImageAdapter.getData();
        if (data.size() > 0) {
            // With photos, submitting waits for the upload to finish and is started from its
            // success callback. Without photos, it goes straight to submit with an empty img
            // value. Either way, the dialog stays up until a request callback or a compression
            // error dismisses it.
            withRx(data, flag);
            mDialog.show();
        } else {
            submit(String.valueOf(mBranchIdStr), mTypeIdStr.toString(), mTimeStr.toString(), mPeopleStr.toString()
                    , num, date, usePart, "", flag);
            mDialog.show();
        }
    }

    /**
     * Posts one record. The entries are sent as comma-joined strings: type ids as mechanics_id,
     * brand ids as branch_id, times as time_length and people as operator. type is always 1, and
     * flag is either "draft" or "submit".
     */
    private void submit(String branchId, String typeId, String timeOn, String who, String mechanicsNum
            , String mechanicsDate, String mechanicsPart, String imgUrl, String flag) {
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("mechanics_id", typeId)
                .add("operator", who)
                .add("use_part", mechanicsPart)
                .add("use_time", mechanicsDate)
                .add("time_length", timeOn)
                .add("num", mechanicsNum)
                .add("type", 1)
                .add("img", imgUrl)
                .add("user_operation", flag)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // On success the shared keys are cleared and the screen closes, so the joined
                    // values are never reused.
                    Toasty.success(this, bean.getMsg()).show();
                    SpUtils.clearData("type");
                    SpUtils.clearData("time");
                    SpUtils.clearData("branchName");
                    SpUtils.clearData("people");
                    SpUtils.clearData("mechanicsId");
                    SpUtils.clearData("branchId");
                    mDialog.dismiss();
                    finish();
                }, (OnError) errorInfo -> {
                    Toasty.error(this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                    // 清空拼接内容, 以便重新提交
                    clearJoined();
                });
    }

    /** Empties the joined values so that the next submit joins them afresh. */
    private void clearJoined() {
        // The image URLs are emptied too, so a retry after a failed submit does not append the old
        // URLs again.
        mImageUrlStr.delete(0, mImageUrlStr.length());
        mTypeIdStr.delete(0, mTypeIdStr.length());
        mBranchIdStr.delete(0, mBranchIdStr.length());
        mTimeStr.delete(0, mTimeStr.length());
        mPeopleStr.delete(0, mPeopleStr.length());
    }

    /**
     * 上传图片
     */
    private void uploadImageFile(List<File> paths, String flag) {
        // Uploads all compressed files in one form field for this user. The reply lists the stored
        // URLs, which are joined into the image value.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", paths)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(upLoadFileBean -> {
                    // The URLs are joined with commas and no trailing comma, for example ["a",
                    // "b"] gives "a,b". An empty list leaves the builder unchanged.
                    List<String> list = upLoadFileBean.getData().list;
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    // The form is read again here, so edits made while the upload ran are the ones
                    // submitted.
                    String num = mEtNum.getText().toString().trim();
                    String date = mEtDate.getText().toString().trim();
                    String usePart = mEtUsePart.getText().toString().trim();
                    submit(String.valueOf(mBranchIdStr), mTypeIdStr.toString(), mTimeStr.toString()
                            , mPeopleStr.toString(), num, date, usePart, mImageUrlStr.toString(), flag);
                }, (OnError) errorInfo -> {
                    // Upload failure ends the save: the dialog is closed and the joined values are
                    // emptied for a retry.
                    Toasty.error(this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                    clearJoined();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keys are cleared here as well, so they are dropped however the screen is left,
        // including by the system back action.
        SpUtils.clearData("type");
        SpUtils.clearData("time");
        SpUtils.clearData("branchName");
        SpUtils.clearData("people");
        SpUtils.clearData("mechanicsId");
        SpUtils.clearData("branchId");
    }
}
