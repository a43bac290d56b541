/*
 * Shows a paged list of worker records filtered by search text and a date, and lets the user edit,
 * delete, submit or revoke a record. Every load path calls getMechanicsWorkList with the shared
 * pageNo, limitNo, time and search text: pull-to-refresh, load-more, keyboard search, the search
 * button, debounced typing, visibility changes and RefreshBus messages. That method posts to
 * Worker/rList and uses the refresh layout's state to decide whether the reply is appended to the
 * adapter or replaces its rows. Delete, submit and revoke each post a sticky RefreshBus and reload
 * on success. onInitData registers with EventBus, and onDestroy unregisters and drops any pending
 * debounced search.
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

public class WorkAllFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Rows are set by the response handling: replaced on a fresh load, appended on load-more, and
     * cleared when an empty reply is not a load-more.
     */
    private WorkerListAdapter mAdapter;
    /**
     * One-based page number shared by every load path. Fresh searches, refreshes and date messages
     * reset it to 1, load-more raises it before requesting, and a failed load-more lowers it
     * again.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit; the shown code never changes it from 10.
     */
    private int limitNo = 10;
    private String time;
    /**
     * Latest untrimmed search text captured by the text watcher; it stays null until the first
     * text change.
     */
    private String editString;

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that creates the
     * fragment, so the delayed search runs on that thread.
     */
    private Handler handler = new Handler();


    public static Fragment getInstance() {
        return new WorkAllFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitView(View root) {

    }

    @Override
    protected void onInitData() {
        // Registration lets onGetMessage receive RefreshBus posts, including the ones this
        // fragment posts after delete, submit or revoke; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Starts as today's date; a RefreshBus date message later replaces it, and the list
        // request sends it as the time filter.
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new WorkerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The load animation is only switched on when the app-wide flag is set.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 with the current trimmed search text,
                // so the reply replaces the list.
                String text = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(text, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String text = mMainEtSearch.getText().toString().trim();
                // pageNo is advanced before the request; a failed load-more steps it back.
                pageNo += 1;
                getMechanicsWorkList(text, time, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed; returning false for other
            // actions leaves their default behaviour in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(text, time, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // 输入停止200ms后再搜索
        Runnable updateUI = () -> {
            // Restarts at page 1. editString is non-null here because the runnable is only posted
            // after the watcher has stored the text.
            pageNo = 1;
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
                if (updateUI != null) {
                    // Cancelling the pending search before reposting restarts the 200 ms window:
                    // typing three letters 100 ms apart gives one request, 200 ms after the third
                    // letter, carrying all three.
                    handler.removeCallbacks(updateUI);
                }
                // Untrimmed text is stored; the debounced search trims it like the other paths.
                editString = s.toString();
                handler.postDelayed(updateUI, 200);
            }
        });

        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // position indexes the adapter's current rows, and id is read at click time so the
            // confirmation callbacks act on the record that was tapped.
            WorkerListBean.DataBean dataBean = mAdapter.getData().get(position);
            int id = mAdapter.getData().get(position).id;
            switch (view.getId()) {
                case R.id.item_tv_reject_edit:
                case R.id.item_tv_wait_edit:
                    // Both the rejected and the waiting edit buttons open the same editor, with
                    // the whole row passed under the key "bean".
                    Intent intent = new Intent(mContext, EditWorkerPeriodActivity.class);
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                    break;
                case R.id.item_tv_wait_delete:
                case R.id.item_tv_reject_delete:
                    new CommonDialog(getActivity(), R.style.dialog,
                            "是否删除?",
                            (dialog, confirm) -> {
                                // Only a confirmed dialog runs the request and dismisses itself;
                                // otherwise this callback does nothing. The submit and revoke
                                // dialogs below follow the same pattern.
                                if (confirm) {
                                    delete(id);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true).show();

                    break;
                case R.id.item_tv_wait_submit:
                case R.id.item_tv_reject_submit:
                    new CommonDialog(getActivity(), R.style.dialog,
                            "是否提交?",
                            (dialog, confirm) -> {
                                if (confirm) {
                                    submit(id);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true).show();

                    break;
                case R.id.item_tv_by_change:
                    new CommonDialog(mActivity, R.style.dialog,
                            "是否撤回?",
                            (dialog, confirm) -> {
                                if (confirm) {
                                    change(id);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true).show();
                    break;
            }
        });
        // The first load uses pageNo 1 and today's date; the watcher has not run yet, so
        // editString is still null at this call.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // mDialog is dismissed by either outcome of the request; this call keeps pageNo as it is
        // instead of resetting it.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to view reloads page 1, replacing any pages added by load-more.
        String text = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(text, time, pageNo, limitNo);
    }

    /**
     * The page argument only affects the request. How the reply is applied depends on the refresh
     * layout's state when it arrives, not on which caller sent it. status is always -1, and
     * user_id falls back to -1 when none is stored.
     */
    private void getMechanicsWorkList(String keyword, String time, int page, int limit) {
        RxHttp.postForm("Worker/rList")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("keyword", keyword)
                .add("time", time)
                .add("status", -1) // 状态
                .add("page", page) // 页数
                .add("limit", limit) // 每页数
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workerListBeanBaseResponse -> {
                    List<WorkerListBean.DataBean> data = workerListBeanBaseResponse.getData().data;
                    // Example: load-more asks for page 2 of 3 while the layout is Loading, so the
                    // 10 rows are appended; last_page 3 differs from current_page 2, so
                    // no-more-data is reset.
                    if (data.size() > 0) {
                        // In any layout state other than Loading, None or Refreshing, the rows are
                        // not applied, though the last-page check below still runs.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // When the last page has been reached, load-more is disabled until a page
                        // that is not the last arrives.
                        if (workerListBeanBaseResponse.getData().last_page == workerListBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier rows and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the whole list and shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both calls run on every successful reply, whether or not a dialog or refresh
                    // was in progress.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    // A failure shows its message; a failed load-more is ended and its page stepped
                    // back.
                    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Example: load-more raised pageNo from 2 to 3 and the request failed, so
                        // pageNo returns to 2 and the next load-more asks for page 3 again; false
                        // marks the load as failed.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }


    /**
     * Like the keyboard search action, this restarts at page 1.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String text = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMechanicsWorkList(text, time, pageNo, limitNo);
    }


    /**
     * Revokes record id. On success it notifies listeners through a sticky RefreshBus and reloads;
     * on failure it only shows the error message.
     */
    private void change(int id) {
        RxHttp.postForm("worker/revoke")
                .add("user_id", SpUtils.getInt("userId")) // 用户id
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // requireNonNull throws if the fragment has no activity when the reply
                    // arrives.
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    // A sticky event also reaches this fragment's own onGetMessage, which reloads
                    // with the current date.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // This reload keeps the current pageNo, so after paging to page 3 an idle
                    // layout replaces the list with page 3 alone; the onGetMessage reload
                    // triggered by the sticky post asks for page 1.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    private void delete(int id) {
        // Same flow as change, against the delete endpoint.
        RxHttp.postForm("worker/delete")
                .add("user_id", SpUtils.getInt("userId")) // 用户id
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    private void submit(int id) {
        // Same flow as change, with type 1 and user_operation "submit" sent alongside the id.
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId")) // 用户id
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    /**
     * Any non-empty message other than the refresh notice "刷新" becomes the date filter; every
     * non-empty message reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        if (!TextUtils.isEmpty(refreshBus.message)) {
            // The dialog opens before the request, and the date is replaced before the reload so
            // the new request already carries it.
            mDialog.show();
            if (!"刷新".equals(refreshBus.message)) {
                time = refreshBus.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops a debounced search from running after the fragment is
        // destroyed; unregistering ends onGetMessage deliveries.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
