/*
 * Shows a paged, searchable list of worker approval records from "ApprovalPeople/list" with status
 * 1, inside a pull-to-refresh layout. Pull-to-refresh, the keyboard search action, the search
 * button, becoming visible again and a 200 ms debounced text change all reset pageNo to 1 and call
 * getSupplierList with the trimmed search text. Load-more raises pageNo first. When a response
 * arrives, getSupplierList reads the refresh layout's current state to decide whether to append or
 * replace rows, so the listeners and the callbacks share both that state and the pageNo field.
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

public class WorkerApprovalWaitFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    private WorkerApprovalAllAdapter mAdapter;
    /**
     * Page requested by the most recent list call: load-more raises it before sending, and every
     * other trigger except onFirstUserVisible sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit on every request; nothing changes it.
     */
    private int limitNo = 10;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; it only carries the debounced search runnable.
     */
    private Handler handler = new Handler();
    /**
     * Last text seen by afterTextChanged; the runnable reads it when it fires, so it uses the
     * latest edit rather than the one that scheduled it.
     */
    private String editString;

    /**
     * Returns a new instance with no arguments, so all state starts at the field defaults.
     */
    public static Fragment getInstance() {
        return new WorkerApprovalWaitFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new WorkerApprovalAllAdapter();
        // Every success path writes rows into this adapter, so it has to be attached before the
        // first request answers.
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // The load animation is turned on only when the app-wide flag is set, using the app-wide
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
        // Returning true consumes the search action; any other action returns false and gets the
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

        // One runnable instance is kept so that removeCallbacks in afterTextChanged cancels an
        // earlier posting of this same object.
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

                // Each edit cancels the pending search and posts a new one 200 ms later; typing a,
                // b, c with under 200 ms between keys sends one request, for abc, 200 ms after the
                // last key.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The untrimmed text is kept here; the debounced search trims it, like the other
                // search paths.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }


    @Override
    public void onFirstUserVisible() {
        // The dialog shown here is dismissed by both the success and the error callback of
        // getSupplierList.
        mDialog.show();
        String key = mMainEtSearch.getText().toString().trim();
        // Unlike the other triggers, this call does not reset pageNo, so it sends whatever page
        // the field holds, which is 1 on a new fragment.
        getSupplierList(key,pageNo,limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to visibility reloads page 1 with the current search text, without the
        // loading dialog.
        String key = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(key,pageNo,limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String key = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(key, pageNo, limitNo);
    }

    /**
     * The pageNo and limitNo parameters shadow the fields; only a failed load-more steps the stored
     * page back.
     */
    private void getSupplierList(String key, int pageNo, int limitNo) {
        // Sends the stored userId (-1 when absent), status 1, the keyword and the paging values;
        // RxLife ties the subscription to this fragment and delivers results on the main thread.
        RxHttp.postForm("ApprovalPeople/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword",key)
                .add("page",pageNo)
                .add("limit",limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<WorkerApprovalBean.DataBean> dataBeans = response.getData().data;
                    if (dataBeans.size() > 0) {
                        // The layout state decides the merge: Loading means a load-more is
                        // running, so rows are appended; None, as after a search, or Refreshing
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
                            // A response whose current_page equals last_page, such as 3 of 3,
                            // turns load-more off; any other page turns it back on, which a
                            // refresh after reaching the end needs.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page adds nothing and marks the list as finished.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        // The empty layout goes into the RecyclerView's parent, and the backing
                        // list was cleared directly, so the full notify is needed to redraw.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }

                    // These two calls run after every success branch, so the dialog and any
                    // refresh animation stop whichever branch ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Shows the request's error message as a toast.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // If pageNo 3 fails it goes back to 2, so the next load-more asks for page 3
                    // again; finishLoadMore(false) ends the footer as a failure.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    // Repeated here so that a failed request also stops the dialog and the refresh
                    // animation.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }
    @Override
    public int getLayoutResId() {
        // This layout supplies the ids bound to the four view fields.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
