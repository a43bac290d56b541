/*
 * Runs a form screen that adds a safety plan record. The form holds a branch name with live server
 * search, the checked part, the check standard, a date, remarks and up to nine photos. Typing in
 * the branch field queries the branch list and shows the results in place of the rest of the form,
 * and picking a result stores its id. Save and apply both validate the text fields. If photos were
 * chosen they are compressed and uploaded first, and their comma-joined URLs go into the submit
 * request; otherwise the request is sent with an empty image string. mBranchId, mSelectedPhotos
 * and mImageUrlStr carry state between these steps.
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
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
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

public class SafetyPlanAddActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    @BindView(R.id.et_check)
    AppCompatEditText mEtCheck;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    private BranchSearchAdapter mBranchAdapter;
    /**
     * Holds the latest branch search results. Item clicks index into it by position, so it must be
     * the same list the adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Attached only while the branch field has focus, and detached before the field's text is set
     * from code, so that filling in a chosen name does not start another search.
     */
    private TextWatcher mBranchWatcher;
    /**
     * Sent as branch_id. It stays 0 unless a search result has been tapped, and typing in the
     * branch field resets it to 0.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * Paths from the last picker or preview result, passed back to both screens so earlier choices
     * stay checked. It is null until the first result arrives.
     */
    private ArrayList<String> mSelectedPhotos;

    private ImageListAdapter mImageAdapter;
    /**
     * Holds the uploaded image URLs separated by commas, rebuilt on each upload; a returned list
     * [a, b] gives "a,b".
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_edit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加安全计划");
        mMainTitleRight.setText("添加");
        mMainTitleRight.setVisibility(View.VISIBLE);


        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        // Shows the selected photo thumbnails as a horizontal strip.
        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        itemOnClickListener();
        editListener();

        // Fills the date field with today's date as yyyy-MM-dd, and that text is sent as
        // check_time unless the user picks another.
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mTvDate.setText(dateString);
    }

    private void itemOnClickListener() {

        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks that arrive before any search result has been stored.
            if (mBranchList == null) return;
            // The watcher must be removed before setText below, or the chosen name would trigger a
            // fresh search.
            mEtBranchName.removeTextChangedListener(mBranchWatcher);
            mBranchId = mBranchList.get(position).id;
            mEtBranchName.setText(mBranchList.get(position).name);
            // hideLayout also clears focus, and the focus listener then removes the watcher again.
            hideLayout();
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            // Preview opens only after photos have been picked. The max count equals the number
            // currently shown, so the selection cannot grow beyond it from here.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(SafetyPlanAddActivity.this)
                        .previewPhotos(data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build(), RC_PHOTO_PREVIEW);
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
                String char_s = s.toString();
                mBranchId = 0;
                // Non-empty text searches with that text as the keyword, while clearing the field
                // hides the results and shows the form again.
                if (!TextUtils.isEmpty(char_s)) {
                    branchList(char_s);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // On gaining focus the watcher is attached and a search runs at once with the keyword
        // stored under "MaterialName", if there is one. The form group is then made visible either
        // way, and a later non-null search result hides it again.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String str_s = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(str_s)) {
                    branchList(str_s);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                mGroup.setVisibility(View.VISIBLE);
            } else {
                // Detaching on focus loss keeps text changes made while the field is inactive from
                // searching.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the thumbnails entirely. The adapter is emptied first, then an
        // empty selection is set as new data, or a non-empty one is appended.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.setNewData(new ArrayList<>());
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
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

    private void withRx(List<String> strings, String submitType) {

        // Luban compression runs on the io scheduler, and the files then return to the main thread
        // for upload. Any compression error dismisses the dialog, shows a message and ends the
        // stream empty, so nothing is uploaded or submitted.
        Flowable.just(strings)
                .observeOn(Schedulers.io())
                .map(paths -> Luban.with(this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(images -> uploadImageFile(images, submitType));

    }

    private void uploadImageFile(List<File> images, String submitType) {
        // Sends every compressed file in one multipart field, file[], tagged as images. On failure
        // it shows the error and dismisses the progress dialog that submitData opened.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", images)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    List<String> list = s.getData().list;
                    // Puts a comma after every URL except the last, so the URLs a, b, c become
                    // "a,b,c".
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // The fields are read again here, so the values submitted are whatever the
                    // fields hold once the upload finishes.
                    String part = mEtPart.getText().toString().trim();
                    String check = mEtCheck.getText().toString().trim();
                    String time = mTvDate.getText().toString().trim();
                    String remark = mEtRemarks.getText().toString().trim();
                    submit(mBranchId, part, check, time, remark, submitType, mImageUrlStr.toString());
                }, (OnError) t -> {
                    Toasty.error(this, t.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_date, R.id.btn_save, R.id.btn_update, R.id.btn_apply})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.tv_date:
                // The picked time string is written straight into the date field, which verifyText
                // and submit read back.
                new MyTimePickerView(this, timeString -> mTvDate.setText(timeString)).init();
                break;
            case R.id.btn_save:
                // "save" and "submit" are sent as user_operation, and both follow the same
                // validation and upload path.
                verifyText("save");
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.btn_apply:
                verifyText("submit");
                break;
            case R.id.main_title_right:
                // The title-bar right action opens AddItemActivity instead of submitting this
                // form.
                startActivity(AddItemActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The text fields read here are used only when no photos are attached; the photo path reads
     * them again after the upload. In both cases the dialog is shown after the request has been
     * started.
     */
    private void submitData(String submitType) {
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();
        String remark = mEtRemarks.getText().toString().trim();
        List<String> data = mImageAdapter.getData();

        if (data.size() > 0) {
            withRx(data, submitType);
            mDialog.show();
        } else {
            submit(mBranchId, part, check, time, remark, submitType, "");
            mDialog.show();
        }
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }


    /**
     * Checks the branch, part, standard and date in that order, and shows a prompt for the first
     * one that is empty. Remarks and photos are optional.
     */
    private void verifyText(String submitType) {
        String branch = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();

        if (TextUtils.isEmpty(branch)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(check)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(time)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(submitType);
        }
    }

    /**
     * Posts the form, with user_id falling back to -1 when none is stored. On success it shows the
     * server message and closes the screen; on failure it shows the error and dismisses the dialog.
     */
    private void submit(int branchId, String part, String check, String time, String remark, String submitType, String imgUrl) {
        RxHttp.postForm("Security/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", check)
                .add("check_time", time)
                .add("remark", remark)
                .add("user_operation", submitType)
                .add("img", imgUrl)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(life -> {
                    Toasty.success(this, life.getMsg()).show();
                    finish();
                }, (OnError) t -> {
                    Toasty.error(this, t.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Clearing focus comes last, and it fires the focus listener, which removes the branch
     * watcher.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * A non-null list replaces the results and swaps the result list in for the form group. An
     * empty list still shows an empty result list, and a null list restores the form. Errors are
     * shown as a message.
     */
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(listBean -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    if (listBean.getData().list != null) {
                        mBranchList = listBean.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) t -> Toasty.error(this, t.getErrorMsg()).show());
    }
}
