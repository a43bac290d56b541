/*
 * Shows a paged list fetched by a form POST to "Daily/list" with mode "text" and flag 1, for the
 * user id stored in SpUtils and a date string, ten rows per page. Loads start from onResume, from
 * pull-to-refresh and load-more on the refresh layout, and from RefreshBus events, and each passes
 * the shared pageNo, time and limitNo fields to getListData. On success, the refresh layout's
 * state decides whether the page is appended or replaces the list; on failure, a load-more is
 * rolled back. EventBus is registered in onInitData and unregistered in onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.TxtDailyListAdapter;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.AudioDailyListBean;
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

public class TxtReportListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    private TxtDailyListAdapter mAdapter;

    /**
     * 1-based page index sent as "page"; set to 1 by refresh, resume and bus events, and
     * incremented by load-more.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit"; it is not changed anywhere in this class.
     */
    private int limitNo = 10;
    /**
     * Date sent as "time"; starts as today in yyyy.MM.dd form and is replaced by any non-empty
     * RefreshBus message other than the refresh notice "刷新".
     */
    private String time;


    public static TxtReportListFragment getInstance() {
        return new TxtReportListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_txt_daily;
    }

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected void onInitData() {
        // Paired with the unregister call in onDestroy; onGetMessage only receives events between
        // the two.
        EventBus.getDefault().register(this);
        mAdapter = new TxtDailyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        time = DateUtils.getDateString("yyyy.MM.dd");

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and the layout's Refreshing state makes the
                // response replace the rows.
                pageNo = 1;
                getListData(pageNo, time, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request and rolled back if the request fails.
                pageNo++;
                getListData(pageNo, time, limitNo);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and restarts from the first page, replacing the list with it.
        pageNo = 1;
        // Clears a "no more data" flag left by an earlier last page, so load-more works again
        // after the reload.
        mAllRefresh.resetNoMoreData();
        getListData(pageNo, time, limitNo);
    }

    /**
     * The parameters shadow the fields of the same names, so this.pageNo is used in the error
     * handler to reach the field. Results arrive on the main thread and are bound to this
     * fragment's lifecycle by RxLife.asOnMain.
     */
    private void getListData(int pageNo, String time,  int limitNo) {
        RxHttp.postForm("Daily/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("flag", 1)
                .add("time", time)
                .add("mode", "text")
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(AudioDailyListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                            List<AudioDailyListBean.DataBean> data = baseResponse.getData().data;
                            // The branch depends only on the returned list's size; the page
                            // numbers are compared only when rows came back.
                            if (data.size() > 0) {
                                //说明还有数据
                                if (mAllRefresh.getState() == RefreshState.Loading) {
                                    // The Loading state means a load-more is in progress, so the
                                    // rows are appended to the current list.
                                    mAdapter.addData(data);
                                    mAllRefresh.finishLoadMore();

                                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                                    // None (no gesture running, as for onResume or onGetMessage
                                    // requests) and Refreshing (pull-to-refresh) both replace the
                                    // list with this page.
                                    mAdapter.setNewData(data);
                                    mAllRefresh.finishRefresh();
                                }
                                //判断是否还有下一页数据
                                if (baseResponse.getData().last_page == baseResponse.getData().current_page) {
                                    // For example, page 4 of 4 stops further load-more, while page
                                    // 1 of 4 resets the flag so page 2 can still be fetched.
                                    mAllRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    mAllRefresh.resetNoMoreData();
                                }
                            } else if (mAllRefresh.getState() == RefreshState.Loading) {
                                // An empty page from load-more ends paging and keeps the rows.
                                mAllRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                // Otherwise an empty page clears the adapter's list in place and
                                // shows the empty layout.
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                                mAdapter.notifyDataSetChanged();
                                mAllRefresh.finishLoadMore();
                            }
                            // Dismissed on both outcomes, so the dialog shown in onGetMessage
                            // never stays open after its request.
                            mDialog.dismiss();
                            // Run on every success path, so a running pull-to-refresh is ended
                            // whichever branch was taken.
                            mAllRefresh.finishRefresh();
                        },
                        (OnError) errorInfo -> {
                            Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                            if (mAllRefresh.getState() == RefreshState.Loading) {
                                // Reverts the increment made in onLoadMore: a failed page 2 sets
                                // pageNo back to 1, so the next load-more requests page 2 again.
                                // finishLoadMore(false) marks the load as failed.
                                this.pageNo--;
                                mAllRefresh.finishLoadMore(false);
                            }
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus event) {
        // Null or empty messages trigger nothing.
        if (!TextUtils.isEmpty(event.message)) {
            mDialog.show();
            // A non-empty message other than "刷新" is taken as the new date; the list restarts at
            // page 1 for it.
            if (!"刷新".equals(event.message)) {
                time = event.message;
            }
            hideSoftKeyBoard();
            // resetNoMoreData is not called here, so the no-more flag is updated only if the new
            // first page has rows.
            pageNo = 1;
            getListData(pageNo, time, limitNo);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep this destroyed fragment registered and keep calling
        // onGetMessage on it.
        EventBus.getDefault().unregister(this);
    }

}
