/*
 * Shows a paged, searchable list of worker approval records from the "ApprovalMy/peopleRem"
 * endpoint for the stored user id, sending no status field. Refresh, load-more, the keyboard
 * search action, the search button, a 200 ms typing pause and both visibility callbacks all funnel
 * into getSupplierList. There, the refresh layout's state picks between appending a page and
 * replacing the list. The pageNo field is the shared cursor: it is reset to 1 by searches and
 * refreshes, advanced by load-more, and stepped back when a load-more fails.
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
import cn.priteno.wisdomsite.adapter.WorkerPeriodApprovalAllAdapter;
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

public class MyWorkerPeriodApprovalFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Built in onInitData; the response handler either appends to its rows or replaces them.
     */
    private WorkerPeriodApprovalAllAdapter mAdapter;
    /**
     * One-based page cursor shared by all load paths and sent as "page".
     */
    private int pageNo = 1;
    /**
     * Fixed page size sent as "limit", so each request asks for 10 rows.
     */
    private int limitNo = 10;
    /**
     * Raw search-box text from the most recent edit; the debounced search trims it when it fires.
     */
    private String editString;
    /**
     * Posts the debounced search; onDestroy clears whatever is still queued.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new MyWorkerPeriodApprovalFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new WorkerPeriodApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) { //监听设置，是否需要开启动画
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Trimmed so surrounding spaces never reach the keyword field.
                String searchString = mMainEtSearch.getText().toString().trim();
                // 刷新
                pageNo = 1;
                getSupplierList(searchString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                String searchString = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request and is rolled back if the request
                // fails.
                pageNo++;
                getSupplierList(searchString, pageNo, limitNo);
            }
        });

        // Returning true consumes only the IME search action; any other action returns false and
        // falls through to the editor.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(searchString, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // 输入停止后按当前文字重新搜索
        Runnable searchRunnable = () -> {
            // Uses the text captured in afterTextChanged, trimmed like the other paths.
            pageNo = 1;
            // Page 1 again, so a changed keyword never continues from a page reached by earlier
            // load-mores.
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
                // Three quick keystrokes "a", "b", "c" each cancel the previous post, leaving one
                // request for "abc" 200 ms after the last.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // Saved before posting so the runnable reads the newest text.
                editString = s.toString();
                //延迟200毫秒，有输入时先移除定时任务
                handler.postDelayed(searchRunnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // The only place the dialog is shown; both result handlers dismiss it.
        mDialog.show();

        String searchString = mMainEtSearch.getText().toString().trim();
        // No reset of pageNo here, so the current cursor is used, 1 for a new instance.
        getSupplierList(searchString, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String searchString = mMainEtSearch.getText().toString().trim();
        // Each return to the page reloads from page 1 without the dialog, and the list is replaced
        // rather than appended.
        pageNo = 1;
        getSupplierList(searchString, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(searchString, pageNo, limitNo);
    }

    /**
     * The parameters hide the fields with the same names, which is why the error handler writes
     * this.pageNo to move the shared cursor.
     */
    private void getSupplierList(String editString, int pageNo, int limitNo) {
        RxHttp.postForm("ApprovalMy/peopleRem")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", editString)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workerApprovalBean -> {
                    // An empty page clears the list and shows the empty view, except on a
                    // load-more, where the rows already shown are kept.
                    List<WorkerApprovalBean.DataBean> data = workerApprovalBean.getData().data;

                    if (data.size() > 0) {
                        // A Loading state marks a load-more, so rows are appended; None or
                        // Refreshing marks a first load, refresh or search, so rows replace the
                        // list; any other state leaves the adapter untouched.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // When the current page is the last, load-more is turned off until a
                        // page that is not the last arrives.
                        if (workerApprovalBean.getData().last_page == workerApprovalBean.getData().current_page) {
                            // last_page 4 with current_page 4 reaches this call, while
                            // current_page 3 goes to the else branch and turns load-more back on.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more keeps the rows already shown and only marks the
                        // footer as having no more data.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Emptying the backing list and notifying makes the adapter show the empty
                        // view inside the RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Reached from every branch, so the dialog and refresh header always close on
                    // success.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // Only a failed load-more moves the cursor back and ends the footer as failed;
                    // other failures just close the dialog and header below.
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
        // Removes a queued debounced search so it cannot fire once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
