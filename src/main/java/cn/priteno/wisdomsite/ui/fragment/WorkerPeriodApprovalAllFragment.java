/*
 * Shows a paged, searchable list of worker approval records from "ApprovalPeopleRem/list" with
 * status 0, inside a pull-to-refresh layout. Pull-to-refresh, the keyboard search key, the search
 * button, becoming visible again and a 200 ms debounced edit all put pageNo back to 1 and call
 * getSupplierList with the trimmed search text. Load-more increments pageNo before calling.
 * Responses choose between appending and replacing by reading the refresh layout's state, which
 * ties the listeners, the pageNo field and the callbacks together.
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

public class WorkerPeriodApprovalAllFragment extends BaseFragment {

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
     * Page of the latest list call: incremented by load-more before sending and reset to 1 by
     * every other trigger except onFirstUserVisible.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as limit on every request and never changed.
     */
    private int limitNo = 10;
    /**
     * Made with the no-argument constructor, so it runs posts on the looper of the creating
     * thread; only the debounced search runnable is posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Latest text from afterTextChanged, read when the runnable fires, so the search uses the
     * newest edit.
     */
    private String editString;

    /**
     * Returns a new instance with no arguments; the fields start at their defaults.
     */
    public static Fragment getInstance() {
        return new WorkerPeriodApprovalAllFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new WorkerPeriodApprovalAllAdapter();
        // Responses write rows into this adapter, so it is attached before any request is made.
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // The load animation is enabled only when the app-wide flag is on, with the app-wide
        // animation type.
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String key = mMainEtSearch.getText().toString().trim();
                pageNo++;
                getSupplierList(key, pageNo, limitNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String key = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(key, pageNo, limitNo);
            }
        });
        // Returning true consumes the search action; other actions return false and keep the
        // default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击软键盘搜索键时，进行搜索
                String key = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(key, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // One runnable instance is kept so that removeCallbacks can cancel an earlier posting of
        // this same object.
        final Runnable runnable = () -> {
            pageNo = 1;
            getSupplierList(editString.trim(), pageNo, limitNo);
        };

        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit cancels the pending search and reschedules it 200 ms ahead; typing x
                // then y 100 ms apart sends one request, for xy, 200 ms after the y.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The raw text is stored untrimmed; the debounced search trims it, like the other
                // search paths.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }


    @Override
    public void onFirstUserVisible() {
        // The loading dialog shown here is closed by both the success and the error callback of
        // getSupplierList.
        mDialog.show();
        String key = mMainEtSearch.getText().toString().trim();
        // No reset of pageNo here, so it requests the page the field holds, which is 1 for a new
        // fragment.
        getSupplierList(key, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Later returns to visibility reload page 1 with the current search text and show no
        // dialog.
        String key = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(key, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String key = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(key, pageNo, limitNo);
    }

    /**
     * The parameters shadow the fields of the same names; only a failed load-more steps the stored
     * page back.
     */
    private void getSupplierList(String key, int pageNo, int limitNo) {
        // Sends the stored userId (-1 when missing), status 0, the keyword, the page and the
        // limit; RxLife binds the subscription to this fragment and delivers results on the main
        // thread.
        RxHttp.postForm("ApprovalPeopleRem/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", key)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<WorkerApprovalBean.DataBean> dataBeans = response.getData().data;
                    if (dataBeans.size() > 0) {
                        // The layout state at arrival picks the merge: Loading means a load-more
                        // is running, so rows are appended; None, as after a search, or Refreshing
                        // replaces the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(dataBeans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None
                                || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(dataBeans);
                            mAllRefresh.finishRefresh();
                        }
                        //是否到底
                        if (response.getData().last_page == response.getData().current_page) {
                            // When current_page equals last_page, e.g. 2 of 2, load-more is
                            // disabled; otherwise it is enabled again, which a refresh after
                            // reaching the end depends on.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty page during load-more appends nothing and marks the end of the
                        // list.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        // The empty layout is added to the RecyclerView's parent, and the full
                        // notify is needed because the backing list was cleared directly.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }

                    // These calls run after every success branch, so the dialog and any refresh
                    // animation always stop.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Shows the request's error message as a toast.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // When page 4 fails, pageNo goes back to 3, so the next load-more retries page
                    // 4; finishLoadMore(false) ends the footer as failed.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    // Repeated on failure so the dialog and the refresh animation stop here as
                    // well.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public int getLayoutResId() {
        // Layout holding the ids bound to the four view fields.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
