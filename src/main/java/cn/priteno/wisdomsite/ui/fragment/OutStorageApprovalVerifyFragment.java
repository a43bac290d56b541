/*
 * Shows a paged, searchable list of approval records requested with status 2 in a pull-to-refresh
 * layout. Pull-to-refresh, load-more, the keyboard search action, the search button, a 200 ms
 * debounced text change and becoming visible all read the search text and call getSupplierList,
 * which posts to ApprovalStock/list. The shared pageNo field is reset to 1 by every trigger except
 * load-more, which increments it, and the first visible load. The refresh layout's state at
 * response time decides whether a page is appended or replaces the list. The Handler holds the
 * pending debounced search until the fragment is destroyed.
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
import cn.priteno.wisdomsite.adapter.OutStorageApprovalVerifyAdapter;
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

/**
 * description: 已审批通过申请列表
 */
public class OutStorageApprovalVerifyFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    private OutStorageApprovalVerifyAdapter mAdapter;
    /**
     * Page number shared by all search paths. Most paths reset it to 1, load-more advances it, and
     * a failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as the limit form field.
     */
    private int limitNo = 10;
    /**
     * Queues the debounced search runnable; onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Holds the latest raw search text for the delayed search, which trims it like the other
     * search paths.
     */
    private String editString;//记忆上次输入过的内容，后面通过editString来接收EditText中的值。


    /**
     * Returns a new fragment with no arguments, so its fields start at their defaults.
     */
    public static Fragment getInstance() {
        return new OutStorageApprovalVerifyFragment();
    }


    /**
     * Needs the bound views to be present. It installs the adapter and the search triggers but
     * sends no request itself.
     */
    @Override
    protected void onInitData() {
        mAdapter = new OutStorageApprovalVerifyAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // The load animation is turned on only when the app-wide flag is set.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always restarts at page 1 with the current trimmed text.
                String s = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(s, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request and is rolled back if the load-more
                // request fails.
                pageNo++;
                getSupplierList(s, pageNo, limitNo);
            }
        });
        /*输入法操作按钮*/
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; any other action returns false so
            // that the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // This local editString shadows the field, so it leaves the debounced search's
                // text unchanged.
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(editString, pageNo, limitNo);
                return true;
            }
            return false;
        });
        //----------------------------------EditText实时搜索关键代码部分------------------------------------
        final Runnable runnable = () -> {
            pageNo = 1;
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
                // Removing the queued runnable before posting again restarts the 200 ms wait.
                // Three changes 50 ms apart produce one request, 200 ms after the last change.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // Kept untrimmed; trimming happens when the runnable fires.
                editString = s.toString();
                //然后发送消息
                handler.postDelayed(runnable, 200);//200毫秒后才执行Runnable中的run方法。
            }
        });
        //----------------------------------EditText实时搜索关键代码部分结束--------------------------------
    }

    /**
     * Shows the blocking dialog, which both result handlers dismiss, and requests the current
     * pageNo without resetting it.
     */
    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        String trim = mMainEtSearch.getText().toString().trim();
        getSupplierList(trim, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later visit requests page 1 with the current text.
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(trim, 1, limitNo);
    }

    @OnClick({R.id.main_ib_search})
    public void onViewClicked() {
        // Reached through the search button's click binding; it hides the keyboard and restarts at
        // page 1.
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(trim, 1, limitNo);
    }

    /**
     * 出库申请列表
     */
    private void getSupplierList(String editString, int pageNo, int limitNo) {
        // The parameters shadow the fields, so the error handler writes this.pageNo. The user id
        // is read from SpUtils and defaults to -1. RxLife delivers the result on the main thread
        // and ends the subscription with the fragment's lifecycle.
        RxHttp.postForm("ApprovalStock/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2)
                .add("keyword", editString)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(ApprovalOutStorageBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // What happens to the page depends on the refresh layout's state when the
                    // response arrives, not on the page number that was requested.
                    List<ApprovalOutStorageBean.DataBean> list = response.getData().data;
                    if (list.size() > 0) {
                        // A load-more in progress appends the page after the existing items.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            //加载更多
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // When the layout is idle or pull-refreshing, the page replaces the
                            // list. In other states the page is dropped, but the paging check
                            // below still runs.
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page equals the last page, load-more is turned off
                        // until a page that is not the last arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            // For example, last_page 5 with current_page 5 stops load-more, while
                            // any earlier page re-enables it.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page only marks the end of the data; pageNo stays
                        // advanced and the list is unchanged.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty first page clears the existing items, so the list shows the
                        // empty view.
                        mAdapter.getData().clear();
                        // The empty view hangs off the recycler view's parent.
                        // notifyDataSetChanged redraws because the backing list was cleared
                        // directly.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // These run on every success path, so both indicators close even when a branch
                    // has already finished them.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) info -> {
                    // The error message is shown as an error toast.
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Only a failed load-more rolls pageNo back. For example, a failure on
                        // page 4 leaves it at 3, so retrying asks for 4 again.
                        this.pageNo--;
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                    // Runs on every error, marking the load-more footer as failed whether or not a
                    // load-more was in progress.
                    mAllRefresh.finishLoadMore(false);
                });
    }

    /**
     * Empty; the views are configured in onInitData.
     */
    @Override
    protected void onInitView(View view) {

    }

    @Override
    public int getLayoutResId() {
        // The same list layout that the other fragment in this package uses.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so that none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
