/*
 * Lists the purchase records that the server returns with status 1 for the stored user, in a
 * pull-to-refresh, load-more list with keyword search, and lets each row be acknowledged or
 * refunded. First display, pull-to-refresh, the keyboard search action, the search button, a 200
 * ms pause in typing, an EventBus refresh message and a finished acknowledge or refund all call
 * getStorageList. That method replaces or appends rows depending on the refresh layout's current
 * state. pageNo is the shared paging cursor: fresh queries reset it to 1, load-more raises it, and
 * a failed load-more lowers it again. EventBus registration in onInitData is paired with
 * unregistration in onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.PurchaseAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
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

public class PurchaseProcessingFragment extends BaseFragment {


    @BindView(R.id.purchase_recycler_view)
    RecyclerView mPurchaseRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.purchase_notice)
    TextView mPurchaseNotice;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * Created in onInitData; getStorageList either replaces its rows or appends to them.
     */
    private PurchaseAllAdapter mAdapter;
    /**
     * One-based number of the last requested page, shared by every request path so that load-more
     * knows which page comes next.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as limit on every list request.
     */
    private int limitNo = 10;

    /**
     * Latest search text, captured by afterTextChanged and read by the debounced runnable when it
     * fires.
     */
    private String editString;
    /**
     * Queues the debounced search runnable; onDestroy drops whatever is still pending on it.
     */
    private Handler handler = new Handler();


    /**
     * Returns a new instance with no arguments on every call.
     */
    public static Fragment getInstance() {
        return new PurchaseProcessingFragment();
    }

    @Override
    protected void onInitView(View view) {
        // Loads page 1 with whatever text the search box holds at this point.
        String s = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(s, pageNo, limitNo);
    }

    @Override
    protected void onInitData() {

        // Subscribes onGetMessage to RefreshBus events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mAdapter = new PurchaseAllAdapter(getActivity());
        mPurchaseRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // Pull-to-refresh restarts at page 1 with the current keyword, and load-more asks for the
        // next page; getStorageList tells the two apart by the layout state.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getStorageList(etSearch, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                // Raised before the request; the error handler in getStorageList lowers it again,
                // so a retry asks for the same page.
                pageNo++;
                getStorageList(etSearch, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false leaves other actions
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(s, pageNo, limitNo);

                return true;
            }
            return false;
        });
        // 输入停止 200ms 后再按关键字重新查询
        Runnable runnable = () -> {
            pageNo = 1;
            // editString is read when the runnable fires, so the search uses the text as it stood
            // after the last edit.
            getStorageList(editString.trim(), pageNo, limitNo);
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
                // Each edit cancels the pending search and schedules a new one 200 ms later, so a
                // burst of typing sends one request; typing "ab" within 200 ms sends only the
                // query for "ab".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);

            }
        });

        // Values come from the tapped row: read_only gates both actions, and id and p_type go to
        // the server as id and type.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            boolean readOnly = mAdapter.getData().get(position).read_only;
            int id = ((PurchaseListBean.DataBean) adapter.getData().get(position)).id;
            int pType1 = ((PurchaseListBean.DataBean) adapter.getData().get(position)).p_type;
            switch (view.getId()) {
                // Both buttons acknowledge the row through known, unless the row is read-only, in
                // which case only a no-permission toast appears.
                case R.id.item_tv_purchase_change:
                case R.id.item_tv_purchase_type:
                    if (readOnly) {
                        Toasty.info(mActivity, "暂无权限").show();
                        return;
                    }

                    known(id, pType1);

                    break;
                // Both return buttons ask for confirmation first; refund runs, and the dialog is
                // dismissed, only when the callback reports confirm as true.
                case R.id.item_tv_purchase_cancel_return:
                case R.id.item_tv_purchase_change_return:
                    if (readOnly) {
                        Toasty.info(mActivity, "暂无权限").show();
                        return;
                    }
                    new CommonDialog(getActivity(), R.style.dialog, "确认吗?", (dialog, confirm) -> {
                        if (confirm) {
                            refund(id, pType1);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;

                default:
                    break;

            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_purchase_list;
    }

    @Override
    public void onFirstUserVisible() {
        // mDialog is dismissed by both the response and the error handler of getStorageList; the
        // load uses the current pageNo, which is not reset here.
        mDialog.show();
        String s = mMainEtSearch.getText().toString().trim();
        getStorageList(s, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(s, 1, limitNo);
    }

    /**
     * 采购列表接口
     *
     * @param keyword
     * @param page
     * @param limit
     */
    private void getStorageList(String keyword, int page, int limit) {
        // Posts user_id (the stored userId, or -1 when none is stored), status 1, keyword, page
        // and limit; RxLife ties the subscription to this fragment and delivers the callbacks on
        // the main thread.
        RxHttp.postForm("Purchase/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(PurchaseListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // The notice is shown only for a nonzero changing_count; for 0 the same text
                    // is set but the view is hidden.
                    if (response.getData().changing_count != 0) {
                        mPurchaseNotice.setText("有" + response.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.VISIBLE);
                    } else {
                        mPurchaseNotice.setText("有" + response.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.GONE);
                    }

                    //真正对数据进行处理的地方
                    List<PurchaseListBean.DataBean> data = response.getData().data;

                    if (data.size() > 0) {
                        // A load-more in progress appends the page, while an idle or refreshing
                        // layout replaces all rows; in any other state the adapter is left
                        // unchanged.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            //给数据源添加数据
                            mAdapter.addData(data);
                            //结束加载更多
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            //给数据源设置数据
                            mAdapter.setNewData(data);
                            //结束刷新
                            mAllRefresh.finishRefresh();
                        }

                        //判断总页数和当前页数是否相同，false刷新，true无更多数据
                        if (response.getData().last_page == response.getData().current_page) {
                            // Reached when current_page equals last_page, for example both 3;
                            // load-more then stays disabled until resetNoMoreData runs on a later
                            // response that is not the last page.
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
                        // The empty layout attaches to the RecyclerView's parent;
                        // notifyDataSetChanged is needed because the rows were cleared directly on
                        // the adapter's list.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mPurchaseRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }

                    // Runs after every successful response, so the first-load dialog and any
                    // refresh spinner end whichever branch was taken.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment made in onLoadMore so the next load-more requests
                        // the same page; finishLoadMore(false) reports the load as failed.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 采购管理--确认接口
     */
    private void known(int id, int type) {
        // Acknowledges one row by posting user_id, the row id and its p_type as type.
        RxHttp.postForm("Purchase/knownOrder")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("type", type)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // On success, shows the server's message and reloads page 1 so that the list
                    // reflects the change; requireNonNull throws if the fragment is no longer
                    // attached to an activity.
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    String s = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(s, 1, limitNo);
                    mDialog.dismiss();

                }, (OnError) throwable -> {
                    // A failure leaves the list unchanged and only shows the error text.
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // Only a message equal to the refresh text triggers a page-1 reload; any other message is
        // ignored.
        if (refreshBus.message.equals("刷新")) {
            String s = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(s, 1, limitNo);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending debounced search so it cannot fire after destruction; the unregister
        // pairs with the register call in onInitData.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts a refund for one row, with the same fields as known.
     */
    private void refund(int id, int pType) {
        RxHttp.postForm("Purchase/refund")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("type", pType)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // This fragment is itself registered, so onGetMessage also receives this
                    // sticky event, alongside the direct reload below.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    String s = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(s, 1, limitNo);
                    mDialog.dismiss();

                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

}
