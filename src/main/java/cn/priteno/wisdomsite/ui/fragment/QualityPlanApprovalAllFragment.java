/*
 * Lists the quality-plan approval records that the server returns with status 0 for the stored
 * user, with pull-to-refresh, load-more paging and keyword search. Pull-to-refresh, the keyboard
 * search action, the search button, a 200 ms typing pause, first display and each onUserVisible
 * call all go through getMaterialList. That method replaces or appends rows depending on the
 * refresh layout's state. pageNo is the shared cursor: fresh queries reset it to 1, load-more
 * raises it, and an empty or failed load-more lowers it again.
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
import cn.priteno.wisdomsite.adapter.QualityPlanAllApprovalAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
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
 * 审批--质量计划---全部
 */
public class QualityPlanApprovalAllFragment extends BaseFragment {

    /**
     * Created in onInitData; getMaterialList replaces or appends its rows.
     */
    private QualityPlanAllApprovalAdapter mAdapter;
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * One-based page cursor, shared by every request path.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as limit.
     */
    private int limitNo = 10;
    /**
     * Text captured by the watcher for the debounced runnable to read when it fires.
     */
    private String editString;
    /**
     * Holds the pending debounced search; onDestroy clears it.
     */
    private Handler handler = new Handler();


    public static Fragment getInstance() {
        return new QualityPlanApprovalAllFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {

        mAdapter = new QualityPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }


        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(etSearch, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                // Raised before the request; getMaterialList lowers it again when the page comes
                // back empty or the request fails.
                pageNo++;
                getMaterialList(etSearch, pageNo, limitNo);
            }
        });

        // Only the search action is consumed; other editor actions return false and keep their
        // default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // 输入停止 200ms 后再按关键字重新查询
        Runnable runnable = () -> {
            pageNo = 1;
            // editString is read at run time, so the query uses the text after the last edit.
            getMaterialList(editString.trim(), pageNo, limitNo);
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
                // Each edit cancels the queued search and posts a new one 200 ms later; typing
                // "ab" quickly therefore sends one request, for "ab".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // Loads with the current pageNo, which is not reset here; the response and error handlers
        // dismiss mDialog.
        mDialog.show();
        String s = mMainEtSearch.getText().toString().trim();
        getMaterialList(s, pageNo, limitNo);
    }


    @Override
    public void onUserVisible() {
        // Restarts at page 1 with the current keyword, replacing any further pages loaded before.
        String s = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(s, pageNo,limitNo);

    }

    /**
     * 审批--质量计划---全部
     */
    private void getMaterialList(String keyword, int page, int limit) {
        // Posts user_id (the stored userId, or -1 when none is stored), status 0, keyword, page
        // and limit; RxLife ties the subscription to this fragment and delivers the callbacks on
        // the main thread.
        RxHttp.postForm("ApprovalQualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    //真正对数据进行处理的地方
                    List<QualityPlanApprovalBean.DataBean> data = response.getData().data;
                    if (data.size() > 0) {
                        // A load-more in progress appends the page, while an idle or refreshing
                        // layout replaces all rows; in any other state the adapter is left
                        // unchanged.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            //给数据源添加数据
                            mAdapter.addData(data);
                            //结束加载更多
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            //给数据源设置数据
                            mAdapter.setNewData(data);
                            //结束刷新
                            mAllRefresh.finishRefresh();
                        }

                        //判断总页数和当前页数是否相同，false刷新，true无更多数据
                        if (response.getData().last_page == response.getData().current_page) {
                            // For example, current_page 3 with last_page 3 disables load-more
                            // until a later non-last page calls resetNoMoreData.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment from onLoadMore and ends loading without marking no
                        // more data, so the next pull asks for the same page again.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // No rows clears the adapter and shows the empty layout; an empty load-more
                        // page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        // The empty view attaches to the RecyclerView's parent;
                        // notifyDataSetChanged is needed because the list was cleared directly.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }

                    // Runs after every successful response, ending the dialog and any refresh
                    // spinner.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Rolls back the load-more increment so a retry requests the same page.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(s, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending debounced search so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
