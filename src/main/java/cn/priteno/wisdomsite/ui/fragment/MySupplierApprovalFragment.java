/*
 * Shows a searchable, paged list of supplier approval records for the stored user, with status 0,
 * loaded from the ApprovalMy/supplier form endpoint into a SupplierApprovalAllAdapter inside a
 * SmartRefreshLayout. Refresh, the keyboard search key, the button, a 200 ms pause after typing
 * and later returns to visibility all reload page 1 with the trimmed search text, while load more
 * asks for the next page. All requests pass through getSupplierList, which appends or replaces
 * rows according to the refresh layout's state. An empty load more page stops paging and keeps
 * pageNo, while a failed load more steps pageNo back. A Handler holds the pending typed search
 * until onDestroy clears it.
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
import cn.priteno.wisdomsite.adapter.SupplierApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.net.base.BaseResponse;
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

public class MySupplierApprovalFragment extends BaseFragment {

    @BindView(R.id.supplier_recycler_view)
    RecyclerView mSupplierRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Page number of the most recent request. Refresh, onUserVisible and typed or button searches
     * reset it to 1, and load more adds 1.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as "limit" with every request.
     */
    private int limitNo = 10;
    /**
     * Text captured by the latest afterTextChanged call, which the delayed search trims and sends.
     */
    private String editString;
    /**
     * Queue for the delayed typed search, emptied in onDestroy.
     */
    private Handler handler = new Handler();
    private SupplierApprovalAllAdapter mAdapter;

    public static Fragment getInstance() {
        return new MySupplierApprovalFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supplier_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new SupplierApprovalAllAdapter();
        mSupplierRecyclerView.setAdapter(mAdapter);
        // The load animation is applied only when the app-wide flag is on.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // Each gesture reads the search box at that moment, so paging and refreshing keep the
        // active filter.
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
                // The page is advanced before the request. A failed request brings it back down in
                // the error handler.
                pageNo++;
                getSupplierList(trim, pageNo, limitNo);
            }
        });

        // 键盘搜索监听
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // 动态搜索
        Runnable runnable = () -> {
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
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first appearance shows the dialog. The request uses the pageNo field, which
        // starts at 1.
        mDialog.show();
        String editKey = mMainEtSearch.getText().toString().trim();
        getSupplierList(editKey, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editKey = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // The field is reset, and 1 is passed directly as the page.
        getSupplierList(editKey, 1, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(trim, pageNo, limitNo);

    }

    /**
     * The parameters shadow the pageNo and limitNo fields, so the error handler names
     * MySupplierApprovalFragment.this.pageNo to change the shared counter.
     */
    private void getSupplierList(String keyword, int pageNo, int limitNo) {
        // A stored user id of -1 is sent when none exists, and the status filter is always 0.
        // RxLife.asOnMain delivers results on the main thread and ends the subscription with the
        // fragment.
        RxHttp.postForm("ApprovalMy/supplier")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(ApprovalSupplierBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe((BaseResponse<ApprovalSupplierBean> approvalSupplierBeanBaseResponse) -> {
                    List<ApprovalSupplierBean.DataBean> materialBeans = approvalSupplierBeanBaseResponse.getData().data;
                    if (materialBeans.size() > 0) {
                        // A running load more appends the page. None or Refreshing replaces the
                        // list, and other states leave it unchanged.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(materialBeans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(materialBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // If this page is the last one, for example current_page 2 of last_page 2,
                        // load more is switched off. Otherwise it is switched back on after an
                        // earlier end.
                        if (approvalSupplierBeanBaseResponse.getData().last_page == approvalSupplierBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else {
                        // An empty result clears the rows and shows the empty layout. An empty
                        // load more page keeps the rows and stops further paging.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            // pageNo stays at the empty page's number here. A later refresh or
                            // search resets it to 1.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mSupplierRecyclerView.getParent());
                            mAdapter.notifyDataSetChanged();
                            mAllRefresh.finishLoadMore();
                        }
                    }
                    // Runs after every success branch, so the dialog and the refresh spinner
                    // always close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) onError -> {
                    // A failed request closes the spinners and steps pageNo back after a failed
                    // load more. The current rows are left as they are.
                    Toasty.error(mActivity, onError.getErrorMsg()).show();
                    // Only a failed load more moves pageNo back, so the next attempt asks for the
                    // same page again.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        MySupplierApprovalFragment.this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a queued typed search so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
