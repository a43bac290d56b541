/*
 * Shows a paged, searchable list of suppliers awaiting approval, fetched from
 * ApprovalWait/supplier with a fixed status of 0. Refresh, load-more, the keyboard search key, the
 * search button, debounced typing and visibility changes all read the trimmed search text, adjust
 * the shared pageNo and call getSupplierList. That method decides from the refresh layout's state
 * whether a page is appended or replaces the list. Only load-more raises pageNo, and only its
 * failure lowers it; every other trigger except the first-visible load resets it to 1.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.SupplierApprovalWaitAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @description: 供应商等待审批 fragment
 */
public class SupplierApprovalWaitFragment extends BaseFragment {
    @BindView(R.id.supplier_recycler_view)
    RecyclerView mSupplierRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Last requested page, starting at 1.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    private SupplierApprovalWaitAdapter mAdapter;
    /**
     * Bound to the creating thread's looper; only used to delay and cancel the search-as-you-type
     * request.
     */
    private Handler handler = new Handler();
    private String editString;

    public static Fragment getInstance() {
        return new SupplierApprovalWaitFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supplier_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Both response callbacks touch mAdapter, so it must exist before the first reply.
        mAdapter = new SupplierApprovalWaitAdapter();
        mSupplierRecyclerView.setAdapter(mAdapter);
        //是否打开动画效果
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        //下拉刷新、上拉加载更多
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // A pull refresh always requests page 1 so the list is replaced.
                pageNo = 1;
                getSupplierList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Incremented before the call; an error puts it back, e.g. 1 → 2 for the request
                // and back to 1, so the next pull asks for page 2 again.
                pageNo++;
                getSupplierList(keyword, pageNo, limitNo);
            }
        });
        //软键盘事件
        mMainEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Consumes only the search action; any other action returns false and keeps its
            // default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(keyword, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // One Runnable instance is kept so removeCallbacks can cancel the pending search. It reads
        // editString when it runs, not when posted, so only the latest text is sent, and that text
        // is trimmed.
        Runnable runnable = () -> {
            pageNo = 1;
            getSupplierList(editString.trim(), pageNo, limitNo);
        };
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (runnable != null) {
                    // Removing the queued post before reposting restarts the 200 ms wait on each
                    // edit, so a burst of keystrokes yields one request with the final text.
                    handler.removeCallbacks(runnable);
                }
                editString = editable.toString();
                //延迟的方式避免输入速度过快
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog is shown only on the first load and closed by either callback. pageNo keeps
        // its current value, which is 1 for a fresh instance.
        mDialog.show();
        String keyword = mMainEtSearch.getText().toString().trim();
        getSupplierList(keyword, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Later visits reload from page 1 with whatever search text is present.
        String keyword = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(keyword, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(keyword, pageNo, limitNo);
    }

    /**
     * A Loading state means a load-more is running, so items are appended; None or Refreshing
     * means a first load or refresh, so they replace the list. The parameters shadow the fields of
     * the same name.
     */
    private void getSupplierList(String keyword, int pageNo, int limitNo) {
        // user_id defaults to -1 when none is stored. Results arrive on the main thread, and the
        // subscription follows this fragment's lifecycle through RxLife.
        RxHttp.postForm("ApprovalWait/supplier")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(ApprovalSupplierBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<ApprovalSupplierBean.DataBean> listData = data.getData().data;
                    if (listData.size() > 0) {
                        //当前加载状态是否为加载更多
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(listData);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None
                                || mAllRefresh.getState() == RefreshState.Refreshing) { //第一次加载或刷新状态
                            mAdapter.setNewData(listData);
                            mAllRefresh.finishRefresh();
                        }
                        //最后一页处理
                        if (data.getData().last_page == data.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // No items on a first load or refresh: the list is emptied and
                        // empty_layout is placed in the RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mSupplierRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs on every success path, closing the dialog and any refresh spinner.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // A failed load-more undoes the page increment and reports failure with false;
                    // other failures only stop the spinner.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token clears every pending post, so the delayed search never runs once the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
