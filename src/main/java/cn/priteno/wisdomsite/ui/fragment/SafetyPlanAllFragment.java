/*
 * Shows a searchable, paged list of safety records from the "Security/list" endpoint in a
 * RecyclerView wrapped by a SmartRefreshLayout. Every entry point (first show, re-show, pull-down,
 * pull-up, keyboard search, search button and a 200 ms debounced text watcher) reads the search
 * keyword and calls getMaterialList with the shared pageNo. getMaterialList chooses between
 * replacing and appending by reading the refresh layout's current state, so pageNo and that state
 * must agree when a response arrives. The adapter that responses fill is created in onInitData.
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
import cn.priteno.wisdomsite.adapter.SafetyPlanAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.SafetyBean;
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
 * 安全管理名录
 */
public class SafetyPlanAllFragment extends BaseFragment {
    /**
     * These four views are assigned by SafetyPlanAllFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    private SafetyPlanAllAdapter mAdapter;
    /**
     * 1-based page index sent as "page"; reset to 1 on refresh, re-show or search, incremented only
     * by load-more.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit" on every request; nothing in this class changes it.
     */
    private int limitNo = 10;
    /**
     * Latest text from the watcher, read by the delayed search runnable; it is null until the
     * first text change, which is also the first time that runnable is posted.
     */
    private String editString;

    /**
     * Created with the looper of the thread that constructs the fragment; it runs the debounced
     * search, and onDestroy clears it.
     */
    private Handler handler = new Handler();


    /**
     * Returns a new instance with no arguments; the fragment takes its input from the search box
     * and the stored user id.
     */
    public static Fragment getInstance() {
        SafetyPlanAllFragment fragment = new SafetyPlanAllFragment();
        return fragment;
    }


    @Override
    protected void onInitData() {
        //初始化RecyclerView 的属性
        mAdapter = new SafetyPlanAllAdapter();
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
                // Pull-down always restarts at page 1, and because the layout is in the Refreshing
                // state, the response replaces the list.
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Incremented before the request; a failed request steps it back, so the next
                // load-more asks for the same page again.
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
                    // Cancelling the pending run before reposting restarts the 200 ms window on
                    // each change: typing "abc" quickly cancels the runs for "a" and "ab", so one
                    // request with "abc" goes out 200 ms after the last key.
                    handler.removeCallbacks(runnable);
                }
                // editString is untrimmed; the delayed search trims it like the other entry points.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {    //首次加载数据
        // Uses pageNo as it stands instead of resetting it; on first show it still holds its
        // initial 1.
        String string = mMainEtSearch.getText().toString().trim();
        getMaterialList(string, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {       //切换到上一页重新刷新数据
        String keyword = mMainEtSearch.getText().toString().trim();
        // Coming back to this page reloads from page 1, and the idle layout state makes the
        // response replace the list.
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
        // Form POST with the stored user id (-1 when none is saved), a fixed status of 0, the
        // keyword, the page and the limit; the response is parsed as SafetyBean and delivered on
        // the main thread, tied to this fragment's lifecycle.
        RxHttp.postForm("Security/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", list_page)
                .add("limit", list_limit)
                .asResponse(SafetyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Which branch runs depends on the layout state: Loading means a pull-up,
                    // while None or Refreshing means a fresh list.
                    List<SafetyBean.DataBean> data = response.getData().data;
                    if (data.size() > 0) {
                        //一页拿到的数据数量
                        if (mAllRefresh.getState() == RefreshState.Loading) { //上拉加载 appendData()
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {   //setNewData  refresh
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Once current_page reaches last_page, further pull-ups are disabled until
                        // a page that is not the last arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            //设置没有更多数据
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty pull-up page moves pageNo back, for example from 3 to 2, so the
                        // next pull-up asks for page 3 again; the shown list is kept.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty result outside load-more clears the backing list and shows the
                        // empty layout inside the RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, ((ViewGroup) mMaterialRecyclerView.getParent()));
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both calls run after every success branch, so the dialog and the pull-down
                    // indicator stop whichever branch was taken.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Shows the message carried by the error as a toast before the paging state is
                    // restored.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    // Errors leave the list as it was; a failed load-more is finished with pageNo
                    // stepped back.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
