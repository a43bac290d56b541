/*
 * Records a worker-hours entry: the user picks a branch and a worker type from server keyword
 * searches, sets the headcount and date, picks up to four work periods, and may attach photos.
 * Typing in either search field fires a search whose results replace the form group (mGroup).
 * Tapping a result stores its id and restores the form. The four periods cascade: each start or
 * end picker offers only hours after the previous boundary, and changing a boundary clears every
 * later one. Saving or submitting first validates the text fields; if photos are attached, they
 * are compressed, then uploaded, and the returned URLs go into the final form post; otherwise the
 * form is posted directly.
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
import cn.priteno.wisdomsite.bean.SelectTimeBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.bean.WorkBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.SelectTimeDialog;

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
 * @desc :    工人记工 - 新增
 */
public class AddWorkerPeriodActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell a photo-picker result from a preview result.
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
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.et_worker_type)
    AppCompatEditText mEtWorkerType;
    @BindView(R.id.machine_search_rv)
    RecyclerView mMachineSearchRv;
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;

    @BindView(R.id.et_duration)
    AppCompatEditText mEtDuration;
    @BindView(R.id.et_date)
    TextView mEtDate;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;

    @BindView(R.id.start_time1)
    TextView mStartTime1;//上工时间段
    @BindView(R.id.end_time1)
    TextView mEndTime1;//下工时间段
    @BindView(R.id.start_time2)
    TextView mStartTime2;
    @BindView(R.id.end_time2)
    TextView mEndTime2;
    @BindView(R.id.start_time3)
    TextView mStartTime3;
    @BindView(R.id.end_time3)
    TextView mEndTime3;
    @BindView(R.id.start_time4)
    TextView mStartTime4;
    @BindView(R.id.end_time4)
    TextView mEndTime4;


    /**
     * Adapters for the branch and worker-type result lists; their item clicks are wired in
     * itemOnClickListener.
     */
    private BranchSearchAdapter mBranchAdapter;
    private WorkSearchAdapter mMaterialAdapter;

    /**
     * Attached only while their field has focus, so text set by code while the field is unfocused
     * does not start a search.
     */
    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;

    /**
     * Ids of the chosen branch and worker type; each watcher resets its id to 0 on any edit, so
     * only a pick from the result list sets a non-zero id for submit.
     */
    private int mBranchId;
    private int mWorkerId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * Latest search results; item clicks index into these by adapter position, so they must match
     * what the adapters show.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private List<WorkBean.ListBean> mWorkList;
    private ImageListAdapter mImageAdapter;
    /**
     * Local paths returned by the picker or preview; passed back to the picker so earlier choices
     * stay selected.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Kept as a field across attempts, so uploadImageFile clears it before joining the new URLs.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    private String mUserName;
    private int mUserId;//user_id
    /**
     * Hour options for the period pickers; filled once by addTime in init, before any dialog can
     * open.
     */
    private ArrayList<SelectTimeBean> mTimeList = new ArrayList<>();
    /**
     * Each period is a start/end pair of ids into mTimeList. Because id k sits at list index k-1,
     * subList(k, size) starts at id k+1. That offset is what makes each next choice strictly
     * later.
     */
    private int sId1 = 1;//开始id,默认1
    private int eId1 = 1;//结束id
    private int sId2 = 1;//开始id,默认1
    private int eId2 = 1;//结束id
    private int sId3 = 1;//开始id,默认1
    private int eId3 = 1;//结束id
    private int sId4 = 1;//开始id,默认1
    private int eId4 = 1;//结束id

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_period;
    }

    /**
     * Sets the title bar, defaults the date to today, attaches the three adapters, then builds the
     * hour list and wires the click and text listeners.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加工人记工");
        mMainTitleRight.setText("添加");

        String date = DateUtils.getDateString("yyyy-MM-dd");
        mEtDate.setText(date);
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mMaterialAdapter = new WorkSearchAdapter();
        mMachineSearchRv.setAdapter(mMaterialAdapter);

        // The attached-photo strip scrolls horizontally.
        mUpdateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        addTime();
        itemOnClickListener();
        editListener();
    }

    /**
     * 添加时间
     */
    private void addTime() {
        // Ids run 1 to 30 in list order, each one position after the last, which the subList
        // offsets in onViewClicked depend on.
        mTimeList.add(new SelectTimeBean(1, "01点"));
        mTimeList.add(new SelectTimeBean(2, "02点"));
        mTimeList.add(new SelectTimeBean(3, "03点"));
        mTimeList.add(new SelectTimeBean(4, "04点"));
        mTimeList.add(new SelectTimeBean(5, "05点"));
        mTimeList.add(new SelectTimeBean(6, "06点"));
        mTimeList.add(new SelectTimeBean(7, "07点"));
        mTimeList.add(new SelectTimeBean(8, "08点"));
        mTimeList.add(new SelectTimeBean(9, "09点"));
        mTimeList.add(new SelectTimeBean(10, "10点"));
        mTimeList.add(new SelectTimeBean(11, "11点"));
        mTimeList.add(new SelectTimeBean(12, "12点"));
        mTimeList.add(new SelectTimeBean(13, "13点"));
        mTimeList.add(new SelectTimeBean(14, "14点"));
        mTimeList.add(new SelectTimeBean(15, "15点"));
        mTimeList.add(new SelectTimeBean(16, "16点"));
        mTimeList.add(new SelectTimeBean(17, "17点"));
        mTimeList.add(new SelectTimeBean(18, "18点"));
        mTimeList.add(new SelectTimeBean(19, "19点"));
        mTimeList.add(new SelectTimeBean(20, "20点"));
        mTimeList.add(new SelectTimeBean(21, "21点"));
        mTimeList.add(new SelectTimeBean(22, "22点"));
        mTimeList.add(new SelectTimeBean(23, "23点"));
        mTimeList.add(new SelectTimeBean(24, "24点"));
        // Ids 25 to 30 are next-day hours, so a shift can run past midnight and still compare as
        // later.
        mTimeList.add(new SelectTimeBean(25, "次日01点"));
        mTimeList.add(new SelectTimeBean(26, "次日02点"));
        mTimeList.add(new SelectTimeBean(27, "次日03点"));
        mTimeList.add(new SelectTimeBean(28, "次日04点"));
        mTimeList.add(new SelectTimeBean(29, "次日05点"));
        mTimeList.add(new SelectTimeBean(30, "次日06点"));
    }


    private void itemOnClickListener() {

        // Picking a branch: the guard skips clicks before any result has arrived.
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList == null) {
                return;
            }
            // The watcher is removed before setText; otherwise the new text would fire
            // afterTextChanged, reset mBranchId to 0 and start another search.
            mEtBranchName.removeTextChangedListener(mBranchWatcher);
            mBranchId = mBranchList.get(position).id;
            mEtBranchName.setText(mBranchList.get(position).name);
            // Hides the keyboard and list and clears focus; the focus listener re-adds the watcher
            // when the field is focused again.
            hideLayout(1);
        });
        // Picking a worker type, with the same watcher removal as for branches so the chosen id is
        // not reset by setText.
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mWorkList == null) {
                return;
            }
            mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
            // The headcount field is emptied whenever a worker type is picked, so the count is
            // entered for the new type.
            mEtNum.setText("");
            mWorkerId = mWorkList.get(position).id;
            mEtWorkerType.setText(mWorkList.get(position).name);

            mMachineSearchRv.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);
            hideLayout(2);
        });

        // Tapping a thumbnail opens the preview with every current photo; the preview's selection
        // comes back as RC_PHOTO_PREVIEW.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> photos = (List<String>) adapter.getData();
            // 点击图片查看大图
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // maxChooseCount equals the number shown, so the preview can deselect photos but
                // not raise the count.
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos((ArrayList<String>) photos) // 当前预览的图片路径集合
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .maxChooseCount(photos.size()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });

    }

    private void editListener() {
        // Branch text watcher: a non-empty text triggers a keyword search; an empty one hides the
        // list and bumps mSearchSeq so a reply still in flight cannot reopen it.
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the earlier pick until a list item is tapped again.
                mBranchId = 0;
                String branch = s.toString();
                if (!TextUtils.isEmpty(branch)) {
                    //获取分项名字
                    branchList(branch);
                } else {
                    //隐藏
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Worker-type watcher with the same rules as the branch one, minus the sequence guard.
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the earlier worker-type pick.
                mWorkerId = 0;
                String worker = s.toString();
                if (!TextUtils.isEmpty(worker)) {
                    //搜索工种
                    workTypeSearch(worker);
                } else {
                    //隐藏
                    mGroup.setVisibility(View.VISIBLE);
                    mMachineSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Focusing the branch field starts listening for text and closes the worker-type list;
        // losing focus stops listening.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMachineSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
        // Focusing the worker-type field closes the branch list, bumping mSearchSeq so a pending
        // branch reply is ignored.
        mEtWorkerType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtWorkerType.addTextChangedListener(mMaterialWatcher);
                //隐藏分项列表
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtWorkerType.removeTextChangedListener(mMaterialWatcher);
            }
        });
    }

    /**
     * Handles the title bar, the form buttons, the date field and the eight period boundaries.
     * Each later boundary refuses to open until every earlier one is filled, shows a toast and
     * returns instead.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_apply, R.id.btn_cancel, R.id.btn_save, R.id.btn_update, R.id.et_date,
            R.id.start_time1, R.id.end_time1, R.id.start_time2, R.id.end_time2, R.id.start_time3, R.id.end_time3, R.id.start_time4, R.id.end_time4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            // The right title button only opens AddItemActivity; it does not submit this form.
            case R.id.main_title_right:
                startActivity(AddItemActivity.class);
                break;
            case R.id.btn_save:
                //保存为草稿
                verifyText("draft");
                break;
            case R.id.btn_apply:
                //提交
                verifyText("submit");
                break;
            //上工日期
            case R.id.et_date:
                // The picker writes its chosen date string straight into the date field.
                MyTimePickerView timePickerView = new MyTimePickerView(this, date -> mEtDate.setText(date));
                timePickerView.init();
                break;
            case R.id.btn_update:
                //添加图片
                choicePhotoWrapper();
                break;
            //上工时间
            case R.id.start_time1:
                // First start offers the whole hour list.
                SelectTimeDialog timeDialog = new SelectTimeDialog(this, mTimeList, (dialog, id, text) -> {
                    // Choosing a different start clears all eight boundaries and resets their ids
                    // to 1 before storing the new one; picking the same id keeps the later
                    // periods.
                    if (sId1 != id) {
                        mStartTime1.setText("");
                        mEndTime1.setText("");
                        mStartTime2.setText("");
                        mEndTime2.setText("");
                        mStartTime3.setText("");
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId1 = 1;
                        eId1 = 1;
                        sId2 = 1;
                        eId2 = 1;
                        sId3 = 1;
                        eId3 = 1;
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mStartTime1.setText(text);
                    sId1 = id;
                    dialog.dismiss();
                });
                timeDialog.setShowTitle(true).show();

                break;
            // Second start needs period 1 complete.
            case R.id.start_time2:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                // Offers hours after the first end: with eId1 = 12, subList(12, 30) begins at id
                // 13, so period 2 cannot start before or at 12.
                SelectTimeDialog timeDialog2 = new SelectTimeDialog(this, mTimeList.subList(eId1, mTimeList.size()), (dialog, id, text) -> {
                    // A changed second start clears periods 2 to 4; period 1 is kept.
                    if (sId2 != id) {
                        mStartTime2.setText("");
                        mEndTime2.setText("");
                        mStartTime3.setText("");
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId2 = 1;
                        eId2 = 1;
                        sId3 = 1;
                        eId3 = 1;
                        sId4 = 1;
                        eId4 = 1;

                    }
                    mStartTime2.setText(text);
                    sId2 = id;
                    dialog.dismiss();
                });
                timeDialog2.setShowTitle(true).show();

                break;
            case R.id.start_time3:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString())
                        || TextUtils.isEmpty(mStartTime2.getText().toString()) || TextUtils.isEmpty(mEndTime2.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                // Offers hours after the second end; a changed choice clears periods 3 and 4.
                SelectTimeDialog timeDialog3 = new SelectTimeDialog(this, mTimeList.subList(eId2, mTimeList.size()), (dialog, id, text) -> {
                    if (sId3 != id) {
                        mStartTime3.setText("");
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId3 = 1;
                        eId3 = 1;
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mStartTime3.setText(text);
                    sId3 = id;
                    dialog.dismiss();
                });
                timeDialog3.setShowTitle(true).show();

                break;
            case R.id.start_time4:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString())
                        || TextUtils.isEmpty(mStartTime2.getText().toString()) || TextUtils.isEmpty(mEndTime2.getText().toString())
                        || TextUtils.isEmpty(mStartTime3.getText().toString()) || TextUtils.isEmpty(mEndTime3.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                // Offers hours after the third end; a changed choice clears only period 4.
                SelectTimeDialog timeDialog4 = new SelectTimeDialog(this, mTimeList.subList(eId3, mTimeList.size()), (dialog, id, text) -> {
                    if (sId4 != id) {
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mStartTime4.setText(text);
                    sId4 = id;
                    dialog.dismiss();
                });
                timeDialog4.setShowTitle(true).show();

                break;
            // First end needs a first start.
            case R.id.end_time1:
                if (TextUtils.isEmpty(mStartTime1.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                // Offers hours after the first start: with sId1 = 8, subList(8, 30) begins at id
                // 9, so a period is at least one hour. If the start is id 30, the list is empty.
                SelectTimeDialog etTimeDialog1 = new SelectTimeDialog(this, mTimeList.subList(sId1, mTimeList.size()), (dialog, id, text) -> {
                    // A changed first end clears periods 2 to 4, because their options were based
                    // on it.
                    if (eId1 != id) {
                        mEndTime1.setText("");
                        mStartTime2.setText("");
                        mEndTime2.setText("");
                        mStartTime3.setText("");
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId2 = 1;
                        eId2 = 1;
                        sId3 = 1;
                        eId3 = 1;
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mEndTime1.setText(text);
                    eId1 = id;

                    dialog.dismiss();
                });
                etTimeDialog1.setShowTitle(true).show();

                break;
            // Second end needs both boundaries of period 1 and the second start; it offers hours
            // after sId2, and a change clears periods 3 and 4.
            case R.id.end_time2:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString()) || TextUtils.isEmpty(mStartTime2.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                SelectTimeDialog etTimeDialog2 = new SelectTimeDialog(this, mTimeList.subList(sId2, mTimeList.size()), (dialog, id, text) -> {
                    if (eId2 != id) {
                        mEndTime2.setText("");
                        mStartTime3.setText("");
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId3 = 1;
                        eId3 = 1;
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mEndTime2.setText(text);
                    eId2 = id;
                    dialog.dismiss();
                });
                etTimeDialog2.setShowTitle(true).show();

                break;
            case R.id.end_time3:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString())
                        || TextUtils.isEmpty(mStartTime2.getText().toString()) || TextUtils.isEmpty(mEndTime2.getText().toString())
                        || TextUtils.isEmpty(mStartTime3.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }
                // Third end offers hours after sId3; a change clears period 4.
                SelectTimeDialog etTimeDialog3 = new SelectTimeDialog(this, mTimeList.subList(sId3, mTimeList.size()), (dialog, id, text) -> {
                    if (eId3 != id) {
                        mEndTime3.setText("");
                        mStartTime4.setText("");
                        mEndTime4.setText("");
                        sId4 = 1;
                        eId4 = 1;
                    }
                    mEndTime3.setText(text);
                    eId3 = id;
                    dialog.dismiss();
                });

                etTimeDialog3.setShowTitle(true).show();
                break;

            case R.id.end_time4:
                if (TextUtils.isEmpty(mStartTime1.getText().toString()) || TextUtils.isEmpty(mEndTime1.getText().toString())
                        || TextUtils.isEmpty(mStartTime2.getText().toString()) || TextUtils.isEmpty(mEndTime2.getText().toString())
                        || TextUtils.isEmpty(mStartTime3.getText().toString()) || TextUtils.isEmpty(mEndTime3.getText().toString())
                        || TextUtils.isEmpty(mStartTime4.getText().toString())) {
                    Toasty.info(this, "请依次设置上工时段").show();
                    return;
                }

                // Fourth end offers hours after sId4; no later period depends on it, so only its
                // own text is replaced.
                SelectTimeDialog etTimeDialog4 = new SelectTimeDialog(this, mTimeList.subList(sId4, mTimeList.size()), (dialog, id, text) -> {
                    if (eId4 != id) {
                        mEndTime4.setText("");
                    }
                    mEndTime4.setText(text);
                    eId4 = id;
                    dialog.dismiss();
                });

                etTimeDialog4.setShowTitle(true).show();

                break;
        }

    }

    //统计时长
    private void getSum() {
        // Total hours are the sum of end minus start ids: 8→12 and 13→17 give 4 + 4 = 8. Unset
        // pairs stay 1 and 1 and add 0.
        int sum = (eId1 - sId1) + (eId2 - sId2) + (eId3 - sId3) + (eId4 - sId4);
        mEtDuration.setText(String.valueOf(sum));
    }


    /**
     * 相册 图片选择
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // Photos taken with the camera go to a folder on external storage. Up to nine can be
        // chosen, and the current selection is preselected.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir)
                .maxChooseCount(9).selectedPhotos(mSelectedPhotos).pauseOnScroll(false).build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: the strip is emptied, then refilled with the new selection, so it always
        // shows exactly the picked paths.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.getData().clear();
            mImageAdapter.notifyDataSetChanged();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // An empty selection uses setNewData with that list, leaving the strip empty.
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {//刷新
            // Preview result: the strip is replaced by the preview's selection, which drops photos
            // deselected there.
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }


    }


    /**
     * rx 图片压缩
     *
     * @param list
     * @param type 提交类型：submit 保存草稿：draft
     */
    private void withRx(List<String> list, String type) {

        // Compresses the photo paths with Luban on an IO thread, then hands the files to
        // uploadImageFile on the main thread. On failure it toasts and dismisses the progress
        // dialog. onErrorResumeNext turns the error into an empty stream so the subscriber, which
        // has no error callback, never sees it.
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(paths -> Luban.with(this).load(paths).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe((o) -> {
                    //压缩成功后调用，返回压缩后的图片文件
                    uploadImageFile(o, type);
                });

    }

    /**
     * 收起键盘
     *
     * @param type
     */
    private void hideLayout(int type) {
        // Type 1 closes the branch list, type 2 the worker-type list; clearing focus also detaches
        // the matching watcher through the focus listeners.
        switch (type) {
            case 1:
                hideSoftKeyBoard();
                // Invalidates any branch search still in flight so its reply cannot reopen the
                // list just closed.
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

    @Override
    protected void onResume() {
        // On return to the screen, a list that was open with text in its field is refreshed by a
        // new search; otherwise the list is hidden and the form shown.
        super.onResume();

        String s = mEtBranchName.getText().toString();
        if (!TextUtils.isEmpty(s) && mBranchSearchRv.getVisibility() == View.VISIBLE) {
            branchList(s);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }

        String t = mEtWorkerType.getText().toString();
        if (!TextUtils.isEmpty(t) && mMachineSearchRv.getVisibility() == View.VISIBLE) {
            workTypeSearch(t);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mMachineSearchRv.setVisibility(View.GONE);
        }
    }

    //分项名列表
    private void branchList(String name) {
        // Each call takes a new sequence number; the reply is shown only if no later search or
        // close happened meanwhile.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // A stale reply is dropped, so results for an older keyword never overwrite
                    // newer ones.
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list hides the results. A non-null list, even an empty one, replaces
                    // the adapter data and covers the form.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }

    //工种类型
    private void workTypeSearch(String name) {
        // Worker-type search. Replies are applied in arrival order with no sequence check. The
        // user id falls back to -1 when none is stored.
        RxHttp.postForm("Worker/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(WorkBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().list != null) {
                        mWorkList = response.getData().list;
                        // An empty result clears the adapter's own data in place, so the open list
                        // shows no stale rows.
                        if (mWorkList.size()>0){
                            mMaterialAdapter.setNewData(mWorkList);
                        }else {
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
     * Checks branch, worker type, count, duration and date in that order; the first empty one
     * shows a toast and stops, otherwise the entry is sent as draft or submit.
     */
    private void verifyText(String type) {
        String branch = mEtBranchName.getText().toString().trim();
        String worker = mEtWorkerType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String date = mEtDate.getText().toString().trim();
        // Duration is not trimmed, unlike the others, so a value made only of spaces passes the
        // check.
        String duration = mEtDuration.getText().toString();
        if (TextUtils.isEmpty(branch)) {
            Toasty.info(this, "请填写分项名称").show();
            return;
        }
        if (TextUtils.isEmpty(worker)) {
            Toasty.info(this, "请填写工人种类").show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写人数").show();
            return;
        }
        if (TextUtils.isEmpty(duration)) {
            Toasty.info(this, "请填写统计时长").show();
            return;
        }
        if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择使用日期").show();
            return;
        }
        applyWork(type);
    }

    /**
     * With photos, the send runs through compression and upload before submit; without photos,
     * submit is called at once with an empty img.
     */
    private void applyWork(String type) {
        //获取图片
        List<String> list = mImageAdapter.getData();
        // The adapter's data is the list of local photo paths shown in the strip.
        if (list.size() > 0) {
            withRx(list, type);
            // The progress dialog is dismissed only by submit's result handlers or by an upload
            // or compression error.
            mDialog.show();
        } else {
            String num = mEtNum.getText().toString().trim();
            String date = mEtDate.getText().toString().trim();
            StringBuilder stringBuilder = new StringBuilder();

            //时间段
            String s1 = mStartTime1.getText().toString();
            String e1 = mEndTime1.getText().toString();
            String s2 = mStartTime2.getText().toString();
            String e2 = mEndTime2.getText().toString();
            String s3 = mStartTime3.getText().toString();
            String e3 = mEndTime3.getText().toString();
            String s4 = mStartTime4.getText().toString();
            String e4 = mEndTime4.getText().toString();

            // Complete periods are joined as start-end pairs separated by commas, e.g.
            // 08点-12点,13点-17点. The pickers keep period 1 set whenever a later one is, so no
            // leading comma appears through the UI.
            if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(e1)) {
                stringBuilder.append(s1).append("-").append(e1);
            }

            if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(e2)) {
                stringBuilder.append(",").append(s2).append("-").append(e2);
            }
            if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(e3)) {
                stringBuilder.append(",").append(s3).append("-").append(e3);
            }
            if (!TextUtils.isEmpty(s4) && !TextUtils.isEmpty(e4)) {
                stringBuilder.append(",").append(s4).append("-").append(e4);
            }
            String duration = mEtDuration.getText().toString();

            String remark = mEtRemark.getText().toString();
            //最后提交
            submit(mBranchId, mWorkerId, num, date, duration, stringBuilder.toString(), remark, "", type);
            // The progress dialog is shown after submit is called; the reply arrives later on the
            // main thread, so it cannot be dismissed before this runs.
            mDialog.show();
        }
    }

    //保存或提交
    private void submit(int branchId, int peopleId, String num, String workTime, String duration, String timePart,
                        String remark, String img, String type) {
        // Posts the entry with a fixed type of 1; user_operation carries draft or submit. Success
        // toasts the server message, dismisses the dialog and closes the screen. An error toasts
        // and dismisses the dialog, leaving the form for another try.
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("branch_id", branchId)
                .add("people_id", peopleId)
                .add("num", num)
                .add("up_work_time", workTime)
                .add("time_length", duration)
                .add("time_part", timePart)
                .add("type", 1)
                .add("remark", remark)
                .add("img", img)
                .add("user_operation", type)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Closing only on success keeps the typed data when the post fails.
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * 上传图片
     *
     * @param list
     * @param type 提交类型：submit 保存草稿：draft
     */
    private void uploadImageFile(List<File> list, String type) {
        // Uploads the compressed files under one multipart field, then joins the returned URLs and
        // submits. On error it toasts and dismisses the dialog without submitting.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(e -> {
                    List<String> imageList = e.getData().list;
                    // Cleared first so URLs from an earlier attempt are not carried into this one.
                    mImageUrlStr.setLength(0);
                    // Commas go between URLs only: ["a.jpg", "b.jpg"] gives a.jpg,b.jpg, and a
                    // single URL has no comma.
                    for (int j = 0; j < imageList.size(); j++) {
                        if (j == imageList.size() - 1) {
                            mImageUrlStr.append(imageList.get(j));
                        } else {
                            mImageUrlStr.append(imageList.get(j)).append(",");
                        }
                    }

                    // Form values are read when the upload reply arrives, so edits made during the
                    // upload are what gets submitted.
                    String num = mEtNum.getText().toString().trim();
                    String date = mEtDate.getText().toString().trim();
                    StringBuilder stringBuilder = new StringBuilder();
                    //时间段
                    String s1 = mStartTime1.getText().toString();
                    String e1 = mEndTime1.getText().toString();
                    String s2 = mStartTime2.getText().toString();
                    String e2 = mEndTime2.getText().toString();
                    String s3 = mStartTime3.getText().toString();
                    String e3 = mEndTime3.getText().toString();
                    String s4 = mStartTime4.getText().toString();
                    String e4 = mEndTime4.getText().toString();

                    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(e1)) {
                        stringBuilder.append(s1).append("-").append(e1);
                    }

                    if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(e2)) {
                        stringBuilder.append(",").append(s2).append("-").append(e2);
                    }
                    if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(e3)) {
                        stringBuilder.append(",").append(s3).append("-").append(e3);
                    }
                    if (!TextUtils.isEmpty(s4) && !TextUtils.isEmpty(e4)) {
                        stringBuilder.append(",").append(s4).append("-").append(e4);
                    }
                    String duration = mEtDuration.getText().toString();
                    String remark = mEtRemark.getText().toString();
                    //最后提交
                    submit(mBranchId, mWorkerId, num, date, duration, stringBuilder.toString(), remark, mImageUrlStr.toString(), type);

                }, (OnError) info -> {
                    // An upload failure stops the send; the dialog is dismissed so the user can
                    // try again.
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }


}
