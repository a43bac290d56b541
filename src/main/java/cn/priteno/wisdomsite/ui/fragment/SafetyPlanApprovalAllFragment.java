/*
 * Shows a searchable, paged list of approval records for safety plans from the
 * "ApprovalSecurity/list" endpoint in a RecyclerView under a SmartRefreshLayout. Each trigger
 * (first show, re-show, pull-down, pull-up, keyboard search, search button and a 200 ms debounced
 * text watcher) reads the keyword and calls getMaterialList with the shared pageNo. When a
 * response arrives, the refresh layout's state decides whether it appends or replaces, and pageNo
 * is stepped back when a pull-up fails or returns nothing. The adapter it fills is created in
 * onInitData.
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
 * 安全管理管理名录
 */
public class SafetyPlanApprovalAllFragment extends BaseFragment {
    /**
     * Assigned by SafetyPlanApprovalAllFragment_ViewBinding and cleared to null by its unbind.
     */
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    private SafetyPlanAllApprovalAdapter mAdapter;
    /**
     * 1-based page index; reset to 1 on refresh, re-show or search, incremented only by
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Items per page, sent as "limit"; no code here changes it.
     */
    private int limitNo = 10;
    /**
     * Holds the watcher's latest text for the delayed runnable; it is null until the first edit,
     * which is also the first time that runnable is posted.
     */
    private String editString;

    /**
     * Bound to the looper of the constructing thread; it runs the debounced search, and onDestroy
     * removes anything pending.
     */
    private Handler handler = new Handler();


    /**
     * Builds a fresh instance without arguments; the search box and stored user id supply the
     * inputs.
     */
    public static Fragment getInstance() {
        SafetyPlanApprovalAllFragment fragment = new SafetyPlanApprovalAllFragment();
        return fragment;
    }


    @Override
    protected void onInitData() {
        //初始化RecyclerView 的属性
        mAdapter = new SafetyPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        // 是否开启动画
        if (MApp.isOpenAnimation) {
            //动画效果
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        //刷新功能
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // A pull-down always starts over at page 1; the Refreshing state makes the
                // response replace the list.
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Incremented before the request and stepped back if it fails.
                pageNo++;
                getMaterialList(keyword, pageNo, limitNo);
            }
        });
        //软件盘搜索按钮
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mMainEtSearch.getText().toString().trim();
                //1.隐藏软件盘
                hideSoftKeyBoard();
                //2.开启网络请求
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
                return true;
            }
            return false;
        });
        //文本变化的回调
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
                if (runnable != null) {
                    // Each edit removes the pending run and posts a new one, so rapid typing of
                    // "ab" triggers only the search for "ab", 200 ms after the last change.
                    handler.removeCallbacks(runnable);
                }
                // Stored untrimmed; the delayed search trims it like the keyword used elsewhere.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {    //首次加载数据
        // The dialog shown here is dismissed by either callback of getMaterialList.
        mDialog.show();
        String string = mMainEtSearch.getText().toString().trim();
        // pageNo is used as is rather than reset; it is still 1 at first show.
        getMaterialList(string, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {       //切换到上一页重新刷新数据
        String keyword = mMainEtSearch.getText().toString().trim();
        // Returning to this page restarts at page 1 and, with the layout idle, replaces the list.
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    protected void onInitView(View view) {

    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyword = mMainEtSearch.getText().toString().trim();
        //1.隐藏软件盘
        hideSoftKeyBoard();
        //2.开启网络请求
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    /**
     * 网络请求
     *
     * @param list_page  页码
     * @param list_limit 一页的个数
     */
    private void getMaterialList(String keyword, int list_page, int list_limit) {
        // Form POST carrying the stored user id (-1 if none is saved), a fixed status of 0, the
        // keyword, the page and the limit; the result is parsed as QualityPlanApprovalBean and
        // observed on the main thread for this fragment's lifecycle.
        RxHttp.postForm("ApprovalSecurity/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", list_page)
                .add("limit", list_limit)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<QualityPlanApprovalBean.DataBean> data = response.getData().data;
                    // An empty result clears the list below, except on load-more.
                    if (data.size() > 0) {
                        //一页拿到的数据数量
                        if (mAllRefresh.getState() == RefreshState.Loading) { //上拉加载 appendData()
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {   //setNewData  refresh
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // At the last page, load-more is disabled until a page that is not the last
                        // arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            //设置没有更多数据
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty pull-up page undoes the increment, for example from 4 back to
                        // 3, so the next pull-up requests page 4 again and the list is kept.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        mAdapter.getData().clear();
                        // The empty layout is placed in the RecyclerView's parent, and
                        // notifyDataSetChanged redraws after the backing list was cleared
                        // directly.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // These run after every success branch, stopping the dialog and the pull-down
                    // indicator in all cases.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Shows the error's message as a toast before the paging state is restored.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    // On failure the list stays as it was; a failed load-more steps pageNo back.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
