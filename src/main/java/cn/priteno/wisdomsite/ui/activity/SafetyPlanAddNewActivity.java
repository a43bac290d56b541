/*
 * Gathers a safety-check entry (sub-item, part, standard, date, result, remarks and photos) and
 * posts it to the server, marked qualified or unqualified by the button pressed. verifyText checks
 * the required fields, then submitData either submits at once or, when photos are listed,
 * compresses and uploads them first and passes the comma-joined returned URLs to submit. While the
 * sub-item field has focus it runs a keyword search through branchList, and the result list and
 * mGroup swap visibility. mSearchSeq ties each search reply to its request so stale replies are
 * dropped, and mBranchId carries the picked sub-item's id into the submission.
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

public class SafetyPlanAddNewActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a result from the photo picker apart from
     * one returned by the preview screen.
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
    @BindView(R.id.et_result)
    AppCompatEditText mEtResult;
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
     * Comma-joined URLs returned by the last successful upload, sent to the server as the img
     * field.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Null until the picker first returns; passed back to the picker and the preview so earlier
     * choices stay checked.
     */
    private ArrayList<String> mSelectedPhotos;
    private ImageListAdapter mImageAdapter;
    private BranchSearchAdapter mBranchAdapter;
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private TextWatcher mBranchWatcher;
    /**
     * Last list accepted from a current search reply; item clicks index into it by position, so it
     * must be the same list given to mBranchAdapter.
     */
    private List<BranchListBean.ListBean> mBranchList;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加安全计划");
        mMainTitleRight.setText("添加");
        mMainTitleRight.setVisibility(View.VISIBLE);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        itemOnClickListener();
        editListener();

        // The date field starts at today in yyyy-MM-dd form, the same text submit later sends as
        // check_time.
        String date = DateUtils.getDateString("yyyy-MM-dd");
        mTvDate.setText(date);
    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击之后,移除监听器,设置文字,隐藏布局,输入框失去焦点
            if (mBranchList != null) {
                // Removing the watcher first keeps the setText below from firing afterTextChanged,
                // which would zero mBranchId again and start a new search for the picked name.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                // mBranchId holds the value that submit() sends as branch_id; it stays 0 until an
                // item is picked from the search list, and typing in the field resets it to 0.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // hideLayout bumps mSearchSeq so a search still in flight cannot reopen the list,
                // and it clears focus; the watcher is added back only when the field next gains
                // focus.
                hideLayout();
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //数据 预览数量
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            // Preview opens only after photos came back from the picker; it allows as many checks
            // as there are thumbnails, starts at the tapped one, and reports back under
            // RC_PHOTO_PREVIEW.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent previewPhotos = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                startActivityForResult(previewPhotos, RC_PHOTO_PREVIEW);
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
                mBranchId = 0;
                String name = s.toString();
                if (!TextUtils.isEmpty(name)) {
                    branchList(name);
                } else {
                    // Bumping the counter without sending a request makes any reply for earlier
                    // text stale, so clearing the field cannot be followed by the list
                    // reappearing.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // The watcher is attached only while the field has focus, so text set while it is
        // unfocused starts no search. Gaining focus searches at once with the stored MaterialName
        // value when one exists.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String name = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(name)) {
                    branchList(name);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // Runs right after the request is sent, so the group stays visible until a reply
                // with a non-null list hides it.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_new_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片,第一个选择图片的请求码
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            // Cleared first so photos from an earlier pick are not kept alongside the new
            // selection.
            mImageAdapter.setNewData(new ArrayList<>());
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // With an empty selection, setNewData shows the empty list; otherwise the emptied
            // adapter list is filled with addData.
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
            //预览图片,第二个预览图片的请求码
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * Compresses the images on the io scheduler and uploads them on the main thread. A compression
     * error is shown and closes the dialog, then falls back to an empty stream, so nothing is
     * uploaded and submit never runs.
     */
    private void withRx(List<String> imagePath, String user_operation) {
        Flowable.just(imagePath)
                .observeOn(Schedulers.io())
                .map(paths -> Luban.with(SafetyPlanAddNewActivity.this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(file -> uploadImageFile(file, user_operation));
    }


    private void uploadImageFile(List<File> file, String user_operation) {
        // Sends every file under the same file[] key along with the user id and type image; on
        // success the returned URLs feed straight into submit.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", file)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    List<String> imgList = res.getData().list;
                    // Cleared first, so a second upload does not append to the earlier URLs.
                    mImageUrlStr.setLength(0);
                    // Joins without a trailing comma: for [a, b, c] the loop appends a and b each
                    // followed by a comma, then c alone, giving a,b,c; an empty list leaves an
                    // empty string.
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == imgList.size() - 1) {
                            mImageUrlStr.append(imgList.get(i));
                        } else {
                            mImageUrlStr.append(imgList.get(i)).append(",");
                        }
                    }

                    // Form fields are read again when the upload finishes, so edits made while
                    // uploading are the ones submitted.
                    String part = mEtPart.getText().toString().trim();
                    String check = mEtCheck.getText().toString().trim();
                    String date = mTvDate.getText().toString().trim();
                    String result = mEtResult.getText().toString().trim();
                    String remarks = mEtRemarks.getText().toString().trim();
                    String img = mImageUrlStr.toString();
                    submit(mBranchId, part, check, date, remarks, user_operation, result, img);
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    // Upload errors dismiss the dialog here; submit errors dismiss it in submit.
                    mDialog.dismiss();

                });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_date, R.id.btn_update, R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // The title-bar button opens AddItemActivity instead of submitting; submission
                // goes through btn_yes or btn_no.
                startActivity(AddItemActivity.class);
                break;
            case R.id.tv_date:
                // The picker callback writes the chosen date text straight into mTvDate, which
                // submit reads as check_time.
                MyTimePickerView pickerView = new MyTimePickerView(SafetyPlanAddNewActivity.this, date -> mTvDate.setText(date));
                pickerView.init();
                break;
            // The two result buttons differ only in the user_operation value, qualified or
            // unqualified, that reaches submit.
            case R.id.btn_yes:
                verifyText("qualified");
                break;
            case R.id.btn_update:
                choicePhotoWrapper();
                break;
            case R.id.btn_no:
                verifyText("unqualified");
                break;
        }
    }


    private void submitData(String user_operation) {
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String result = mEtResult.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();
        // The adapter's data is the list of local photo paths, so a non-empty list routes through
        // compression and upload, and submit runs only after the upload succeeds; the fields read
        // above are used only on the no-photo path.
        List<String> imagePath = mImageAdapter.getData();
        if (imagePath.size() > 0) {
            withRx(imagePath, user_operation);
            // The progress dialog is shown on both paths; error handlers dismiss it, while success
            // finishes the activity.
            mDialog.show();
        } else {
            submit(mBranchId, part, check, date, remarks, user_operation, result, "");
            mDialog.show();
        }

    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // Allows up to nine photos, saves camera shots under a WisdomSite folder in external
        // storage, and pre-checks mSelectedPhotos, which is null before the first pick.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)                                    // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                .maxChooseCount(9)                                                 // 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos)                                // 当前已选中的图片路径集合
                .pauseOnScroll(false)                                           // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    private void verifyText(String user_operation) {
        // Checks run in order and only the first empty field is reported; remarks and photos are
        // optional, and the sub-item check looks at the field's text, not at mBranchId.
        String division = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String result = mEtResult.getText().toString().trim();
        if (TextUtils.isEmpty(division)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(check)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择检查时间").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择检查时间").show();
        } else if (TextUtils.isEmpty(result)) {
            Toasty.info(this, "请填写检查结果").show();
        } else {
            submitData(user_operation);
        }
    }


    /**
     * Callers must keep the parameter order, with remarks before user_operation and result. The
     * form keys differ from the names: check is sent as standard, result as check_remark and
     * remarks as remark.
     */
    private void submit(int branch_id, String part, String check, String date, String remarks, String user_operation, String result, String img) {
        RxHttp.postForm("Security/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branch_id)
                .add("part", part)
                .add("standard", check)
                .add("check_time", date)
                .add("check_remark", result)
                .add("remark", remarks)
                .add("user_operation", user_operation)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    // Success shows the server's message and closes the screen.
                    Toasty.success(this, res.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    //隐藏布局
    private void hideLayout() {
        // Returns to the form: hides the keyboard, makes any pending search stale, swaps the list
        // for the group and takes focus from the sub-item field.
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String search = mEtBranchName.getText().toString();
        if (!TextUtils.isEmpty(search) && mBranchSearchRv.getVisibility() == View.VISIBLE) {
            //加载列表:上一个界面加载详情返回之后,重新加载一次原来的搜索记录
            branchList(search);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }
    }

    /**
     * 分项查询
     */
    private void branchList(String key) {
        // Example: typing a and then ab sends requests numbered n and n+1; a reply for n that
        // arrives after the second request was sent fails the check below and is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", key)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list hides the results; a non-null but empty list still shows the
                    // list view, only with no rows.
                    if (res.getData().list != null) {
                        mBranchList = res.getData().list;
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
