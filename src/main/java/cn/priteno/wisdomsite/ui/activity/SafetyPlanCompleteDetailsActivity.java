/*
 * Shows a completed safety-plan record that arrives in the launching intent under "bean". It fills
 * the form fields and a horizontal strip of image thumbnails, and lets the branch field work as a
 * search box. init binds the record first, then itemOnClickListener and editListener attach
 * handlers to the two adapters and the branch field. While the branch field has focus,
 * mBranchWatcher sends each edit to branchList, which asks the server and swaps the form group for
 * the result list. Picking a result sets mBranchId and the name and brings the form back. Tapping
 * a thumbnail records on-screen bounds for the thumbnails before it opens PreviewActivity.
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
import cn.priteno.wisdomsite.bean.SafetyBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 安全计划已完成 - 详情
 */
public class SafetyPlanCompleteDetailsActivity extends BaseActivity {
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
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.group)
    Group mGroup;

    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * This list is the thumbnail adapter's data and also the list handed to the preview, so bounds
     * set on its entries are what the preview sees.
     */
    private final ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * 分部相关
     */
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Holds the latest search result. It stays null until a search returns a list, and the item
     * click handler ignores taps until then.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Starts as the record's branch_id and is replaced by the id of any search result the user
     * picks.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    //更改分部名称edittext的TextWatcher
    private TextWatcher mBranchWatcher;

    /**
     * 接收数据
     */
    private SafetyBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_complete;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全已完成详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // Kept as a field because computeBoundsBackward asks it for item positions and views.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // Without a "bean" extra the fields stay blank and no thumbnails appear, but the adapters
        // and listeners are still set up.
        mBean = (SafetyBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            mEtResult.setText(mBean.check_remark);
            // Each image string becomes one UserViewInfo, so the thumbnail order matches the
            // record's img order.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    UserViewInfo info = new UserViewInfo(s);
                    mThumbViewInfoList.add(info);
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);


        // Must run after both adapters exist, since it registers click listeners on them.
        itemOnClickListener();
        editListener();
    }

    /**
     * 列表点击监听
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that filling in the chosen name does
                // not start another search and reopen the result list.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //当RecyclerView的LayoutManager为LinearLayoutManager或GridLayoutManager时调用
            //mThumbViewInfoList 为其 Adapter 的数据源
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(SafetyPlanCompleteDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class) //预览页面
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    /**
     * 编辑框逻辑
     */
    private void editListener() {
        //分部watcher
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // A non-empty text searches with the field's whole current text. Clearing the
                // field brings back the form without sending a request.
                if (!TextUtils.isEmpty(s1)) {
                    branchList(s1);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // The watcher is attached only while the field has focus, so the setText calls in init and
        // after a pick do not start searches.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //添加监听
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // On focus the search uses the string stored under "MaterialName" in SpUtils, not
                // the field's text. An empty stored value just shows the form.
                String materialName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(materialName)) {
                    branchList(materialName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The form group is shown at once. A later search response with a list hides it
                // again.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                // Detaching on focus loss keeps the add and remove calls paired, so the watcher is
                // never attached twice.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                // The picked date is only shown in mTvDate; mBean is not changed.
                MyTimePickerView pickerView = new MyTimePickerView(this, date1 -> mTvDate.setText(date1));
                pickerView.init();
                break;
        }
    }

    /**
     * 隐藏布局
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        // Clearing focus runs the focus listener's else branch, which detaches the watcher again.
        mEtBranchName.clearFocus();
    }

    private void computeBoundsBackward(int lastVisibleItemPosition) {
        for (int i = lastVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            // A position whose view is not laid out still gets an entry, an empty Rect.
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    //分部搜索
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        // Sends the stored user id, or -1 when none is saved, plus the keyword as form fields.
        // RxLife.asOnMain delivers the reply on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(branchListBeanBaseResponse -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A non-null list, even an empty one, shows the result list. A null list
                    // brings the form back.
                    if (branchListBeanBaseResponse.getData().list != null) {
                        mBranchList = branchListBeanBaseResponse.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                });
    }

}
