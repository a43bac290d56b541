/*
 * Shows a paged, searchable list of worker records for the logged-in user on one date, with status
 * 0 sent in every request, and lets each row be edited, submitted, deleted or revoked. Every list
 * load goes through getMechanicsWorkList, which posts the search-box keyword, the stored date and
 * the shared pageNo/limitNo, then uses the refresh layout's state to decide between appending and
 * replacing rows. Pull-to-refresh, both search triggers, debounced typing, becoming visible,
 * RefreshBus events and successful row actions all set or reuse pageNo before calling it. The
 * EventBus registration made in onInitData and any pending debounced search are cleared in
 * onDestroy.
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

public class WorkVerifyFragment extends BaseFragment {


    public WorkVerifyFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * pageNo is the 1-based page last requested and is shared by every loader; limitNo is the page
     * size sent as "limit".
     */
    private int pageNo = 1, limitNo = 10;
    private WorkerListAdapter mAdapter;
    /**
     * Date filter, first set to today in "yyyy.MM.dd" form and later replaced by any non-refresh
     * message from onGetMessage.
     */
    private String time;
    /**
     * Each call builds a new instance with no arguments.
     */
    public static Fragment getInstance(){
        Fragment fragment = new WorkVerifyFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View view) {
    }

    @Override
    protected void onInitData() {
        // Pairs with the unregister in onDestroy; onGetMessage receives events only while
        // registered.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new WorkerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) mAdapter.openLoadAnimation(MApp.AnimationType);
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String key = mMainEtSearch.getText().toString().trim();
                // A refresh restarts at page 1, and because the layout is then in the Refreshing
                // state the response replaces the rows.
                pageNo = 1;
                getMechanicsWorkList(key, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String key = mMainEtSearch.getText().toString().trim();
                // pageNo is raised before the request and lowered again if the load-more fails.
                pageNo = pageNo + 1;
                getMechanicsWorkList(key, time, pageNo, limitNo);
            }
        });

        // Returning true consumes the search action; any other action returns false so the default
        // editor handling still runs.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mMainEtSearch.getText().toString().trim();
                //隐藏软键盘
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(key, time, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Debounced search: reload the list 200 ms after the text stops changing
        Runnable runnable = () -> {
            pageNo = 1;
            // editString is read when the runnable runs, so the request uses the latest text
            // rather than the text at posting time.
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
                    // Cancelling the pending runnable restarts the 200 ms window, so typing two
                    // characters in quick succession sends one request for both.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200L);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row and its id are captured before any dialog opens, so the chosen action
            // targets the clicked row even if the list reloads meanwhile.
            WorkerListBean.DataBean bean = mAdapter.getData().get(position);
            int id = mAdapter.getData().get(position).id;
            switch (view.getId()){
                //编辑
                case R.id.item_tv_wait_edit: {
                    Intent intent = new Intent(mContext, EditWorkerPeriodActivity.class);
                    // The whole row object is handed to the edit screen under the key "bean".
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                    break;
                }
                //提交
                case R.id.item_tv_wait_submit:
                // Waiting and rejected rows share the same submit confirmation.
                case R.id.item_tv_reject_submit:{
                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialogInterface, b) -> {
                        // Only a positive answer sends the request and dismisses the dialog.
                        if (b) {
                            submit(id);
                            dialogInterface.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                }
                //删除
                case R.id.item_tv_wait_delete:
                // Waiting and rejected rows share the same delete confirmation.
                case R.id.item_tv_reject_delete:{
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialogInterface, b) -> {
                        if (b) {
                            delete(id);
                            dialogInterface.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                }
                //撤回
                case R.id.item_tv_by_change:{
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialogInterface, b) -> {
                        if (b) {
                            change(id);
                            dialogInterface.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                }
            }
        });

        // Initial load with pageNo still 1 and the key taken from editString rather than the
        // search box.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Last text seen by afterTextChanged, read by the debounced runnable.
     */
    private String editString;

    @Override
    public void onFirstUserVisible() {
        // The loading dialog is dismissed in both the success and error paths of
        // getMechanicsWorkList; unlike onUserVisible, the current pageNo is kept here.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String key = mMainEtSearch.getText().toString().trim();
        // Each return to visibility reloads from page 1, dropping any further pages already
        // appended.
        pageNo = 1;
        getMechanicsWorkList(key, time, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    /**
     * The request filters by user, keyword, time, status 0 and page. Results are routed by the
     * refresh layout's state: Loading appends, None or Refreshing replaces.
     */
    private void getMechanicsWorkList(String key, String time, int pageNo, int limitNo) {
        // user_id falls back to -1 when no user id is stored.
        RxHttp.postForm("Worker/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", key)
                .add("time", time)
                .add("status", 0)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WorkerListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<WorkerListBean.DataBean> list = response.getData().data;
                    // States other than Loading, None and Refreshing neither append nor replace
                    // rows, but the no-more-data check below still runs.
                    if (list.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the current page as the last one, load-more is
                        // closed; a later page that is not the last reopens it.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the list and shows the empty view.
                        mAdapter.getData().clear();
                        // The empty view is attached to the RecyclerView's parent.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both outcomes end by dismissing the dialog and finishing the refresh, so the
                    // spinner stops whichever gesture started the request.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // The parameter pageNo shadows the field, hence this.pageNo; for example a
                        // failed request for page 3 puts the field back to 2, so the next
                        // load-more asks for page 3 again.
                        this.pageNo--;
                        // finishLoadMore(false) ends the load-more as failed.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });

    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String key = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the IME search action, this searches from page 1.
        pageNo = 1;
        getMechanicsWorkList(key, time, pageNo, limitNo);
    }

    //撤回
    private void change(int id) {
        // Unlike the list request, user_id is read here without a -1 fallback.
        RxHttp.postForm("worker/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    // The sticky event is also delivered to this fragment's own onGetMessage,
                    // which reloads with the current date.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // This reload keeps the current pageNo, while onGetMessage reloads from page
                    // 1, so a successful revoke starts two list requests.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }
    //删除
    private void delete(int id) {
        RxHttp.postForm("worker/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    // Same follow-up as in change: the sticky event plus a reload at the current
                    // page.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }
    //提交
    private void submit(int id) {
        // Besides the id, submit sends type 1 and user_operation "submit".
        RxHttp.postForm("worker/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    // Same follow-up as in change and delete.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus){
        // The same event type carries both refresh requests ("刷新") and a date string; only a
        // date is stored as time.
        if (!TextUtils.isEmpty(refreshBus.message)){
            // The dialog is shown only for non-empty messages; the list request dismisses it.
            mDialog.show();
            if (!"刷新".equals(refreshBus.message)) {
                time = refreshBus.message;
            }
            //隐藏软键盘
            hideSoftKeyBoard();
            // Both refresh and date messages restart at page 1.
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so it cannot start a request after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
