/*
 * Shows a paged, searchable list of stock approval records, always requesting status 0. A search
 * starts from the search button, the keyboard search action, pull-to-refresh, the fragment
 * becoming visible again, or 200 ms after typing stops; each of these resets pageNo to 1, while
 * load-more increments it. getSupplierList reads the refresh layout's state when the reply arrives
 * to decide between appending to the adapter and replacing its data. It also sets the no-more-data
 * footer from the page numbers in the reply. pageNo, editString and the Handler are shared across
 * these paths, and onDestroy drops any pending delayed search.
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
import cn.priteno.wisdomsite.adapter.OutStorageApprovalAllAdapter;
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

public class OutStorageApprovalAllFragment extends BaseFragment {
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    private OutStorageApprovalAllAdapter mAdapter;
    /**
     * pageNo is the 1-based page last requested; LimitNo is the page size sent as "limit".
     */
    private int pageNo = 1;
    private int LimitNo = 10;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * Latest text captured by the watcher; the delayed runnable reads it when it fires.
     */
    private String editString;
    /**
     * Created on the main thread, so posted searches also run on the main thread.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new OutStorageApprovalAllFragment();
    }

    @Override
    protected void onInitData() {
        mAdapter = new OutStorageApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // Whether the list animates, and with which animation, comes from the MApp flags.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String search = mMainEtSearch.getText().toString().trim();
                // A refresh restarts at page 1. The layout is in the Refreshing state, so the
                // reply replaces the list.
                pageNo = 1;
                getSupplierList(search, pageNo, LimitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String search = mMainEtSearch.getText().toString().trim();
                // pageNo is raised before the request and lowered again on failure, so a failed
                // load-more retries that page next time.
                pageNo++;
                getSupplierList(search, pageNo, LimitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(search, pageNo, LimitNo);
                // Returning true consumes the search action; any other action returns false and
                // gets default handling.
                return true;
            }
            return false;
        });

        // Reads editString and trims it, like the other search paths.
        Runnable runnable = () -> {
            pageNo = 1;
            getSupplierList(editString.trim(), pageNo, LimitNo);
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
                // Removing the pending run before posting again means a search fires only 200 ms
                // after the last edit. For example, typing "a" then "b" within 200 ms cancels the
                // "a" search and sends one request for "ab".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // The first visit shows the loading dialog and uses the current pageNo, which is 1 unless
        // load-more has already run.
        mDialog.show();
        getSupplierList(mMainEtSearch.getText().toString().trim(), pageNo, LimitNo);
    }

    /**
     * Every later visit reloads from page 1 with the current search text.
     */
    @Override
    public void onUserVisible() {
        String search = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(search, pageNo, LimitNo);
    }

    //获取出入库记录
    private void getSupplierList(String keyword, int page, int limitNo) {
        RxHttp.postForm("ApprovalStock/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limitNo)
                .asResponse(ApprovalOutStorageBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    List<ApprovalOutStorageBean.DataBean> data = baseResponse.getData().data;
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page is the last one, load-more is switched off until a
                        // page that is not the last arrives.
                        if (baseResponse.getData().last_page == baseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty refresh or search result wipes the shown list and shows the
                        // empty view.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    // Shows the error message taken from the failure as a toast.
                    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                    }
                    mDialog.dismiss();
                    // Both finish calls run, because the failure may belong to either a refresh or
                    // a load-more.
                    mAllRefresh.finishRefresh();
                    mAllRefresh.finishLoadMore();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String search = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(search, pageNo, LimitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any debounced search still pending, so it does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
