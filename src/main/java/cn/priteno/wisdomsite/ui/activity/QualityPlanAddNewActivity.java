/*
 * Runs the form that adds a quality-check plan: a branch name with live search, check part,
 * standard, date, result, remarks and optional photos. The branch field's watcher is attached only
 * while the field has focus. Typing searches through branchList, and picking a result stores its
 * id in mBranchId. The "符合" and "不符合" buttons call verifyText with an operation string. When
 * photos are chosen, withRx compresses them and uploadImageFile uploads them before submit runs;
 * otherwise submit runs at once. mSearchSeq ensures only the latest search response changes the
 * list, and a successful submit closes the screen.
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

public class QualityPlanAddNewActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a picker result apart from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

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
    @BindView(R.id.et_result)
    AppCompatEditText mEtResult;

    /**
     * Comma-joined URLs of the uploaded images; it is cleared before each fill.
     */
    private StringBuilder mImageUrlStr =new StringBuilder();
    private ImageListAdapter mImageAdapter;
    /**
     * Null until the picker first returns. It is passed back to the picker so earlier choices stay
     * selected, and the preview is only offered once it is non-empty.
     */
    private ArrayList<String> mSelectedPhotos;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Id of the branch chosen from the search list. Typing in the field resets it to 0, so a name
     * typed without choosing from the list submits 0.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * The last list shown in the search results; a clicked position indexes into it.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private TextWatcher mBranchWatcher;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_quality_edit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加质检计划");
        mMainTitleRight.setText("添加");
        mMainTitleRight.setVisibility(View.VISIBLE);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        // The photo thumbnails scroll horizontally.
        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // The listeners need both adapters, so they are set after the adapters are created.
        itemOnClickListener();

        editListener();

        // The check date defaults to today as yyyy-MM-dd until the picker changes it.
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mTvDate.setText(dateString);
    }

    private void itemOnClickListener() {
        /*分项搜索适配器点击事件*/
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Null until a search response has arrived, so a click before that does nothing.
            if (mBranchList != null) {
                // The watcher is removed before setText so that filling in the name neither resets
                // mBranchId to 0 nor starts a new search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });
        /*图片预览点击事件*/
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The paths currently shown, which are all offered in the preview; maxChooseCount is
            // set to their number.
            ArrayList<String> list = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(QualityPlanAddNewActivity.this)
                        .previewPhotos(list)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(list.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });
    }

    private void editListener() {
        /*分项监听*/
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the earlier choice. For example, after picking a branch with id
                // 5, typing one character sets it back to 0.
                mBranchId = 0;
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    branchList(text);
                } else {
                    // Clearing the field bumps the sequence so that a search still in flight
                    // cannot reopen the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Because the watcher follows focus, programmatic text changes made while the field is
        // unfocused start no search.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // On focus, the search uses the stored "MaterialName" keyword rather than the
                // field's text, and only if that keyword is non-empty.
                String materialName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(materialName)) {
                    branchList(materialName);
                }else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The group is made visible in either case; a later search response may still hide
                // it.
                mGroup.setVisibility(View.VISIBLE);
            }else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result counts only with RESULT_OK, and the new selection replaces the shown
        // images instead of being appended to them.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                mImageAdapter.setNewData(new ArrayList<>());
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            ArrayList<String> arrayList = mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(arrayList);
        }

    }

    /**
     * Luban compression runs on the io scheduler and the upload starts on the main thread. If
     * compression fails, no upload happens, an error message is shown and the progress dialog is
     * dismissed.
     */
    private void withRx(List<String> imgPath, String operation) {
        // The whole list is emitted as one item, so Luban compresses every image in one map step
        // and one upload carries all the files.
        Flowable.just(imgPath)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(QualityPlanAddNewActivity.this)
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    Toasty.error(QualityPlanAddNewActivity.this, "图片处理失败").show();
                    mDialog.dismiss();
                    return Flowable.empty();
                })
                .subscribe(files -> uploadImageFile(files, operation));

    }

    private void uploadImageFile(List<File> files, String operation) {
        // Multipart form that sends every compressed file under "file[]" together with the user
        // id.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Returned URLs are joined with commas and no trailing comma. For example, [a,
                    // b, c] becomes "a,b,c".
                    List<String> list = data.getData().list;
                    // Reset so that a second upload does not append to the URLs of an earlier one.
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // The fields are read again when the upload finishes, so edits made during the
                    // upload are sent.
                    String part = mEtPart.getText().toString().trim();
                    String check = mEtCheck.getText().toString().trim();
                    String date = mTvDate.getText().toString().trim();
                    String result = mEtResult.getText().toString().trim();
                    String remark = mEtRemarks.getText().toString().trim();
                    submit(mBranchId, part, check, date, remark,operation, result, mImageUrlStr.toString());

                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Toasty.error(QualityPlanAddNewActivity.this, error.getErrorMsg()).show();
                        // Upload errors dismiss the dialog here. Errors from submit dismiss it
                        // in submit.
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Each listed id is wired to this method by the binding class in the next file.
     */
    @OnClick({R.id.main_title_left, R.id.btn_yes, R.id.btn_no, R.id.main_title_right,
            R.id.btn_update, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            // The operation string is sent as user_operation.
            case R.id.btn_yes: {// 符合
                String operation = "qualified";
                verifyText(operation);
                break;
            }
            case R.id.btn_no: {// 不符合
                String operation = "unqualified";
                verifyText(operation);
                break;
            }
            case R.id.main_title_right:// 添加
                startActivity(AddItemActivity.class);
                break;
            case R.id.btn_update: // 选择图片
                choicePhotoWrapper();
                break;
            case R.id.tv_date: // 时间选择器
                // The picker hands the chosen date string to accept, which shows it in mTvDate.
                MyTimePickerView timePickerView = new MyTimePickerView(this, this::accept);
                timePickerView.init();
                break;
            default:
                break;
        }
    }

    private void accept(String date) {
        mTvDate.setText(date);
    }

    private void submitData(String operation) {
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();
        String result = mEtResult.getText().toString().trim();

        // If images are present, submit runs only after compression and upload succeed; otherwise
        // it runs now with an empty image string. The local field values are used only in that
        // second case.
        List<String> data = mImageAdapter.getData();
        if (data.size() > 0) {
            withRx(data, operation);
            mDialog.show();
        } else {
            submit(mBranchId, part, check, date, remarks, operation, result, "");
            mDialog.show();
        }
    }

    private void choicePhotoWrapper() {
        // Photos taken with the camera are saved in a "WisdomSite" folder on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)    // 拍照后照片的存放目录
                .maxChooseCount(9)                              // 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos)         // 当前已选中的图片路径集合
                .pauseOnScroll(false)                         // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    /*验证输入框*/
    private void verifyText(String operation) {
        String branchName = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String result = mEtResult.getText().toString().trim();

        // Fields are checked in order and only the first empty one is reported. Remarks are
        // optional, and the branch id is not checked here.
        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(check)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择检查时间").show();
        } else if (TextUtils.isEmpty(result)) {
            Toasty.info(this, "请填写结果描述").show();
        } else {
            submitData(operation);
        }
    }

    /*添加质检计划*/
    private void submit(int branchId, String part, String check, String date, String remarks,
                        String operation, String result, String image) {
        // The result text is sent as check_remark and the remarks as remark.
        RxHttp.postForm("QualityPlan/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", check)
                .add("check_time", date)
                .add("check_remark", result)
                .add("remark", remarks)
                .add("user_operation", operation)
                .add("img", image)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    Toasty.success(QualityPlanAddNewActivity.this, data.getMsg()).show();
                    // On success the screen closes without dismissing the dialog here; dismissal
                    // on error is handled below.
                    finish();
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Toasty.error(QualityPlanAddNewActivity.this, error.getErrorMsg()).show();
                        mDialog.dismiss();
                    }
                });
    }

    private void hideLayout(){
        hideSoftKeyBoard();
        // Bumping the sequence drops any search still in flight, so the list does not reopen after
        // a choice.
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        // Clearing focus fires the focus listener, which detaches the watcher.
        mEtBranchName.clearFocus();
    }
    @Override
    protected void onResume() {
        super.onResume();
        String text = mEtBranchName.getText().toString();
        // The search is refreshed only if the results were showing when the screen was left, for
        // example after returning from the add-item screen.
        if (!TextUtils.isEmpty(text) && mBranchSearchRv.getVisibility()==View.VISIBLE) {
            branchList(text);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }
    }

    private void branchList(String keyword) {
        // Each call captures a new number. If "a" (seq 1) is answered after "ab" (seq 2), the
        // stale reply fails the check and is ignored.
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
                    // A null list hides the results. An empty non-null list still shows the
                    // results view with no rows.
                    if (data.getData().list != null) {
                        mBranchList = data.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // A failed search only shows a message and leaves visibility as it was.
                        Toasty.error(QualityPlanAddNewActivity.this, error.getErrorMsg()).show();
                    }
                });
    }
}
