/*
 * Shows the same kind of paged voice list as the daily fragment, but its "Daily/list" request
 * sends flag 1. The list is loaded through getListData, which is called from refresh, load-more,
 * onResume and RefreshBus messages. These callers share the pageNo and time fields. The refresh
 * layout's state when the reply arrives decides whether rows are appended or replaced. mAdapter
 * and time must be set in onInitData before any request runs.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.AudioDailyListAdapter;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.AudioDailyListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.base.BaseResponse;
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
 * 功能描述 语音上报记录
 */
public class AudioReportListFragment extends BaseFragment {

    /**
     * Bound from R.id.recycler_view by the generated binding class.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Its state when a reply arrives selects between appending rows and replacing them.
     */
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * Page to request next, counted from 1; only load-more raises it.
     */
    private int pageNo = 1;
    /**
     * Sent as "limit", which caps each page at 10 rows.
     */
    private int limitNo = 10;
    private AudioDailyListAdapter mAdapter;
    /**
     * Date filter sent as "time"; it starts as today and can be replaced by a RefreshBus message.
     */
    private String time;

    /**
     * A new instance with no arguments.
     */
    public static AudioReportListFragment getInstance() {
        return new AudioReportListFragment();
    }

    @Override
    protected void onInitView(View contentView) {

    }

    @Override
    protected void onInitData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new AudioDailyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Today's date as yyyy.MM.dd.
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the layout in state Refreshing, the first page replaces the current rows.
                pageNo = 1;
                getListData(pageNo, time, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before the request and is rolled back if the request fails.
                pageNo++;
                getListData(pageNo, time, limitNo);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and restarts at page 1 in state None, replacing the list with the
        // first page.
        pageNo = 1;
        // Re-enables load-more if an earlier reply had marked the last page.
        mAllRefresh.resetNoMoreData();
        getListData(pageNo, time, limitNo);
    }

    /**
     * The parameters hide the fields of the same name; the error handler reads the pageNo
     * parameter and writes this.pageNo.
     */
    private void getListData(int pageNo, String time, int pageSize) {
        // flag 1 is the only form value that differs from the daily list. user_id falls back to -1
        // when none is saved.
        RxHttp.postForm("Daily/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("flag", 1)
                .add("time", time)
                .add("mode", "voice")
                .add("page", pageNo)
                .add("limit", pageSize)
                .asResponse(AudioDailyListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe((BaseResponse<AudioDailyListBean> baseResponse) -> {
                    // Rows of this page; current_page and last_page come from the same wrapper.
                    List<AudioDailyListBean.DataBean> data = baseResponse.getData().data;
                    // An empty page from load-more ends paging and keeps earlier rows; otherwise
                    // it clears the list and shows the empty view.
                    if (data.size() > 0) {
                        // Load-more reply: the rows are appended after those already shown.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // State None covers the reloads from onResume and RefreshBus, which
                            // start no pull gesture.
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Equal page numbers mean this was the last page, so further load-more is
                        // disabled until a page that is not the last arrives.
                        if (baseResponse.getData().last_page == baseResponse.getData().current_page) {
                            // For example, last_page 2 and current_page 2 stop further load-more.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // The list is emptied and the empty layout is shown inside the
                        // RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Closes the dialog and any refresh spinner on every success path.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Sets the field to one below the page that failed. For example, a failed
                        // page 4 leaves pageNo at 3, so the next load-more asks for page 4 again.
                        this.pageNo = pageNo - 1;
                    }
                    // Called on every failure, so a running load-more is ended as successful
                    // rather than failed.
                    mAllRefresh.finishLoadMore();
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Runs on the main thread because it touches the dialog and the keyboard and starts a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        // An empty message is ignored; otherwise the list restarts at page 1 and the text, unless
        // it is the refresh notice "刷新", becomes the new date filter.
        if (!TextUtils.isEmpty(message.message)) {
            // Dismissed by the reply handlers of the request below.
            mDialog.show();
            if (!"刷新".equals(message.message)) {
                time = message.message;
            }
            // Closes the soft keyboard before reloading.
            hideSoftKeyBoard();
            pageNo = 1;
            getListData(pageNo, time, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        // Uses the same layout as the daily fragment, which must provide recycler_view and
        // all_refresh.
        return R.layout.fragment_txt_daily;
    }
}
