/*
 * Shows a paged list fetched from "stock/wait_deposit" for the stored user id, filtered by a date
 * string and the trimmed search text. As in the other paged lists, refresh, load-more, the
 * keyboard action, the button, a 200 ms typing debounce and visibility all reload through
 * getStorageList and share pageNo. RefreshBus events from EventBus either replace the date filter
 * or just reload. Each row's edit view opens EditOutStorageActivity with that row. Its confirm
 * view asks first, then posts the row id to "stock/reviewer_determine" and reloads page 1. The
 * EventBus registration made in onInitData is removed in onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.content.Intent;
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
import cn.priteno.wisdomsite.adapter.StockConfirmAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.OutStockListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.ui.activity.EditOutStorageActivity;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * 出库记录
 */
public class StockConfirmFragment extends BaseFragment {
    @BindView(R.id.stock_recycler_view)
    RecyclerView mStockRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;


    /**
     * Held as a field because the child-click handler and the response callbacks read and change
     * its data.
     */
    private StockConfirmAdapter mAdapter;
    /**
     * Date filter in "yyyy.MM.dd" form. It starts as today and is replaced by RefreshBus date
     * messages.
     */
    private String time;
    /**
     * 1-based page last requested. Load-more increments it first, and only a failed load-more
     * decrements it; an empty load-more page leaves it advanced.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as "limit".
     */
    private int limitNo = 10;

    /**
     * Posts to the looper of the thread that creates the fragment; used only for the typing
     * debounce.
     */
    private Handler handler = new Handler();
    /**
     * Raw text from the last edit; the debounced runnable trims it before searching.
     */
    private String editString;

    /**
     * Returns a new instance with no arguments.
     */
    public static Fragment getInstance() {
        StockConfirmFragment fragment = new StockConfirmFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View parentView) {

    }

    @Override
    protected void onInitData() {
        // EventBus throws if the same subscriber registers twice, so this pairs with the single
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Without any bus message, the date filter is today's date in the dotted format.
        time = DateUtils.getDateString("yyyy.MM.dd");

        mAdapter = new StockConfirmAdapter(getActivity());
        mStockRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                // Refresh restarts at page 1 and keeps the current date filter.
                getStorageList(trim, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo++;
                // Asks for the next page with the same keyword and date.
                getStorageList(trim, time, pageNo, limitNo);

            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                // Keyboard search restarts at page 1 with the current date filter.
                getStorageList(trim, time, pageNo, limitNo);

                return true;
            }
            return false;
        });

        // 输入停止 200ms 后再搜索
        Runnable runnable = () -> {
            // The page is reset before the request, so a debounced search always replaces the
            // list.
            pageNo = 1;
            String trim = editString.trim();
            getStorageList(trim, time, pageNo, limitNo);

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
                    // Cancelling the pending run means only the last edit inside a 200 ms gap
                    // triggers a request.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position indexes the adapter's current data. The edit view passes that row as the
            // "bean" extra, and the cast succeeds only if the row type implements Serializable.
            if (view.getId() == R.id.item_tv_out_edit) {
                Intent intent = new Intent(getActivity(), EditOutStorageActivity.class);
                intent.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                startActivity(intent);
            } else if (view.getId() == R.id.item_tv_out_confirm) {
               // The row id is read only when the user confirms. Only a confirm sends the request
               // and closes the dialog from here.
               new CommonDialog(getActivity(), R.style.dialog, "是否确认提交?", (dialog, confirm) -> {
                    if (confirm) {
                        confirm(mAdapter.getData().get(position).id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
            }
        });
    }

    //提交出库
    private void confirm(int id) {
        // Form POST with the stored user id (-1 if none) and the row id. On success it reloads
        // page 1 with the current keyword and date, then shows the server message. On failure it
        // only shows the error.
        RxHttp.postForm("stock/reviewer_determine")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BaseResponse<CurrencyBean>>() {
                    @Override
                    public void accept(BaseResponse<CurrencyBean> response) throws Exception {
                        String trim = mMainEtSearch.getText().toString().trim();

                        pageNo = 1;
                        getStorageList(trim, time, pageNo, limitNo);
                        // requireNonNull throws if the fragment is no longer attached when the
                        // response arrives.
                        Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    }
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }


    @Override
    public void onFirstUserVisible() {
        // The dialog is shown only for this first load and is dismissed by either response
        // handler.
        mDialog.show();
        getStorageList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);

    }

    @Override
    public void onUserVisible() {
        String trim = mMainEtSearch.getText().toString().trim();
        // Each later return to the screen reloads page 1.
        pageNo = 1;
        getStorageList(trim, time, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stock_list;
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();

        pageNo = 1;
        // Same reload as the keyboard action, after hiding the keyboard.
        getStorageList(trim, time, pageNo, limitNo);
    }


    //查询出库列表
    private void getStorageList(String keyword, String time, int page, int limit) {
        // Sends user id, date, keyword, page and limit. RxLife.asOnMain delivers on the main
        // thread and disposes with the fragment.
        RxHttp.postForm("stock/wait_deposit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("time", time)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(OutStockListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BaseResponse<OutStockListBean>>() {
                    @Override
                    public void accept(BaseResponse<OutStockListBean> response) throws Exception {
                        // The merge rules match the rejected-plans list. Loading appends, None or
                        // Refreshing replace, and an empty result clears the list unless it
                        // answers a load-more.
                        List<OutStockListBean.DataBean> data = response.getData().data;
                        if (data.size() > 0) {
                            // Loading means the request came from load-more, so rows are appended.
                            // None or Refreshing replace the list. Any other state skips the
                            // adapter, but the last-page check still runs.
                            if (mAllRefresh.getState() == RefreshState.Loading) {
                                mAdapter.addData(data);
                                mAllRefresh.finishLoadMore();
                            } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                                mAdapter.setNewData(data);
                                mAllRefresh.finishRefresh();
                            }
                            // Matching page numbers disable further load-more; any other page
                            // re-enables it.
                            if (response.getData().last_page == response.getData().current_page) {
                                //数据全部加载完毕
                                mAllRefresh.finishLoadMoreWithNoMoreData();

                            } else {
                                mAllRefresh.resetNoMoreData();
                            }
                        } else if (mAllRefresh.getState() == RefreshState.Loading) {
                            // An empty load-more page keeps the rows shown and ends load-more.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStockRecyclerView.getParent());
                            mAdapter.notifyDataSetChanged();
                            // Ends load-more if it was active; refresh is ended just below.
                            mAllRefresh.finishLoadMore();

                        }
                        // Runs after every success branch, so the dialog and refresh header are
                        // always closed here.
                        mDialog.dismiss();
                        mAllRefresh.finishRefresh();

                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Toasty.error(mActivity, error.getErrorMsg()).show();
                        // Only a failed load-more rolls the page back. finishLoadMore(false) marks
                        // that attempt as failed in the footer.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            pageNo--;
                            mAllRefresh.finishLoadMore(false);
                        }
                        mDialog.dismiss();
                        mAllRefresh.finishRefresh();
                    }
                });
    }

    //刷新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus event) {
        // UI updates must run on MainThread
        if (!TextUtils.isEmpty(event.message)) {
            // Any non-empty message reloads page 1. "刷新" keeps the current date; any other text
            // becomes the new date filter as it is.
            mDialog.show();
            if (!"刷新".equals(event.message)) {
                time = event.message;
            }
            String trim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(trim, time, pageNo, limitNo);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so it cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        // Stops bus delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
