/*
 * Shows one paged, searchable list of worker period approval records, fetched from
 * ApprovalPeopleRem/list with status 2 and the stored user id. Apart from that status value it
 * matches the reject list fragment. Refresh, load-more, the keyboard search action, the search
 * button, a 200 ms typing pause and becoming visible all read the trimmed search text and call
 * getSupplierList. The shared pageNo field carries paging across calls. Load-more advances it, the
 * other paths except the first visible load set it back to 1, and a failed load-more steps it
 * back. The refresh layout's state decides whether a response appends rows or replaces them.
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

public class WorkerPeriodApprovalVerifyFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Current page, counted from 1. It is shared by every request path and is also changed by the
     * error handler of getSupplierList.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as limit on every request.
     */
    private int limitNo = 10;
    /**
     * Posts the debounced search on the looper of the thread that created the fragment. It is
     * cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Latest text captured by afterTextChanged. The debounce runnable reads it when it fires.
     */
    private String editString;
    private WorkerPeriodApprovalAllAdapter mAdapter;

    /**
     * Returns a new instance on each call and passes it no arguments.
     */
    public static Fragment getInstance() {
        WorkerPeriodApprovalVerifyFragment workerPeriodApprovalVerifyFragment = new WorkerPeriodApprovalVerifyFragment();
        return workerPeriodApprovalVerifyFragment;
    }

    @Override
    public int getLayoutResId() {
        // The reject list fragment uses the same layout. The ids bound here must exist in it.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // The response handler writes into mAdapter, so the adapter has to be set before any
        // request can return.
        mAdapter = new WorkerPeriodApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);//添加动画
        }
        // A refresh restarts at page 1 with the box text. A load-more asks for the next page of
        // the same search.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request is sent; a failed load-more steps it
                // back, so the next load-more asks for that page again.
                pageNo = pageNo + 1;
                getSupplierList(trim, pageNo, limitNo);
            }
        });
        // Only the IME search action is consumed. Other actions return false and keep the
        // EditText's default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // A single reused instance lets removeCallbacks cancel exactly the runnable that was
        // posted before.
        Runnable runnable = () -> {
            //等待输入的值去请求列表
            pageNo = 1;
            // Uses editString trimmed, as the other entry points trim the box text.
            getSupplierList(editString.trim(), pageNo, limitNo);
            //请求列表
        };
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit cancels the pending search and reschedules it. Typing "ab" then "c"
            // within 200 ms sends only one request, for "abc".
            @Override
            public void afterTextChanged(Editable s) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                //延迟200ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Only this first load shows the dialog, and getSupplierList dismisses it on success or
        // error. pageNo is left as is, which is 1 at this point unless another path has already
        // changed it.
        mDialog.show();
        String trim = mMainEtSearch.getText().toString().trim();
        getSupplierList(trim, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Later visibility reloads from page 1 with the current search text.
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(trim, pageNo, limitNo);
    }


    /**
     * Called when the search button is clicked. The click wiring is in the ViewBinding class.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(trim, pageNo, limitNo);
    }


    /**
     * 查询 列表
     */
    private void getSupplierList(String key, int pageNo, int limitNo) {
        // Posts user_id (-1 if none is stored), status, keyword, page and limit as a form. RxLife
        // ties the subscription to this fragment's lifecycle and delivers results on the main
        // thread. Because the parameters shadow the fields, the error handler uses this.pageNo to
        // change the field.
        RxHttp.postForm("ApprovalPeopleRem/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2)
                .add("keyword", key)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // The refresh state shows what started the request. Loading is a load-more;
                    // None or Refreshing is a page-1 load.
                    List<WorkerApprovalBean.DataBean> list = s.getData().data;
                    if (list.size() > 0) {
                        // Load-more appends the rows, while a page-1 load replaces the whole list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
                        // If this page is the last, load-more is switched off until a later
                        // response resets it. For example, current_page 2 with last_page 2 ends
                        // paging.
                        if (s.getData().last_page == s.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page leaves the shown rows and marks that there is no
                        // more data.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears all rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // These close the dialog and the refresh header after whichever success branch
                    // ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Only a load-more is rolled back on error. For example, pageNo goes from 2 to
                    // 1, and finishLoadMore(false) reports the failure to the layout.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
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
        // Removes any pending debounced search so it cannot start a request after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
