/*
 * Shows a paged, searchable list of pending worker approval records, fetched from
 * ApprovalPeopleRem/list with status 1 for the stored user id. Pull-to-refresh, load-more, the
 * keyboard search action, the search button, a pause in typing and the fragment becoming visible
 * all call getSupplierList. Each passes the trimmed search text and the shared pageNo field. The
 * response handler checks the refresh layout's current state to decide whether new rows are
 * appended or replace the list. Views must already be bound when onInitData runs, because it
 * attaches listeners to them.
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

/**
 * description ： 临时人员 待审
 */
public class WorkerPeriodApprovalWaitFragment extends BaseFragment {
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    private WorkerPeriodApprovalAllAdapter mAdapter;
    /**
     * pageNo is shared by every trigger and only load-more advances it; the other triggers reset
     * it to 1. limitNo fixes the page size at 10 records.
     */
    private int pageNo = 1, limitNo = 10;
    /**
     * Delays the typing-triggered search; onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Latest search-box text, captured by afterTextChanged and read (then trimmed) by the delayed
     * runnable.
     */
    private String editString;

    public static Fragment getInstance() {
        return new WorkerPeriodApprovalWaitFragment();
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
        mAdapter = new WorkerPeriodApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(string, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                // The page number is raised before the request and is rolled back if the
                // request fails.
                pageNo++;
                getSupplierList(string, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the IME search action is consumed; returning false for any other action leaves
            // the default editor handling in place.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String string = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(string, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // A single Runnable instance, so removeCallbacks can cancel an earlier pending search;
        // each run restarts from page 1.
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
                // debounce: search only after typing pauses for 200 ms
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = editable.toString();
                // Typing "a" then "b" within 200 ms cancels the search for "a", so only one
                // request, for "ab", is sent 200 ms after the last keystroke.
                handler.postDelayed(runnable, 200);
            }
        });

    }

    @Override
    public void onFirstUserVisible() {
        // The first appearance shows the loading dialog, which every result path dismisses, and
        // requests pageNo as it stands (initially 1).
        mDialog.show();
        getSupplierList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to the fragment reloads page 1, and the replace branch swaps in the
        // fresh rows.
        String string = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(string, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String string = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(string, pageNo, limitNo);
    }

    // Loads one page of pending approval records for the current user
    private void getSupplierList(String keyword, int pageNo, int limitNo) {
        // The pageNo parameter shadows the field, which is why the error path writes this.pageNo
        // to roll back the field.
        RxHttp.postForm("ApprovalPeopleRem/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workerSupplierBeanBaseResponse -> {
                    List<WorkerApprovalBean.DataBean> data = workerSupplierBeanBaseResponse.getData().data;
                    if (data.size() > 0) {
                        // Loading means a load-more is in progress, so rows append; None or
                        // Refreshing means a fresh query, so rows replace the list; any other
                        // state leaves the rows as they are.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // On the last page further load-more is switched off; a later page that
                        // is not the last brings it back.
                        if (workerSupplierBeanBaseResponse.getData().last_page == workerSupplierBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs on every success path, so the dialog and the refresh spinner end
                    // however the data branch went.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment made in onLoadMore, so a retry asks for the same
                        // page: a failure on page 3 leaves pageNo at 2. A failed refresh needs no
                        // rollback because pageNo is already 1.
                        this.pageNo--;
                        // Passing false marks the load-more as failed rather than successful.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending debounced search so none fires after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
