/*
 * A form for a machinery usage plan. Typing in the branch or machine name field runs a keyword
 * search against the server, and each result list takes the place of the form group until a row is
 * picked. Picking a machine fills its spec (type) list and unit list, and the first spec and first
 * unit become the defaults. On apply the fields are checked. Selected photos are compressed and
 * uploaded, then the form is submitted with the returned URLs. The chosen ids, the loaded lists
 * and the mSearchSeq token are shared across listeners, and text watchers are attached only while
 * their field has focus.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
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

public class MechanicsWorkActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_machine_name)
    AppCompatEditText mEtMachineName;
    @BindView(R.id.et_machine_type)
    TextView mTvMachineType;
    @BindView(R.id.et_machine_unit)
    TextView mTvMachineUnit;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_date)
    TextView mEtDate;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.btn_call)
    TextView mBtnCall;

    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;

    /**
     * Holds the form fields. Showing any search list sets it GONE and hiding a list sets it
     * VISIBLE, so a list and the form swap places.
     */
    @BindView(R.id.group)
    Group mGroup;

    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;

    //选取图片的请求码
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_PHOTO_PREVIEW = 2;

    //选取图片的数据集合
    private ArrayList<String> mSelectedPhotos;

    //压缩及上传图片后的拼接路径
    private StringBuilder mImageUrlStr = new StringBuilder();

    //适配器s
    private BranchSearchAdapter mBranchAdapter;
    private MaterialSearchAdapter mMaterialAdapter;
    private MaterialTypeAdapter mTypeAdapter;
    private MaterialUnitAdapter mUnitAdapter;
    private ImageListAdapter mImageAdapter;

    //机械规格集合
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    /**
     * Unit strings of the currently chosen spec. The unit click listener indexes into this list,
     * so it must match what mUnitAdapter shows.
     */
    private List<String> mUnit;
    /**
     * Id of the chosen spec. Callers pass it to submit as materialsId, which is sent as
     * mechanics_id.
     */
    private int mTypeId;
    private List<MaterialWaitBean.DataBean> mMechanicsList;
    private int mMechanicslId;
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Stays 0 until a branch row is picked. The branch watcher resets it to 0 on every edit, so a
     * typed name that was not picked from the list is submitted with id 0.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * Attached on focus gain and removed on focus loss or before a picked name is written. Writing
     * the picked name therefore starts no search and keeps the picked id.
     */
    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;
    /**
     * Filled by managerInfo and sent as a string extra to the chat screen. It is 0 until that
     * request succeeds.
     */
    private int mUserId;
    private String mUserName;

    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_work;
    }

    /**
     * Creates the adapters before itemOnClickListener and editListener run, because those methods
     * register listeners on the adapters. It also sets today's date as the default and starts the
     * manager lookup.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加机械计划");
        mMainTitleRight.setText("添加");
        //默认设置当前时间
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mEtDate.setText(dateString);

        //查询项目人信息
        managerInfo();
        //初始化适配器
        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        //适配器
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        //适配器
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        //适配器
        mMaterialAdapter = new MaterialSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);

        //初始化上传图片布局
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        //初始化适配器item列表点击事件监听
        itemOnClickListener();
        //初始化编辑框输入事件监听
        editListener();


    }

    //item点击事件
    private void itemOnClickListener() {
        //分项名称列表
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The list is null until a branch search has returned a non-null list.
            if (mBranchList == null) {
                return;
            }
            // Removing the watcher first keeps the setText below from zeroing mBranchId and
            // starting a new search. The focus listener adds the watcher back on the next focus.
            mEtBranchName.removeTextChangedListener(mBranchWatcher);
            mBranchId = mBranchList.get(position).id;
            mEtBranchName.setText(mBranchList.get(position).name);
            // Case 1 also bumps mSearchSeq, so a branch search still in flight cannot reopen the
            // list.
            hideLayout(1);
        });
        //机械列表
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMechanicsList == null) {
                return;
            }
            mEtMachineName.removeTextChangedListener(mMaterialWatcher);
            //手动清除数量文本
            mEtNum.setText("");
            mMechanicslId = mMechanicsList.get(position).id;
            //给机械id及名称赋值
            mEtMachineName.setText(mMechanicsList.get(position).name);

            mMachineSearchRv.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);

            //用于存放规格列表的临时集合
            mSpecif = mMechanicsList.get(position).specif;
            // Defaults to the first spec and its first unit. For specs [S1 id 5 units [u1,u2],
            // S2], mTypeId becomes 5, the type shows S1 and the unit shows u1.
            if (mSpecif != null && mSpecif.size() > 0) {
                mTypeId = mSpecif.get(0).id;
                mTvMachineType.setText(mSpecif.get(0).name);
                mUnit = mSpecif.get(0).unit;
                if (mUnit != null && mUnit.size() > 0) {
                    mTvMachineUnit.setText(mUnit.get(0));
                    mUnitAdapter.setNewData(mUnit);
                } else {
                    mTvMachineUnit.setText("");
                    mUnitAdapter.setNewData(new ArrayList<>());
                }
                //将规格集合添加给类型适配器数据
                mTypeAdapter.setNewData(mSpecif);
            } else {
                // With no specs the type list is emptied in place and both texts are blanked, so
                // verifyText stops at the type check.
                mTypeAdapter.getData().clear();
                mTvMachineType.setText("");
                mTvMachineUnit.setText("");
            }
            hideLayout(2);
        });
        //类型列表
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click arriving before any machine with specs was picked.
            if (mSpecif == null || mSpecif.size() <= 0) {
                return;
            }
            //手动添加类型ID
            mEtNum.setText("");
            mTypeId = mSpecif.get(position).id;
            mTvMachineType.setText(mSpecif.get(position).name);
            //用于存放单位列表的临时集合
            mUnit = mSpecif.get(position).unit;
            mTypeSearchRv.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);
            // Only the unit list is replaced here. The unit text keeps its previous value until a
            // unit row is picked.
            if (mUnit != null && mUnit.size() > 0) {
                //手动添加单位
                mUnitAdapter.setNewData(mUnit);
            } else {
                mUnitAdapter.getData().clear();
            }
            hideLayout(3);
        });
        //单位列表
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            //手动给单位赋值
            mTvMachineUnit.setText(mUnit.get(position));
            hideLayout(4);

        });
        //适配图片item点击事件,点击大图
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the preview only when photos have been selected. maxChooseCount equals the
            // current count, so the preview cannot add new photos, and its result returns under
            // RC_PHOTO_PREVIEW.
            ArrayList<String> previewData = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(MechanicsWorkActivity.this)
                        .previewPhotos(previewData)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(previewData.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    //初始化编辑框输入事件监听
    private void editListener() {
        //分项
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit cancels an earlier pick. A non-empty text searches, and an empty text
                // closes the list.
                mBranchId = 0;
                String name = s.toString();
                if (!TextUtils.isEmpty(name)) {
                    branchList(name);
                } else {
                    // Bumping the token makes a pending response for the text just erased be
                    // ignored instead of reopening the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        //机械
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the branch watcher, this one leaves the picked machine and spec ids
                // untouched.
                String name = s.toString();
                if (!TextUtils.isEmpty(name)) {
                    materialSearch(name);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }
            }
        };

        //分项名称代码触发
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            // Attaching the watcher on focus means only the user's typing triggers searches. The
            // other lists are closed so that only one list is open at a time.
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMachineSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
        //机械名称代码触发
        mEtMachineName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMachineName.addTextChangedListener(mMaterialWatcher);
                // Invalidates any pending branch search so its response cannot show over the
                // machine field.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMachineName.removeTextChangedListener(mMaterialWatcher);
            }
        });
        //机械类型
        mTvMachineType.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the type field closes the unit list, and the unit listener below does the
            // reverse.
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        //机械单位
        mTvMachineUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_apply, R.id.btn_update, R.id.et_date, R.id.et_machine_type,
            R.id.et_machine_unit, R.id.type_select_layout, R.id.unit_select_layout,
            R.id.main_title_right, R.id.main_title_left, R.id.btn_call})
    public void onViewClicked(View view) {
        // Type and unit lists open only when their adapters hold data. Before a machine with specs
        // is picked, those clicks do nothing.
        switch (view.getId()) {
            case R.id.main_title_right:
                startActivity(AddItemActivity.class);
                break;
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.et_date:
                // The picker callback writes the chosen date string straight into the date field.
                MyTimePickerView timePickerView = new MyTimePickerView(MechanicsWorkActivity.this, date -> mEtDate.setText(date));
                timePickerView.init();
                break;
            case R.id.btn_apply:
                verifyText();
                break;
            case R.id.et_machine_type:
            case R.id.type_select_layout:
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.et_machine_unit:
            case R.id.unit_select_layout:
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_call:
                // Opens the chat with the manager loaded in managerInfo, passing the id as the
                // string extra "userId".
                Intent intent = new Intent();
                intent.setClass(this, ChatActivity.class);
                intent.putExtra("userId", String.valueOf(mUserId));
                startActivity(intent);
                break;
        }
    }

    //隐藏键盘及搜索列表
    private void hideLayout(int index) {
        // The index selects the list to close: 1 branch, 2 machine, 3 type, 4 unit, and any other
        // value does nothing. Only case 1 bumps mSearchSeq. Cases 1 and 2 clear focus, which lets
        // the focus listeners detach the watchers.
        switch (index) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
            case 2:
                hideSoftKeyBoard();
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMachineName.clearFocus();
                break;
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                hideSoftKeyBoard();
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;

        }
    }

    //调用相册或者照相机
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        // Photos taken with the camera go to a WisdomSite folder on external storage. The current
        // selection is passed back so the picker opens with it checked, up to 9 photos.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)// 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                .maxChooseCount(9)// 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos)// 当前已选中的图片路径集合
                .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    //调用相机或相册后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //相机，相册
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data == null) {
                return;
            }
            //先清空之前的集合
            mImageAdapter.getData().clear();
            mImageAdapter.notifyDataSetChanged();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
            //预览大图回调
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data == null) {
                return;
            }
            //获取预览大图后返回的集合，在重新拼接数据储存到适配器
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    //使用RX压缩图片
    private void withRx(List<String> data) {
        // The whole path list goes through one map step that runs on the io thread after
        // observeOn, and Luban turns it into compressed Files. On failure the error handler shows
        // a toast and dismisses the dialog, and onErrorResumeNext ends the stream empty, so
        // nothing is uploaded.
        Flowable.just(data)
                .observeOn(Schedulers.io())
                .map(photos -> Luban.with(MechanicsWorkActivity.this).load(photos).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);

    }

    //查询分项列表
    private void branchList(String keyword) {
        // Each request takes a new token, and a reply is applied only if no later search, pick or
        // clear happened. For example, typing "a" then "ab" gives tokens 1 and 2, so a late reply
        // for "a" is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                            if (seq != mSearchSeq) {
                                return;
                            }
                            // A null list closes the search list and shows the form again, while a
                            // non-null but empty list still opens an empty list.
                            if (data.getData().list != null) {
                                mBranchList = data.getData().list;
                                mBranchAdapter.setNewData(mBranchList);
                                mBranchSearchRv.setVisibility(View.VISIBLE);
                                mGroup.setVisibility(View.GONE);
                            } else {
                                mGroup.setVisibility(View.VISIBLE);
                                mBranchSearchRv.setVisibility(View.GONE);
                            }

                        }, (OnError) e -> Toasty.error(this, e.getErrorMsg()).show()
                );
    }

    //查询机械信息
    private void materialSearch(String keyword) {
        // This search takes no token, so replies are applied in the order they arrive.
        RxHttp.postForm("Mechanics/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                            // An empty result still opens the list. It also clears the type and
                            // unit lists and texts, so no spec from an earlier machine stays
                            // selected.
                            if (data.getData().data != null) {
                                mMechanicsList = data.getData().data;
                                if (mMechanicsList.size() > 0) {
                                    mMaterialAdapter.setNewData(mMechanicsList);
                                } else {
                                    mMaterialAdapter.setNewData(mMechanicsList);
                                    mUnitAdapter.getData().clear();
                                    mTypeAdapter.getData().clear();
                                    mTvMachineType.setText("");
                                    mTvMachineUnit.setText("");
                                }

                                mMachineSearchRv.setVisibility(View.VISIBLE);
                                mGroup.setVisibility(View.GONE);
                            } else {
                                mGroup.setVisibility(View.VISIBLE);
                                mMachineSearchRv.setVisibility(View.GONE);
                            }

                        }, (OnError) e -> Toasty.error(this, e.getErrorMsg()).show()
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reruns a search only if its list was open, refreshing the
        // results. Otherwise the list is closed and the form shown.
        String branchStr = mEtBranchName.getText().toString();
        if (!TextUtils.isEmpty(branchStr) && mBranchSearchRv.getVisibility() == View.VISIBLE) {
            branchList(branchStr);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }
        String materialStr = mEtMachineName.getText().toString();
        if (!TextUtils.isEmpty(materialStr) && mMachineSearchRv.getVisibility() == View.VISIBLE) {
            materialSearch(materialStr);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mMachineSearchRv.setVisibility(View.GONE);
        }


    }

    //判断是否全部输入以及输入是否合法
    private void verifyText() {
        String branchName = mEtBranchName.getText().toString().trim();
        String materialName = mEtMachineName.getText().toString().trim();
        String materialType = mTvMachineType.getText().toString().trim();
        String materialUnit = mTvMachineUnit.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        // Checks run in form order and stop at the first empty field with a toast. Only emptiness
        // is checked: the quantity is not parsed and the ids are not checked.
        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
            return;
        }
        if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写机械名称").show();
            return;
        }
        if (TextUtils.isEmpty(materialType)) {
            Toasty.info(this, "请选择型号").show();
            return;
        }
        if (TextUtils.isEmpty(materialUnit)) {
            Toasty.info(this, "请选择单位").show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
            return;
        }
        if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择使用日期").show();
            return;
        }
        if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请选择填写使用部位").show();
            return;
        }
        applyWork();
    }

    //申请提交申请
    private void applyWork() {
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        List<String> data = mImageAdapter.getData();
        // With photos the chain is compress, upload, then submit. Without photos the form is
        // submitted at once with an empty img.
        if (data.size() > 0) {
            withRx(data);
            // The dialog is dismissed in submit's success and error handlers and in the upload
            // and compression error handlers.
            mDialog.show();
        } else {
            submit(mBranchId, mTypeId, usePart, date, num, "");
            mDialog.show();
        }
    }

    //提交接口
    private void submit(int branchId, int materialsId, String usePart, String usetime, String num, String img) {
        // Sends type 0. On success it shows the server message, dismisses the dialog and closes
        // the screen. On error it only dismisses the dialog, so the user can try again.
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("mechanics_id", materialsId)
                .add("use_part", usePart)
                .add("use_time", usetime)
                .add("num", num)
                .add("type", 0)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    Toasty.success(this, currencyBeanBaseResponse.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) e -> {
                    Toasty.error(this, e.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    //上传图片至服务器
    private void uploadImageFile(List<File> fileList) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", fileList)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(upLoadFileBean -> {
                    List<String> list = upLoadFileBean.getData().list;
                    // The builder is a field, so it is reset before each upload to keep URLs from
                    // an earlier attempt out. Returned URLs [u1,u2,u3] become "u1,u2,u3".
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // 上传成功以后,用返回的url,提交资料
                    String num = mEtNum.getText().toString().trim();
                    String date = mEtDate.getText().toString().trim();
                    String usePart = mEtUsePart.getText().toString().trim();
                    submit(mBranchId, mTypeId, usePart, date, num, mImageUrlStr.toString());
                }, (OnError) e -> {
                    Toasty.error(this, e.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    //获取项目团队信息
    private void managerInfo() {
        // The reply supplies the manager's id for the chat button and their name as its label.
        RxHttp.postForm("Project/managerInfo")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    mUserId = data.getData().user_id;
                    mUserName = data.getData().user_name;
                    mBtnCall.setText(mUserName);
                    mDialog.dismiss();
                }, (OnError) e -> Toasty.error(this, e.getErrorMsg()).show());
    }
}
