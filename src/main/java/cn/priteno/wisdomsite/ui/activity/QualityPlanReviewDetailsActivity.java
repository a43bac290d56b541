/*
 * Shows one quality re-inspection record, taken from the launching intent's serialized "bean"
 * extra, and lets the user change the branch by searching, pick a date, enter a result description
 * and post a pass or fail verdict. init fills the form and wires the thumbnail and branch
 * adapters. The branch field's focus listener attaches a text watcher whose edits call branchList.
 * The branch results list and mGroup are shown in turn, never together. A successful verdict posts
 * a sticky refresh event and closes the screen, while a failed one shows a toast and keeps it
 * open.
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

/**
 * 质检复检详情
 *
 */
public class QualityPlanReviewDetailsActivity extends BaseActivity {


    //标题
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    //分部名称
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    //分部分项
    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    //抽检标准
    @BindView(R.id.et_check)
    AppCompatEditText mEtCheck;
    //抽检时间
    @BindView(R.id.tv_date)
    TextView mTvDate;
    //检查人
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    //抽检备注
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    //检查结果描述
    @BindView(R.id.et_result)
    AppCompatEditText mEtResult;
    //分部Rv
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    //图片显示
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    //根据控件显示隐藏
    @BindView(R.id.group)
    Group mGroup;

    //图片控件部分
    private LinearLayoutManager mLayoutManager;
    //预览数据的集合
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private StringBuilder mImageUrlStr = new StringBuilder();
    private MyBaseQuickAdapter mImageAdapter;

    //分部接口
    private List<BranchListBean.ListBean> mBranchList;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Kept in a field so the same instance can be added on focus and removed on blur or after a
     * selection; removeTextChangedListener only detaches the exact instance that was added.
     */
    private TextWatcher mBranchWatcher;
    /**
     * Starts from the bean's branch_id and is replaced with the id of a tapped search result.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    //传递的详情数据
    private QualityPlanBean.DataBean mBean;
    //是否只读，为true只读不能编辑，为false可以编辑
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_check;
    }

    /**
     * Fills the form from the "bean" extra and sets up both lists; if the extra is absent the
     * fields stay empty and mReadOnly keeps its default of false.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检复检详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Kept in a field because computeBoundsBackward asks it for item views by adapter
        // position.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        mBean = (QualityPlanBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            // When true, the yes and no buttons only show a no-permission toast and send nothing.
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            mEtResult.setText(mBean.check_remark);
            // Each image URL becomes one preview entry; this one list backs both the thumbnail
            // adapter and the full-screen preview, so a tapped position is also the preview index.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        // Listeners are wired last because itemOnClickListener uses both adapters, which must
        // exist by then.
        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the chosen name does not
                // fire afterTextChanged and start another search with it.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                // position indexes mBranchList, the same list branchList last handed to the
                // adapter, so the tapped row and the list entry match.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are recorded from the first visible thumbnail onward so that each preview
            // entry carries its thumbnail's on-screen rectangle when the preview opens.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(QualityPlanReviewDetailsActivity.this)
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
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text runs a fresh search, and clearing the field hides
                // the results and shows the group again.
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
        // The watcher is live only while the field has focus, so text written by init or after a
        // selection never starts a search.
        mEtBranchName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // On focus the first search uses the value stored under "MaterialName" in SpUtils,
                // not the field's own text; an empty stored value just restores the group.
                String keyword = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(keyword)) {
                    branchList(keyword);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The group is shown at once, and if the search started above returns a list, its
                // callback hides the group again afterwards.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_date, R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        // Read before the switch so both verdict branches and their dialog callbacks use the same
        // trimmed text; input made only of spaces counts as empty.
        String result = mEtResult.getText().toString().trim();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                // The picker hands back a date string that is shown in mTvDate as is.
                MyTimePickerView myTimePickerView = new MyTimePickerView(this, date -> {
                    mTvDate.setText(date);

                });
                myTimePickerView.init();
                break;
            case R.id.btn_yes:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    // An empty description stops here, before any dialog opens, so neither request
                    // can go out without check_remark.
                    if (TextUtils.isEmpty(result)) {
                        Toasty.info(this, "请填写检查结果描述").show();
                        return;
                    }
                    CommonDialog yesDialog = new CommonDialog(this, R.style.dialog, "确认合格吗?",
                            (dialog, confirm) -> {
                                if (confirm) {
                                    qualified(mBean.id, result);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true);
                    yesDialog.show();
                }
                break;
            case R.id.btn_no:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    // Same checks and flow as the yes branch, but confirmation calls unQualified.
                    if (TextUtils.isEmpty(result)) {
                        Toasty.info(this, "请填写检查结果描述").show();
                        return;
                    }
                    CommonDialog noDialog = new CommonDialog(this, R.style.dialog, "确认不合格吗?",
                            (dialog, confirm) -> {
                                if (confirm) {
                                    unQualified(mBean.id, result);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true);
                    noDialog.show();
                }
                break;
        }
    }

    //合格
    private void qualified(int id, String checkRemark) {
        // Sends the stored user id, the record id and the description; RxLife.asOnMain delivers
        // the result on the main thread and ends the subscription with this activity.
        RxHttp.postForm("QualityPlan/qualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", checkRemark)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    // Posted sticky so that a subscriber registering after this screen finishes
                    // still receives the refresh notice.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }

    //不合格
    private void unQualified(int id, String checkRemark) {
        // Same flow as qualified but to the unqualified endpoint, with the same parameters,
        // refresh event and error handling.
        RxHttp.postForm("QualityPlan/unqualified")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("check_remark", checkRemark)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }


    /**
     * Dropping focus also makes the focus listener detach the watcher, which keeps later text
     * changes from searching.
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    //从第一个可见的视图的Position开始，通过getGlobalVisibleRect计算图片的bounds
    private void computeBoundsBackward(int firstVisiblePos) {
        // Runs from the first visible position to the end; views scrolled off return null and get
        // an empty Rect, and entries before the start keep their old bounds. For example, with
        // first visible 2 and five images, entries 2 to 4 are updated and 0 and 1 are left as they
        // were.
        for (int i = firstVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }


    //分部
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        // Searches branches by keyword for the stored user id, or -1 if none is stored.
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A non-null list, even an empty one, replaces mBranchList and the adapter
                    // data and shows the results in place of the group; a null list restores the
                    // group.
                    if (response.getData().list != null) {
                        List<BranchListBean.ListBean> list = response.getData().list;
                        mBranchList = list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) errorInfo -> Toasty.error(this, errorInfo.getErrorMsg()).show());
    }
}
