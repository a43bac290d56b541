/*
 * Shows a rejected safety check record that arrives in the launching Intent as "bean", and lets
 * the user edit it and save it again, resubmit it or delete it, and preview its photos. init fills
 * the form from the bean and sets up two adapters: one for the horizontal photo strip and one for
 * branch suggestions. While the branch field has focus, a TextWatcher queries the branch list
 * endpoint and shows the suggestion list in place of mGroup; tapping a suggestion stores its id in
 * mBranchId. Save and apply both run verifyText and then submitData, which joins the bean's image
 * URLs and posts them with the form fields; delete posts the record id after a confirm dialog.
 * mReadOnly is copied from the bean and blocks all three write actions.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.annotation.SuppressLint;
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.SafetyBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class SafetyPlanRejectDetailsActivity extends BaseActivity {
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
     * Latest suggestion list from branchList; the item click reads it by adapter position, so it
     * must be the same list the adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Starts as the bean's branch_id and changes only when a suggestion is tapped; typing a name
     * alone leaves it unchanged, and submit sends this id rather than the typed text.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * Attached only while the branch field has focus, so the setText calls in init do not start a
     * search.
     */
    private TextWatcher mBranchWatcher;
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Built from bean.img; the same list goes to the photo adapter and to the preview, and
     * computeBoundsBackward writes screen bounds into its items.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private SafetyBean.DataBean mBean;
    /**
     * Holds the comma-joined image URLs built by submitData; onSubmitError empties it.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_submit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全驳回详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // With no bean, the fields stay empty, mReadOnly stays false and mBranchId stays 0.
        mBean = (SafetyBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            // A bean that is passed must carry a non-null img list, since size() is called on it
            // directly.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        // Starts empty; branchList fills it.
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        itemOnClickListener();
        editListener();

    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the chosen name does not
                // start another search. hideLayout then clears focus, and the focus listener
                // removes the watcher again.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are recorded from the first visible item onward, so the preview has a start
            // rectangle for each thumbnail on screen.
            int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(firstItem);

            // The preview opens at the tapped position inside the full thumbnail list.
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


    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBranchId = 0;
                String s = editable.toString();
                // Any non-empty text triggers a server search. Clearing the field hides the
                // suggestions and shows the form group again.
                if (!TextUtils.isEmpty(s)) {
                    branchList(s);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // On gaining focus, the watcher is attached and a search runs at once with the stored
        // "MaterialName" string if one exists. Otherwise the form group stays visible.
        mEtBranchName.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String string = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(string)) {
                    branchList(string);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                mGroup.setVisibility(View.VISIBLE);

            } else {
                // Losing focus detaches the watcher, so later programmatic text changes do not
                // search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_save, R.id.tv_date, R.id.btn_apply, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_save:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                verifyText("save");
                break;
            case R.id.btn_apply:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                verifyText("submit");
                break;
            case R.id.btn_delete:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                // The record is deleted, and the dialog dismissed, only when the user confirms.
                // Cancelling does nothing here.
                new CommonDialog(this, R.style.dialog, "是否删除?", (dialog, confirm) -> {
                    if (confirm) {
                        delete(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            case R.id.tv_date:
                // The picker writes its chosen date into mTvDate, which verifyText requires to be
                // non-empty.
                new MyTimePickerView(this, date -> mTvDate.setText(date)).init();
                break;
        }
    }

    private void submitData(String operation) {
        String part = mEtPart.getText().toString().trim();
        String standard = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();
        // Images are taken from the bean, not from the adapter, so mBean must be non-null by this
        // point.
        List<String> urlList = mBean.img;

        // Example: ["a","b","c"] becomes "a,b,c", and an empty list adds nothing. The text is
        // appended onto mImageUrlStr, which is emptied only in onSubmitError.
        if (urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                if (i == urlList.size() - 1) {
                    mImageUrlStr.append(urlList.get(i));
                } else {
                    mImageUrlStr.append(urlList.get(i)).append(",");
                }
            }
        }
        submit(mBean.id, mBranchId, part, standard, time, remarks, operation, mImageUrlStr.toString());
        mDialog.show();
    }

    /**
     * Checks run in a fixed order, and only the first empty field produces a toast. Remarks are
     * optional and never block submission.
     */
    private void verifyText(String operation) {
        String branchName = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String standard = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();

        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(standard)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(time)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(operation);
        }
    }


    @SuppressLint("CheckResult")
    private void submit(int id, int branchId, String part, String standard, String time, String remark, String operation, String images) {
        // user_operation is "save" or "submit", passed in from onViewClicked. user_id falls back
        // to -1 when none is stored.
        RxHttp.postForm("Security/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", standard)
                .add("check_time", time)
                .add("remark", remark)
                .add("user_operation", operation)
                .add("img", images)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    // On success the screen finishes without posting a refresh event, unlike
                    // delete.
                    mDialog.dismiss();
                    Toasty.success(this, o.getMsg()).show();
                    finish();
                }, (OnError) this::onSubmitError);
    }

    public void onSubmitError(ErrorInfo info) throws Exception {
        mDialog.dismiss();
        Toasty.error(this, info.getErrorMsg()).show();
        // Emptying the buffer lets a retry rebuild the image string from scratch instead of
        // appending to the old one.
        mImageUrlStr.delete(0, mImageUrlStr.length());
    }

    @SuppressLint("CheckResult")
    private void delete(int id) {
        RxHttp.postForm("Security/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(this, r.getMsg()).show();
                    // A sticky event is used, so a subscriber that registers after this screen
                    // closes still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) this::onDeleteError);

    }

    public void onDeleteError(ErrorInfo info) throws Exception {
        Toasty.error(this, info.getErrorMsg()).show();
    }

    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * Each index from firstItem to the end gets a Rect. Items with no laid-out view
     * (findViewByPosition returns null) keep an empty Rect.
     */
    private void computeBoundsBackward(int firstItem) {
        for (int i = firstItem; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @SuppressLint("CheckResult")
    private void branchList(String keywords) {
        final int seq = ++mSearchSeq;
        // Request errors are ignored, so they do not change which view is shown.
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keywords)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A non-null list, even an empty one, replaces the form group with the
                    // suggestion list. Only a null list restores the group.
                    if (o.getData().list != null) {
                        mBranchList = o.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });
    }
}
