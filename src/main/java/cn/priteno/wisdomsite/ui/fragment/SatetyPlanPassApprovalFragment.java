/*
 * Shows a paged, searchable list of safety plan approval records from the ApprovalSecurity/list
 * endpoint, requested with status 2, inside a pull-to-refresh layout. Refresh, load more, the
 * keyboard search key, the search button, debounced typing and visibility changes each read the
 * search text, set pageNo and call getMaterialList. Its callback reads the refresh layout's state
 * to choose between appending and replacing rows, and steps pageNo back when a load-more page is
 * empty or fails. The shared pageNo therefore tracks the page last displayed.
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
import cn.priteno.wisdomsite.adapter.SafetyPlanAllApprovalAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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
 * 已全部审核列表界面
 */
public class SatetyPlanPassApprovalFragment extends BaseFragment {

    /**
     * Page last requested; load more adds one, onFirstUserVisible uses the current value, and the
     * other paths set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as the limit parameter.
     */
    private int limitNo = 10;

    public static Fragment getInstance() {
        return new SatetyPlanPassApprovalFragment();
    }
    private SafetyPlanAllApprovalAdapter mAdapter;
    /**
     * Search text captured on the last edit; read by the delayed runnable when it runs.
     */
    private String editString;
    /**
     * Handler bound to the constructing thread's Looper that holds the pending debounced search
     * until onDestroy clears it.
     */
    private Handler handler = new Handler();

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new SafetyPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        // Load animation only when MApp.isOpenAnimation is true, with the type from
        // MApp.AnimationType.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // Refresh requests page 1 so the reply replaces rows; load more requests pageNo + 1 (3
        // after 2) so the reply is appended.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                pageNo += 1;
                getMaterialList(keyword, pageNo, limitNo);
            }
        });

        // The IME search action behaves like the search button and returns true; other actions
        // return false and fall through to default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Kept in one variable so each edit can cancel the same queued instance.
        Runnable runnable = () -> {
            pageNo = 1;
            getMaterialList(editString.trim(), pageNo, limitNo);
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
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The runnable reads this later, so it searches the text present when it fires.
                editString = editable.toString();
                // The search starts again from page 1.
                handler.postDelayed(runnable, 200); // 设置200毫秒监听时间
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog shown on first visibility is dismissed by getMaterialList in both its success
        // and error callbacks.
        mDialog.show();
        String keyword = mMainEtSearch.getText().toString().trim();
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Later visibility reloads the first page for the current search text without the dialog.
        String keyword = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(keyword, 1, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    /**
     * 获取列表
     */
    private void getMaterialList(String key, int page, int limit) {
        // Posts user id (-1 passed as fallback), status 2, keyword, page and limit as a form and
        // parses the reply as QualityPlanApprovalBean; RxLife.asOnMain delivers results on the
        // main thread and binds the request to this fragment's lifecycle.
        RxHttp.postForm("ApprovalSecurity/list")
            .add("user_id", SpUtils.getInt("userId", -1))
            .add("status", 2)
            .add("keyword", key)
            .add("page", page)
            .add("limit", limit)
            .asResponse(QualityPlanApprovalBean.class)
            .as(RxLife.asOnMain(this))
            .subscribe(data -> {
                List<QualityPlanApprovalBean.DataBean> list = data.getData().data;

                if (list.size() > 0) {
                    // Loading state means load more started the request, so rows are added; None
                    // or Refreshing means search, typing, visibility or pull to refresh, so rows
                    // are replaced.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAdapter.addData(list);
                        mAllRefresh.finishLoadMore();
                    } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                        mAdapter.setNewData(list);
                        mAllRefresh.finishRefresh();
                    }

                    // When the server reports the current page as the last one, load-more is
                    // switched off until a page that is not the last arrives.
                    if (data.getData().last_page == data.getData().current_page) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mAllRefresh.resetNoMoreData();
                    }
                } else if (mAllRefresh.getState() == RefreshState.Loading) {
                    // Empty load-more page: pageNo returns to the last page with rows, e.g. 5 back
                    // to 4, and the rows shown stay in place.
                    pageNo--;
                    mAllRefresh.finishLoadMore();
                } else {
                    // An empty page clears the list and shows the empty view; an empty
                    // load-more page (above) keeps the rows already shown.
                    mAdapter.getData().clear();
                    mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                    mAdapter.notifyDataSetChanged();
                    mAllRefresh.finishLoadMore();
                }
                // These two calls end the loading UI after every successful reply.
                mDialog.dismiss();
                mAllRefresh.finishRefresh();

            }, (OnError) (ErrorInfo error) -> {
                // Errors show their message in a toast; a failed load more also steps pageNo back
                // so it can be retried.
                Toasty.error(mActivity, error.getErrorMsg()).show();
                if (mAllRefresh.getState() == RefreshState.Loading) {
                    pageNo--;
                    mAllRefresh.finishLoadMore();
                }
                mDialog.dismiss();
                mAllRefresh.finishRefresh();
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
