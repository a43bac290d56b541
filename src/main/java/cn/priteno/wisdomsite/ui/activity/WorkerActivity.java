/*
 * Builds and submits a worker plan: the user picks a branch and a worker type through live server
 * searches, enters a count, chooses a date, may attach up to nine photos, and applies. While a
 * search field has focus, each edit calls branchList or workTypeSearch; a reply swaps the form
 * group for a result list, and tapping a result stores its id and brings the form back. verifyText
 * requires both ids to be non-zero, and applyWork then either submits directly or chains withRx,
 * uploadImageFile and submit. mSearchSeq is shared by the branch search and every path that hides
 * its list, so late replies cannot reopen it.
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
import cn.priteno.wisdomsite.adapter.WorkSearchAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.bean.WorkBean;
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

/**
 * 人工计划类型，需要搜索
 */
public class WorkerActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_worker_type)
    AppCompatEditText mEtWorkerType;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_date)
    TextView mEtDate;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.btn_call)
    TextView mBtnCall;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;

    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Paths last returned by the picker or the preview. They are handed back to the picker so
     * earlier choices stay ticked, and the preview opens only while this list is non-empty.
     */
    private ArrayList<String> mSelectedPhotos;
    private String mUserName;
    private int mUserId;
    /**
     * Reused across uploads and reset with setLength(0) before each join of the returned paths.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private List<WorkBean.ListBean> mWorkList;
    private ImageListAdapter mImageAdapter;
    private WorkSearchAdapter mMaterialAdapter;
    private List<BranchListBean.ListBean> mBranchList;
    private BranchSearchAdapter mBranchAdapter;
    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;
    /**
     * The ids are 0 until a search result is tapped. The watchers reset them to 0 on any edit, and
     * verifyText refuses to submit while either is 0.
     */
    private int mBranchId;
    private int mWorkerId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加工人计划");
        mMainTitleRight.setText("添加");
        // The date defaults to today, so verifyText's date check passes unless the picker returns
        // an empty string.
        String today = DateUtils.getDateString("yyyy-MM-dd");
        mEtDate.setText(today);
        // Loads the manager whose id and name the call button uses; mUserId stays 0 until that
        // reply arrives.
        managerInfo();

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mMaterialAdapter = new WorkSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);
        // Five columns per row, so the nine-photo maximum fills one full row and four cells of a
        // second.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so the text set here does not run
                // afterTextChanged, which would reset mBranchId to 0 and start another search. It
                // is added again on the next focus gain.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                // The saved id and the visible name come from the same list entry. Editing the
                // text afterwards clears mBranchId.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(1);
            }
        });

        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mWorkList != null) {
                mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
                // The count is cleared whenever a different worker type is chosen.
                mEtNum.setText("");
                mWorkerId = mWorkList.get(position).id;
                mEtWorkerType.setText(mWorkList.get(position).name);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // hideLayout(2) hides the keyboard and clears focus, and losing focus also
                // detaches the worker-type watcher.
                hideLayout(2);
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The preview shows every photo in the adapter, with the maximum count set to that
            // number so all of them can stay selected; its result arrives in the RC_PHOTO_PREVIEW
            // branch.
            List<String> photos = adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos((ArrayList<String>) photos)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(photos.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the stored id, even one that spells a valid name, so only
                // tapping a result makes the branch acceptable again.
                mBranchId = 0;
                String name = s.toString();
                if (!TextUtils.isEmpty(name)) {
                    // Each edit sends one request. Replies are not debounced; a reply to an older
                    // search is ignored, so a slow earlier reply cannot overwrite a later one.
                    branchList(name);
                } else {
                    // Clearing the text bumps the sequence so a search still in flight is dropped
                    // and cannot reopen the list. Example: typing "a" sends seq 1, deleting it
                    // sets seq 2, and the reply for seq 1 is then ignored.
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
                // As with the branch, only tapping a result sets mWorkerId again after an edit.
                mWorkerId = 0;
                String typeName = s.toString();
                if (!TextUtils.isEmpty(typeName)) {
                    workTypeSearch(typeName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // branch focusChange listener
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            // The watcher is attached only while the field has focus, so text set from code while
            // it is unfocused never starts a search. Adding on focus and removing on blur keep the
            // watcher attached at most once.
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

        // worker type focusChange listener
        mEtWorkerType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtWorkerType.addTextChangedListener(mMaterialWatcher);
                // Focusing the worker field hides the branch list, so the sequence is bumped to
                // drop any branch reply still pending.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
            }
        });
    }

    @OnClick({R.id.btn_call, R.id.btn_update, R.id.main_title_left, R.id.btn_cancel, R.id.main_title_right, R.id.btn_apply, R.id.et_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                Intent intent = new Intent();
                intent.setClass(this, ChatActivity.class);
                intent.putExtra("userId", String.valueOf(mUserId));
                startActivity(intent);
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(AddItemActivity.class);
                break;
            case R.id.et_date:
                // The picker writes its chosen string straight into the date field; verifyText
                // only checks that it is non-empty.
                MyTimePickerView pickerView = new MyTimePickerView(this, date -> mEtDate.setText(date));
                pickerView.init();
                break;
            case R.id.btn_apply:
                verifyText();
                break;
        }
    }

    private void choicePhotoWrapper() {
        // Camera shots are written to a WisdomSite folder under the external storage root.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only on RESULT_OK, while the preview branch runs for any result
        // code as long as data is present.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                // The adapter is cleared before the new selection is added, so the list reflects
                // the picker's full selection rather than adding to it: picking 3 photos after
                // having 2 shows 3, not 5.
                mImageAdapter.getData().clear();
                mImageAdapter.notifyDataSetChanged();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data != null) {
                mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mImageAdapter.setNewData(mSelectedPhotos);
            }
        }
    }

    private void withRx(List<String> list) {
        // Luban's get() compresses on the io thread and the upload starts on the main thread. On
        // failure the toast and dialog dismissal run, then onErrorResumeNext completes the stream
        // empty, so uploadImageFile and submit are not called.
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(strings -> Luban.with(this).load(strings).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);
    }

    /**
     * State 1 closes the branch list and state 2 the worker-type list; both restore the form group
     * and drop focus.
     */
    private void hideLayout(int state) {
        switch (state) {
            case 1:
                hideSoftKeyBoard();
                // Bumping the sequence discards any branch reply still pending, so the list just
                // closed stays closed.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
            case 2:
                hideSoftKeyBoard();
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtWorkerType.clearFocus();
                break;
        }
    }

    /**
     * 分项列表
     */
    private void branchList(String name) {
        // Each call takes a new sequence number. Example: "ab" sends seq 3 and "abc" sends seq 4;
        // if the reply for 3 arrives after 4 was sent, mSearchSeq is 4 and that reply is skipped.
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
                    // A null list shows the form; a non-null list, even an empty one, shows the
                    // result list in its place.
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

    @Override
    protected void onResume() {
        super.onResume();
        //分项搜索框处理
        String branch = mEtBranchName.getText().toString();
        if (!TextUtils.isEmpty(branch) && mBranchSearchRv.getVisibility() == View.VISIBLE) {
            branchList(branch);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }
        //工种搜索框处理
        String type = mEtWorkerType.getText().toString();
        if (!TextUtils.isEmpty(type) && mMachineSearchRv.getVisibility() == View.VISIBLE) {
            workTypeSearch(type);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mMachineSearchRv.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索工种
     */
    private void workTypeSearch(String name) {
        // Replies are applied in the order they arrive; no sequence number is checked here.
        RxHttp.postForm("Worker/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(WorkBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Unlike the branch search, an empty reply clears the adapter's data in place
                    // and then refreshes the list.
                    if (response.getData().list != null) {
                        mWorkList = response.getData().list;
                        if (mWorkList.size() > 0) {
                            mMaterialAdapter.setNewData(mWorkList);
                        } else {
                            mMaterialAdapter.getData().clear();
                            mMaterialAdapter.notifyDataSetChanged();
                        }
                        // The list is shown even when the reply is empty, so the user sees an
                        // empty result rather than the form.
                        mMachineSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMachineSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * Checks run in order and only the first failing field gets a prompt. A name typed but not
     * chosen from the results fails because its id is still 0.
     */
    private void verifyText() {
        String divisionName = mEtBranchName.getText().toString().trim();
        String workerName = mEtWorkerType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String time = mEtDate.getText().toString().trim();
        if (TextUtils.isEmpty(divisionName) || mBranchId == 0) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(workerName) || mWorkerId == 0) {
            Toasty.info(this, "请填写机械名称").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(time)) {
            Toasty.info(this, "请选择使用日期").show();
        } else {
            applyWork();
        }
    }

    private void applyWork() {
        String num = mEtNum.getText().toString().trim();
        String time = mEtDate.getText().toString().trim();
        List<String> images = mImageAdapter.getData();
        // With photos the chain is compress, upload, then submit; without them submit runs at once
        // with an empty image string. The dialog is dismissed by submit, or earlier by a
        // compression or upload error.
        if (images.size() > 0) {
            withRx(images);
            mDialog.show();
        } else {
            submit(mBranchId, mWorkerId, num, time, "");
            mDialog.show();
        }
    }

    /**
     * 提交工人计划
     */
    private void submit(int branchId, int peopleId, String num, String date, String img) {
        // type is always 0 here, and user_id falls back to -1 when no id is stored.
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("people_id", peopleId)
                .add("num", num)
                .add("type", 0)
                .add("up_work_time", date)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    // The screen closes only after the server accepts the plan; on error it stays
                    // open so the user can retry.
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 上传本地相册数据
     */
    private void uploadImageFile(List<File> list) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(upLoadFileBean -> {
                    List<String> paths = upLoadFileBean.getData().list;
                    mImageUrlStr.setLength(0);
                    // Joins the returned paths with commas and no trailing comma: ["a","b","c"]
                    // gives "a,b,c".
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == paths.size() - 1) {
                            mImageUrlStr.append(paths.get(i));
                        } else {
                            mImageUrlStr.append(paths.get(i)).append(",");
                        }
                    }
                    //开始提交
                    String num = mEtNum.getText().toString().trim();
                    String time = mEtDate.getText().toString().trim();
                    submit(mBranchId, mWorkerId, num, time, mImageUrlStr.toString());
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 获取项目经理信息
     */
    private void managerInfo() {
        RxHttp.postForm("Project/managerInfo")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // The id is what the call button sends to ChatActivity, and the name becomes
                    // the button's label.
                    mUserId = response.getData().user_id;
                    mUserName = response.getData().user_name;
                    mBtnCall.setText(mUserName);
                    mDialog.dismiss();
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_worker;
    }

}
