/*
 * Shows a paged, searchable list of worker approval records fetched from ApprovalPeople/list with
 * status 2, in a RecyclerView inside a pull-to-refresh layout. First visibility, later visibility,
 * pull-to-refresh, load-more, the keyboard search action, the search button and a 200 ms debounced
 * text watcher all read a keyword and page number and call getSupplierList. The shared pageNo
 * field goes back to 1 for fresh searches, rises by one for load-more and drops again when a
 * load-more fails. The response handler checks the refresh layout's state to choose between
 * replacing and appending rows and to mark whether more pages remain.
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

public class WorkerApprovalVerifyFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * 1-based page index used by every request path: reset to 1 by new searches, incremented by
     * load-more, decremented when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Page size, sent unchanged with every request as limit.
     */
    private int limitNo = 10;
    /**
     * Built in onInitData; the response handler either appends to it or replaces its rows.
     */
    private WorkerApprovalAllAdapter mAdapter;
    /**
     * Most recent search box text, stored by the text watcher and read by the debounced runnable
     * when it fires.
     */
    private String editString;
    /**
     * Queues the debounced search; onDestroy removes whatever is still pending.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new WorkerApprovalVerifyFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    protected void onInitView(View view) {
    }

    @Override
    protected void onInitData() {
        // The adapter is set before the listeners, since each listener leads to getSupplierList,
        // whose result handler updates it.
        mAdapter = new WorkerApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the keyword now in the box and requests the next page; the
                // error handler undoes the increment if the request fails.
                String supplierName = mMainEtSearch.getText().toString().trim();
                pageNo++;
                getSupplierList(supplierName, pageNo, limitNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String supplierName = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh starts again from page 1 with the current keyword.
                pageNo = 1;
                getSupplierList(supplierName, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String toSust = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(toSust, pageNo, limitNo);
                return true;
            }
            return false;
        });


        // A single debounced search instance is shared by all text changes, so removeCallbacks can
        // cancel the exact object that was posted.
        Runnable runnable = () -> {
            pageNo =1;
            // Uses editString trimmed, as the other search paths trim the box text.
            getSupplierList(editString.trim(), pageNo, limitNo);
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
                // Every edit cancels the pending search and schedules a fresh one 200 ms later.
                // For example, typing x then y 100 ms apart sends a single request for xy, 200 ms
                // after the y.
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
        // The first visit shows the loading dialog and requests the page in pageNo, initially 1;
        // both result handlers dismiss the dialog.
        mDialog.show();
        String toSust = mMainEtSearch.getText().toString().trim();
        getSupplierList(toSust, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Every later return to this page reloads page 1 with the current keyword, without the
        // dialog.
        String toSust = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(toSust, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        // Behaves like the keyboard search action: hide the keyboard and restart from page 1.
        String toSust = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(toSust, pageNo, limitNo);
    }

    /**
     * 获取人员审批列表
     *
     * @param toSust 搜索关键字
     * @param page   页码
     * @param limit  每页显示数量
     */
    private void getSupplierList(String toSust, int page, int limit) {
        // Posts a form with the saved user id (-1 if none is stored), status 2, the keyword, the
        // page and the page size; RxLife delivers the result on the main thread and binds the
        // subscription to this fragment's lifecycle.
        RxHttp.postForm("ApprovalPeople/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2)
                .add("keyword", toSust)
                .add("page", page)
                .add("limit", limit)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    List<WorkerApprovalBean.DataBean> list = baseResponse.getData().data;
                    if (list.size() > 0) {
                        // The layout state tells which action started the request. Loading means
                        // load-more, so rows are appended. None or Refreshing means a first load,
                        // a search or a pull-down, so the list is replaced. In any other state the
                        // rows are left untouched.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the current page as the last, load-more is
                        // disabled until a page that is not the last arrives.
                        if (baseResponse.getData().last_page == baseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty page during load-more stops further paging, and the current
                        // rows remain.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // All successful branches end here, so the dialog and the pull-down indicator
                    // close after every response.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // If load-more fails, pageNo is decremented so the next load-more retries the
                    // same page. For example, a failure on page 4 leaves pageNo at 3 and the next
                    // attempt asks for 4. finishLoadMore(false) tells the layout the load failed.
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
        // Removes a debounced search still queued, so it does not fire after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
