/*
 * Shows a paged, searchable list of quality plans requested from "QualityPlan/list" with status 3,
 * using the same layout and search controls as the reject-approval list. Refresh, load more,
 * keyboard or button search, a 200 ms pause in typing, and becoming visible each call
 * getMaterialList with the trimmed search text and a page number. pageNo is shared by these
 * triggers: load more increments it, while refresh, searches and later visibility reset it to 1.
 * Whether results append or replace depends on the refresh layout's state when the response
 * arrives.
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
import cn.priteno.wisdomsite.adapter.QualityPlanAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanBean;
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

public class QualityPlanRepeatCheckFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Assigned in onInitData; every response reads and writes its rows.
     */
    private QualityPlanAllAdapter mAdapter;
    /**
     * Next page to request, 1-based; moved forward by load more and back by an empty or failed
     * load more.
     */
    private int pageNo = 1;//当前页
    private int limitNo = 10;//每页数量

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    public static Fragment getInstance() {
        return new QualityPlanRepeatCheckFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    /**
     * Holds only the delayed search runnable, on the looper of the creating thread; cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Text captured at the last edit, used when the delayed search fires.
     */
    private String editString;


    @Override
    protected void onInitData() {
        //recycler设置Adapter
        mAdapter = new QualityPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        //数据加载动画开关
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String search = mMainEtSearch.getText().toString().trim();
                // pageNo is raised before the request is sent; a failed load steps it back.
                pageNo++;
                getMaterialList(search, pageNo, limitNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String search = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(search, pageNo, limitNo);
            }
        });
        // Handles only the keyboard search action; any other action returns false and keeps its
        // default behaviour.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String s = mMainEtSearch.getText().toString().trim();
                    hideSoftKeyBoard();
                    // A new search starts again from page 1.
                    pageNo = 1;
                    getMaterialList(s, pageNo, limitNo);
                    return true;
                default:
                    return false;
            }
        });

        // Edits 200 ms or less apart keep replacing this pending search, so a burst of typing
        // costs one request for the final text.
        Runnable runnable = () -> {
            pageNo = 1;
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
                // Removing before reposting is what makes the wait restart on every edit.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // Stored untrimmed; the delayed search trims it like the other search paths.
                editString = s.toString();

                handler.postDelayed(runnable, 200);
            }
        });
    }

    /**
     * 首次可见时显示加载框并请求数据
     */
    @Override
    public void onFirstUserVisible() {
        // Dialog is closed again by either result handler; pageNo is sent as it stands.
        mDialog.show();
        String search = mMainEtSearch.getText().toString().trim();
        getMaterialList(search, pageNo, limitNo);
    }

    /**
     * 可见的时候 请求第一页数据
     */
    @Override
    public void onUserVisible() {
        String search = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // The literal 1 and the reset of pageNo keep the request and the counter in step.
        getMaterialList(search, 1, limitNo);
    }


    /**
     * 获取质量计划列表
     *
     * @param keyword 请求的关键字
     * @param page    当前页数
     * @param limit   每页数量
     */
    private void getMaterialList(String keyword, int page, int limit) {
        // user_id falls back to -1 when no saved id exists; status stays at 3.
        RxHttp.postForm("QualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<QualityPlanBean.DataBean> data = response.getData().data;
                    if (data.size()>0) {
                        // Loading (load more) appends the rows; None or Refreshing replaces them.
                        // Any other state discards the page.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the current page as the last one, load-more is
                        // switched off; a later page that is not the last turns it back on.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        //emptyView
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both calls run on every success branch, so the spinner and refresh header
                    // always close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // On failure the existing rows stay; only a pending load more gives its page
                    // number back.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String search = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(search, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
