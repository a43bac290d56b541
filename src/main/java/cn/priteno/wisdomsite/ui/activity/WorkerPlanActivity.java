/*
 * Shows a searchable, paged list of workers fetched from the Worker/wList endpoint inside a
 * pull-to-refresh layout. Pull to refresh, load more, the keyboard search action, the search
 * button, typing in the search box and returning to the screen all go through getMechanicsWorkList
 * with a keyword, a page and a page size of 10. That method uses the refresh layout's current
 * state to decide whether the returned rows replace the list or are appended, and it closes the
 * loading dialog and spinners. pageNo is shared state: every fresh search resets it to 1, and only
 * load more increments it. The title-bar buttons close the screen or open the contacts list, and
 * the add button opens a worker form unless the screen was opened read-only.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.WorkerApplyAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.WorkerListBean;
import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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

public class WorkerPlanActivity extends BaseActivity {

    /**
     * The view fields below are filled in by WorkerPlanActivity_ViewBinding, which looks up each
     * one by id.
     */
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.worker_btn_add)
    TextView mbtnAdd;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    private WorkerApplyAdapter mAdapter;
    /**
     * The 1-based page most recently requested. Every fresh search resets it to 1 and load more
     * raises it, while a failed load more lowers it again: after a failure on page 3 it is back at
     * 2, so the next load more asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * The page size, sent as limit on each request.
     */
    private int limitNo = 10;
    /**
     * The latest raw search text, written by the text watcher and read by the debounced runnable;
     * it is separate from the local variables of the same name in the other handlers.
     */
    private String editString;
    /**
     * Created on the activity's thread, so the delayed search it posts runs on the main thread.
     */
    private Handler handler=new Handler();
    /**
     * Set from the readOnly intent extra, or false when that extra is absent; when true, the add
     * button only shows a no-permission toast.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_plan;
    }

    @Override
    public void init() {
        mMainTitle.setText("工人计划");
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);
        initData();
    }

    private void initData() {
        mAdapter = new WorkerApplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // A refresh always restarts from page 1, so the response replaces the list.
                pageNo = 1;
                getMechanicsWorkList(editString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Incremented before the request; when the response arrives with the layout in the
                // Loading state, its rows are appended.
                pageNo++;
                getMechanicsWorkList(editString, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; returning false for any other action
            // leaves it to the default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(editString, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Debounced search: reload from the first page shortly after typing stops
        Runnable runnable = () -> {
            // Because the handler posts this on the main thread, it reads the text stored by the
            // most recent afterTextChanged.
            pageNo = 1;
            getMechanicsWorkList(editString.trim(),pageNo,limitNo);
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
                if(runnable!=null){
                    // Cancelling the pending run before posting again means only the last edit in
                    // a burst sends a request: typing three characters 100 ms apart sends one
                    // request, 200 ms after the third.
                    handler.removeCallbacks(runnable);
                }
                // The raw text is kept here; the debounced search trims it like the other paths.
                editString=s.toString();
                handler.postDelayed(runnable,200);
            }
        });

        getMechanicsWorkList(editString,pageNo,limitNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading dialog, which every response and error path dismisses. Reloading page
        // 1 here means a return from the add or contacts screen shows a fresh first page.
        mDialog.show();
        String editString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(editString, 1, limitNo);
    }

    private void getMechanicsWorkList(String editString,int page,int limit) {
        // Posts a form with the stored user id (-1 when none is stored), the keyword, the page and
        // the limit. RxLife ties the subscription to this activity and delivers the results on the
        // main thread.
        RxHttp.postForm("Worker/wList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword",editString)
                .add("page", page)
                .add("limit", limit)
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(
                        (BaseResponse<WorkerListBean> workerListBeanBaseResponse) -> {
                            List<WorkerListBean.DataBean> data = workerListBeanBaseResponse.getData().data;
                            // For a non-empty page, the layout state tells which request the
                            // response answers. Loading means load more, so the rows are appended;
                            // None or Refreshing means a fresh search or a pull to refresh, so the
                            // rows replace the list.
                            if(data.size()>0){
                                if(mAllRefresh.getState()== RefreshState.Loading){
                                    mAdapter.addData(data);
                                    mAllRefresh.finishLoadMore();
                                }else if(mAllRefresh.getState()==RefreshState.None||mAllRefresh.getState()==RefreshState.Refreshing){
                                    mAdapter.setNewData(data);
                                    mAllRefresh.finishRefresh();
                                }

                                // When the server reports that the current page is the last, load
                                // more is disabled. For example, current_page 2 with last_page 2
                                // finishes with no more data, while 1 of 2 turns loading back on.
                                if (workerListBeanBaseResponse.getData().last_page == workerListBeanBaseResponse.getData().current_page) {
                                    mAllRefresh.finishLoadMoreWithNoMoreData();
                                }else{
                                    mAllRefresh.resetNoMoreData();
                                }
                            }else if(mAllRefresh.getState()==RefreshState.Loading){
                                // An empty load-more page keeps the rows already shown.
                                mAllRefresh.finishLoadMoreWithNoMoreData();
                            }else{
                                // Any other empty page clears every row and shows the empty
                                // layout.
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                                mAdapter.notifyDataSetChanged();
                                mAllRefresh.finishLoadMore();
                            }
                            // Every success branch ends here, so the dialog and the refresh
                            // spinner close whichever path ran.
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        },
                        (OnError) (ErrorInfo errorInfo) -> {
                            // On failure the current list is kept as it is; the message is shown,
                            // the dialog and the spinners are closed, and a failed load-more page
                            // is retried.
                            Toasty.error(this, errorInfo.getErrorMsg()).show();
                            // Undoing the increment from onLoadMore keeps pageNo pointing at the
                            // last page that actually loaded.
                            if(mAllRefresh.getState()==RefreshState.Loading){
                                pageNo--;
                                mAllRefresh.finishLoadMore();
                            }
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        }
                );
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right,R.id.main_ib_search,R.id.worker_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            // Does the same as the keyboard search action: hides the keyboard and reloads from
            // page 1.
            case R.id.main_ib_search:
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(editString, pageNo, limitNo);
                break;
            case R.id.worker_btn_add:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                startActivity(WorkerActivity.class);
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all pending callbacks stops a delayed search from running after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
