/*
 * Shows a paged list of worker records fetched from the Worker/rList endpoint with status 1. The
 * list is filtered by a keyword from the search box and a date string, and each row can be edited,
 * deleted, submitted or revoked. Every reload path funnels into getMechanicsWorkList:
 * pull-to-refresh, load-more, keyboard search, the search button, a 200 ms debounced text watcher,
 * visibility callbacks, row actions and RefreshBus events. That method uses the refresh layout's
 * state when the response arrives to decide whether a page replaces or extends the list. All these
 * paths share the fields pageNo and time, and EventBus registration in onInitData is paired with
 * unregistration in onDestroy.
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
import cn.priteno.wisdomsite.ui.activity.EditWorkerPeriodActivity;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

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

public class WorkByFragment extends BaseFragment {
    /**
     * Bound by WorkByFragment_ViewBinding; most requests read their keyword from this box's
     * trimmed text at the moment they are sent.
     */
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Its state when a list response arrives (Loading, Refreshing or None) decides whether
     * getMechanicsWorkList appends rows or replaces them.
     */
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Last text seen by afterTextChanged, stored untrimmed; the debounced runnable trims it when
     * it fires.
     */
    private String editString;
    private WorkerListAdapter mAdapter;
    /**
     * One-based page index shared by every load path; onLoadMore raises it before requesting, and
     * the error handler lowers it again when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit on every list request.
     */
    private int limitNo = 10;
    /**
     * Date filter sent as time; it is set in onInitData and replaced only by onGetMessage.
     */
    private String time;
    /**
     * Carries the debounced search runnable; onDestroy clears it so a search still queued does not
     * fire after destruction.
     */
    private Handler handler = new Handler();

    /**
     * Factory with no arguments; all state is set up later in onInitData.
     */
    public static Fragment getInstance() {
        return new WorkByFragment();
    }

    @Override
    protected void onInitData() {
        // Registered here and unregistered in onDestroy, so onGetMessage receives RefreshBus
        // events only between the two calls.
        EventBus.getDefault().register(this);
        // Initial date filter, formatted with the pattern yyyy.MM.dd.
        time = DateUtils.getDateString("yyyy.MM.dd");

        mAdapter = new WorkerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh always restarts at page 1; the layout is then Refreshing, so the
                // response replaces the list.
                pageNo = 1;
                getMechanicsWorkList(editString, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Advanced before the request. If it fails while Loading, the error handler
                // decrements it, so the next load-more asks for the same page again: a failed page
                // 3 leaves pageNo at 2.
                pageNo++;
                getMechanicsWorkList(editString, time, pageNo, limitNo);

            }
        });
        /*
         *根据输入法的搜索功能进行筛选
         */
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false leaves any other
            // action to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(editString, time, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Reads the field, not the text box, so afterTextChanged must assign editString before
        // posting this runnable.
        final Runnable runnable = () -> {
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
            public void afterTextChanged(Editable editable) {
                // Cancelling the previous post before scheduling a new one debounces typing. Keys
                // pressed less than 200 ms apart send a single request with the final text and
                // page 1.
                if ((runnable) != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = editable.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Row and id come from the same adapter position. The confirmation lambdas capture id,
            // so the action targets the row that was tapped.
            WorkerListBean.DataBean item = mAdapter.getData().get(position);
            int id = mAdapter.getData().get(position).id;
            switch (view.getId()) {
                // Edit passes the whole row bean to EditWorkerPeriodActivity under the key bean.
                case R.id.item_tv_wait_edit:
                    Intent intent = new Intent(mContext, EditWorkerPeriodActivity.class);
                    intent.putExtra("bean", item);
                    startActivity(intent);
                    break;
                case R.id.item_tv_reject_delete:
                // Rejected and waiting rows share the delete handling, and likewise submit. Each
                // action runs only when the dialog reports confirm; otherwise nothing is called
                // and the dialog is not dismissed here.
                case R.id.item_tv_wait_delete:
                    CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(id);
                            dialog.dismiss();
                        }
                    });
                    commonDialog.setShowTitle(true).show();
                    break;
                case R.id.item_tv_reject_submit:
                case R.id.item_tv_wait_submit:
                    CommonDialog commonDialog1 = new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(id);
                            dialog.dismiss();
                        }
                    });
                    commonDialog1.setShowTitle(true).show();
                    break;
                case R.id.item_tv_by_change:
                    CommonDialog dialog = new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog1, confirm) -> {
                        if (confirm) {
                            change(id);
                            dialog1.dismiss();
                        }
                    });
                    dialog.setShowTitle(true).show();
                    break;
            }
        });
        // Initial load at page 1 with whatever editString holds before any text change has been
        // seen.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    protected void onInitView(View root) {
    }

    @Override
    public void onFirstUserVisible() {
        // The progress dialog shown here is dismissed by either callback of getMechanicsWorkList.
        mDialog.show();
        String editString = mMainEtSearch.getText().toString().trim();
        // Unlike onUserVisible, this keeps the current pageNo instead of resetting it to 1.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    /**
     * 工时列表申请
     *
     * @param s      关键词搜索
     * @param date   日期
     * @param pageNo 页码
     * @param limit  个数
     */
    private void getMechanicsWorkList(String s, String date, int pageNo, int limit) {
        RxHttp.postForm("Worker/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", s)
                .add("time", date)
                .add("page", pageNo)
                .add("status", 1)
                .add("limit", limit)
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    // The response body holds the page rows in data along with the paging fields
                    // current_page and last_page.
                    List<WorkerListBean.DataBean> data = o.getData().data;
                    if (data.size() > 0) {
                        // With rows, a load-more appends them, and a refresh or an idle layout
                        // replaces the list. Any other state leaves the adapter unchanged but
                        // still updates the no-more-data flag.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the page just shown is the last one, load-more is disabled until
                        // a page that is not the last arrives.
                        if (o.getData().last_page == o.getData().current_page) {
                            // For example, current_page 3 with last_page 3 stops further load-more
                            // calls.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the list and shows the empty layout.
                        mAdapter.getData().clear();
                        // The empty layout is attached to the RecyclerView's parent and shown once
                        // the cleared adapter is notified.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Reached after every success branch, so the progress dialog and the refresh
                    // indicator are closed whether rows came back or not.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    // Only a failed load-more rolls the page back. this.pageNo is needed because
                    // the parameter pageNo shadows the field.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        // Passing false ends the load-more as unsuccessful.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String mSearch = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Resets pageNo to 1, like IME search.
        pageNo = 1;
        getMechanicsWorkList(mSearch, time, pageNo, limitNo);
    }

    /**
     * 撤回
     */
    private void change(int id) {
        // Revokes the row with this id for the stored user. A failure only shows the error message
        // and leaves the list as it is.
        RxHttp.postForm("worker/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), o.getMsg()).show();
                    // Sticky post so subscribers that register later still receive it. Its
                    // non-empty message also reaches this fragment's onGetMessage, which reloads
                    // with the current date.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // Reloads at the current pageNo rather than page 1; if the layout is idle,
                    // that page's rows replace the list.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable ->
                        Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show());
    }

    /**
     * 删除
     */
    private void delete(int id) {
        // Same flow as change, against worker/delete: success toast, sticky refresh notice, then a
        // reload of the current page.
        RxHttp.postForm("worker/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), o.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable ->
                        Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show());
    }

    /**
     * 提交
     */
    private void submit(int id) {
        // Same flow as change, against worker/submit, with the extra fields type 1 and
        // user_operation submit.
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), o.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable ->
                        Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show());
    }

    /**
     * Delivered on the main thread because the handler shows the dialog, hides the keyboard and
     * updates views through the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        // An empty message is ignored. Any other message restarts at page 1 and, unless it is
        // the refresh notice "刷新", becomes the new date filter.
        if (!TextUtils.isEmpty(message.message)) {
            mDialog.show();
            if (!"刷新".equals(message.message)) {
                // The message text is used unchanged as the time parameter for this and later
                // requests.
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
        // Drops any queued debounced search so its runnable does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        // Layout resource id requested by the base class for this fragment.
        return R.layout.activity_mechanics_work_apply;
    }
}
