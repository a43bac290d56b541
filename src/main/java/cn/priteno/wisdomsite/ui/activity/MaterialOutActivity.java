/*
 * Collects a material stock-out request and sends it to the server. Sub-item and material names
 * are found by keyword search, and the chosen material's specs and units fill pick lists. The
 * quantity is checked against a remaining-stock figure fetched for each material and spec. Picked
 * photos are compressed and uploaded first, and their URLs go with the form. List clicks and text
 * watchers write shared fields (mBranchId, mMaterialId, mTypeId, mSpecif, mUnit, mSurplusNum),
 * which verifyText and applyOut read at submit time. Each search or pick list is shown by hiding
 * the grouped form rows, and picking an item restores them.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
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
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.SiteHintDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

/**
 * Form screen whose layout comes from bindLayout and whose views are injected by the BindView
 * fields below before init runs.
 */
public class MaterialOutActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    @BindView(R.id.et_material_type)
    TextView mTvType;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.tv_over_num)
    TextView mTvOverNum;
    @BindView(R.id.et_material_unit)
    TextView mTvUnit;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.btn_update)
    TextView mBtnUpdate;
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.tv_num_hint)
    TextView mTvNumHint;

    /**
     * Adapters are created before itemOnClickListener and editListener run, because those methods
     * attach listeners to the adapters and read the watcher fields they create.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("用料出库");
        mMainTitleRight.setText("通讯录");

        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);

        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);

        // Photo thumbnails are laid out five per row.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();
        editListener();

        // Quantity entry stays disabled until a spec is chosen, so the remaining stock used by the
        // over-limit hint has been requested first.
        mEtNum.setEnabled(false);

        // Loads the contact whose id and name back the call button.
        managerInfo();
    }

    /**
     * Turns a pick in each list into field state and then closes that list through hideLayout.
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is detached before setText so the chosen name does not start a new
                // search; the focus listener attaches it again when the field regains focus.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                // Position indexes mBranchList, which branchList assigns together with the adapter
                // data.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(1);
            }
        });
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMaterialList != null) {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                // Clearing the quantity runs its watcher with empty text, which hides any
                // over-limit hint left from the previous material.
                mEtNum.setText("");
                mMaterialId = mMaterialList.get(position).id;
                mEtMaterialName.setText(mMaterialList.get(position).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                //类型
                mSpecif = mMaterialList.get(position).specif;
                // Preselect the first spec and its first unit, if it has one, so the form is
                // complete at once.
                // Quantity entry is enabled only on this path.
                if (mSpecif != null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mTvType.setText(mSpecif.get(0).name);
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mTvUnit.setText(mUnit.get(0));
                        // The adapter gets its own copy, while mUnit stays the list that the unit
                        // click reads by position.
                        mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                    } else {
                        mTvUnit.setText("");
                        mUnitAdapter.getData().clear();
                    }
                    // Remaining stock is requested for the preselected first spec, matching the
                    // type shown.
                    getSurplusNum(mMaterialId, mSpecif.get(0).id);
                    mTypeAdapter.setNewData(mSpecif);
                    mEtNum.setEnabled(true);
                } else {
                    // With no specs, both adapters are emptied, so the type and unit dropdowns in
                    // onViewClicked stay closed because their size checks fail.
                    mTypeAdapter.getData().clear();
                    mUnitAdapter.getData().clear();
                    mTvType.setText("");
                    mTvUnit.setText("");
                }
                hideLayout(2);
            }
        });
        // Picking another spec resets the quantity, reloads the unit list and refetches remaining
        // stock for the current mMaterialId and this spec.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mEtNum.setText("");
                mTypeId = mSpecif.get(position).id;
                mTvType.setText(mSpecif.get(position).name);
                //单位
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    mUnitAdapter.getData().clear();
                }
                mEtNum.setEnabled(true);
                // The stock figure arrives asynchronously, so mSurplusNum holds the previous
                // spec's value until the reply lands.
                getSurplusNum(mMaterialId, mTypeId);
                hideLayout(3);
            }
        });
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mUnit is set by picking a material or a type, so this list reflects the last chosen
            // spec.
            mTvUnit.setText(mUnit.get(position));
            hideLayout(4);
        });
        // Tapping a thumbnail opens the picker's preview at that position; maxChooseCount equals
        // the number shown, so the preview cannot add photos, only deselect them.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            // Preview opens only after photos came back from the picker; its result is handled
            // under RC_PHOTO_PREVIEW in onActivityResult.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(photoPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    /**
     * Builds the two search watchers and attaches the quantity watcher, plus focus listeners that
     * decide when the search watchers are active.
     */
    private void editListener() {
        // Not attached here; the branch field's focus listener adds it on focus and removes it on
        // blur.
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                if (!TextUtils.isEmpty(word)) {
                    branchList(word);
                } else {
                    // Bumping the sequence makes any branch reply still in flight fail its seq
                    // check, so the list does not reappear after the field is emptied.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // Material searches carry no sequence number, so each reply updates the list in
                // the order replies arrive.
                if (!TextUtils.isEmpty(word)) {
                    materialSearch(word);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Always attached; keeps mInputNum current and shows how far the input exceeds remaining
        // stock.
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String word = s.toString();
                // A lone "." is skipped because Double.parseDouble(".") throws
                // NumberFormatException; empty text leaves mInputNum at its last parsed value.
                if (!TextUtils.isEmpty(word) && !word.equals(".")) {
                    mInputNum = Double.parseDouble(word);
                    if (mInputNum > mSurplusNum) {
                        mTvNumHint.setVisibility(View.VISIBLE);
                        // The double difference is rounded half-up to two places to drop float
                        // noise, e.g. surplus 10.0 and input 10.1 give 0.09999999999999964, shown
                        // as 0.1 in the hint "(10.0+0.1)" with the excess in red.
                        double over = new BigDecimal(mInputNum - mSurplusNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mTvNumHint.setText(Html.fromHtml("(" + mSurplusNum + "+" + "<font color='#D21E1E'>" + over + "</font>" + ")"));
                    } else {
                        mTvNumHint.setVisibility(View.GONE);
                    }
                } else {
                    mTvNumHint.setVisibility(View.GONE);
                }
            }
        });
        // The watcher is attached only while focused, so the setText calls made by list picks
        // never start searches; gaining focus also closes the other dropdowns.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMaterialSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
        // Same focus handling as the branch field, for the material search watcher.
        mEtMaterialName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);
                mBranchSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });
        // Focusing the type or unit field closes the other one's dropdown and restores the form
        // rows.
        mTvType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        mTvUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_material_out;
    }

    /**
     * onActivityResult compares request codes against the literals 1 and 2, which match these
     * values, so both places must change together.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    private MaterialTypeAdapter mTypeAdapter;
    private MaterialUnitAdapter mUnitAdapter;
    private ImageListAdapter mImageAdapter;
    private MaterialSearchAdapter mMaterialAdapter;
    private BranchSearchAdapter mBranchAdapter;

    /**
     * Paths the user picked; passed back to the picker and preview as the current selection.
     */
    private ArrayList<String> mSelectedPhotos;

    /**
     * Comma-joined URLs returned by the image upload, reset before each rebuild.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    /**
     * Units of the spec currently chosen; the unit click reads it by position.
     */
    private List<String> mUnit;
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    private List<MaterialWaitBean.DataBean> mMaterialList;
    private List<BranchListBean.ListBean> mBranchList;

    /**
     * Ids sent with the request; each stays 0 until its pick list sets it.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private int mMaterialId;
    private int mTypeId;


    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;

    /**
     * mSurplusNum is the server's remaining stock for the chosen material and spec, and stays 0.0
     * before the first reply; mInputNum is the last parsed quantity.
     */
    private double mSurplusNum;
    private double mInputNum;

    private String mUserName;
    /**
     * The call button does nothing while mUserId is still 0, before managerInfo's reply arrives.
     */
    private int mUserId;


    /**
     * The type and unit rows open their dropdowns only when the matching adapter has data, hiding
     * the form rows while the list is shown.
     */
    @OnClick({R.id.btn_update, R.id.btn_call, R.id.btn_apply, R.id.btn_cancel, R.id.main_title_left,
            R.id.et_material_type, R.id.et_material_unit, R.id.main_title_right, R.id.type_select_layout,
            R.id.unit_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.btn_call:
                if (mUserId != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mUserId));
                    startActivity(intent);
                }
                break;
            case R.id.btn_apply:
                verifyText();
                break;
            case R.id.btn_cancel:
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.et_material_type:
            case R.id.type_select_layout:
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.et_material_unit:
            case R.id.unit_select_layout:
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相机或相册拍照
     */
    private void choicePhotoWrapper() {
        // The picker allows at most nine photos and starts with the current selection checked.
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                // 保存图片的目录，改成你自己要保存图片的目录。如果不传递该参数的话就不会显示右上角相机图标
                .cameraFileDir(file)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    /**
     * A picker result replaces the thumbnail list with the new selection; a preview result
     * replaces it with what stayed selected, without checking resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            // The adapter data is cleared first so addData below leaves only the new selection,
            // not an append to the old one.
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }

        } else if (requestCode == 2 && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * Compression runs on the io scheduler and the upload starts on the main thread. On a
     * compression error a message is shown, the dialog is closed and the stream completes empty,
     * so uploadImageFile is never called.
     */
    private void withRx(List<String> paths) {
        // Luban compresses every path and returns the compressed files as one list, passed whole
        // to uploadImageFile.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(MaterialOutActivity.this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Toasty.error(MaterialOutActivity.this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);
    }

    /**
     * which selects the list to close: 1 branch, 2 material, 3 type, 4 unit; only case 1 bumps
     * mSearchSeq, and only 1 and 2 clear focus, which also detaches the search watcher.
     */
    private void hideLayout(int which) {
        switch (which) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
            case 2:
                hideSoftKeyBoard();
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMaterialName.clearFocus();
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
            default:
                break;
        }
    }

    private void branchList(String name) {
        // Each request captures its own sequence number, e.g. typing "a" then "ab" sends seq 1 and
        // seq 2; if seq 1's reply arrives last it is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list closes the dropdown; a non-null list, even an empty one, is
                    // shown in place of the form rows.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    private void materialSearch(String word) {
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", word)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // An empty but non-null result still opens the (empty) dropdown and also
                    // clears the type and unit lists and labels.
                    if (response.getData().data != null) {
                        mMaterialList = response.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            mMaterialAdapter.getData().clear();
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();
                            mTvType.setText("");
                            mTvUnit.setText("");
                        }
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * Fields are checked in screen order and only the first empty one is reported; a quantity
     * above remaining stock needs confirmation in a dialog before applyOut runs.
     */
    private void verifyText() {
        String branch = mEtBranchName.getText().toString().trim();
        String material = mEtMaterialName.getText().toString().trim();
        String unit = mTvUnit.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String user = mEtPeople.getText().toString().trim();
        String part = mEtUsePart.getText().toString().trim();
        if (TextUtils.isEmpty(branch)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(material)) {
            Toasty.info(this, "请填写材料名称").show();
        }  else if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(user)) {
            Toasty.info(this, "请选择填写使用人").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请选择填写使用部位").show();
        }
        else if (mInputNum > mSurplusNum) {
            new SiteHintDialog(MaterialOutActivity.this, "保管员", (dialog, clickConfirm) -> {
                if (clickConfirm) {
                    applyOut();
                }
                dialog.dismiss();
            }).show();
        }else {
            applyOut();
        }
    }

    /**
     * With photos, the request goes through withRx, then uploadImageFile, then submit; without
     * them it goes straight to submit with an empty image string. The progress dialog is shown in
     * both cases and closed by whichever step ends the chain.
     */
    private void applyOut() {
        String branch = mEtBranchName.getText().toString().trim();
        String unit = mTvUnit.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String user = mEtPeople.getText().toString().trim();
        String part = mEtUsePart.getText().toString().trim();
        List<String> photo = mImageAdapter.getData();
        if (photo.size() > 0) {
            withRx(photo);
            mDialog.show();
        } else {
            submit(branch, mBranchId, mMaterialId, mTypeId, unit, num, user, part, "");
            mDialog.show();
        }
    }

    /**
     * The unit label text is sent under material_unit_id. Success closes the screen; failure only
     * closes the dialog so the form stays filled for a retry.
     */
    private void submit(String branch, int branchId, int material, int typeId, String unit, String num, String user, String part, String img) {
        RxHttp.postForm("Stock/outStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("name", branch)
                .add("branch_id", branchId)
                .add("material_name_id", material)
                .add("material_ge_id", typeId)
                .add("material_unit_id", unit)
                .add("num", num)
                .add("user", user)
                .add("usepart", part)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Fetches remaining stock for one material and spec and shows it beside the quantity; replies
     * carry no sequence, so the last one to arrive sets mSurplusNum.
     */
    private void getSurplusNum(int materialId, int typeId) {
        RxHttp.postForm("Material/surplus")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("material_name_id", materialId)
                .add("material_ge_id", typeId)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    mSurplusNum = response.getData().num;
                    mTvOverNum.setText("(" + "剩余" + mSurplusNum + ")");
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * Uploads all compressed files in a single request under the field name "file[]", then submits
     * the form with the returned URLs.
     */
    private void uploadImageFile(List<File> files) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    // 重新提交时不保留上次上传的地址
                    mImageUrlStr.setLength(0);
                    // The separator is added after every item except the last, e.g. ["a","b","c"]
                    // becomes "a,b,c".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    String branch = mEtBranchName.getText().toString().trim();
                    String unit = mTvUnit.getText().toString().trim();
                    String num = mEtNum.getText().toString().trim();
                    String user = mEtPeople.getText().toString().trim();
                    String part = mEtUsePart.getText().toString().trim();
                    submit(branch, mBranchId, mMaterialId, mTypeId, unit, num, user, part, mImageUrlStr.toString());
                }, (OnError) error -> {
                    Toasty.error(MaterialOutActivity.this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Fetches the user id and name shown on the call button; success also closes the progress
     * dialog.
     */
    private void managerInfo() {
        RxHttp.postForm("Project/managerInfo")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(MaterialOutActivity.this))
                .subscribe(result -> {
                    mUserId = result.getData().user_id;
                    mUserName = result.getData().user_name;
                    mBtnCall.setText(mUserName);
                    mDialog.dismiss();
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }


}
