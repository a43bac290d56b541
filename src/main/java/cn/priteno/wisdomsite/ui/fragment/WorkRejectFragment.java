/*
 * Shows a paged, searchable list of worker records requested with status 2, and lets each row be
 * revoked, edited, submitted or deleted, reloading the list after each of those actions. Every
 * load goes through getMechanicsWorkList, which posts the keyword, the date in time, the page and
 * the limit. The SmartRefreshLayout's current state then decides whether rows are appended or
 * replaced. The page counter pageNo and the time string are shared by the refresh listener, the
 * search box, the search button, the visibility callbacks and the EventBus subscriber. onInitData
 * registers with EventBus and onDestroy unregisters, so those two must stay paired.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.WorkerListAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.WorkerListBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.ui.activity.EditWorkerPeriodActivity;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 退回 页面
 */
public class WorkRejectFragment extends BaseFragment {
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * 1-based page index: refresh, search and bus messages reset it to 1, load-more increments it,
     * and a failed load-more decrements it again so the same page is asked for next time.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as the limit form field on every list request.
     */
    private int limitNo = 10;
    private WorkerListAdapter mAdapter;
    /**
     * Date string stamped "yyyy.MM.dd" at init and replaced by a RefreshBus date message;
     * it is passed along to every list request.
     */
    private String time;
    /**
     * Latest text seen by the TextWatcher and read by the delayed search runnable; it is still
     * null when onInitData makes its first request.
     */
    private String editString;
    /**
     * Runs the debounced search; onDestroy removes any post still pending.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new WorkRejectFragment();
    }

    @Override
    protected void onInitData() {
        // Paired with the unregister in onDestroy; while registered, onGetMessage receives
        // RefreshBus posts on the main thread.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new WorkerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // Advanced before the request is sent; the error handler steps it back if this
                // load-more fails.
                pageNo++;
                getMechanicsWorkList(trim, time, pageNo, limitNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(trim, time, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(trim, time, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // 输入停止 200ms 后再搜索
        Runnable runnable = () -> {
            pageNo = 1;
            // Only this one runnable instance exists, so removeCallbacks in afterTextChanged can
            // find and cancel the pending post.
            getMechanicsWorkList(editString.trim(), time, pageNo, limitNo);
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
                    // Cancelling the pending post restarts the wait, so typing "abc" quickly sends
                    // one search for "abc" instead of three.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // position indexes the adapter's current data, so both the bean and the id come from
            // the row that was tapped.
            WorkerListBean.DataBean dataBean = mAdapter.getData().get(position);
            int id = mAdapter.getData().get(position).id;
            switch (view1.getId()) {
                // Only a confirmed dialog triggers change and is dismissed here.
                case R.id.item_tv_by_change:
                    // 撤回
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog, confirm) -> {
                        if (confirm) {
                            change(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                // The rejected and waiting edit buttons both open the editor with the whole row
                // bean as the "bean" extra.
                case R.id.item_tv_reject_edit:
                case R.id.item_tv_wait_edit:
                    // 编辑
                    Intent intent = new Intent(mContext, EditWorkerPeriodActivity.class);
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                    break;
                // Falls through, so the rejected and waiting submit buttons share one confirmation
                // dialog.
                case R.id.item_tv_reject_submit:
                    // 提交
                case R.id.item_tv_wait_submit:
                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;

                // Falls through, so the rejected and waiting delete buttons share one confirmation
                // dialog.
                case R.id.item_tv_reject_delete:
                    // 删除
                case R.id.item_tv_wait_delete:
                    // 删除
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
            }
        });

        // First load of page 1 with whatever time holds, before the search box has been edited.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id that the view binding looks up, or binding throws.
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    public void onFirstUserVisible() {
        // Each success and error path of getMechanicsWorkList dismisses this dialog.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String trim = mMainEtSearch.getText().toString().trim();
        // Coming back to the fragment reloads from page 1, so rows added by load-more are
        // replaced.
        pageNo = 1;
        getMechanicsWorkList(trim, time, pageNo, limitNo);
    }

    /**
     * 获取人工结算列表
     *
     * @param keyword
     * @param pageNo
     */
    private void getMechanicsWorkList(String keyword, String time, int pageNo, int limitNo) {
        // status 2：退回的
        RxHttp
                .postForm("Worker/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("time", time)
                .add("page", pageNo)
                .add("status", 2)
                .add("limit", limitNo)
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // response.getData() carries the rows together with the current_page and
                    // last_page checked below.
                    List<WorkerListBean.DataBean> data = response.getData().data;
                    if (data.size() > 0) {
                        // Load-more appends rows; a refresh, or an idle layout as after a search
                        // or a bus reload, replaces the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Example: if the server reports last_page 3, then on page 3 load-more is
                        // closed with no more data, while pages 1 and 2 re-enable it.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the pages already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears everything and shows the empty view.
                        mAdapter.getData().clear();
                        // The empty view is attached under the RecyclerView's parent view group.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every success branch, so the dialog and any refresh spinner stop
                    // even when the page is empty.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();

                }, (OnError) info -> {
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // this.pageNo targets the field, because the pageNo parameter shadows it
                        // inside this method.
                        this.pageNo--;
                        // false marks the load-more as failed, not as finished.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    // An error also ends a running refresh and closes the dialog.
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        // The keyboard is hidden before the request is sent.
        hideSoftKeyBoard();
        // Like the IME search, this resets pageNo to 1.
        pageNo = 1;
        getMechanicsWorkList(trim, time, pageNo, limitNo);
    }

    /**
     * 撤回
     *
     * @param id
     */
    private void change(int id) {
        // On success it shows the server message and reloads; on failure only a toast is shown and
        // the list is left as it is.
        RxHttp.postForm("worker/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Objects.requireNonNull throws NullPointerException if the fragment is no
                    // longer attached when the response arrives.
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    // The sticky post reaches the other list pages; this page also receives it and
                    // reloads with its date kept.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // Reloads at the current pageNo; together with the bus reload at page 1, this
                    // sends two list requests.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) info -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), info.getErrorMsg()).show();
                });
    }

    /**
     * 删除
     *
     * @param id
     */
    private void delete(int id) {
        // Follows the same success and failure path as change, against the delete endpoint.
        RxHttp.postForm("worker/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) info -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), info.getErrorMsg()).show();
                });
    }

    /**
     * 提交
     *
     * @param id
     */
    private void submit(int id) {
        // Besides the id, the form carries type 1 and user_operation "submit".
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) info -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), info.getErrorMsg()).show();
                });
    }

    /**
     * 接收刷新消息
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus bus) {
        // Every non-empty message is taken as the new time value, except the "刷新" string posted
        // after submit, delete or revoke.
        if (!TextUtils.isEmpty(bus.message)) {
            // A date message replaces time while "刷新" keeps it; both cases reset to page 1 and
            // reload with the current search text.
            mDialog.show();
            if (!"刷新".equals(bus.message)) {
                time = bus.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
