/*
 * Shows one quality-plan item passed in through the launching Intent and lets the user re-pick its
 * branch by keyword search, preview its photos, and mark it passed or failed. init fills the form
 * from the serializable "bean" extra and wires the photo and branch adapters. While the branch
 * field has focus, a TextWatcher queries the branch list endpoint on each edit, and the results
 * list swaps places with the view group. The pass and fail buttons need a non-empty result
 * description and a dialog confirmation before posting the item id. After that a sticky refresh
 * event is posted and the screen closes.
 */
package cn.priteno.wisdomsite.ui.activity;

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

public class QualityPlanWaitCheckDetailsActivity extends BaseActivity {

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
    @BindView(R.id.et_result)
    AppCompatEditText mEtResult;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Copied from the bean. When true, both result buttons only show a toast and send nothing.
     */
    private boolean mReadOnly;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Holds the last search result. The item click indexes into it by position, so it must stay
     * the same list that was handed to mBranchAdapter.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Starts from the bean's branch_id and is replaced by the id of whichever search result is
     * picked.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private QualityPlanBean.DataBean mBean;
    /**
     * One entry per URL in the bean's img, in order. The preview receives this same list, with
     * each entry's bounds filled just before it opens.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private StringBuilder mImageUrlStr = new StringBuilder();
    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Attached only while the branch field has focus, so text written into the field at other
     * times starts no search.
     */
    private TextWatcher mBranchWatcher;


    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_check;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检待检查详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // Kept in a field because the photo click asks it for the first visible position and for
        // the item views.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // If the extra is absent, the form stays empty and mBean stays null.
        mBean = (QualityPlanBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);

            // With an empty img list the adapter is given no data.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        // Both helpers use the adapters built above, so they must run after them.
        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the chosen name does not
                // fire afterTextChanged and start a search for that name.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        //图片
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are recomputed on every click, so the preview opens from where each thumbnail
            // sits on screen right now.
            int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(firstVisiblePosition);
            GPreviewBuilder
                    .from(this)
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text sends a request. An emptied field hides the results and shows
                // the group instead.
                String search = s.toString();
                if (!TextUtils.isEmpty(search)) {
                    branchList(search);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Gaining focus attaches the watcher and runs one search with the value stored under
        // "MaterialName". Losing focus, including the clearFocus in hideLayout, detaches the
        // watcher.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String searchStr = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(searchStr)) {
                    branchList(searchStr);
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


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_date, R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        // The trimmed description is read on every click, but only the pass and fail cases check
        // it. A blank or whitespace-only entry stops them with a toast before any dialog appears.
        String resultDesc = mEtResult.getText().toString().trim();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                new MyTimePickerView(QualityPlanWaitCheckDetailsActivity.this, date -> mTvDate.setText(date)).init();
                break;
            case R.id.btn_yes:
                // 合格
                if (mReadOnly) {
                    Toasty.info(QualityPlanWaitCheckDetailsActivity.this, "暂无权限").show();
                } else {
                    if (TextUtils.isEmpty(resultDesc)) {
                        Toasty.info(QualityPlanWaitCheckDetailsActivity.this, "请填写检查结果描述").show();
                        return;
                    }
                    // Only a confirmed dialog sends the request with mBean.id and is dismissed
                    // here.
                    new CommonDialog(this, R.style.dialog, "确认合格吗?", (dialog, confirm) -> {
                        if (confirm) {
                            qualified(mBean.id, resultDesc);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;
            case R.id.btn_no:
                // 不合格
                if (mReadOnly) {
                    Toasty.info(QualityPlanWaitCheckDetailsActivity.this, "暂无权限").show();
                } else {
                    if (TextUtils.isEmpty(resultDesc)) {
                        Toasty.info(QualityPlanWaitCheckDetailsActivity.this, "请填写检查结果描述").show();
                        return;
                    }
                    new CommonDialog(this, R.style.dialog, "确认不合格吗?", (dialog, confirm) -> {
                        if (confirm) {
                            unQualified(mBean.id, resultDesc);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;

        }
    }


    /**
     * 合格
     *
     * @param id         id
     * @param resultDesc 检查结果描述
     */
    private void qualified(int id, String resultDesc) {
        // Posts a form with the stored user id, the item id and the description. RxLife.asOnMain
        // delivers the result on the main thread and ties it to this activity's lifecycle. On
        // success the event is posted sticky, so a subscriber that registers later still receives
        // it, and then the screen closes. On failure only an error toast shows and the screen
        // stays open.
        RxHttp.postForm("QualityPlan/qualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", resultDesc)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    Toasty.success(QualityPlanWaitCheckDetailsActivity.this, baseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) error -> Toasty.error(QualityPlanWaitCheckDetailsActivity.this, error.getErrorMsg()).show());
    }

    /**
     * 不合格
     *
     * @param id         id
     * @param resultDesc 检查结果描述
     */
    private void unQualified(int id, String resultDesc) {
        // Same flow as qualified, sent to the unqualified endpoint.
        RxHttp.postForm("QualityPlan/unqualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", resultDesc)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    Toasty.success(QualityPlanWaitCheckDetailsActivity.this, baseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) error -> Toasty.error(QualityPlanWaitCheckDetailsActivity.this, error.getErrorMsg()).show());
    }

    /**
     * Runs after a result is picked. Clearing focus last triggers the focus listener's else
     * branch, which detaches the watcher.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * Walks from the first visible position to the end of the list. An item with no attached view
     * gets an empty Rect, and a visible one gets its thumbnail's global visible rect. For example,
     * with 5 photos and first visible position 2, entries 2 to 4 are refreshed, while entries 0
     * and 1 keep the bounds they had before.
     */
    private void computeBoundsBackward(int firstVisiblePosition) {
        for (int i = firstVisiblePosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }


    /**
     * Searches branches for this user by keyword. The user id falls back to -1 when none is
     * stored.
     */
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A non-null list replaces mBranchList and is shown in place of the group. A
                    // null list restores the group.
                    if (baseResponse.getData().list != null) {
                        mBranchList = baseResponse.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(QualityPlanWaitCheckDetailsActivity.this, error.getErrorMsg()).show());
    }


}
