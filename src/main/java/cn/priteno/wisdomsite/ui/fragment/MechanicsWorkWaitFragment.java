/*
 * Lists mechanics work records from the "Mechanics/rList" endpoint in a paged, pull-to-refresh
 * list, filtered by the search box keyword and the date string held in time. Every reload goes
 * through getMechanicsWorkList, whether it comes from refresh, load-more, the keyboard search key,
 * the search button, a 200 ms typing debounce, the visibility hooks or RefreshBus events. The
 * shared pageNo decides which page is requested, and the refresh layout's state decides whether
 * the rows returned replace the list or are appended to it. Row buttons ask for confirmation in a
 * dialog, then call delete, submit or revoke, each of which posts a "刷新" RefreshBus and reloads.
 * onInitData must run before any query, since it creates the adapter and registers for the events
 * that onDestroy unregisters.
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

public class MechanicsWorkWaitFragment extends BaseFragment {
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Page to request next: it starts at 1, load-more adds one, and refresh, searches, RefreshBus
     * events and onUserVisible reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as limit with every list request.
     */
    private int limitNo = 10;
    private MechanicsWorkListAdapter mAdapter;
    /**
     * Date filter as "yyyy.MM.dd", starting at today and replaced by any non-empty RefreshBus
     * message other than the "刷新" refresh keyword.
     */
    private String time;
    /**
     * Handler on the looper of the thread that creates the fragment. It carries only the typing
     * debounce runnable, which onDestroy clears.
     */
    private Handler handler = new Handler();
    /**
     * Latest text captured by afterTextChanged, read by the debounce runnable when it fires.
     */
    private String editString;


    @Override
    public int getLayoutResId() {

        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitView(View rootView) {

    }

    public static Fragment getInstance() {
        return new MechanicsWorkWaitFragment();
    }

    /**
     * Sets the date filter to today's date before any query, installs all the listeners and then
     * loads the first page.
     */
    @Override
    protected void onInitData() {
        // Registered here and unregistered in onDestroy, so RefreshBus posts reach onGetMessage
        // between those two calls.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new MechanicsWorkListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts again from page 1, using the box text at the moment of the
                // gesture.
                String search = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(search, time, pageNo, limitNo);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String search = mMainEtSearch.getText().toString().trim();
                // Incremented before the request; if that request fails while loading, the error
                // handler steps pageNo back. For example, 2 becomes 3, a failed page 3 sets it
                // back to 2, and the next load-more asks for page 3 again.
                pageNo++;
                getMechanicsWorkList(search, time, pageNo, limitNo);
            }
        });


        // Only the keyboard's search action is consumed. Returning false for any other action lets
        // the EditText handle it as usual.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(search, time, pageNo, limitNo);
                return true;
            } else {
                return false;
            }
        });

        // Debounce typing: reload the list 200 ms after the last change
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
                    // Removing the pending run before posting again means quick keystrokes "a"
                    // then "b" send one query, for "ab", rather than two.
                    handler.removeCallbacks(runnable);
                }
                // Stored in a field rather than captured, so the runnable reads the newest text
                // when it fires.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        // Handles buttons inside a row. The record id is read once, so each dialog callback acts
        // on the row that was tapped.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MechanicsListBean.DataBean item = mAdapter.getData().get(position);
            int mechanicsId = ((MechanicsListBean.DataBean) adapter.getData().get(position)).id;
            switch (view.getId()) {
                case R.id.item_tv_wait_edit:
                    //编辑
                    Intent intent = new Intent(mContext, EditMechanicsWorkPeriodActivity.class);
                    intent.putExtra("bean", item);
                    startActivity(intent);
                    break;
                // The reject and wait delete buttons share one confirm-then-delete path; the two
                // submit buttons below work the same way.
                case R.id.item_tv_reject_delete:
                case R.id.item_tv_wait_delete:
                    //删除
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(mechanicsId);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();

                    break;
                case R.id.item_tv_reject_submit:
                case R.id.item_tv_wait_submit:
                    //提交
                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(mechanicsId);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_by_change:
                    //撤回
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog, confirm) -> {
                        if (confirm) {
                            revoke(mechanicsId);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                default:
            }
        });
        // Loads the first page once the listeners are in place.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    /**
     * Shows the progress dialog and loads with the current pageNo, which, unlike in onUserVisible,
     * is not reset here.
     */
    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        String search = mMainEtSearch.getText().toString().trim();
        getMechanicsWorkList(search, time, pageNo, limitNo);
    }

    /**
     * Each later return to view reloads from page 1 with the current keyword.
     */
    @Override
    public void onUserVisible() {
        String search = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(search, time, pageNo, limitNo);
    }

    /**
     * An empty or null message is ignored. Any other message shows the progress dialog and reloads
     * page 1, after updating time as the field comment describes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        if (!TextUtils.isEmpty(refreshBus.message)) {
            mDialog.show();
            if (!"刷新".equals(refreshBus.message)) {
                time = refreshBus.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            String search = mMainEtSearch.getText().toString().trim();
            getMechanicsWorkList(search, time, pageNo, limitNo);
        }
    }

    /**
     * Posts the filters with a fixed status of 3 and the stored user id (-1 when none is saved).
     * RxLife delivers the result on the main thread, tied to this fragment's lifecycle.
     */
    private void getMechanicsWorkList(String search, String time, int page, int limit) {

        RxHttp.postForm("Mechanics/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", search)
                .add("page", page)
                .add("time", time)
                .add("status", 3)
                .add("limit", limit)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {


                    List<MechanicsListBean.DataBean> data = response.getData().data;
                    // An empty first page clears the list and shows the empty view; an empty later
                    // page keeps the rows already shown and turns load-more off.
                    if (data.size() > 0) {
                        // Load-more appends rows; a pull-down refresh, or a direct call while the
                        // layout is idle (state None), replaces the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // Load-more is switched off on the last page, for example current_page 3
                        // of last_page 3. Otherwise it is turned back on, so a later refresh can
                        // page again.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (page > 1) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Closes the dialog and the refresh indicator, whichever branch ran above.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();

                }, throwable -> {
                    // Only a failed load-more rolls pageNo back to the page before the one that
                    // failed; a failed refresh leaves it unchanged.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo = page - 1;
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                    // Passing false marks the load-more as failed rather than as finished.
                    mAllRefresh.finishLoadMore(false);
                });
    }

    /**
     * Posts the record id to "mechanics/change". On success it shows the server message and
     * reloads; on failure it shows the error text.
     */
    private void change(int id) {
        RxHttp.postForm("mechanics/change")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();

                    // This sticky event also reaches this fragment's onGetMessage, which keeps the
                    // current date and runs a second query with it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);

                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    /**
     * Withdraws a record after the confirm dialog. On success it shows the server message,
     * announces "刷新" and reloads the current page without resetting pageNo.
     */
    private void revoke(int id) {
        RxHttp.postForm("mechanics/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();

                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);

                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    /**
     * Follows the same success and error flow as revoke, against "mechanics/delete".
     */
    private void delete(int mechanicsId) {
        RxHttp.postForm("mechanics/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", mechanicsId)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();

                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);

                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    /**
     * Sends the record with type 1 and user_operation "submit"; success and error handling match
     * revoke.
     */
    private void submit(int mechanicsId) {
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id",mechanicsId)
                .add("type", 1)
                .add("user_operation","submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }


    /**
     * Search button handler, reached through the view binding's debouncing click listener.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String search = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the IME search action, the page is reset so the keyword is applied from page 1.
        pageNo = 1;
        getMechanicsWorkList(search, time, pageNo, limitNo);
    }

    /**
     * Clearing the handler stops a pending debounce from querying after destruction; unregistering
     * pairs with the registration in onInitData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
