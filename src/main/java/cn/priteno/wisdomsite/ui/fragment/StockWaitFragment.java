/*
 * Shows a paged list of items waiting to be stored, fetched by posting the user id, a date filter,
 * a search keyword, a page and a limit to the "stock/wait_storage" form endpoint. Pull-to-refresh,
 * load-more, keyboard search, the search button, debounced typing, becoming visible again and
 * RefreshBus events all set the shared pageNo and call getStorageList. The response handler reads
 * the refresh layout's current state to decide whether to append or replace rows, so each result
 * depends on the gesture state that started its request. The EventBus registration and adapter
 * created in onInitData are released or used by the later callbacks, and onDestroy cancels pending
 * searches and unregisters.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import cn.priteno.wisdomsite.adapter.StockWaitAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.WaitStorageBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 待入库列表页面
 */
public class StockWaitFragment extends BaseFragment {

    @BindView(R.id.stock_recycler_view)
    RecyclerView mStockRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Shared page cursor: every reset path sets it to 1, load-more increments it, and a failed
     * load-more decrements it so the same page is asked for again.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    private StockWaitAdapter mAdapter;
    /**
     * Posts the debounced keyword search; pending posts are removed in onDestroy so none fires
     * after the fragment is gone.
     */
    private Handler handler = new Handler();
    /**
     * Last text seen by the TextWatcher, read by the debounced runnable when it finally runs.
     */
    private String editString;
    /**
     * Date filter sent as "time"; starts as today in yyyy.MM.dd and is replaced by non-empty
     * RefreshBus messages other than the refresh notice "刷新".
     */
    private String time;

    public static Fragment getInstance() {
        return new StockWaitFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stock_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Balanced by the unregister in onDestroy; onGetMessage only receives RefreshBus posts
        // while registered.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");

        mAdapter = new StockWaitAdapter();
        mStockRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getStorageList(editString, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Example: after page 1 is shown, a load-more asks for page 2; if that fails the
                // error handler puts pageNo back to 1.
                pageNo++;
                getStorageList(editString, time, pageNo, limitNo);
            }
        });

        //软键盘->搜索事件
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning false leaves other editor actions to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(editString, time, pageNo, limitNo);
                return true;
            }
            return false;
        });

        //编辑框变化监听，用于实时查询用户输入的关键字
        Runnable runnable = () -> {
            pageNo = 1;
            getStorageList(editString.trim(), time, pageNo, limitNo);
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
        // Uses the current pageNo, which is 1 on first show; both the success and error paths
        // dismiss this dialog.
        mDialog.show();
        getStorageList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Reloads page 1 without the dialog whenever the fragment becomes visible again.
        String editString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(editString, time, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchKey = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(searchKey, time, pageNo, limitNo);
    }

    /**
     * Results and errors are delivered on the main thread, and RxLife ties the subscription to
     * this fragment's lifecycle so callbacks stop once it is destroyed.
     */
    private void getStorageList(String search, String time, int page, int limit) {
        RxHttp.postForm("stock/wait_storage")
                .add("user_id", Integer.valueOf(SpUtils.getInt("userId", -1)))
                .add("time", time)
                .add("keyword", search)
                .add("page", page)
                .add("limit", limit)
                .asResponse(WaitStorageBean.class)
                .as(RxLife.asOnMain(StockWaitFragment.this))
                .subscribe(res -> {
                            List<WaitStorageBean.DataBean> mDataList = res.getData().data;
                            if (mDataList.size() > 0) {
                                // Loading means a load-more is in progress, so rows are appended;
                                // None or Refreshing means a fresh query, so rows are replaced. In
                                // any other state the shown rows are left unchanged.
                                if (mAllRefresh.getState() == RefreshState.Loading) {
                                    mAdapter.addData(mDataList);
                                    mAllRefresh.finishLoadMore();
                                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                                    mAdapter.setNewData(mDataList);
                                    mAllRefresh.finishRefresh();
                                }
                                // When the current page is the last page, further load-more is
                                // disabled until a page that is not the last arrives.
                                if (res.getData().last_page == res.getData().current_page) {
                                    // Example: last_page 3 and current_page 3 means the footer
                                    // shows no more data and further load-more is refused.
                                    mAllRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    mAllRefresh.resetNoMoreData();
                                }
                            } else if (mAllRefresh.getState() == RefreshState.Loading) {
                                // An empty load-more page keeps the rows shown and ends load-more.
                                mAllRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                // Any other empty page clears the shown list and shows the empty
                                // view.
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStockRecyclerView.getParent());
                                mAdapter.notifyDataSetChanged();
                                mAllRefresh.finishLoadMore();
                            }

                            // Runs after every success branch, so requests started with the dialog
                            // (first show, bus events) and by pull-to-refresh are both closed
                            // here.
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        }, (OnError) error -> {
                            Toasty.error(mActivity, error.getErrorMsg()).show();
                            if (mAllRefresh.getState() == RefreshState.Loading) {
                                // Example: loading page 3 fails, pageNo returns to 2, and the next
                                // load-more asks for page 3 again; finishLoadMore(false) marks the
                                // attempt as failed.
                                pageNo--;
                                mAllRefresh.finishLoadMore(false);
                            }
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        }
                );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Empty messages are ignored; any other message shows the dialog and reloads page 1 with
        // the current keyword, and the refresh notice keeps the existing date filter.
        if (!TextUtils.isEmpty(bus.message)) {
            mDialog.show();
            if (!"刷新".equals(bus.message)) {
                time = bus.message;
            }
            String searchKey = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(searchKey, time, pageNo, limitNo);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending post, including a queued debounced search that would
        // otherwise call getStorageList after destroy.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
