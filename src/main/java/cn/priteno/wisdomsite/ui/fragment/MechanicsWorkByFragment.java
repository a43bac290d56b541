/*
 * Shows a paged, searchable list of mechanics applications for the stored user, filtered by a date
 * string, and lets each row be submitted, revoked or deleted after a confirm dialog. Every load
 * goes through getMechanicsWorkList, which posts the keyword, page, a fixed status of 1 and the
 * date. Its response handler then reads the refresh layout's current state to decide whether to
 * append, replace or clear the adapter's rows. The fields pageNo and time are shared by
 * pull-to-refresh, load-more, typed and button searches, the visibility callbacks and EventBus
 * messages. Most of these paths reset pageNo to 1, while load-more advances it. The response
 * handler relies on the adapter and the EventBus registration that onInitData sets up.
 */
package cn.priteno.wisdomsite.ui.fragment;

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
import cn.priteno.wisdomsite.adapter.MechanicsWorkListAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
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

public class MechanicsWorkByFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    private MechanicsWorkListAdapter mAdapter;
    /**
     * Page to request next; starts at 1, is reset to 1 by refreshes and searches, is raised by
     * load-more and is lowered again if that load fails.
     */
    private int pageNo = 1;
    /**
     * Page size, sent to the server as the limit parameter of every list request.
     */
    private int limitNo = 10;
    /**
     * Latest raw text from the watcher, read by the debounced runnable, which trims it like the
     * other search paths.
     */
    private String editString;
    /**
     * Date filter in yyyy.MM.dd form sent with every list request; set to today in onInitData and
     * replaced by any non-empty RefreshBus message other than the refresh marker.
     */
    private String time;
    /**
     * Handler created with no looper argument, so it posts to the looper of the thread that
     * constructs the fragment; it only delays the search runnable.
     */
    private Handler handler = new Handler();

    public MechanicsWorkByFragment() {
    }

    public static Fragment getInstance() {
        return new MechanicsWorkByFragment();
    }

    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    protected void onInitView(View view) {

    }

    protected void onInitData() {
        // This registration pairs with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new MechanicsWorkListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        //刷新
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override //下拉刷新
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh restarts at the first page; while the layout is Refreshing, the
                // response replaces the list instead of appending.
                pageNo = 1;
                getMechanicsWorkList(editString, time, pageNo, limitNo);
            }

            @Override //上拉加载
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // The counter is advanced before the request, and the error handler undoes it if
                // the load fails: for example 2 becomes 3 and falls back to 2.
                pageNo++;
                getMechanicsWorkList(editString, time, pageNo, limitNo);
            }
        });

        //防抖
        Runnable runnable = () -> {
            // Resets to page 1 so the results for the new keyword replace the list.
            pageNo = 1;
            getMechanicsWorkList(editString.trim(), time, pageNo, limitNo);
        };
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (runnable != null) {
                    // Removing the pending run before posting again means only the last of several
                    // quick edits sends a request: three letters typed 100 ms apart give one
                    // query, 200 ms after the third.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        };
        mMainEtSearch.addTextChangedListener(textWatcher);

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(editString, time, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // The row's server id comes from the adapter data at the clicked position and is captured
        // by the dialog callback; each pair of reject/wait buttons shares one action.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MechanicsListBean.DataBean dataBean = (MechanicsListBean.DataBean) adapter.getData().get(position);
            int id = dataBean.id;
            switch (view.getId()) {
                case R.id.item_tv_reject_submit://确定是否提交
                case R.id.item_tv_wait_submit://确定是否提交
                    new CommonDialog(getActivity(), R.style.dialog,
                            "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_by_change://确定是否撤回
                    new CommonDialog(mActivity, R.style.dialog,
                            "是否撤回?", (dialog, confirm) -> {
                        if (confirm) {
                            change(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_reject_delete://确定是否删除
                case R.id.item_tv_wait_delete://确定是否删除
                    new CommonDialog(getActivity(), R.style.dialog,
                            "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                default:
                    break;
            }
        });
        // First load, using page 1, today's date and whatever the keyword field holds at this
        // point.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // Shows the loading dialog that the list response or error handler dismisses; pageNo is
        // not reset here, so the current page is requested.
        mDialog.show();
        String editString = mMainEtSearch.getText().toString().trim();
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editString = mMainEtSearch.getText().toString().trim();
        // Returning to the fragment reloads from page 1 with the current search text.
        pageNo = 1;
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    /**
     * 机械申请-列表
     */
    private void getMechanicsWorkList(String editString, String time, int pageNo, int limitNo) {
        // -1 is sent when no user id has been stored under this key.
        int userId = SpUtils.getInt("userId", -1);
        RxHttp.postForm("Mechanics/rList")
                .add("user_id", userId)
                .add("keyword", editString)
                .add("page", pageNo)
                .add("status", 1)
                .add("time", time)
                .add("limit", limitNo)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    MechanicsListBean data = s.getData();
                    List<MechanicsListBean.DataBean> mDataBeans = data.data;
                    if (mDataBeans.size() > 0) {
                        // The layout's state tells which path started this request: Loading means
                        // load-more, so rows are appended. None (first load, search or event) and
                        // Refreshing replace the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(mDataBeans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(mDataBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // For example, current_page 3 with last_page 3 turns on no-more-data; a
                        // later refresh returning page 1 of 3 turns it off again.
                        if (data.last_page == data.current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty first page clears the whole list and shows the empty view.
                        mAdapter.getData().clear();
                        // The empty layout is attached using the RecyclerView's parent, and
                        // notifyDataSetChanged redraws the now-empty list.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    // Runs on every successful outcome, so a pull-to-refresh spinner always stops.
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // The this. prefix is needed because the parameter shadows the field;
                        // stepping back lets the next load-more request the same page again.
                        this.pageNo--;
                        // Passing false ends the load-more as failed.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 机械申请-撤回申请
     */
    private void change(int id) {
        RxHttp.postForm("mechanics/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    // Sticky so that subscribers registered later still receive the refresh; this
                    // fragment receives it too and reloads with its date filter kept.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String editString = mMainEtSearch.getText().toString().trim();
                    // This reload keeps the current pageNo rather than resetting it, so each
                    // success triggers two list requests: this one and the page-1 one from
                    // onGetMessage.
                    getMechanicsWorkList(editString, time, pageNo, limitNo);
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                });
    }

    /**
     * 机械申请-删除申请
     */
    private void delete(int id) {
        RxHttp.postForm("mechanics/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    // Same refresh broadcast and reload as after a revoke.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String editString = mMainEtSearch.getText().toString().trim();
                    getMechanicsWorkList(editString, time, pageNo, limitNo);
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                });
    }

    /**
     * 机械申请-提交
     */
    private void submit(int id) {
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanResponse.getMsg()).show();
                    // Same refresh broadcast and reload as after a revoke or delete.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String editString = mMainEtSearch.getText().toString().trim();
                    getMechanicsWorkList(editString, time, pageNo, limitNo);
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String editString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the keyboard search action, the button resets pageNo to 1.
        pageNo = 1;
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    /**
     * 接收时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // Empty messages are ignored; the dialog shown here is dismissed by the list request's
        // success or error handler.
        if (!TextUtils.isEmpty(refreshBus.message)) {
            mDialog.show();
            // Any non-empty message other than the one posted after submit, revoke or delete
            // becomes the new date filter.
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
        // Drops any pending debounced search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
