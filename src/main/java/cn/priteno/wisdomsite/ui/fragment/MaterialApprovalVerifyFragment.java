/*
 * Shows a paged, searchable list of material approval records requested with status 2 from
 * ApprovalMaterial/list, inside a pull-to-refresh layout that supports load-more. Every request
 * goes through getMaterialList. Before calling it, the refresh, load-more, keyboard search, search
 * button, visibility and debounced typing paths each set pageNo, the paging state they share. When
 * a reply arrives, the refresh layout's current state decides whether the page is appended or
 * replaces the list. The error path steps pageNo back after a failed load-more.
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
import cn.priteno.wisdomsite.adapter.MaterialApprovalVerifyAdapter;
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

import es.dmoral.toasty.Toasty;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Uses mDialog, mActivity and hideSoftKeyBoard without declaring them here. Its four view fields
 * are filled by MaterialApprovalVerifyFragment_ViewBinding.
 */
public class MaterialApprovalVerifyFragment extends BaseFragment{

    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;

    private MaterialApprovalVerifyAdapter mAdapter;

    /**
     * Last page requested, starting at 1. Refresh, search and re-show reset it to 1, and only
     * onLoadMore increments it.
     */
    private int pageNo = 1;
    /**
     * Page size sent as the limit parameter, fixed at 10.
     */
    private int limitNo = 10;

    /**
     * Runs the debounced search. onDestroy clears everything posted to it.
     */
    private Handler handler  = new Handler();
    /**
     * Latest raw search text, set by the TextWatcher before the runnable is posted, so the
     * runnable never reads it unset.
     */
    private String editString;

    public static Fragment getInstance(){
        return new MaterialApprovalVerifyFragment();
    }

    @Override
    protected void onInitData() {
        mAdapter = new MaterialApprovalVerifyAdapter();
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
                // Refresh reloads page 1 with the keyword now in the search box, so a pull keeps
                // the active filter.
                String keyword = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(keyword,pageNo,limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request. If it fails, the error handler steps it
                // back. Example: page 2 shown, load-more asks for 3, a failure returns pageNo to
                // 2, and the next pull asks for 3 again.
                pageNo++;
                getMaterialList(keyword,pageNo,limitNo);
            }
        });

        // Returning true consumes the search action. Any other action returns false so the default
        // handling still runs.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String keyWord = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                // A new search starts again from page 1.
                pageNo = 1;
                getMaterialList(keyWord,pageNo,limitNo);
                return true;
            }
            return false;
        });

        // Each edit cancels the pending run and schedules this again, so only text left unchanged
        // for 200 ms is sent.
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
                    // Cancels a search still waiting from an earlier edit.
                    handler.removeCallbacks(runnable);
                }
                // The text is stored as typed; the debounced search trims it, like the search key
                // and button paths.
                editString = s.toString();
                // Example: typing "ab" with 100 ms between keys cancels the run for "a", and page
                // 1 is requested with "ab" 200 ms after the second key.
                handler.postDelayed(runnable,200);
            }
        });

    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    public int getLayoutResId() {
        // The wait list fragment uses the same layout.
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog is shown on the first load only, and both reply paths dismiss it. pageNo is
        // not reset here, so the request uses its current value.
        mDialog.show();
        //请求数据
        String keyWord = mMainEtSearch.getText().toString().trim();
        getMaterialList(keyWord,pageNo,limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to view reloads from page 1 with the current keyword, replacing the
        // list.
        String keyWord = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(keyWord,pageNo,limitNo);
    }

    private void getMaterialList(String keyword,int page,int limit){
        // Sends the stored user id (-1 if none is stored), status 2, the keyword and the paging
        // values as a form. RxLife.asOnMain delivers both callbacks on the main thread and ends
        // the subscription with this fragment's lifecycle.
        RxHttp.postForm("ApprovalMaterial/list")
                .add("user_id", SpUtils.getInt("userId",-1))
                .add("status", 2)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(ApprovalMaterialBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    //成功信息
                    List<ApprovalMaterialBean.DataBean> data = s.getData().data;
                    // An empty page from a search or refresh clears the adapter and shows the empty
                    // view, so a keyword with no matches does not leave the previous results on screen.
                    if (data.size() > 0){
                        // The layout state shows which action started the request. Loading means
                        // load-more, so the page is appended. None (search, button, typing,
                        // visibility) or Refreshing means the list is replaced.
                        if ( mAllRefresh.getState() == RefreshState.Loading){
                            //加载更多
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        }else if ((mAllRefresh.getState() == RefreshState.None) || (mAllRefresh.getState() == RefreshState.Refreshing)){
                            //刷新
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page is the last one, load-more is closed with a
                        // no-more-data footer. Otherwise it is reopened, so a new search after
                        // reaching the end can page again. Example: last_page 3 and current_page 3
                        // closes it.
                        if (( s.getData()).last_page == s.getData().current_page){
                            //没有更多数据
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            mAllRefresh.resetNoMoreData();
                        }
                    }else if (mAllRefresh.getState() == RefreshState.Loading){
                        // An empty page during load-more marks the end of the data and keeps the
                        // rows already shown.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        //防止无数据的关键词搜索出现上次缓存
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout , (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs on every success branch, closing the first-load dialog and ending any
                    // refresh animation even if a branch above already did.
                    mDialog.dismiss();
                    //结束刷新
                    mAllRefresh.finishRefresh();
                },(OnError) info -> {
                    //失败信息
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    // Only a failed load-more undoes the page step. A failed refresh or search
                    // leaves pageNo at 1 and the old rows on screen.
                    if (mAllRefresh.getState() == RefreshState.Loading){
                        pageNo--;
                        // Passing false marks the load as failed so the footer can be pulled
                        // again.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    //结束刷新
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Bound to the search button through the binding class. It has the same effect as the keyboard
     * search action.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyWord = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyWord,pageNo,limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot run against views of a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }
}
