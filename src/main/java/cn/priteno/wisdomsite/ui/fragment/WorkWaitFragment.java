/*
 * Shows a paged, searchable list of worker records from Worker/rList for one date, filtered by the
 * saved user id and a fixed status. Pull-to-refresh, load-more, the keyboard search action, the
 * search button, a 200 ms debounced text watcher, visibility changes and RefreshBus events all
 * lead to getMechanicsWorkList. That method appends or replaces rows depending on the refresh
 * layout's state. Row buttons open the edit screen or confirm delete, submit and revoke requests,
 * each of which posts a sticky RefreshBus event and reloads. pageNo and time are fields shared by
 * all these paths.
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

public class WorkWaitFragment extends BaseFragment {

    /**
     * Created in onInitData; every list response writes into it, so it must exist before the first
     * request completes.
     */
    private WorkerListAdapter mAdapter;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * 1-based page index shared by every load path: refresh, search, visibility and events reset
     * it to 1, and only load-more raises it.
     */
    private int pageNo = 1;
    /**
     * Page size sent as the limit field; nothing changes it.
     */
    private int limitNo = 10;
    /**
     * Bound to the Looper of the thread that constructs the fragment; it only carries the
     * debounced search runnable.
     */
    private Handler handler = new Handler();
    private String editString;
    /**
     * Sent as the time form field on every list request.
     */
    private String time;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Takes no arguments; all state is set up later in onInitData.
     */
    public static Fragment getInstance() {
        return new WorkWaitFragment();
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain main_et_search, main_ib_search, all_refresh and recycler_view,
        // because the binding looks each one up as a required view.
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitData() {

        // onGetMessage is not marked sticky, so sticky events reach this fragment only while it is
        // registered, not at registration time.
        EventBus.getDefault().register(this);
        // Starts as today's date in yyyy.MM.dd form. onGetMessage replaces it with a RefreshBus
        // date message.
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new WorkerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        // A refresh restarts at page 1; a load-more asks for the next page with the same keyword
        // and date.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(searchString, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                // The page number is bumped before the request and rolled back if the load-more
                // fails, so the next attempt asks for the same page.
                pageNo++;
                getMechanicsWorkList(searchString, time, pageNo, limitNo);
            }
        });
        // Returning true consumes the search action; any other IME action returns false and is
        // left to default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(searchString, time, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // The same Runnable instance is posted every time, which is what lets removeCallbacks
        // cancel a pending search.
        Runnable runnable = () -> {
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
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // Holds the raw, untrimmed text; the debounced search sends it trimmed. On the first
                // load it is still null, so no keyword value is set.
                editString = s.toString();
                // Example: typing "a" then "b" within 200 ms cancels the first post, so only one
                // request is sent, with keyword "ab", 200 ms after the last key.
                handler.postDelayed(runnable, 200);
            }
        });
        // The position indexes the adapter's current data. The id is read before the switch so the
        // dialog callbacks capture the row's id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorkerListBean.DataBean dataBean = mAdapter.getData().get(position);
            int id = (mAdapter.getData().get(position)).id;
            switch (view.getId()) {
                case R.id.item_tv_wait_edit:
                    Intent intent = new Intent(mContext, EditWorkerPeriodActivity.class);
                    // The whole row bean goes to the edit screen as an extra, which requires
                    // DataBean to be Serializable or Parcelable.
                    intent.putExtra("bean",dataBean);
                    startActivity(intent);
                    break;
                case R.id.item_tv_wait_delete:
                case R.id.item_tv_reject_delete:
                    // The request is sent only when the callback reports confirm. The dialog is
                    // dismissed right after the request starts, not when it finishes.
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_wait_submit:
                case R.id.item_tv_reject_submit:
                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_by_change:
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog, confirm) -> {
                        if (confirm) {
                            change(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
            }
        });
        // First load uses whatever pageNo holds, which is 1 when the fragment is new.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // The loading dialog shown here is dismissed by both the success and the error callback.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to visibility reloads from page 1 with the current search text.
        String searchString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(searchString, time, pageNo, limitNo);
    }

    @Override
    protected void onInitView(View rootView) {

    }

    /**
     * @param keyword   关键词
     * @param time      时间
     * @param pageNo    页码
     * @param limitNo   数量
     */
    private void getMechanicsWorkList(String keyword, String time, int pageNo, int limitNo) {
        // RxLife.asOnMain delivers results on the main thread and ends the subscription with the
        // fragment's lifecycle. That lets the callbacks touch views and fields directly.
        RxHttp.postForm("Worker/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("time", time)
                .add("status", 3)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<WorkerListBean.DataBean> userData = bean.getData().data;
                    if (userData.size() > 0) {
                        // Loading means a load-more started this request, so rows are appended
                        // (page 2 of 10 rows makes 20). None or Refreshing means a fresh load, so
                        // rows are replaced.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(userData);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(userData);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports this is the last page, further load-more is
                        // disabled. A later page that is not the last re-enables it.
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier pages and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears every row and shows the empty view.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every branch of the success path so the dialog and refresh
                    // spinner always close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // On failure the list is left as it was; only the error message is shown.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // this.pageNo is the field; the parameter of the same name shadows it
                        // inside this method.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Wired by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // A search-button press starts again at page 1 of the new keyword.
        pageNo = 1;
        getMechanicsWorkList(searchString, time, pageNo, limitNo);
    }

    /**
     * Sends a revoke request for one row. Unlike the list request, user_id is read here without
     * the -1 default.
     */
    private void change(int id) {
        RxHttp.postForm("worker/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // requireNonNull throws NullPointerException if getActivity() returns null
                    // when the response arrives.
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    // A sticky "刷新" event is posted after each change. This fragment's own
                    // onGetMessage keeps its time value and reloads.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String searchString = mMainEtSearch.getText().toString().trim();
                    // Reloads with the current pageNo and time; the page is not reset here.
                    getMechanicsWorkList(searchString, time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * Same flow as change, but sends a delete request for the row id.
     */
    private void delete(int id) {
        RxHttp.postForm("worker/delete")
                .add("user_id", (SpUtils.getInt("userId")))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String searchString = mMainEtSearch.getText().toString().trim();
                    getMechanicsWorkList(searchString, time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * Same flow as change, but sends a submit request with the extra type and user_operation
     * fields.
     */
    private void submit(int id) {
        RxHttp.postForm("worker/submit")
                .add("user_id", (SpUtils.getInt("userId")))
                .add("id", id)
                .add("type", 1)
                .add("user_operation","submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String searchString = mMainEtSearch.getText().toString().trim();
                    getMechanicsWorkList(searchString, time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can show the dialog and
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        // A non-empty message restarts from page 1 and, unless it is the refresh notice "刷新",
        // replaces the time filter. Empty messages are ignored.
        if (!TextUtils.isEmpty(message.message)) {
            mDialog.show();
            if (!"刷新".equals(message.message)) {
                time = message.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot run after destruction; unregister pairs
        // with the register call in onInitData.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
