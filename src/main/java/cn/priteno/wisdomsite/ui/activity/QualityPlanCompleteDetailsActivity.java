/*
 * Shows the details of one completed quality check. init fills the text fields from a serialized
 * bean passed in the Intent under "bean" and loads the bean's image URLs into a horizontal
 * thumbnail list. The branch-name field also works as a search box: while it has focus, a
 * TextWatcher posts the typed keyword to /Branch/list and swaps the form group for a result list.
 * Picking a result stores its id and name and restores the form. Tapping a thumbnail first writes
 * each visible thumbnail's screen bounds into mThumbViewInfoList, which both the thumbnail adapter
 * and the preview screen use.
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
import cn.priteno.wisdomsite.bean.QualityPlanBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class QualityPlanCompleteDetailsActivity extends BaseActivity {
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
     * One UserViewInfo per image URL of the bean, filled once in init; it is both the thumbnail
     * adapter's data and the preview's data, and computeBoundsBackward updates its entries before
     * each preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList =new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Latest result list from branchList, null until a response carries a list; the item click
     * handler checks for that null.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Built once in editListener and attached only while the branch field has focus, so setText
     * calls made outside a search do not start a request.
     */
    private TextWatcher mBranchWatcher;
    private QualityPlanBean.DataBean mBean;
    /**
     * Starts as the bean's branch_id and is replaced by the id of a search result when one is
     * picked.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private MyBaseQuickAdapter mImageAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_complete;
    }


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检已完成详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // Kept in a field because the thumbnail click handler needs it to map adapter positions to
        // on-screen item views.
        mLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        //获取质检详情
        mBean = (QualityPlanBean.DataBean) getIntent().getSerializableExtra("bean");
        // Without a bean every field stays empty and the thumbnail list stays empty.
        if (mBean != null) {
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            mEtResult.setText(mBean.check_remark);
            //给adapter赋值
            if (mBean.img.size()>0){
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        // Runs after both adapters exist, since itemOnClickListener registers handlers on both of
        // them.
        itemOnClickListener();
        editListener();
    }



    /**
     * 分部分项列表的点击事件
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is detached before setText so that writing the chosen name does not
                // start another search for that name.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For example, if firstItem is 2, bounds are refreshed for indices 2 up to the last
            // one, and the preview can then open from the tapped thumbnail's screen position.
            int firstItem =mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(firstItem);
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


    private void editListener(){
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Non-empty text starts a search; clearing the field shows the form again and
                // hides the result list.
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Gaining focus attaches the watcher and runs a first search with the string stored under
        // "MaterialName"; losing focus detaches the watcher.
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

                // The form is shown either way; if branchList gets a list back, its response hides
                // the form again.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                //如果失去焦点一定要移除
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
                // The picker callback writes the chosen date text into mTvDate.
                new MyTimePickerView(this, date -> mTvDate.setText(date)).init();
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Clearing focus at the end also runs the focus listener's detach branch.
     */
    private void hideLayout() {

        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }


    /**
     * Views that are not laid out leave an empty Rect, so every entry from firstItem on is
     * overwritten. Entries before firstItem keep whatever bounds they had.
     */
    private void computeBoundsBackward(int firstItem) {
        for (int i = firstItem; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView =  itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }


    /**
     * Sends the stored user id (-1 if none) and the keyword. The result arrives on the main thread
     * and is tied to this activity's lifecycle through RxLife.
     */
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(benResult -> {
if (seq != mSearchSeq) {
    return;
}

                    // A non-null but empty list still shows the (empty) result list and hides the
                    // form.
                    if (benResult.getData().list != null) {
                        mBranchList = benResult.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else{
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                });

    }


}
