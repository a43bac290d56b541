/*
 * Shows a paged, searchable list of material plans requested with status 0 from
 * ApprovalWait/materialPlan, inside a pull-to-refresh layout with load-more. Refresh, load-more,
 * keyboard search, search button, visibility and debounced typing all set the shared pageNo and
 * call getMaterialList. The reply handler reads the refresh layout's state to decide whether to
 * append or replace rows. Failures show no message. After a failed load-more, pageNo is stepped
 * back but kept at 1 or above.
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
import cn.priteno.wisdomsite.adapter.MaterialApprovalWaitAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Uses mDialog and hideSoftKeyBoard without declaring them here. Its view fields are filled by
 * MaterialApprovalWaitFragment_ViewBinding.
 */
public class MaterialApprovalWaitFragment extends BaseFragment {

    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;

    private MaterialApprovalWaitAdapter mAdapter;

    /**
     * Last page requested. onLoadMore is the only path that raises it, and the list-replacing
     * paths other than the first load reset it to 1.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Posts the debounced search. onDestroy removes anything still queued.
     */
    private Handler handler = new Handler();
    /**
     * Raw text from the latest edit, always set before the runnable that reads it is posted.
     */
    private String editString;

    public static Fragment getInstance(){
        return new MaterialApprovalWaitFragment();
    }

    @Override
    protected void onInitData() {
        mAdapter = new MaterialApprovalWaitAdapter();
        //加载视图
        mMaterialRecyclerView.setAdapter(mAdapter);
        //判断是否开启动画
        if (MApp.isOpenAnimation){
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        //上下拉刷新控制
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(keyword,pageNo,limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Advanced before the request. The error handler steps it back if the load fails.
                pageNo++;
                getMaterialList(keyword,pageNo,limitNo);
            }
        });

        // Only the keyboard search action is consumed. Others return false and keep their default
        // behaviour.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String keyWord = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                // Search restarts from page 1.
                pageNo = 1;
                getMaterialList(keyWord,pageNo,limitNo);
                return true;
            }
            return false;
        });

        // Debounced search. Example: typing "pipe" quickly reschedules this on each key, so one
        // request for "pipe" goes out 200 ms after the last key.
        Runnable runnable = () -> {
            pageNo = 1;
            getMaterialList(editString.trim(),pageNo,limitNo);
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
                if (runnable != null){
                    // Cancels the run scheduled by the previous edit.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable,200);
            }
        });

    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // First display shows the dialog that both reply paths dismiss. pageNo keeps its current
        // value here.
        mDialog.show();
        //请求数据
        String keyWord = mMainEtSearch.getText().toString().trim();
        getMaterialList(keyWord,pageNo,limitNo);
    }

    @Override
    public void onUserVisible() {
        String keyWord = mMainEtSearch.getText().toString().trim();
        // Later returns to view reload page 1 with the current keyword.
        pageNo = 1;
        getMaterialList(keyWord,pageNo,limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyWord = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyWord,pageNo,limitNo);
    }

    private void getMaterialList(String keyword,int page,int limit){
        // Sends the stored user id (-1 if none is stored), status 0, the keyword and the paging
        // values as a form. RxLife.asOnMain delivers the callbacks on the main thread and ends the
        // subscription with the fragment's lifecycle.
        RxHttp.postForm("ApprovalWait/materialPlan")
                .add("user_id", SpUtils.getInt("userId",-1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(ApprovalMaterialBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    //成功信息
                    List<ApprovalMaterialBean.DataBean> data = s.getData().data;
                    if (data.size() > 0){
                        // Loading means load-more, so rows are appended. None or Refreshing means
                        // a search, visibility reload or pull-to-refresh, so rows are replaced.
                        if ( mAllRefresh.getState() == RefreshState.Loading){
                            //加载更多
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        }else if ((mAllRefresh.getState() == RefreshState.None) || (mAllRefresh.getState() == RefreshState.Refreshing)){
                            //刷新
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Closes load-more when the server's current page equals its last page,
                        // and reopens it otherwise. Example: current_page 2 with last_page 5 keeps
                        // load-more open.
                        if (( s.getData()).last_page == s.getData().current_page){
                            //没有更多数据
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            mAllRefresh.resetNoMoreData();
                        }
                    }else if (mAllRefresh.getState() == RefreshState.Loading){
                        // An empty page during load-more ends paging and keeps the rows already
                        // shown.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        //防止无数据的关键词搜索出现上次缓存
                        mAdapter.getData().clear();
                        // Inflates the empty layout against the RecyclerView's parent. Clearing
                        // the data and notifying the adapter make it show in place of the old
                        // rows.
                        mAdapter.setEmptyView(R.layout.empty_layout , (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Reached on every success branch, closing the first-load dialog and any
                    // refresh animation.
                    mDialog.dismiss();
                    //结束刷新
                    mAllRefresh.finishRefresh();
                },(OnError) info -> {
                    //失败信息
                    if (mAllRefresh.getState() == RefreshState.Loading){
                        // Example: a failed load-more of page 4 sets pageNo back to 3, so the next
                        // pull retries 4. A pageNo of 1 stays 1.
                        pageNo = Math.max(1, pageNo - 1);
                        // Passing false marks the load as failed so the footer can be pulled
                        // again.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    //结束刷新
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued debounced search so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
