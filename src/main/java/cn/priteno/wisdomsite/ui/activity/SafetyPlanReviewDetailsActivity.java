/*
 * Shows one safety re-check record passed in the intent as "bean", fills the form and a horizontal
 * image strip, and lets the user pick a branch from a keyword search and submit a pass or fail
 * verdict. While the branch field has focus, its text watcher sends each new keyword to
 * branchList, which shows the results in mBranchSearchRv and hides mGroup. Picking a result stores
 * its id and name, then hideLayout closes the list. mSearchSeq is shared by branchList, the
 * watcher and hideLayout so that late responses are ignored. Each verdict button checks mReadOnly
 * and a non-empty result, asks for confirmation, posts to the server, posts a sticky refresh event
 * and finishes.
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.SafetyBean;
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

public class SafetyPlanReviewDetailsActivity extends BaseActivity {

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

    /**
     * Attached only while the branch field has focus and detached before programmatic setText, so
     * filling the field from code never starts a search.
     */
    private TextWatcher mBranchWatcher;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * One entry per image URL from the bean; the image adapter and the preview share this list,
     * and computeBoundsBackward writes thumbnail rectangles into its entries.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Latest non-null search result; item clicks index into it by position, so it is always
     * replaced together with the adapter data.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private BranchSearchAdapter mBranchAdapter;
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;

    /**
     * Starts as the bean's branch_id and is replaced by the id of the search item the user picks.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private SafetyBean.DataBean mBean;
    /**
     * Copied from the bean; when true, both verdict buttons only show a toast.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_check;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全复检详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Kept in a field because computeBoundsBackward looks up item views by adapter position
        // through it.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // The fields are filled only when the extra is present; otherwise the form stays empty.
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
            mEtResult.setText(mBean.check_remark);
            // The adapter receives the list only when there is at least one image; with none it
            // keeps its initial data.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                //设置图片
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        //班组搜索
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        itemOnClickListener();

        // Runs after the fields are filled, so the initial setText calls happen before any watcher
        // exists and trigger no search.
        editListener();
    }


    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the picked name does not
                // search again; hideLayout then clears focus.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records each thumbnail's on-screen rectangle into its info object before the preview
            // starts, from the first visible item onward.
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
                String name = s.toString();
                // Non-empty text starts a search. Empty text bumps mSearchSeq so that any pending
                // response is dropped, then restores mGroup and hides the list.
                if (!TextUtils.isEmpty(name)) {
                    branchList(name);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // On focus gain, the watcher is attached and a search runs on the stored "MaterialName"
        // string if it is non-empty; on focus loss, the watcher is detached.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);

                String s = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(s)) {
                    branchList(s);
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
        // Read once for both verdict buttons and trimmed, so input of only spaces, such as "   ",
        // becomes "" and is rejected as empty.
        String result = mEtResult.getText().toString().trim();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                // The picked date only updates the displayed text.
                new MyTimePickerView(this, date -> mTvDate.setText(date)).init();
                break;
            case R.id.btn_yes:
                // The permission check comes before the empty-result check, so a read-only user
                // sees only the permission toast.
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    break;
                }
                if (TextUtils.isEmpty(result)) {
                    Toasty.info(this, "请填写检查结果描述").show();
                    break;
                }
                // qualified runs only when the dialog reports confirm as true; otherwise nothing
                // is sent.
                CommonDialog dialog = new CommonDialog(this, R.style.dialog,
                        "确认合格吗?", (dialog1, confirm) -> {
                    if (confirm) {
                        qualified(mBean.id, result);
                        dialog1.dismiss();
                    }
                }).setShowTitle(true);
                dialog.show();
                break;
            case R.id.btn_no:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    break;
                }
                if (TextUtils.isEmpty(result)) {
                    Toasty.info(this, "请填写检查结果描述").show();
                    break;
                }
                CommonDialog dialog1 = new CommonDialog(this, R.style.dialog,
                        "确认不合格吗?", (dialog11, confirm) -> {
                    if (confirm) {
                        unQualified(mBean.id, result);
                        dialog11.dismiss();
                    }
                }).setShowTitle(true);
                dialog1.show();
                break;
            default:
                break;
        }
    }

    /**
     * 合格
     */
    private void qualified(int id, String checkRes){
        // Posts the user id, record id and remark. RxLife.asOnMain delivers the result on the main
        // thread, bound to this activity's lifecycle. On success it shows the server message,
        // posts a sticky refresh event that later subscribers still receive, and closes the
        // screen. A failure shows the error message and keeps the screen open.
        RxHttp.postForm("Security/qualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", checkRes)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    /**
     * 不合格
     */
    private void unQualified(int id, String checkRes) {
        // Same flow as qualified, but it posts to the unqualified endpoint.
        RxHttp.postForm("Security/unqualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", checkRes)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }

    private void hideLayout() {
        hideSoftKeyBoard();
        // Bumping the sequence drops any search still in flight. Clearing focus fires the focus
        // listener, which detaches the watcher.
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * Walks from the given position to the end of the list. A position with no laid-out view gets
     * an empty Rect. For example, with 5 images and a start of 2, entries 2 to 4 are updated and
     * entries 0 and 1 keep their earlier bounds.
     */
    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i)
                    .setBounds(bounds);
        }
    }

    /**
     * 班组搜索接口
     */
    private void branchList(String keyword) {
        // Each call takes a new sequence number. For example, typing "a" then "ab" sends requests
        // 1 and 2. If response 1 arrives after 2, then 1 != 2 and it is discarded.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list keeps the previous mBranchList. An empty but non-null list still
                    // shows the empty search panel and hides mGroup. A failed request shows an
                    // error toast.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        // Showing results hides mGroup, so the list takes its place on screen.
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) onError -> Toasty.error(this, onError.getErrorMsg()).show());
    }
}
