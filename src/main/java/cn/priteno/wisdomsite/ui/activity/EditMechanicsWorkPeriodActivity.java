/*
 * Edits one machine work-period record: a record passed in the launching intent prefills the form,
 * and the user can change the machine, model, branch, operator, duration, date, use part and
 * photos, then save it as a draft or submit it. Typing in the machine or branch field runs a
 * keyword search. The results replace the form group with a dropdown list, and picking an item
 * fills the field, stores its id and brings the form back. The model list comes from the
 * specifications of the chosen machine. On save or submit the fields are checked in order, any
 * photos are compressed off the main thread and uploaded, and the returned addresses are joined
 * into one string sent with the edit request.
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
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.adapter.MechanicsAdapter;
import cn.priteno.wisdomsite.adapter.MechanicsSearchAdapter;
import cn.priteno.wisdomsite.adapter.MechanicsWorkTypeAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.net.helper.OnError;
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

public class EditMechanicsWorkPeriodActivity extends BaseActivity {
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    /**
     * The form fields shown as one unit; each dropdown list hides this group while it is visible,
     * and every path that closes a list makes it visible again.
     */
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.et_mechanics_name)
    AppCompatEditText mEtMachineName;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.branch_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.et_time)
    AppCompatEditText mEtTime;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_mechanics_type)
    AppCompatEditText mEtMechanicsType;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.type_select_rv)
    RecyclerView mTypeSelectRv;
    @BindView(R.id.et_date)
    TextView mEtDate;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    /**
     * Attached only while the machine name field has focus, so text set from code, such as the
     * prefill in init, does not start a search.
     */
    private TextWatcher mMechanicsWatcher;
    private List<MechanicsListBean.DataBean> mMechanicsList;
    private MechanicsAdapter mAdapter;
    private List<MechanicsListBean.DataBean.SpecifBean> mSpecif;
    private MechanicsSearchAdapter mMaterialAdapter;
    private BranchSearchAdapter mBranchAdapter;
    private TextWatcher mBranchWatcher;
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Ids sent with the edit: mTypeId as mechanics_id, mBranchId as branch_id, mId as the record
     * id. All stay 0 when no record is passed in.
     */
    private int mTypeId, mBranchId, mId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private ImageListAdapter mImageAdapter;
    /**
     * Current picker selection, null until the first pick; it is passed back to the picker so
     * earlier choices stay checked.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Reused buffer for the comma-joined uploaded image addresses; it is emptied before each join
     * and on upload failure.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private static final int ADD_MECHANICS = 10;
    private MechanicsListBean.DataBean mBean;
    private MechanicsWorkTypeAdapter mTypeAdapter;

    @Override
    public void init() {
        mMainTitle.setText("机械编辑");
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mTypeAdapter = new MechanicsWorkTypeAdapter();
        mTypeSelectRv.setAdapter(mTypeAdapter);
        mMaterialAdapter = new MechanicsSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);
        // Photo thumbnails are laid out five per row.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        Intent intent = getIntent();
        mBean = (MechanicsListBean.DataBean) intent.getSerializableExtra("bean");
        // Without a "bean" extra the form starts empty and the ids keep their default 0.
        if (mBean != null) {
            mEtMachineName.setText(mBean.mechanical_name);
            mEtMechanicsType.setText(mBean.mechanical_specif);
            mEtBranchName.setText(mBean.branch_name);
            mEtTime.setText(String.valueOf(mBean.time_length));
            mEtPeople.setText(mBean.operator);
            // The count field is always prefilled with "1" rather than read from the record.
            mEtNum.setText("1");
            mEtDate.setText(String.valueOf(mBean.use_time));
            mEtUsePart.setText(mBean.use_part);
            // The record's own specification list feeds the model dropdown, so the model can be
            // changed without searching the machine again.
            mSpecif = mBean.specif;
            mTypeAdapter.setNewData(mSpecif);
            System.out.println(mTypeAdapter.getData().size());
            mTypeId = mBean.bid;
            mBranchId = mBean.branch_id;
            mId = mBean.id;
        }
        // editListener runs after itemOnClickListener, so the branch watcher it assigns replaces
        // the one built here before either can be attached; watchers attach only on focus, after
        // init returns.
        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMechanicsList != null) {
                // The watcher is detached before setText so that filling in the chosen name does
                // not start another search.
                mEtMachineName.removeTextChangedListener(mMechanicsWatcher);
                mEtMachineName.setText(mMechanicsList.get(position).name);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mSpecif = mMechanicsList.get(position).specif;
                mTypeAdapter.setNewData(mSpecif);
                // Picking a machine preselects its first specification as the model; if it has
                // none, the model text and mTypeId keep their previous values.
                if (mSpecif != null && mSpecif.size() > 0) {
                    mEtMechanicsType.setText(mSpecif.get(0).name);
                    mTypeId = mSpecif.get(0).id;
                }
                hideLayout(HIDE_MECHANICS);
            }
        });
        mMechanicsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Non-empty text searches; clearing the field closes the list and shows the form
                // again.
                if (!TextUtils.isEmpty(str)) {
                    materialSearch(str);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }
            }
        };
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter holds the mSpecif list set by setNewData, so a position in the adapter
            // also indexes mSpecif.
            if (mTypeAdapter.getData().size() > 0) {
                mTypeId = mSpecif.get(position).id;
                mEtMechanicsType.setText(mSpecif.get(position).name);
                mTypeSelectRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                hideLayout(HIDE_TYPE);
            }
        });
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher must come off before setText, because the active watcher resets
                // mBranchId to 0 and searches on every change, which would discard the id set
                // next.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(HIDE_BRANCH);
            }
        });
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> imagesString = adapter.getData();
            // The preview builder takes an ArrayList, so the adapter's list is cast to one.
            ArrayList<String> imagesList = (ArrayList<String>) imagesString;
            // Preview opens only after photos have been picked at least once.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // Capping the count at the number shown lets the preview deselect photos but not
                // add new ones.
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                                .previewPhotos(imagesList) // 当前预览的图片路径集合
                                .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                                .maxChooseCount(imagesList.size()) // 图片选择张数的最大值
                                .currentPosition(position) // 当前预览图片的索引
                                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                                .build(),
                        RC_PHOTO_PREVIEW);
            }
        });
    }

    private void editListener() {
        // Gaining focus attaches the search watcher and losing it detaches it, which is why
        // hideLayout clears focus after a pick.
        mEtMachineName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMachineName.addTextChangedListener(mMechanicsWatcher);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMachineName.removeTextChangedListener(mMechanicsWatcher);
            }
        });
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed change drops the chosen branch id until a list item is picked again,
                // so free text never keeps a stale id.
                mBranchId = 0;
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    // Bumping the sequence makes a search still in flight be ignored, so the list
                    // cannot reappear after the field is cleared.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        mEtMechanicsType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focusing the model field discards any pending branch search and closes the
                // branch list.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focusing the branch field closes the model list so only one dropdown is visible
                // at a time.
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mTypeSelectRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    private final static int HIDE_BRANCH = 1;
    private final static int HIDE_MECHANICS = 2;
    private final static int HIDE_TYPE = 3;

    /**
     * 隐藏某个布局
     */
    private void hideLayout(int type) {
        // Each case closes one dropdown, hides the keyboard and restores the form group.
        switch (type) {
            case HIDE_BRANCH:
                hideSoftKeyBoard();
                // Discards any branch search still in flight so its response cannot reopen the
                // list just closed.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // Clearing focus runs the focus listener, which detaches the branch watcher.
                mEtBranchName.clearFocus();
                break;
            case HIDE_MECHANICS:
                hideSoftKeyBoard();
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMachineName.clearFocus();
                break;
            case HIDE_TYPE:
                hideSoftKeyBoard();
                mTypeSelectRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case HIDE_DATE:
                hideSoftKeyBoard();
                mGroup.setVisibility(View.VISIBLE);
                break;

        }
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.type_layout, R.id.et_mechanics_type, R.id.btn_save, R.id.btn_apply, R.id.date_layout, R.id.btn_update, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.et_mechanics_type:
            case R.id.type_layout:
                // The model list opens only when the chosen machine has specifications to choose
                // from.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSelectRv.setVisibility(View.VISIBLE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_save:
                // Both buttons run the same checks and request and differ only in the
                // user_operation value: "draft" or "submit".
                verifyText("draft");
                break;
            case R.id.btn_apply:
                verifyText("submit");
                break;
            case R.id.date_layout:
                // The picked date string is written straight into the date field and sent as
                // use_time.
                new MyTimePickerView(this, s -> mEtDate.setText(s)).init();
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
        }
    }

    private void choicePhotoWrapper() {
        // Camera shots are saved in a "WisdomSite" folder at the external storage root, and at
        // most nine photos can be chosen.
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                        .cameraFileDir(file) // 拍照后照片的存放目录
                        .maxChooseCount(9) // 图片选择张数的最大值
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build(),
                RC_CHOOSE_PHOTO);
    }

    private static final int HIDE_DATE = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the whole photo list with the new selection rather than adding
        // to it.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                mImageAdapter.getData().clear();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.setNewData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview result is applied whenever data is present, without checking resultCode.
            if (data != null) {
                mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mImageAdapter.setNewData(mSelectedPhotos);
            }
        }
    }

    /**
     * 校验
     */
    private void verifyText(String entry) {
        String machineName = mEtMachineName.getText().toString().trim();
        String mechanicsType = mEtMechanicsType.getText().toString().trim();
        String branchName = mEtBranchName.getText().toString().trim();
        String people = mEtPeople.getText().toString().trim();
        String time = mEtTime.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();

        // Fields are checked in a fixed order; the first empty one shows a toast and stops. The
        // count field and photos are not among the checks.
        if (TextUtils.isEmpty(machineName)) {
            Toasty.info(this, "请填写机械名称").show();
        } else if (TextUtils.isEmpty(mechanicsType)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分部名称").show();
        } else if (TextUtils.isEmpty(people)) {
            Toasty.info(this, "请填写操作员").show();
        } else if (TextUtils.isEmpty(time)) {
            Toasty.info(this, "请填写使用时长").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择使用日期").show();
        } else if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请选择填写使用部位").show();
        } else {
            applyWork(entry);
        }
    }

    /**
     * 提交
     */
    private void applyWork(String entry) {
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        String people = mEtPeople.getText().toString().trim();
        String time = mEtTime.getText().toString().trim();
        List<String> data = mImageAdapter.getData();
        // With photos, the chain runs compress, then upload, then submit. Without photos it
        // submits at once with an empty img value.
        if (data.size() > 0) {
            withRx(data, entry);
            // The dialog is dismissed by the submit, upload or compression callbacks; it is shown
            // after the call since the request finishes on a later main-thread pass.
            mDialog.show();
        } else {
            // The loading dialog is shown after submit is called; submit's callbacks dismiss it.
            submit(mId, mBranchId, mTypeId, time, people, num, date, usePart, "", entry);
            mDialog.show();
        }

    }

    /**
     * 提交
     */
    private void submit(int id, int branchId, int typeId, String timeLength, String operator, String num, String useTime, String usePart, String img, String userOperation) {
        // Sends the edit as a form post. user_id comes from stored preferences (default -1), type
        // is always 1, and img is the comma-joined address string. The response is delivered on
        // the main thread and tied to this activity's lifecycle.
        RxHttp.postForm("Mechanics/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("id", id)
                .add("mechanics_id", typeId)
                .add("operator", operator)
                .add("use_part", usePart)
                .add("use_time", useTime)
                .add("time_length", timeLength)
                .add("num", num)
                .add("type", 1)
                .add("img", img)
                .add("user_operation", userOperation)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Success shows the server message and closes the screen.
                    Toasty.success(this, data.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) error -> {
                    // On failure the dialog closes but the screen stays open with its input, so
                    // the user can try again.
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 使用rxJava2进行图片压缩
     *
     * @param photos 要压缩的图片
     */
    private void withRx(List<String> photos, String entry) {
        // Luban's get() compresses synchronously, so the map runs on the io scheduler and the
        // result is switched back to the main thread before uploading.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this)
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // A compression failure shows a toast and closes the dialog; onErrorResumeNext
                    // then ends the stream empty, so the subscriber never sees the error and no
                    // upload starts.
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files, entry));
    }

    /**
     * 上传文件，拼接返回的图片地址后提交
     */
    private void uploadImageFile(List<File> files, String entry) {
        // All compressed files go in one request under the "file[]" field; here user_id is read
        // without the -1 default used elsewhere.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> list = data.getData().list;
                    // Emptying the buffer first keeps addresses from an earlier save out of this
                    // request.
                    mImageUrlStr.setLength(0);
                    // Joins the returned addresses with commas and no trailing comma, e.g.
                    // ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i) + ",");
                        }
                    }
                    // Form values are read again at this point, so edits made while the upload ran
                    // are the ones sent.
                    String num = mEtNum.getText().toString().trim();
                    String date = mEtDate.getText().toString().trim();
                    String usePart = mEtUsePart.getText().toString().trim();
                    String people = mEtPeople.getText().toString().trim();
                    String time = mEtTime.getText().toString().trim();
                    submit(mId, mBranchId, mTypeId, time, people, num, date, usePart, mImageUrlStr.toString(), entry);
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    // Upload failure clears the partial address string and closes the dialog
                    // without submitting.
                    mImageUrlStr.setLength(0);
                    mDialog.dismiss();
                });
    }

    /**
     * 分部搜索列表
     *
     * @param keyword 关键词
     */
    private void branchList(String keyword) {
        // Each search takes the next sequence number. Typing "a" then "ab" gives 1 and 2, so a
        // late reply to "a" is dropped at the check below.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // A stale reply is dropped; the sequence also moves on when the list closes,
                    // the field is emptied or the model field gains focus.
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list shows the form again instead of the dropdown.
                    if (data.getData().list != null) {
                        mBranchList = data.getData().list;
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
     * 机械关键词搜索
     *
     * @param keyword 搜索关键词
     */
    private void materialSearch(String keyword) {
        RxHttp.postForm("Mechanics/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Machine search has no sequence check, so the last reply to arrive is the one
                    // shown.
                    if (data.getData().data != null) {
                        mMechanicsList = data.getData().data;
                        if (mMechanicsList.size() > 0) {
                            mMaterialAdapter.setNewData(mMechanicsList);
                        } else {
                            // When nothing matches, the search list, the model list and the model
                            // text are all cleared, so models of an earlier machine cannot be
                            // picked; the empty list is still shown in place of the form.
                            mMaterialAdapter.getData().clear();
                            mMaterialAdapter.notifyDataSetChanged();
                            mTypeAdapter.getData().clear();
                            mTypeAdapter.notifyDataSetChanged();
                            mEtMechanicsType.setText("");
                        }
                        // Any non-null result, even an empty one, opens the list and hides the
                        // form.
                        mMachineSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMachineSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    @Override
    public int bindLayout() {
        // The layout inflated for this screen; the bound views above must exist in it.
        return R.layout.activity_mechanics_work_periode_edit;
    }
}
