/*
 * Shows a paged, searchable list of outbound-stock approvals from "ApprovalWait/outStock" with
 * status 0, inside a layout that offers both pull-to-refresh and load-more. Six triggers read the
 * search text, set the shared pageNo and call getOutStorageList: pull-to-refresh, load-more, the
 * keyboard search action, the search button, typing (after a 200 ms pause) and becoming visible.
 * That one request method uses the refresh layout's current state to decide whether to append
 * rows, replace them or show the empty view. It also finishes the layout's animations and
 * dismisses mDialog on success and on error.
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
import cn.priteno.wisdomsite.adapter.OutStorageApprovalWaitAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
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

public class OutStorageApprovalWaitFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    private OutStorageApprovalWaitAdapter mAdapter;
    /**
     * Page index of the latest request. Searches and refreshes set it to 1, load-more adds one and
     * a failed load-more subtracts one. For example, if load-more of page 3 fails, it is back at 2
     * and the next load-more asks for 3 again.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit with every list request.
     */
    private int limitNo = 10;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the debounced search runs
     * on that thread; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * 获取fragment实例
     */
    public static Fragment getInstance() {
        return new OutStorageApprovalWaitFragment();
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
        // The adapter starts empty; the first rows arrive through setNewData when the first
        // request succeeds.
        mAdapter = new OutStorageApprovalWaitAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // Both callbacks re-read the search box, so a pull or a scroll keeps the filter currently
        // typed.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getOutStorageList(editString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Raised before the request, so page 1 was already shown; a failed load steps the
                // index back.
                pageNo++;
                getOutStorageList(editString, pageNo, limitNo);
            }
        });

        // Only the IME search action is consumed (returns true); any other action returns false
        // and is left to the EditText.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getOutStorageList(editString, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // debounced search while typing
        Runnable runnable = () -> {
            pageNo = 1;
            getOutStorageList(editString.trim(), pageNo, limitNo);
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
                // Cancels the search still waiting from the previous keystroke. Typing "abc"
                // quickly posts three runnables, but only the last one runs, 200 ms after "c".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The runnable reads this field when it runs, not when it was created, so it
                // always searches the newest text, trimmed.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Shown before the first load; both the success and the error handler dismiss it.
        mDialog.show();
        String editString = mMainEtSearch.getText().toString().trim();
        getOutStorageList(editString, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editString = mMainEtSearch.getText().toString().trim();
        // Each later return to view reloads page 1 with the current filter.
        pageNo = 1;
        getOutStorageList(editString, 1, limitNo);
    }

    /**
     * Latest raw text from the watcher, read only by the debounced runnable; every other trigger
     * reads the box directly.
     */
    private String editString;

    private void getOutStorageList(String keyword, int page, int limit) {
        // RxLife delivers the callbacks on the main thread and ties the request to this fragment's
        // lifecycle, so the handlers can touch views.
        RxHttp.postForm("ApprovalWait/outStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status",0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(ApprovalOutStorageBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            // An empty first page or refresh is shown as an empty list; an empty load-more page
            // keeps what was already shown.
            List<ApprovalOutStorageBean.DataBean> dataBeans = result.getData().data;

            if (dataBeans.size() > 0) {

                // The layout state shows which trigger started the request. Loading means
                // load-more, so rows are appended. None (search, visibility or typing) or
                // Refreshing (pull) replaces the rows.
                if (mAllRefresh.getState() == RefreshState.Loading) {
                    mAdapter.addData(dataBeans);
                    mAllRefresh.finishLoadMore();
                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                    mAdapter.setNewData(dataBeans);
                    mAllRefresh.finishRefresh();
                }

                // When the page returned is the last one, load-more is turned off until a page
                // that is not the last arrives.
                if (result.getData().last_page == result.getData().current_page) {
                    // For example, last_page 4 with current_page 4 lands here, while current_page
                    // 2 takes the reset branch below.
                    mAllRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mAllRefresh.resetNoMoreData();
                }

            } else if (mAllRefresh.getState() == RefreshState.Loading) {
                mAllRefresh.finishLoadMoreWithNoMoreData();
            } else {
                // Empties the backing list and notifies the adapter, so the empty view set here
                // replaces the old rows.
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                mAdapter.notifyDataSetChanged();
                mAllRefresh.finishLoadMore();
            }
            // Runs after every success branch, so the dialog and the pull animation end whichever
            // branch ran.
            mDialog.dismiss();
            mAllRefresh.finishRefresh();
        }, (OnError) error -> {
            Toasty.error(mActivity, error.getErrorMsg()).show();
            // A failed refresh or search keeps the old rows and leaves pageNo at 1.
            if (mAllRefresh.getState() == RefreshState.Loading) {
                pageNo--;
                mAllRefresh.finishLoadMore();
            }
            mDialog.dismiss();
            mAllRefresh.finishRefresh();
        });
    }

    /**
     * The search button uses the trimmed text and restarts from page 1, like the keyboard search
     * action.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String editString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getOutStorageList(editString, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
