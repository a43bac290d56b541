/*
 * A screen for one quality-check plan that has not yet been submitted. It fills a form from the
 * plan passed in the launching intent, then lets the user save, submit or delete the plan through
 * form posts to the server. The branch-name field doubles as a search box: while focused, each
 * edit runs a keyword search and the result list temporarily replaces the form group. A counter
 * tags each search so that late responses are ignored. The plan's read-only flag blocks the save,
 * submit and delete actions.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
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

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.QualityPlanBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class QualityPlanWaitSubmitDetailsActivity extends BaseActivity {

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
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Horizontal layout manager for the image strip, kept so thumbnail positions can be measured
     * before opening the preview.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Thumbnails built from the plan's image URLs. The same list objects feed the strip adapter
     * and the preview, so bounds set on them reach the preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private MyBaseQuickAdapter mImageAdapter;

    private BranchSearchAdapter mBranchAdapter;
    /**
     * Last branch search result. Item clicks index into it, so it must match what the branch
     * adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private TextWatcher mBranchWatcher;
    private QualityPlanBean.DataBean mBean;
    /**
     * Branch id sent on save or submit. It starts from the plan, is set when a search item is
     * picked, and is reset to 0 by any typed edit.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;

    private boolean mReadOnly;
    /**
     * Comma-joined image URLs built by submitData. It is emptied after a failed request, so a
     * retry does not append the URLs a second time.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_submit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检待提交详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // The image strip scrolls horizontally and is not reversed.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        Intent intent = getIntent();
        mBean = (QualityPlanBean.DataBean) intent.getSerializableExtra("bean");
        if (mBean != null) {
            // When true, the save, submit and delete clicks only show a toast.
            mReadOnly = mBean.read_only;

            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);

            List<String> mImages = mBean.img;
            // An empty image list leaves the strip adapter without data.
            if (mImages.size() > 0) {
                for (String image : mImages) {
                    mThumbViewInfoList.add(new UserViewInfo(image));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        itemOnClickListener();
        editListener();
    }

    /**
     * Wires the two item clicks: picking a branch from the search results, and opening the
     * full-screen preview from a thumbnail.
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is detached before setText. Otherwise the programmatic change would
                // reset the id chosen on the next line back to 0 and start a new search for the
                // picked name.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the on-screen rectangle of each thumbnail from the first visible one onward,
            // so the preview opens at the tapped index with bounds available.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    /**
     * The watcher is attached only while the branch field has focus, so text set in code while
     * unfocused (as in init) never triggers a search.
     */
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
                // Typed text no longer matches a picked branch, so the id is cleared until the
                // user picks again.
                mBranchId = 0;
                String s1 = s.toString();
                if (!TextUtils.isEmpty(s1)) {
                    branchList(s1);
                } else {
                    // Bumping the counter makes any pending search response stale, so clearing the
                    // field cannot be undone by a late result reopening the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // On focus, the search uses the keyword stored under "MaterialName", not the
                // field's current text. With no stored keyword, the form stays shown.
                String materialName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(materialName)) {
                    branchList(materialName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    /**
     * The one click handler for the title buttons, the date field and the three action buttons.
     * Save and submit differ only in the status string passed on.
     */
    @OnClick({R.id.main_title_left, R.id.tv_date,R.id.main_title_right, R.id.btn_save, R.id.btn_apply, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                //通讯录
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_save:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    //保存
                    verifyText("save");
                }
                break;
            case R.id.btn_apply:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    //提交
                    verifyText("submit");
                }
                break;
            case R.id.btn_delete:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    //删除
                    new CommonDialog(this, R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(mBean.id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;
            case R.id.tv_date:
                //选择日期
                new MyTimePickerView(this, date -> mTvDate.setText(date)).init();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the editable fields and joins the plan's original image URLs. For example,
     * ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", with no comma after the last. It then posts them
     * along with the current branch id and the given status.
     */
    private void submitData(String status) {
        String partString = mEtPart.getText().toString().trim();
        String checkString = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();
        String remarksString = mEtRemarks.getText().toString().trim();


        if (mBean.img.size() > 0) {
            List<String> mImages = mBean.img;
            for (int i = 0; i < mImages.size(); i++) {
                if (i == mImages.size()-1) {
                    mImageUrlStr.append(mImages.get(i));
                } else {
                    mImageUrlStr.append(mImages.get(i)).append(",");
                }
            }
        }

        submit(mBean.id, mBranchId, partString, checkString, time, remarksString, status, mImageUrlStr.toString());
        // The progress dialog is dismissed in both the success and the error callback of submit.
        mDialog.show();
    }

    /**
     * Checks branch name, part, standard and date in that order and toasts only the first empty
     * one. Remarks are not required.
     */
    private void verifyText(String status) {

        String mBranchNameString = mEtBranchName.getText().toString().trim();
        String mPartString = mEtPart.getText().toString().trim();
        String mCheckString = mEtCheck.getText().toString().trim();

        String mTimeString = mTvDate.getText().toString().trim();

        if (TextUtils.isEmpty(mBranchNameString)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(mPartString)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(mCheckString)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(mTimeString)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(status);
        }
    }

    /**
     * Posts the edit form under the stored user id, or -1 when none is stored. RxLife delivers the
     * result on the main thread, bound to this activity's lifecycle. Success closes the screen,
     * and failure keeps it open for a retry.
     */
    private void submit(int id, int branchId, String part, String standard, String checkTime, String remark, String status, String image) {
        RxHttp.postForm("QualityPlan/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", standard)
                .add("check_time", checkTime)
                .add("remark", remark)
                .add("user_operation", status)
                .add("img", image)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(success -> {
                    mDialog.dismiss();
                    Toasty.success(this, success.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    mDialog.dismiss();
                    Toasty.error(this, error.getErrorMsg()).show();
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                });
    }

    /**
     * Posts the deletion. On success it sends a sticky refresh event, which EventBus keeps so a
     * subscriber registering later still receives it, and then closes the screen.
     */
    private void delete(int id) {
        RxHttp.postForm("QualityPlan/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(success -> {
                    Toasty.success(this, success.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));

                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * Closes the search list and returns to the form. The counter bump discards any search still
     * in flight, and clearing focus lets the focus listener detach the watcher.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * For each position from firstVisiblePos to the end, stores the thumbnail's global visible
     * rectangle. Positions with no laid-out view get an empty Rect instead.
     */
    private void computeBoundsBackward(int firstVisiblePos) {
        for (int i = firstVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new android.graphics.Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    private void branchList(String keyword) {
        // Each call takes the next sequence number. If "a" is searched as 1 and "ab" as 2, the
        // reply for 1 arriving last sees 1 != 2 and is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(success -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list keeps the form visible and hides suggestions. A failed request
                    // shows an error toast.
                    if (success.getData().list != null) {
                        mBranchList = success.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }
}
