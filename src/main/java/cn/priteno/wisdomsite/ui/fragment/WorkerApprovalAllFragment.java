/*
 * Shows a paged, searchable list of personnel approval records from ApprovalPeople/list, filtered
 * by the saved user id and a fixed status. Refresh, load-more, the keyboard search action, the
 * search button, a 200 ms debounced text watcher and visibility changes all lead to
 * getSupplierList. That method appends rows during a load-more and otherwise replaces them. pageNo
 * is the shared paging state. There is no date filter, event bus or row action here.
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
import cn.priteno.wisdomsite.adapter.WorkerApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.WorkerApprovalBean;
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

public class WorkerApprovalAllFragment extends BaseFragment {
    /**
     * Created in onInitData before any request, since every response writes into it.
     */
    private WorkerApprovalAllAdapter mAdapter;
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * 1-based page index; reset to 1 by refresh, search and visibility, raised only by load-more.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Carries only the debounced search runnable and is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Raw text from the last edit; the debounced search trims it before sending.
     */
    private String editString;

    public static Fragment getInstance() {
        return new WorkerApprovalAllFragment();
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain out_storage_recycler_view, all_refresh, main_et_search and
        // main_ib_search, which the binding requires.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    protected void onInitData() {
        mAdapter = new WorkerApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        // A refresh restarts at page 1; a load-more requests the next page with the same keyword.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(searchString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                // The page is bumped before the request and rolled back if the request fails.
                pageNo++;
                getSupplierList(searchString, pageNo, limitNo);
            }
        });
        // The literal 1 passed here matches the pageNo just set; returning true consumes only the
        // search action.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(searchString, 1, limitNo);
                return true;
            }
            return false;
        });
        // Shared Runnable for debouncing: each edit cancels the pending search and reschedules it
        // 200 ms later. It sends the trimmed editString from the last edit.
        Runnable runnable = () -> {
            pageNo = 1;
            getSupplierList(editString.trim(), 1, limitNo);
        };
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: edits at 0 ms and 150 ms cancel the first post, so one request is sent
                // at 350 ms with the final text.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        getSupplierList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String searchString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(searchString, 1, limitNo);
    }

    @Override
    protected void onInitView(View rootView) {

    }

    /**
     * 获取人员审批列表
     *
     * @param keyword  关键词
     * @param pageNo   页码
     * @param limitNo  数量
     */
    private void getSupplierList(String keyword, int pageNo, int limitNo) {
        // Results arrive on the main thread and the subscription ends with the fragment's
        // lifecycle, so view updates here are made on the main thread.
        RxHttp.postForm("ApprovalPeople/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<WorkerApprovalBean.DataBean> userData = bean.getData().data;
                    if (userData.size() > 0) {
                        // The refresh state picks the action: Loading appends, None or Refreshing
                        // replaces.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(userData);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(userData);
                            mAllRefresh.finishRefresh();
                        }
                        // Example: last_page 3 and current_page 3 disable load-more; current_page
                        // 2 re-enables it.
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends paging.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every success branch so the dialog and spinner always close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // this.pageNo is the field, shadowed by the parameter; rolling it back
                        // makes the next load-more ask for the same page.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Reached through the binding's debouncing listener; restarts at page 1 with the trimmed text.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(searchString, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search; there is no event bus registration to release
        // here.
        handler.removeCallbacksAndMessages(null);
    }
}
