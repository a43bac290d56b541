/*
 * Shows a paged, searchable list of mechanics approval records fetched from
 * ApprovalMechanicsRem/list with status 1; it differs from the status 2 fragment in that value.
 * onInitData sets up the adapter, pull-to-refresh and load-more, the keyboard search action and a
 * 200 ms debounced text watcher. Each of these, the search button and the visibility callbacks
 * pass a keyword, page and page size to getSupplierList. The pageNo field is shared: searches,
 * refreshes and later visibility reset it to 1, load-more increments it, and a failed load-more
 * steps it back. The refresh layout's state at response time decides whether a page replaces or
 * extends the list.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MechanicsPeriodApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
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

public class MechanicsPeriodApprovalWaitFragment extends BaseFragment {
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    private MechanicsPeriodApprovalAllAdapter mAdapter;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * Latest raw search text, set in afterTextChanged and consumed by the debounced runnable.
     */
    private String editString;
    /**
     * Next page to request, starting at 1; limitNo is the page size sent as limit.
     */
    private int pageNo = 1;
    private int limitNo = 10;

    public static Fragment getInstance() {
        return new MechanicsPeriodApprovalWaitFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {

        //初始化适配器
        mAdapter = new MechanicsPeriodApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        //是否打开动画
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        //刷新
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // A refresh restarts at page 1 with the current search text, so the response
                // replaces the list.
                pageNo = 1;
                getSupplierList(s, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request; a failed load steps pageNo back.
                pageNo++;
                getSupplierList(s, pageNo, limitNo);
            }
        });
        //搜索
        mMainEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search IME action triggers a request and is consumed with true; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mMainEtSearch.getText().toString().trim();
                    hideSoftKeyBoard();
                    pageNo = 1;
                    getSupplierList(s, pageNo, limitNo);
                    return true;
                }

                return false;
            }
        });
        /* 防抖动闭包*/
        Runnable runnable = () -> {
            pageNo = 1;
            // Uses editString, the text captured in afterTextChanged, trimmed like the field
            // text the other search paths send.
            getSupplierList(editString.trim(), 1, limitNo);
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
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                // Every edit removes the pending search and reposts it 200 ms later, so only the
                // last edit of a burst queries: x at 0 ms and y at 150 ms give one request at 350
                // ms with xy.
                handler.postDelayed(runnable, 200);// 0.2秒数据监听
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment and
     * carries the debounced search.
     */
    private Handler handler = new Handler();


    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(s, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first load shows the progress dialog; both success and error paths of
        // getSupplierList dismiss it.
        mDialog.show();
        getSupplierList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {

        String s = mMainEtSearch.getText().toString().trim();
        // Later returns to visibility reload page 1 with the current search text and no dialog.
        pageNo = 1;
        getSupplierList(s, 1, limitNo);

    }

    /**
     * The parameter pageNo hides the field, so the error handler uses this.pageNo to undo a
     * load-more. The user id falls back to -1, and RxLife delivers the response on the main thread
     * bound to this fragment's lifecycle.
     */
    private void getSupplierList(String s, int pageNo, int limitNo) {
        RxHttp.postForm("ApprovalMechanicsRem/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", s)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MechanicsApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(mechanicsApprovalBeanBaseResponse -> {
                    List<MechanicsApprovalBean.DataBean> list = mechanicsApprovalBeanBaseResponse.getData().data;
                    if (list.size() > 0) {
                        //设置适配器
                        RefreshState state = mAllRefresh.getState();
                        // During load-more the page is appended; when idle or refreshing it
                        // replaces the data; in any other state it is left unapplied.
                        if (state == RefreshState.Loading) {
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (state == RefreshState.None || state == RefreshState.Refreshing) {
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
//                判断时候还有更多条目
                        if (mechanicsApprovalBeanBaseResponse.getData().last_page == mechanicsApprovalBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty result outside a load-more clears the list and shows the
                        // empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    //关闭进度对话框

                    mDialog.dismiss();
                    // Called after every branch, so a refresh from any path is closed.
                    mAllRefresh.finishRefresh();
                }, (OnError) onError -> {
                    Toasty.error(mActivity, onError.getErrorMsg()).show();
                    // A failed load-more steps the page back and is marked failed with
                    // finishLoadMore(false).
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
        // Removes all pending callbacks, including a queued debounced search, so none fires after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
