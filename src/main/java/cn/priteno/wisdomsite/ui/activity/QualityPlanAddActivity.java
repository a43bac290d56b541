/*
 * Screen for entering a quality-check plan: a branch field with live server search, fields for
 * part, standard, date and remarks, and a horizontal strip of picked photos. While the branch
 * field has focus, each edit posts the text to the branch list endpoint. Picking a result stores
 * its id in mBranchId, and any later edit resets that id to 0. Save and apply both go through
 * verifyText and then submitData, which either compresses and uploads the photos first or submits
 * straight away. The uploaded URLs are joined with commas and passed to submit, whose success
 * closes the screen. mSearchSeq lets only the newest search response change the list, and mDialog
 * is dismissed on every submission error.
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
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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

public class QualityPlanAddActivity extends BaseActivity {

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
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Attached to the branch field only while it has focus, and removed before a picked name is
     * written back, so that write does not start a new search.
     */
    private TextWatcher mBranchWatcher;
    /**
     * Latest search results; row clicks index into it by position, so it must be the same list the
     * adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Id of the branch picked from the results; 0 means none picked, because every edit of the
     * branch text resets it.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private ImageListAdapter mImageAdapter;
    /**
     * Paths from the last picker or preview result; null until the first pick, and passed back to
     * the picker as the preselection.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Reused buffer for the comma-joined upload URLs; it is cleared before each fill.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_edit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加质检计划");

        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();
        editListener();
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mTvDate.setText(dateString);
    }

    /**
     * A branch row fills the field and closes the results; a photo child click opens the preview
     * over the whole shown list.
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher goes first because setText would otherwise fire afterTextChanged,
                // reset mBranchId to 0 and start another search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> imgList = (ArrayList<String>) adapter.getData();
            // The preview opens only once a pick has filled mSelectedPhotos; its choose limit is
            // the number of shown photos.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(imgList)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(imgList.size())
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
                // Any edit drops the previously picked id, so a name typed but not picked from the
                // list is submitted with branch_id 0.
                mBranchId = 0;
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    branchList(input);
                } else {
                    // Clearing the field bumps mSearchSeq, so a search still in flight cannot
                    // reopen the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // On gaining focus a search runs at once with the name stored under the MaterialName
        // preference, if there is one.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String branchName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(branchName)) {
                    branchList(branchName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The group is shown right away; a later search that returns a list hides it
                // again.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result counts only with RESULT_OK, while a preview result is taken whatever the
        // result code, as long as data is present.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                // The list is cleared first; an empty pick sets that empty list, otherwise the
                // paths are added to the cleared list, so the adapter ends with exactly the picked
                // paths.
                mImageAdapter.setNewData(new ArrayList<>());
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data != null) {
                // The preview's selection becomes both the stored selection and the shown list.
                ArrayList<String> photos = mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mImageAdapter.setNewData(photos);
            }
        }
    }


    /**
     * Compresses the paths with Luban on an io thread, then uploads from the main thread. On
     * failure it shows an error, dismisses the dialog and completes without emitting, so neither
     * the upload nor the submit runs.
     */
    private void withRx(List<String> imgList, String operation) {
        Flowable.just(imgList)
                .observeOn(Schedulers.io())
                .map(paths -> Luban.with(this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Toasty.error(this, "图片处理失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    uploadImageFile(files, operation);
                });
    }

    /**
     * Posts every compressed file under file[]; the returned URL list becomes the img value for
     * submit.
     */
    private void uploadImageFile(List<File> files, String operation) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class).as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> imgs = data.getData().list;
                    // For returned URLs [a, b, c], a and b are each followed by a comma and c is
                    // appended last without one, giving a,b,c; an empty list leaves an empty
                    // string.
                    mImageUrlStr.setLength(0);
                    for (int index = 0; index < imgs.size(); index++) {
                        if (index == imgs.size() - 1) {
                            mImageUrlStr.append(imgs.get(index));
                        } else {
                            mImageUrlStr.append(imgs.get(index)).append(",");
                        }
                    }
                    // Fields are read again when the upload returns, so edits made during the
                    // upload are what gets submitted.
                    String partStr = mEtPart.getText().toString().trim();
                    String checkStr = mEtCheck.getText().toString().trim();
                    String timeStr = mTvDate.getText().toString().trim();
                    String remarkStr = mEtRemarks.getText().toString().trim();
                    submit(mBranchId, partStr, checkStr, timeStr, remarkStr, operation, mImageUrlStr.toString());
                }, (OnError) this::onUploadError);
    }

    /**
     * Upload failure path: shows the server message and closes the progress dialog.
     */
    public void onUploadError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
        mDialog.dismiss();
    }

    /**
     * One click entry point for the title bar, the three buttons and the date; save and apply
     * differ only in the user_operation value sent.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_save, R.id.btn_apply, R.id.btn_update, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_save:
                verifyText("save");

                break;
            case R.id.btn_apply:
                verifyText("submit");
                break;
            case R.id.tv_date:
                // The picker writes the chosen time into the date field, replacing today's
                // default.
                MyTimePickerView pickerView = new MyTimePickerView(this, time -> mTvDate.setText(time));
                pickerView.init();
                break;
        }
    }

    /**
     * With photos, submit runs only after compression and upload succeed. Without photos, it runs
     * at once with an empty img. The dialog is shown in both cases.
     */
    private void submitData(String operation) {
        String partStr = mEtPart.getText().toString().trim();
        String checkStr = mEtCheck.getText().toString().trim();
        String timeStr = mTvDate.getText().toString().trim();
        String remarkStr = mEtRemarks.getText().toString().trim();

        List<String> imgList = mImageAdapter.getData();
        if (imgList.size() > 0) {
            withRx(imgList, operation);
            mDialog.show();
        } else {
            submit(mBranchId, partStr, checkStr, timeStr, remarkStr, operation, "");
            mDialog.show();
        }
    }

    /**
     * 调用照片选择器
     */
    private void choicePhotoWrapper() {
        // Camera shots go into a WisdomSite folder at the external storage root; passing
        // mSelectedPhotos keeps the current pick checked when the picker reopens.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)// 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos)// 当前已选中的图片路径集合
                .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    /**
     * Checks branch, part, standard and date in that order and shows a hint for the first empty
     * one; remarks and photos are optional, and the branch is checked as text only, so mBranchId
     * may still be 0.
     */
    private void verifyText(String operation) {
        String branchStr = mEtBranchName.getText().toString().trim();
        String partStr = mEtPart.getText().toString().trim();
        String checkStr = mEtCheck.getText().toString().trim();
        String timeStr = mTvDate.getText().toString().trim();

        if (TextUtils.isEmpty(branchStr)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(partStr)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(checkStr)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(timeStr)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(operation);
        }
    }

    /**
     * Posts the plan with -1 as the user_id default; success shows the server message and closes
     * the screen, and failure goes to onSubmitError.
     */
    private void submit(int branchId, String partStr, String checkStr, String timeStr, String remarkStr, String operation, String img) {
        RxHttp.postForm("QualityPlan/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("part", partStr)
                .add("standard", checkStr)
                .add("check_time", timeStr)
                .add("remark", remarkStr)
                .add("user_operation", operation)
                .add("img", img)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    Toasty.success(QualityPlanAddActivity.this, data.getMsg()).show();
                    finish();
                }, (OnError) this::onSubmitError);
    }

    /**
     * Submit failure path: shows the message and closes the progress dialog so the form stays
     * usable.
     */
    public void onSubmitError(ErrorInfo error) throws Exception {
        Toasty.error(this, error.getErrorMsg()).show();
        mDialog.dismiss();
    }


    /**
     * Closes the results after a pick. It bumps mSearchSeq so pending responses are dropped, then
     * clears focus, which removes the watcher through the focus listener.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * 分项搜索列表
     *
     * @param input 查询文本
     */
    private void branchList(String input) {
        // Each call takes a new sequence number, and its response is applied only if no later
        // search, clear or pick has bumped the counter. Example: searches for a and then ab get 1
        // and 2; if the reply for a arrives last, 1 differs from 2 and it is dropped. Search
        // errors only show a toast.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", input)
                .asResponse(BranchListBean.class).as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list hides the results and shows the group, while an empty non-null
                    // list is still shown as an empty result list.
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


}
