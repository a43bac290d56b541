/*
 * Shows a paged, searchable list of mechanics work records requested with status 2, and lets the
 * user edit, revoke, delete or submit a record from its row. Every load goes through
 * getMechanicsWorkList. It posts the search text, the date string in time, the page number and the
 * page size. It then uses the refresh layout's current state to decide whether the returned rows
 * are appended or replace the list. pageNo is shared by every path. Pull-to-refresh, the search
 * key, the search button, the debounced text watcher, onUserVisible and RefreshBus events reset it
 * to 1 before loading, and load-more advances it. Revoke, delete and submit each confirm in a
 * dialog, post a sticky RefreshBus event on success, then reload.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.app.Dialog;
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
import cn.priteno.wisdomsite.adapter.MechanicsWorkListAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.ui.activity.EditMechanicsWorkPeriodActivity;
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
 * 机械驳回
 */
public class MechanicsWorkRejectFragment extends BaseFragment {


    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * Holds the rows currently shown; replaced on page-1 responses, appended to on load-more, and
     * cleared on an empty non-load-more response.
     */
    private MechanicsWorkListAdapter mAdapter;
    /**
     * Date string sent as the time field of every list request; starts as today in yyyy.MM.dd form
     * and is replaced by any RefreshBus message other than "刷新".
     */
    private String time;
    /**
     * Page requested by the next load; load-more increments it before the request and a failed
     * load-more decrements it again.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit; with 10, page 3 covers rows 21 to 30.
     */
    private int limitNo = 10;
    /**
     * Latest raw search text captured by the text watcher for the delayed search; null until the
     * text first changes.
     */
    private String editString;
    /**
     * Delays the debounced search; a Handler built this way posts to the looper of the thread that
     * created the fragment.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new MechanicsWorkRejectFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        EventBus.getDefault().register(this);
        // Computed once per onInitData, so the date stays fixed until a RefreshBus message
        // replaces it.
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new MechanicsWorkListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Restarting at page 1 leaves the layout in Refreshing state, so the response
                // replaces the list instead of appending.
                pageNo = 1;
                getMechanicsWorkList(s, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Requests the next page, e.g. 2 to 3; if the request fails, the error handler
                // steps pageNo back so the same page is retried.
                pageNo += 1;
                getMechanicsWorkList(s, time, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索键
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(s, time, pageNo, limitNo);
                // Returning true consumes the search action; any other IME action falls through to
                // default handling.
                return true;
            }
            return false;
        });

        // One shared instance is needed so removeCallbacks in the watcher can cancel the search
        // posted by the previous keystroke.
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
                if (runnable != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(runnable);
                }
                // The text is copied untrimmed into editString; the debounced search trims it like
                // the other searches.
                editString = editable.toString();
                //延迟200ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(runnable, 200);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The record id is read at click time, so the dialog callbacks act on that record even
            // if the list reloads while the dialog is open.
            int id = mAdapter.getData().get(position).id;
            switch (view.getId()) {
                case R.id.item_tv_reject_edit :
                    Intent intent = new Intent(mContext, EditMechanicsWorkPeriodActivity.class);
                    // putExtra with an object compiles only for a Serializable or Parcelable type,
                    // so the row bean must stay one of those.
                    intent.putExtra("bean", mAdapter.getData().get(position));
                    startActivity(intent);
                    break;
                case R.id.item_tv_by_change :
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?",new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirm runs the request and dismisses; a cancel leaves the
                            // dialog's handling to CommonDialog.
                            if (confirm) {
                                change(id);
                                dialog.dismiss();
                            }
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_reject_delete :
                // Delete buttons from both reject-state and wait-state rows share one confirmation
                // path.
                case R.id.item_tv_wait_delete :
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?",new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                delete(id);
                                dialog.dismiss();
                            }
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_reject_submit :
                // Submit buttons from both row layouts share one confirmation path.
                case R.id.item_tv_wait_submit :
                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?",new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                submit(id);
                                dialog.dismiss();
                            }
                        }
                    }).setShowTitle(true).show();
                    break;
                default:
                    break;
            }
        });

        // editString is usually still null here, and pageNo is still 1, so this first load asks
        // for page 1 with whatever keyword editString holds.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // The loading dialog is dismissed by either result handler of the request below; pageNo is
        // not reset here.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String s = mMainEtSearch.getText().toString().trim();
        // Returning to the fragment reloads from page 1 with the current search text.
        pageNo = 1;
        getMechanicsWorkList(s, time, pageNo, limitNo);
    }

    /**
     * 获取驳回的机械列表
     * @param keyword 关键字
     * @param time 日期
     * @param pageNo 第几页
     * @param limitNo 每页显示数目
     */
    private void getMechanicsWorkList(String keyword, String time, int pageNo, int limitNo) {
        // The list is always requested with status 2.
        RxHttp.postForm("Mechanics/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("status", 2)
                .add("time", time)
                .add("limit", limitNo)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(listBeanResponse -> {
                    // The response wraps this page's rows together with current_page and
                    // last_page, which decide whether load-more stays enabled.
                    List<MechanicsListBean.DataBean> dataBeanList = listBeanResponse.getData().data;
                    if (dataBeanList.size() > 0) {
                        // Loading means the request came from load-more, so rows are appended;
                        // None or Refreshing means an initial or page-1 load, so rows replace the
                        // list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(dataBeanList);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(dataBeanList);
                            mAllRefresh.finishRefresh();
                        }
                        //数据全部加载完毕
                        if (listBeanResponse.getData().last_page == listBeanResponse.getData().current_page) {
                            // For example, current_page 3 with last_page 3 disables further
                            // load-more; otherwise resetNoMoreData re-enables it after an earlier
                            // last page.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier rows and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the list and shows the empty layout.
                        mAdapter.getData().clear();
                        // The empty layout is inflated into the RecyclerView's parent, and
                        // notifyDataSetChanged makes the adapter show it after the clear.
                        mAdapter.setEmptyView(R.layout.empty_layout, ((ViewGroup) mRecyclerView.getParent()));
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every success branch, so the loading dialog and refresh header
                    // close even when a branch did not finish the refresh.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the load-more increment, e.g. a failed page 3 leaves pageNo at 2,
                        // so the next load-more asks for page 3 again.
                        MechanicsWorkRejectFragment.this.pageNo -= 1;
                    }
                    mDialog.dismiss();
                    // Passing false ends load-more as failed rather than successful.
                    mAllRefresh.finishLoadMore(false);
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 撤回
     */
    private void change(int id) {
        // Revoke sends only the user id and the record id; the confirmed row's id comes from the
        // click handler.
        RxHttp.postForm("mechanics/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    // The sticky event reaches this fragment too, through onGetMessage, which then
                    // keeps the current date and reloads from page 1 alongside the reload below.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // Because EventBus calls a MAIN-mode subscriber directly when posting from the
                    // main thread, onGetMessage has already set pageNo to 1, so this is a second
                    // page-1 load.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    // A failure only shows the server's error message; the list and pageNo are
                    // left unchanged.
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    /**
     * 删除
     */
    private void delete(int id) {
        // Same flow as revoke: toast, sticky refresh event, then reload; only the endpoint
        // differs.
        RxHttp.postForm("mechanics/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    /**
     * 提交
     */
    private void submit(int id) {
        // Unlike revoke and delete, submit also sends type 1 and user_operation "submit".
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) errorInfo -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), errorInfo.getErrorMsg()).show();
                });
    }

    /**
     * Searches from page 1 with the current search text.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        // The keyboard is hidden before the list reloads, matching the IME search path.
        hideSoftKeyBoard();
        pageNo = 1;
        getMechanicsWorkList(s, time, pageNo, limitNo);
    }

    /**
     * A non-empty message other than "刷新" is taken as the new date string; any non-empty message
     * reloads from page 1; an empty message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        if (!TextUtils.isEmpty(refreshBus.message)) {
            // The dialog shown here is dismissed by the list request's success or error handler.
            mDialog.show();
            if (!"刷新".equals(refreshBus.message)) {
                // The message is used as-is as the time field; its format is not checked here.
                time = refreshBus.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            // Keeps the current search text while restarting at page 1 with the possibly new date.
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so a queued debounced search cannot load
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onInitData; without it the bus would keep delivering
        // RefreshBus events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
