/*
 * Shows a paged list of worker records from Worker/wList, filtered only by search text, with no
 * item actions and no event messages. Refresh, load-more, keyboard search, the search button,
 * debounced typing and visibility changes all call getMechanicsWorkList with the shared pageNo and
 * limitNo. The reply is appended to the list or replaces it, depending on the refresh layout's
 * state. onDestroy drops any pending debounced search.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.WorkerApplyAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.WorkerListBean;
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

public class WorkApplyFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    private WorkerApplyAdapter mAdapter;

    /**
     * One-based page: reset to 1 by fresh loads, raised by load-more, and lowered again when a
     * load-more fails.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Untrimmed text from the watcher; null until the first text change.
     */
    private String editString;
    /**
     * Bound to the creating thread's Looper; holds back the search until typing pauses.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance(){
        return new WorkApplyFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitView(View root) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new WorkerApplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // Refresh restarts at page 1 so the reply replaces the list; load-more requests the next
        // page.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String text = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(text, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String text = mMainEtSearch.getText().toString().trim();
                // The page advances before the request and is stepped back if it fails.
                pageNo += 1;
                getMechanicsWorkList(text, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                // The literal 1 matches the pageNo just reset.
                getMechanicsWorkList(text, 1, limitNo);
                return true;
            }
            return false;
        });

        // 输入停止200ms后再搜索
        Runnable updateUI = () -> {
            // editString is set before this runnable is posted, so trim always sees non-null text.
            pageNo = 1;
            getMechanicsWorkList(editString.trim(), 1, limitNo);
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
                if (updateUI != null) {
                    // Removing and reposting restarts the 200 ms wait, so quick typing sends only
                    // the final text, once.
                    handler.removeCallbacks(updateUI);
                }
                editString = s.toString();
                handler.postDelayed(updateUI, 200);
            }
        });
        // Initial load of page 1; editString is still null because the watcher has not run.
        getMechanicsWorkList(editString, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // Keeps the current pageNo; mDialog is dismissed when either callback of the request runs.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Later visibility reloads page 1, replacing rows added by load-more.
        String text = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(text, 1, limitNo);
    }

    /**
     * Unlike WorkAllFragment's request, no time or status is sent. The layout's state when the
     * reply arrives decides what happens: Loading appends, None or Refreshing replaces, and other
     * states leave the rows untouched.
     */
    private void getMechanicsWorkList(String keyword, int page, int limit) {
        RxHttp.postForm("Worker/wList")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("keyword", keyword)
                .add("page", page) // 页数
                .add("limit", limit) // 每页数
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workerListBeanBaseResponse -> {
                    List<WorkerListBean.DataBean> data = workerListBeanBaseResponse.getData().data;
                    // Example: a refresh returns 10 rows with current_page 1 and last_page 1, so
                    // they replace the list and load-more is closed with no more data.
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // Matching last and current page disables further load-more until a page
                        // that is not the last arrives.
                        if (workerListBeanBaseResponse.getData().last_page == workerListBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier rows and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty response wipes the list and shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs on every successful reply, whether or not a dialog or refresh was
                    // showing.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    // An error shows its message; a failed load-more is ended and its page
                    // stepped back.
                    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Example: a failed load-more for page 4 returns pageNo to 3, so the next
                        // load-more asks for page 4 again.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }


    /**
     * Like the keyboard search action, this resets pageNo to 1.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String text = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMechanicsWorkList(text, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the debounce handler is cleared; this fragment never registers with EventBus, so
        // there is nothing to unregister.
        handler.removeCallbacksAndMessages(null);
    }
}
