/*
 * Shows a paged, searchable list of records for the stored user on a chosen date, loaded from the
 * "stock/deposit" form endpoint into a StockListAdapter. Refresh, load more, the keyboard search
 * key, the search button, a 200 ms typing pause, becoming visible and RefreshBus events all call
 * getStorageList. Each call passes the search box text, time and pageNo. getStorageList uses the
 * refresh layout's state to append a page during load more or to replace the list otherwise.
 * onInitData sets time, builds the adapter and registers with EventBus before any trigger can
 * fire; onDestroy unregisters.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.StockListAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.OutStockListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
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
 * The BindView fields are assigned by StockListFragment_ViewBinding and cleared by its unbind.
 */
public class StockListFragment extends BaseFragment {

    @BindView(R.id.stock_recycler_view)
    RecyclerView mStockRecyclerView;

    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * The "time" value sent with each request. It starts as today's date and changes only through
     * RefreshBus messages.
     */
    private String time;
    private StockListAdapter mAdapter;
    /**
     * The shared page counter. Refresh, search, visibility and events reset it to 1; onLoadMore
     * increments it; a failed load more decrements it; onFirstUserVisible uses it as it is.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page, always 10.
     */
    private int limitNo = 10;
    /**
     * Holds the newest text from the TextWatcher, which the debounced runnable reads at run time.
     */
    private String editString;
    /**
     * Serves only the typing debounce, and onDestroy clears whatever it still holds.
     */
    private Handler handler = new Handler();


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stock_list;
    }

    /**
     * Creates a plain instance; no arguments are passed, and setup happens in onInitData.
     */
    public static Fragment getInstance() {
        StockListFragment fragment = new StockListFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Paired with the unregister in onDestroy, so RefreshBus events reach onGetMessage only
        // while the fragment is alive.
        EventBus.getDefault().register(this);
        // Starts on today's date in the "yyyy.MM.dd" form, for example 2024.03.05, until a
        // RefreshBus date message replaces it.
        time = DateUtils.getDateString("yyyy.MM.dd");
        // Unlike StockFragment's adapter, this one is given the hosting activity.
        mAdapter = new StockListAdapter(getActivity());
        mStockRecyclerView.setAdapter(mAdapter);
        // The load animation applies only when MApp enables it, and it uses MApp's chosen type.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // The search box is read at the moment of each gesture, so pulls and scrolls always use
        // the current keyword.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getStorageList(searchString, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                // The page number goes up before the request; a failed load more steps it back.
                pageNo++;
                getStorageList(searchString, time, pageNo, limitNo);
            }
        });
        // Consumes only the IME search action by returning true; other actions return false and
        // fall through to the keyboard.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchS = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(searchS, time, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Keeping one runnable instance lets removeCallbacks cancel an earlier post. When it runs,
        // it searches from page 1 with editString.
        Runnable runnable = () -> {
            pageNo = 1;
            getStorageList(editString.trim(), time, pageNo, limitNo);
        };
        //TextWatcher
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //不管执行几次都只执行最后一次。
                if (runnable != null) {
                    // For example, typing "ab" and then "c" within 200 ms cancels the earlier
                    // post, so only "abc" is requested.
                    handler.removeCallbacks(runnable);
                }
                //等待用户停顿200毫秒后再执行，
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // getStorageList's success or error handler dismisses this dialog.
        mDialog.show();
        String searchString = mMainEtSearch.getText().toString().trim();
        getStorageList(searchString, time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Every later return reloads from page 1, so pages added by load more are replaced.
        String searchString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(searchString, time, pageNo, limitNo);
    }

    /**
     * The view binding calls this on a search button click. It runs the same page 1 search as the
     * keyboard action.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchS = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(searchS, time, pageNo, limitNo);
    }

    /**
     * The time and pageNo parameters shadow the fields; the request sends the values passed in,
     * and user_id is -1 when no "userId" is stored. RxLife.asOnMain observes on the main thread
     * and ends the subscription with the fragment's lifecycle.
     */
    private void getStorageList(String keyword, String time, int pageNo, int
            limitNo) {
        //出库
        RxHttp.postForm("stock/deposit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("time", time)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(OutStockListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<OutStockListBean.DataBean> data = bean.getData().data;
                    if (data.size() > 0) {

                        // Loading means a load more is in progress, so the page is appended. None,
                        // which follows a search, visibility or event trigger, or Refreshing
                        // replaces the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the last page, further load more is turned off
                        // until a page that is not the last arrives.
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load more page keeps the rows already shown and ends load more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the whole list and shows the empty layout.
                        mAdapter.getData().clear();
                        // The empty layout is placed in the recycler view's parent.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStockRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every success branch, closing the dialog and any refresh
                    // animation.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    // Only a failed load more rolls back the field this.pageNo. For example, a
                    // failure on page 4 leaves it at 3, so retrying requests page 4 again.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    // Other failures keep the current rows and only stop the dialog and the
                    // refresh animation.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * EventBus calls this on the main thread, so views and the dialog can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // An empty message is ignored; otherwise its text, unless it is the refresh notice "刷新",
        // becomes the new date and paging starts over at page 1.
        if (!TextUtils.isEmpty(bus.message)) {
            mDialog.show();
            if (!"刷新".equals(bus.message)) {
                time = bus.message;
            }
            String seacherS = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(seacherS, time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
