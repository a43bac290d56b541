/*
 * An Android screen for editing one stock-out record. The record arrives in the intent and its
 * values fill the form. Typing in the branch or material field starts a keyword search, and the
 * result list is shown in place of the form group. Picking a result fills the field, stores its id
 * and hides the list. Picking a material or a model also asks the server for the remaining stock,
 * and the quantity watcher checks the typed amount against it. On confirm, any chosen photos are
 * compressed and uploaded first, and the returned URLs are joined and sent with the form; with no
 * photos the form is sent at once.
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
import cn.priteno.wisdomsite.bean.OutStockListBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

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

public class EditOutStorageActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    /**
     * Visible whenever no search or picker list is open, and hidden while one of them is shown, so
     * that the list takes the form's place on screen.
     */
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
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
    @BindView(R.id.et_material_unit)
    TextView mTvUnit;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    /**
     * Shows the remaining stock that getSurplusNum last received.
     */
    @BindView(R.id.tv_over_num)
    TextView mTvOverNum;
    /**
     * Shown only when the typed quantity is larger than the remaining stock, and then it displays
     * that stock plus the excess.
     */
    @BindView(R.id.tv_num_hint)
    TextView mTvNumHint;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.btn_update)
    TextView mBtnUpdate;


    private MaterialTypeAdapter mTypeAdapter;
    private MaterialUnitAdapter mUnitAdapter;
    private MaterialSearchAdapter mMaterialAdapter;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Photo paths last returned by the picker or the preview. They are passed back to the picker
     * so earlier choices stay selected. The field is null until the first pick.
     */
    private ArrayList<String> mSelectedPhotos;
    private ImageListAdapter mImageAdapter;

    /**
     * Request codes that let onActivityResult tell a picker result apart from a preview result.
     */
    private final static int RC_CHOOSE_PHOTO = 1;
    private final static int RC_PHOTO_PREVIEW = 2;

    /**
     * Lists taken from the latest responses. The item click listeners index into them by position,
     * so each must be the same list its adapter shows.
     */
    private List<MaterialWaitBean.DataBean> mMaterialList;
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    private List<String> mUnit;
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * The watchers are kept as fields so they can be attached on focus and detached on blur or
     * after a pick. This way, text set by the code after a pick does not start a new search.
     */
    private TextWatcher mMaterialWatcher;
    private TextWatcher mBranchWatcher;

    /**
     * Remaining stock for the current material and model pair, taken from the Material/surplus
     * response. It stays 0 until the first response arrives.
     */
    private double mSurplusNum;
    private double mInputNum;

    /**
     * The ids sent on submit. They start from the edited record and are replaced only when an item
     * is picked from a list, not when text is typed.
     */
    private int mMaterialId;
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private int mTypeId;

    /**
     * The record being edited. Its id is sent on submit and its user_id opens the chat.
     */
    private OutStockListBean.DataBean mBean;
    /**
     * Reused buffer for the comma-joined image URLs. It is emptied before each upload result is
     * written into it.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_out_storage;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("出库编辑");
        mMainTitleRight.setText("通讯录");
        mBean = (OutStockListBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mEtBranchName.setText(mBean.branch_name);
            mEtMaterialName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge_name);
            mTvUnit.setText(mBean.material_unit);
            mEtNum.setText(mBean.num);
            mEtPeople.setText(mBean.user);
            mEtUsePart.setText(mBean.usepart);
            mTvMessage.setText(mBean.user_name);
            mBranchId = mBean.branch_id;
            mMaterialId = mBean.material_name_id;
            mTypeId = mBean.material_ge_id;
            // Remaining stock is fetched for the prefilled material and model, so the quantity
            // hint works before anything is picked again.
            getSurplusNum(mMaterialId, mTypeId);
        }
        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);
        // Selected photos are laid out in a vertical grid with five columns.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        // The search watchers are created here, but they are attached only when their field gains
        // focus.
        itemOnClickListener();
        editListener();

        // The quantity field stays locked until a material that has models, or a model, is picked.
        // Each of those picks also requests the stock for the new pair.
        mEtNum.setEnabled(false);
    }

    /**
     * 列表点击事件
     */
    private void itemOnClickListener() {
        //分部点击事件
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // 选中后取消分部输入框的文字监听，避免再次触发搜索
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                // The id and the name are read from the same position in mBranchList, which is the
                // list last handed to the adapter.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // hideLayout(1) also moves the search sequence on, so a branch search still in
                // flight cannot reopen the list after this pick.
                hideLayout(1);
            }
        });

        //材料名称点击事件
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMaterialList != null) {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                // The quantity is cleared because it was checked against the old material's stock.
                // The empty text also makes the quantity watcher hide the excess hint.
                mEtNum.setText("");
                mMaterialId = mMaterialList.get(position).id;
                mEtMaterialName.setText(mMaterialList.get(position).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);

                // The picked material's models. The model picker later reads from this list by
                // position.
                mSpecif = mMaterialList.get(position).specif;
                if (mSpecif != null && mSpecif.size() > 0) {
                    // The first model of the picked material is selected by default, with its
                    // first unit when it has any.
                    mTypeId = mSpecif.get(0).id;
                    mTvType.setText(mSpecif.get(0).name);
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mTvUnit.setText(mUnit.get(0));
                        // The adapter gets a copy, so clearing the adapter's data elsewhere does
                        // not empty the model's own unit list held in mUnit.
                        mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                    } else {
                        mTvUnit.setText("");
                        mUnitAdapter.getData().clear();
                    }
                    // Stock is requested for the first model, because that is the one now
                    // selected.
                    getSurplusNum(mMaterialId, mSpecif.get(0).id);
                    mTypeAdapter.setNewData(mSpecif);
                    mEtNum.setEnabled(true);
                } else {
                    // With no models, the old model and unit lists are cleared so their pickers
                    // (which open only when the adapter has data) stay shut.
                    mTypeAdapter.getData().clear();
                    mUnitAdapter.getData().clear();
                    mTvType.setText("");
                    mTvUnit.setText("");
                }
                // hideLayout(2) hides the keyboard, closes the material list and clears focus, and
                // the cleared focus detaches the material watcher.
                hideLayout(2);
            }
        });

        //型号点击事件
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mSpecif, the same list the model adapter was given when the
            // material was picked.
            if (mSpecif != null && mSpecif.size() > 0) {
                // Each model has its own stock, so the old quantity no longer applies.
                mEtNum.setText("");
                mTypeId = mSpecif.get(position).id;

                mTvType.setText(mSpecif.get(position).name);
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);

                // Only the unit picker's options change here. The unit text keeps its earlier
                // value until a unit is picked.
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    mUnitAdapter.getData().clear();
                }

                mEtNum.setEnabled(true);
                // The remaining stock is fetched again for the new material and model pair.
                getSurplusNum(mMaterialId, mTypeId);
                hideLayout(3);
            }
        });

        //单位点击事件
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mUnit is set by a material or model click together with the unit list, so it is
            // non-null here.
            mTvUnit.setText(mUnit.get(position));
            hideLayout(4);
        });

        // 九宫格点击事件，预览照片
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The full grid list becomes the preview set, and the position passed below opens the
            // preview on the tapped photo.
            List<String> models = adapter.getData();
            // Preview opens only once a pick has filled mSelectedPhotos.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos((ArrayList<String>) models) // 当前预览的图片路径集合
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .maxChooseCount(models.size()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    private void editListener() {

        // 分部文字改变监听
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // A non-empty keyword starts a search. An empty one moves the sequence on, so a
                // response still in flight is dropped, and then closes the list.
                if (!TextUtils.isEmpty(keyword)) {
                    branchList(keyword);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // 材料名称文字改变监听
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // A non-empty keyword searches for materials. Clearing the text closes the list
                // and brings the form back.
                if (!TextUtils.isEmpty(keyword)) {
                    materialSearch(keyword);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // 出库数量监听
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String numStr = s.toString();
                // A lone "." is skipped because Double.parseDouble throws on it. Text such as "1."
                // still parses, to 1.0.
                if (!TextUtils.isEmpty(numStr) && !numStr.equals(".")) {
                    mInputNum = Double.parseDouble(numStr);
                    // Example: with a remaining stock of 3.0 and an input of 2, the hint stays
                    // hidden. An input of 4.125 shows it.
                    if (mInputNum > mSurplusNum) {
                        mTvNumHint.setVisibility(View.VISIBLE);
                        // Worked number: 4.125 - 3.0 = 1.125, which rounds half up to two decimals
                        // and gives 1.13.
                        double number = new BigDecimal(mInputNum - mSurplusNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The font tag is rendered by Html.fromHtml, so only the excess is red.
                        // For the example above the hint reads (3.0+1.13).
                        mTvNumHint.setText(Html.fromHtml("(" + mSurplusNum + "+<font color='#D21E1E'>" + number + "</font>)"));
                    } else {
                        mTvNumHint.setVisibility(View.GONE);
                    }
                } else {
                    mTvNumHint.setVisibility(View.GONE);
                }
            }
        });

        // 分部输入框获取焦点监听
        mEtBranchName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // The watcher is attached only while the field has focus, so text that the code
                // sets does not start a search.
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // Opening this field closes the other three lists, so only one dropdown is ever
                // shown at a time from here.
                mMaterialSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                // Detaching on blur means that, after hideLayout clears the focus, setText no
                // longer triggers a search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

        // 材料名称输入框获取焦点监听
        mEtMaterialName.setOnFocusChangeListener((view, hasFocus) -> {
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

        // 型号输入框获取焦点监听
        mTvType.setOnFocusChangeListener((view, hasFocus) -> {
            // Focusing the model field closes the unit list, and focusing the unit field closes
            // the model list.
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });

        // 型号单位输入框获取焦点监听
        mTvUnit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.btn_apply, R.id.btn_cancel, R.id.main_title_left, R.id.type_select_layout, R.id.et_material_type, R.id.unit_select_layout, R.id.et_material_unit, R.id.btn_update, R.id.main_title_right, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.main_title_left:
                finish();
                break;
            case R.id.et_material_type:
            case R.id.type_select_layout:
                // The model list opens only when its adapter has data. The adapters start empty,
                // so for the prefilled record a material must be picked first.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.et_material_unit:
            case R.id.unit_select_layout:
                // The same rule applies to units: their options exist only after a material or
                // model with units has been picked.
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_update:
                //照相上传
                choicePhotoWrapper();
                break;
            case R.id.main_title_right:
                //跳转至通讯录
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_message:
                //发起会话
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("userId", "" + mBean.user_id));
                break;
            case R.id.btn_apply:
                // Validation runs only on a positive answer. The dialog is dismissed afterwards
                // whether or not validation passed.
                new CommonDialog(this, R.style.dialog, "确认编辑后将返回给提交人复核?",
                        (dialog, isPositive) -> {
                            if (isPositive) {
                                verifyText();
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                break;
            default:
                break;
        }
    }


    /**
     * 功能描述： 打开图片选择
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // Camera shots are saved in a WisdomSite folder on external storage. Up to nine photos can
        // be chosen, and earlier choices come back preselected.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result counts only with RESULT_OK. A preview result is taken whenever it
        // carries data, whatever its result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            // The grid is emptied before the new selection is added, so it ends up showing exactly
            // what the picker returned.
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            // The preview returns the photos still selected, and these replace the grid contents.
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * 功能描写： 异步压缩图片
     *
     * @param paths 需要压缩的文件路径
     */
    private void withRx(List<String> paths) {
        // Compression runs on the io thread and the upload starts from the main thread; a
        // compression error skips the upload, shows a message and closes the progress dialog.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadImageFile, throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                });
    }

    /**
     * 隐藏布局
     *
     * @param flag 键盘Rv标志
     */
    private void hideLayout(int flag) {
        // Flags 1 to 4 stand for the branch, material, model and unit lists. Only 1 and 2 clear
        // focus from an edit field, only 1 moves the search sequence on, and any other value does
        // nothing.
        switch (flag) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // Losing focus runs the focus listener, which detaches the branch watcher.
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
        }
    }

    /**
     * 获取分部名称
     */
    private void branchList(String keyword) {
        // Example: typing "a" and then "ab" quickly sends requests with seq 1 and 2. If the "a"
        // response arrives last, 1 != 2, so it is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(branchResponse -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list closes the results. A non-null empty list is still shown, and it
                    // is empty.
                    if (branchResponse.getData().list != null) {
                        mBranchList = branchResponse.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * 材料名称搜索
     *
     * @param keyword 搜索关键字
     */
    private void materialSearch(String keyword) {
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(materialResponse -> {
                    // Null data closes the list and brings the form back. Non-null data always
                    // shows the list, even when it is empty.
                    if (materialResponse.getData().data != null) {
                        mMaterialList = materialResponse.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            // When nothing matches, the model and unit pickers and their texts are
                            // emptied, because no material is available to back them.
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
     * 校验文本内容
     */
    private void verifyText() {
        // Fields are checked in a fixed order. The first empty one shows a message and stops, and
        // applyOut runs only when all seven fields have text. The ids are not checked.
        String branchName = mEtBranchName.getText().toString().trim();
        String materialName = mEtMaterialName.getText().toString().trim();
        String unit = mTvUnit.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String people = mEtPeople.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();

        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写材料名称").show();
        } else if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(people)) {
            Toasty.info(this, "请选择填写使用人").show();
        } else if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请选择填写使用部位").show();
        } else {
            applyOut();
        }
    }


    /**
     * 出库申请
     */
    private void applyOut() {
        String branchName = mEtBranchName.getText().toString().trim();
        String unit = mTvUnit.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String people = mEtPeople.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        // The paths to upload are the photos currently shown in the grid.
        List<String> paths = mImageAdapter.getData();
        if (paths.size() > 0) {
            // Compression runs asynchronously, so the dialog appears while it is working. It is
            // closed by the compression, upload or submit outcome.
            withRx(paths);
            mDialog.show();
        } else {
            // With no photos the form is sent at once, with an empty image string.
            submit(branchName, mBranchId, mMaterialId, mTypeId, unit, num, people, usePart, "");
            mDialog.show();
        }
    }

    /**
     * 提交数据
     */
    private void submit(String branchName, int itemId, int materialId, int typeId, String
            unit, String num, String people, String usePart, String img) {
        // The unit's text, not a numeric id, is sent under material_unit_id.
        RxHttp.postForm("Stock/outStock")
                .add("id", mBean.id)
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("name", branchName)
                .add("branch_id", itemId)
                .add("material_name_id", materialId)
                .add("material_ge_id", typeId)
                .add("material_unit_id", unit)
                .add("num", num)
                .add("user", people)
                .add("usepart", usePart)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(msgResponse -> {
                    // On success the screen closes. On failure only the dialog closes, so the user
                    // can send again.
                    Toasty.success(this, msgResponse.getMsg()).show();
                    mDialog.dismiss();
                    this.finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 获取剩余量
     *
     * @param materialId 材料名称Id
     * @param typeId     型号Id
     */
    private void getSurplusNum(int materialId, int typeId) {
        // The result updates both the stored remaining stock and its label. The quantity hint uses
        // the new value on the next edit of the quantity.
        RxHttp.postForm("Material/surplus")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("material_name_id", materialId)
                .add("material_ge_id", typeId)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyResponse -> {
                    // This value is what the quantity watcher compares the typed amount against.
                    mSurplusNum = currencyResponse.getData().num;
                    mTvOverNum.setText("(剩余" + mSurplusNum + ")");
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * 文件上传处理
     *
     * @param files 压缩后的图片文件
     */
    private void uploadImageFile(List<File> files) {
        // All compressed files go in one request, under the file[] field.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(uploadResponse -> {
                    // The server returns one URL for each uploaded file.
                    List<String> list = uploadResponse.getData().list;
                    mImageUrlStr.setLength(0);
                    // The URLs are joined with commas and no trailing comma, so ["a","b","c"]
                    // becomes "a,b,c" and an empty list gives "".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // The form is read again when the upload finishes, so any edits made during
                    // the upload are included in the submit.
                    String branchName = mEtBranchName.getText().toString().trim();
                    String unit = mTvUnit.getText().toString().trim();
                    String num = mEtNum.getText().toString().trim();
                    String people = mEtPeople.getText().toString().trim();
                    String usePart = mEtUsePart.getText().toString().trim();
                    // submit closes the progress dialog on both success and failure.
                    submit(branchName, mBranchId, mMaterialId, mTypeId, unit, num, people, usePart, mImageUrlStr.toString());
                }, (OnError) error -> {
                    // On an upload failure the form is not sent, and only the dialog closes.
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
