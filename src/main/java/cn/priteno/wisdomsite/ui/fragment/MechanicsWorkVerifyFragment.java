/*
 * Shows a paged list of mechanics work records loaded from "Mechanics/rList" with status 0,
 * filtered by the search box text and a date string. A pull to refresh, a keyboard or button
 * search, typing with a 200 ms debounce, becoming visible again and RefreshBus events all reset
 * pageNo to 1 and reload; load-more advances it. One response handler in getMechanicsWorkList
 * reads the refresh layout's current state to choose between appending and replacing rows. Row
 * buttons open confirm dialogs that call the revoke, delete or submit endpoints. Each of those, on
 * success, posts a sticky RefreshBus and reloads. All of these paths share the pageNo, time and
 * editString fields.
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
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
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

public class MechanicsWorkVerifyFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Created in onInitData; getMechanicsWorkList appends to or replaces its rows.
     */
    private MechanicsWorkListAdapter mAdapter;
    /**
     * Date filter sent as the "time" form field; starts as today in yyyy.MM.dd and is replaced by
     * RefreshBus messages.
     */
    private String time;
    /**
     * Debounces typed searches; any pending callbacks are dropped in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Page to request; shared by every load path, so a new search must reset it before calling
     * getMechanicsWorkList.
     */
    private int pageNo = 1;
    /**
     * Rows per page sent as "limit".
     */
    private int limitNo = 10;
    /**
     * Latest text captured by the TextWatcher, read later by the debounced runnable.
     */
    private String editString;

    public static Fragment getInstance() {
        return new MechanicsWorkVerifyFragment();
    }


    @Override
    public int getLayoutResId() {
        // The fragment inflates the activity_mechanics_work_apply layout, which supplies all three
        // bound views.
        return R.layout.activity_mechanics_work_apply;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Registered before any request, so events posted while this fragment is alive reach
        // onGetMessage; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        time = DateUtils.getDateString("yyyy.MM.dd");
        mAdapter = new MechanicsWorkListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Row animation follows the app-wide MApp switch and type.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }


        // A refresh reloads page 1 with the current box text; a load-more asks for the next page
        // with the same filters.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMechanicsWorkList(s, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // pageNo is advanced before the request; a failed load-more steps it back.
                pageNo++;
                getMechanicsWorkList(s, time, pageNo, limitNo);
            }
        });

        // The search key on the keyboard hides it and reloads from page 1.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(s, time, pageNo, limitNo);
                return true;
            }

            // Other editor actions return false so the view handles them as usual.
            return false;
        });


        // Search runs 200 ms after the last keystroke
        Runnable runnable = () -> {
            pageNo = 1;
            getMechanicsWorkList(editString.trim(), time, pageNo, limitNo);
        };
        // Each change cancels the pending run and schedules a new one, so typing "a" then "b"
        // within 200 ms sends one request for "ab".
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

                // Stored in a field because the runnable reads the text later, when it fires.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The record id is read from the tapped row before the dialog opens, and the lambdas
            // keep it until the user confirms.
            int id = ((MechanicsListBean.DataBean) adapter.getData().get(position)).id;
            switch (view.getId()) {

                case R.id.item_tv_by_change:
                    // Revoke asks for confirmation; the dialog is dismissed only on confirm.
                    CommonDialog dialogChange = new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog, confirm) -> {
                        if (confirm) {
                            change(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true);
                    dialogChange.show();
                    break;
                // Both the waiting and rejected rows' delete buttons share this dialog.
                case R.id.item_tv_wait_delete:
                case R.id.item_tv_reject_delete:
                    CommonDialog dialogDelete = new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            delete(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true);
                    dialogDelete.show();
                    break;
                // Both the waiting and rejected rows' submit buttons share this dialog.
                case R.id.item_tv_wait_submit:
                case R.id.item_tv_reject_submit:
                    CommonDialog dialogSubmit = new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                        if (confirm) {
                            submit(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true);
                    dialogSubmit.show();
                    break;
            }
        });
        // First load as soon as setup finishes, using the stored text and the current pageNo.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // The progress dialog is dismissed by either callback of getMechanicsWorkList.
        mDialog.show();
        // Unlike onUserVisible, pageNo is not reset here.
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each return to view reloads from page 1 with the current box text.
        String s = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMechanicsWorkList(s, time, pageNo, limitNo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // A non-empty message other than "刷新" becomes the new date filter; any non-empty message
        // reloads from page 1; empty messages are ignored.
        if (!TextUtils.isEmpty(refreshBus.message)) {
            mDialog.show();
            if (!"刷新".equals(refreshBus.message)) {
                time = refreshBus.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);

        }
    }

    /**
     * The parameters shadow the fields of the same names, so the error path writes this.pageNo to
     * change the shared page.
     */
    private void getMechanicsWorkList(String keyword, String time, int pageNo, int limitNo) {
        // user_id comes from SpUtils with -1 as the default; status is always 0 for this list.
        RxHttp.postForm("Mechanics/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("status", 0)
                .add("time", time)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    List<MechanicsListBean.DataBean> data = result.getData().data;
                    // A non-empty page: a load-more in progress (Loading) appends; None or
                    // Refreshing replaces the list.
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When current_page equals last_page, load-more is turned off; otherwise
                        // it is re-enabled, e.g. last_page 3 and current_page 1 keeps it on.
                        if (result.getData().last_page == result.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside a load-more clears every row already shown and
                        // shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Run after every branch so the dialog and the refresh spinner always stop.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();


                }, (OnError) (ErrorInfo error) -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment from onLoadMore: a failed request for page 3
                        // returns pageNo to 2, so the next load-more asks for 3 again.
                        this.pageNo--;
                    }
                    mDialog.dismiss();
                    // Both finish calls run because the failure may have come from a refresh or
                    // from a load-more.
                    mAllRefresh.finishRefresh();
                    mAllRefresh.finishLoadMore();
                });
    }

    /**
     * Revokes the record with this id; on success it notifies subscribers and reloads the current
     * page.
     */
    private void change(int id) {
        RxHttp.postForm("mechanics/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), result.getMsg()).show();
                    // Posted sticky so subscribers that register later still get the refresh; this
                    // fragment also receives it and reloads with its date kept.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    // Reloads with the current pageNo and text rather than resetting to page 1.
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) (ErrorInfo error) -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * Deletes the record with this id; on success the same broadcast and reload as in change
     * follow.
     */
    private void delete(int id) {
        RxHttp.postForm("mechanics/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), result.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) (ErrorInfo error) -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * Submits the record with this id, sending the fixed values type 1 and user_operation
     * "submit".
     */
    private void submit(int id) {
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), result.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) (ErrorInfo error) -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }


    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the keyboard search action, a search starts again at page 1.
        pageNo = 1;
        getMechanicsWorkList(s, time, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending debounced search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onInitData.
        EventBus.getDefault().unregister(this);
    }
}
