/*
 * Edits one worker attendance record passed in the intent and sends it back to the server as a
 * draft or a submission. init fills the form from the record and keeps its branch, people and
 * record ids. The branch name and worker type fields search the server as the user types, but only
 * while they hold focus; picking a result stores its id and hides the list again. Photos are
 * chosen with a picker and shown in a horizontal row. On save they are compressed, uploaded and
 * joined into one comma-separated string before the edit request. mSearchSeq, the id fields and
 * mDialog are shared between the watchers, the click handlers and the network callbacks.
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
import cn.priteno.wisdomsite.adapter.WorkSearchAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.bean.WorkBean;
import cn.priteno.wisdomsite.bean.WorkerListBean;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

/**
 * 工人记工编辑
 */

public class EditWorkerPeriodActivity extends BaseActivity {

    /**
     * Request code for the photo picker; hideLayout also takes this value to close the branch
     * search list.
     */
    private static final int RC_CHOOSE_PHOTO = 1;  //选择照片
    /**
     * Request code for the photo preview; hideLayout also takes this value to close the worker
     * type search list.
     */
    private static final int RC_PHOTO_PREVIEW = 2; // 照片预览

    /**
     * Record being edited, or null when the intent has no "bean" extra; applyWork and
     * uploadImageFile read its time_part when it is set.
     */
    private WorkerListBean.DataBean mBean;

    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_worker_type)
    AppCompatEditText mEtWorkerType; //工人类型
    @BindView(R.id.et_duration)
    AppCompatEditText mEtDuration; //上工时长
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum; // 人数
    @BindView(R.id.et_date)
    TextView mEtDate; //上工日期
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName; // 分项名称
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;
    /**
     * Shown whenever the search lists are hidden and hidden while a list of results is shown, so
     * the results take its place.
     */
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.tv_time)
    TextView mTvTime; //上工时间
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark; //备注

    /**
     * Paths from the latest picker or preview result; null until the first pick, and the preview
     * opens only when it holds at least one path.
     */
    private ArrayList<String> mSelectedPhotos;
    private WorkSearchAdapter mMaterialAdapter;
    private BranchSearchAdapter mBranchAdapter;

    private ImageListAdapter mImageAdapter;

    /**
     * Both watchers reset their id to 0 on every edit. So they are attached only while their field
     * has focus, and they are detached before a picked result is written into the field.
     */
    private TextWatcher mBranchWatcher, mMaterialWatcher;

    /**
     * Reused buffer for the uploaded image URLs, emptied before each upload result is joined into
     * it.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    /**
     * Last list received from a search; the click handlers index it with the clicked adapter
     * position.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private List<WorkBean.ListBean> mWorkList;

    private int mUserId;
    private String mUserName;

    /**
     * Branch id, people id and record id sent to worker/edit. They stay 0 when no record was
     * passed, and a watcher resets mBranchId or mWorkerId to 0 when its field is edited.
     */
    private int mBranchId, mWorkerId, mId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_period_edit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人记工编辑");
        mMainTitleRight.setText("通讯录");

        // Defaults the date to today in yyyy-MM-dd form; it is replaced by the record's
        // up_work_time when a record is passed.
        String date = DateUtils.getDateString("yyyy-MM-dd");
        mEtDate.setText(date + "");


        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        mMaterialAdapter = new WorkSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);

        // Picked images are shown in one horizontal row.
        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();

        mUpdateRv.setAdapter(mImageAdapter);

        // The record to edit arrives under the "bean" extra. Its ids are kept so they can be sent
        // back unchanged unless the user types in the field or picks new ones.
        WorkerListBean.DataBean dataBean = (WorkerListBean.DataBean) getIntent().getSerializableExtra("bean");
        mBean = dataBean;

        // These setText calls run before editListener attaches any watcher, so filling the form
        // starts no search and keeps the ids read below.
        if (dataBean != null) {
            mEtBranchName.setText(dataBean.branch_name);
            mEtWorkerType.setText(dataBean.type_name);
            mEtNum.setText(dataBean.num + "");
            mTvTime.setText(dataBean.time_part);
            mEtDuration.setText(dataBean.time_length + "");
            mEtDate.setText(dataBean.up_work_time);
            mEtRemark.setText(dataBean.remark);

            mBranchId = dataBean.branch_id;
            mWorkerId = dataBean.peopleid;
            mId = dataBean.id;

        }

        itemOnClickListener();
        editListener();

    }

    private void itemOnClickListener() {

        // Picking a branch detaches the watcher first, so writing the name does not reset
        // mBranchId to 0 or start a new search. hideLayout then closes the list, drops any pending
        // branch response and clears focus.
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(RC_CHOOSE_PHOTO);
            }
        });

        // Picking a worker type works the same way for mWorkerId. It also clears the head count,
        // so the count is entered again for the new type.
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mWorkList != null) {
                mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
                mEtNum.setText("");
                mWorkerId = mWorkList.get(position).id;
                mEtWorkerType.setText(mWorkList.get(position).name);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);

                hideLayout(RC_PHOTO_PREVIEW);
            }
        });

        // Tapping an image opens the preview over all shown images with the current selection,
        // starting at the tapped position; it does nothing while no photo has been picked.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(EditWorkerPeriodActivity.this)
                        .previewPhotos(data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });

    }

    /**
     * 输入搜索监听
     */
    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any change, including deleting text, drops the picked branch id. A non-empty keyword
            // searches. An empty one bumps mSearchSeq so that a response still in flight is
            // ignored, then closes the list.
            @Override
            public void afterTextChanged(Editable editable) {
                mBranchId = 0;
                String keyword = editable.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    branchList(keyword);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }

            }
        };

        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same as the branch watcher but for mWorkerId. An empty keyword only closes the list,
            // because worker searches are not tied to mSearchSeq.
            @Override
            public void afterTextChanged(Editable editable) {
                mWorkerId = 0;
                String keyword = editable.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    workTypeSearch(keyword);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }

            }
        };

        // The branch watcher is live only while the field has focus; gaining focus also hides the
        // worker type results.
        mEtBranchName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

        // Gaining focus here bumps mSearchSeq, so a branch response still in flight is dropped,
        // and it hides the branch results.
        mEtWorkerType.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtWorkerType.addTextChangedListener(mMaterialWatcher);
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
            }

        });

    }

    /**
     * Back and cancel close the screen without saving. Save and apply both go through verifyText
     * and differ only in the state string, which is sent as user_operation.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_cancel, R.id.btn_save, R.id.et_date, R.id.btn_update, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left: //返回
            case R.id.btn_cancel: //取消

                finish();
                break;
            case R.id.main_title_right: //通讯录

                // Opens BookListActivity without passing anything from the form.
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_update: //上传图片

                choicePhotoWrapper();
                break;
            case R.id.btn_apply: //提交

                verifyText("submit");
                break;
            case R.id.btn_save: //草稿

                verifyText("draft");
                break;
            case R.id.et_date: //选择日期

                // The picker writes the chosen date string straight into mEtDate.
                MyTimePickerView timePickerView = new MyTimePickerView(this, s -> mEtDate.setText(s));
                timePickerView.init();
                break;
            default:
                break;
        }


    }

    /**
     * Opens the picker for up to 9 photos with the current selection preselected; camera shots are
     * stored in a WisdomSite folder on external storage.
     */
    private void choicePhotoWrapper() {
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickAdapter = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(file)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickAdapter, RC_CHOOSE_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the whole list. The adapter is emptied, then refilled with the
        // returned paths, or set to the empty list when none are returned.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                mImageAdapter.getData().clear();
                mImageAdapter.notifyDataSetChanged();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }

            }

        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            // Any preview result that carries data replaces the shown images with the selection it
            // returns.
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);

        }
    }

    /**
     * Luban turns the whole list of paths into a list of compressed files in one step, so
     * uploadImageFile receives every file at once.
     */
    private void withRx(List<String> list, String keyword) {
        // Compression runs on the io scheduler and the upload starts on the main thread. On any
        // error the stream ends empty, so no upload and no submit happen, and the dialog shown in
        // applyWork is dismissed with a message.
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(ouo -> Luban.with(this).load(ouo).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files, keyword));
    }

    /**
     * Closes one search list and hides the keyboard. Value 1 closes the branch results and also
     * bumps mSearchSeq; value 2 closes the worker type results; other values do nothing. Clearing
     * focus makes the focus listener detach that field's watcher.
     */
    private void hideLayout(int keyword) {
        switch (keyword) {
            case RC_CHOOSE_PHOTO:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
            case RC_PHOTO_PREVIEW:
                hideSoftKeyBoard();
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtWorkerType.clearFocus();
                break;
            default:
                break;
        }

    }

    /**
     * 工人分项名称
     */
    private void branchList(String keyword) {
        // Each call takes a new sequence number, and a response is shown only if no later search,
        // empty keyword, pick or focus change has bumped mSearchSeq in the meantime. For example,
        // typing a then ab gives 1 then 2, so a late reply for a compares 1 with 2 and is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(branchListBeanBaseResponse -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list closes the results and shows the form again; a non-null list,
                    // even an empty one, replaces the results and shows them.
                    if (branchListBeanBaseResponse.getData().list != null) {
                        mBranchList = branchListBeanBaseResponse.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }

    /**
     * 工人类型
     */
    private void workTypeSearch(String keyword) {
        // Responses are not checked against mSearchSeq, so they are shown in arrival order.
        RxHttp.postForm("Worker/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(WorkBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workBeanBaseResponse -> {
                    // A non-null list always opens the results and empties the adapter when the
                    // list has no entries; a null list closes them.
                    if (workBeanBaseResponse.getData().list != null) {
                        mWorkList = workBeanBaseResponse.getData().list;
                        if (mWorkList.size() > 0) {
                            mMaterialAdapter.setNewData(mWorkList);
                        } else {
                            mMaterialAdapter.getData().clear();
                            mMaterialAdapter.notifyDataSetChanged();
                        }
                        mMachineSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);

                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMachineSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }

    /**
     * Checks the required fields in this order and shows a message only for the first empty one;
     * remark and photos are optional. applyWork runs with the given state only when all five
     * fields hold text.
     */
    private void verifyText(String state) {
        String name = Objects.requireNonNull(mEtBranchName.getText()).toString().trim();
        String type = Objects.requireNonNull(mEtWorkerType.getText()).toString().trim();
        String num = Objects.requireNonNull(mEtNum.getText()).toString().trim();
        String date = mEtDate.getText().toString().trim();
        String duration = Objects.requireNonNull(mEtDuration.getText()).toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请填写工人种类").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写人数").show();
        } else if (TextUtils.isEmpty(duration)) {
            Toasty.info(this, "请填写上工时长").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择使用日期").show();
        } else {
            applyWork(state);
        }
    }

    private void applyWork(String keyword) {
        // With photos present the flow is compress, then upload, then submit. Without photos it
        // submits directly. In both cases the dialog is dismissed in the submit, upload or
        // compression callbacks.
        List<String> data = mImageAdapter.getData();
        if (data.size() > 0) {
            withRx(data, keyword);
            mDialog.show();
        } else {
            String num = mEtNum.getText().toString().trim();
            String upWorkTime = mEtDate.getText().toString().trim();
            String timeLength = mEtDuration.getText().toString();
            String remark = mEtRemark.getText().toString();
            // The time part is taken from the bean passed in the intent, or from the text shown
            // in mTvTime when no bean was passed. An empty image string is sent when no photo is chosen.
            submit(mBranchId, mWorkerId, num, upWorkTime, timeLength, mBean != null ? mBean.time_part : mTvTime.getText().toString(), remark, "", keyword);
            mDialog.show();
        }
    }

    /**
     * Sends the edit to worker/edit, posting the arguments in order as branch_id, people_id, num,
     * up_work_time, time_length, time_part, remark, img and user_operation, plus the stored mId
     * and a fixed type of 1. Success shows the server message, dismisses the dialog and closes the
     * screen. Failure shows the error and leaves the form open for another try.
     */
    private void submit(int branchId,
                        int fastMoney,
                        String totalMoney,
                        String billDate,
                        String payDate,
                        String supplierName,
                        String remark,
                        String enclosure,
                        String keyword) {


        RxHttp.postForm("worker/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId) //分项id
                .add("people_id", fastMoney) //人员id
                .add("num", totalMoney) //人数
                .add("id", mId)
                .add("up_work_time", billDate) //上工日期
                .add("time_length", payDate) //上工时长
                .add("time_part", supplierName) //上工时间
                .add("type", 1)
                .add("remark", remark) //备注
                .add("img", enclosure) //图片
                .add("user_operation", keyword) // 操作状态
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    Toasty.success(this, currencyBeanBaseResponse.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) errorInfo -> {
                    Toasty.error(this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Uploads all compressed files in one request under file[]. A failed upload shows the error,
     * dismisses the dialog and does not submit.
     */
    private void uploadImageFile(List<File> files, String keyword) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(uploadFileBeanBaseResponse -> {
                    List<String> list = uploadFileBeanBaseResponse.getData().
                            list;
                    // Emptied first so that a second save after a failed submit does not append to
                    // the old URLs. The loop adds a comma after every URL but the last, so [a, b,
                    // c] becomes a,b,c, and an empty list gives an empty string.
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    String num = mEtNum.getText().toString().trim();
                    String upWorkTime = mEtDate.getText().toString().trim();
                    String timeLength = mEtDuration.getText().toString();
                    String remark = mEtRemark.getText().toString();

                    // The form is read when the upload finishes, so edits made while it runs are
                    // included; time_part is chosen the same way as in applyWork.
                    submit(mBranchId, mWorkerId, num, upWorkTime, timeLength, mBean != null ? mBean.time_part : mTvTime.getText().toString(), remark, mImageUrlStr.toString(), keyword);
                }, (OnError) errorInfo -> {
                    Toasty.error(this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
