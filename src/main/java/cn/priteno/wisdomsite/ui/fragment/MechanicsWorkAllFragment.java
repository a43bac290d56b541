/*
 * Shows a paged, searchable list of mechanics work records filtered by a keyword and a date, and
 * lets the user edit, delete, withdraw or submit a record. Every load goes through
 * getMechanicsWorkList. It posts the keyword, the date in time and the page number to the list
 * endpoint, then reads the refresh layout's current state to decide whether to append the page,
 * replace the list or show the empty view. pageNo is shared state: refresh, search, the typing
 * debounce, later visibility and EventBus messages set it to 1, load-more raises it first, and a
 * failed load-more lowers it again. Delete, withdraw and submit broadcast a sticky reload notice
 * and reload the list once the server answers. The EventBus registration made in onInitData is
 * undone in onDestroy.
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

public class MechanicsWorkAllFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * Page sent with the next list request, starting at 1. Delete, withdraw and submit reload
     * whatever page it holds at that moment.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as limit with each list request.
     */
    private int limitNo = 10;
    /**
     * Created with the fragment, so the debounce runnable runs on that thread's looper, the main
     * thread for a fragment.
     */
    private Handler handler = new Handler();
    /**
     * Latest text captured by afterTextChanged and read by the debounce runnable; it stays null
     * until the user first types.
     */
    private String editString;

    public static Fragment getInstance() {
        MechanicsWorkAllFragment fragment = new MechanicsWorkAllFragment();
        return fragment;
    }

    private MechanicsWorkListAdapter mAdapter;
    /**
     * Date filter sent as time with each list request; a RefreshBus message other than the reload
     * notice replaces it.
     */
    private String time;

    @Override
    protected void onInitView(View view) {
    }

    @Override
    protected void onInitData() {
        // Paired with the unregister call in onDestroy, so onGetMessage receives RefreshBus posts
        // for as long as the fragment lives.
        EventBus.getDefault().register(this);
        // Defaults the date filter to today in year.month.day form.
        time = DateUtils.getDateString("yyyy.MM.dd");

        mAdapter = new MechanicsWorkListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The item load animation is applied only when it is enabled app-wide.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }


        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // A pull-to-refresh always starts over at page 1 with the current keyword and
                // date.
                pageNo = 1;
                getMechanicsWorkList(trim, time, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // Incremented before the request; a failed load-more steps the counter back.
                ++pageNo;
                getMechanicsWorkList(trim, time, pageNo, limitNo);
            }
        });
        // Only the keyboard's search action is consumed by returning true; other actions fall
        // through to the default handling.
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
        // 输入停止 200ms 后按关键字重新搜索
        final Runnable runnable = () -> {
            // A new keyword changes the whole result set, so the search starts again from the
            // first page.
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
                // Cancelling the pending run before posting a new one means only the last edit
                // within 200 ms sends a request; for example, three letters typed 100 ms apart
                // produce one request, 200 ms after the third.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row and its id are read when the tap happens, so the dialog callbacks act on
            // that record even if the list changes before confirmation.
            MechanicsListBean.DataBean item = mAdapter.getData().get(position);
            int id = mAdapter.getData().get(position).id;


            switch (view.getId()) {
                case R.id.item_tv_reject_edit:
                case R.id.item_tv_wait_edit://编辑
                    // Both the rejected and the waiting row buttons open the same edit screen,
                    // with the whole row passed as the bean extra.
                    Intent intent = new Intent(mContext, EditMechanicsWorkPeriodActivity.class);
                    intent.putExtra("bean", item);
                    startActivity(intent);
                    break;
                case R.id.item_tv_wait_delete:
                case R.id.item_tv_reject_delete://删除
                    // The callback flag is true on confirm; only then is the request sent and the
                    // dialog closed. On false, this code neither sends nor dismisses.
                    new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, t) -> {
                        if (t) {
                            delete(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_by_change://撤销
                    new CommonDialog(mActivity, R.style.dialog, "是否撤回?", (dialog, t) -> {
                        if (t) {
                            change(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                    break;
                case R.id.item_tv_reject_submit://提交
                case R.id.item_tv_wait_submit: {//提交

                    new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, t) -> {
                        if (t) {
                            submit(id);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;
            }
        });
        // First load, with page 1 and today's date.
        getMechanicsWorkList(editString, time, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // The loading dialog shown here is closed by both the success and the failure callbacks of
        // the list request.
        mDialog.show();
        // Unlike later visits, this keeps the current pageNo rather than forcing page 1.
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String trim = mMainEtSearch.getText().toString().trim();
        // Each later return to the fragment reloads page 1 with the current keyword and date.
        pageNo = 1;
        getMechanicsWorkList(trim, time, 1, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    /**
     * Runs on the main thread because it shows the dialog, hides the keyboard and ends up touching
     * the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus event) {

        // Empty messages are ignored; any other message except the plain reload notice becomes the
        // new date filter, and every non-empty message restarts at page 1.
        if (!TextUtils.isEmpty(event.message)) {
            mDialog.show();
            if (!"刷新".equals(event.message)) {
                time = event.message;
            }
            hideSoftKeyBoard();
            pageNo = 1;
            getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
        }

    }

    /**
     * The keyword, time and pageNo parameters shadow the fields of the same names, so the request
     * carries exactly what the caller passed. The answer is merged into the adapter according to
     * the refresh layout's state: Loading means a load-more is in progress, while None or
     * Refreshing mean a fresh list.
     */
    private void getMechanicsWorkList(String keyword, String time, int pageNo, int limitNo) {
        // RxLife binds the subscription to this fragment's lifecycle and delivers the result on
        // the main thread, so the callbacks can touch views directly.
        RxHttp.postForm("Mechanics/rList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("page", pageNo) //第 几页
                .add("time", time)
                .add("status", -1)
                .add("limit", limitNo) //每页多少条数据
                .add("user_operation", limitNo)
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workListBeanBaseResponse -> {
                    List<MechanicsListBean.DataBean> data = workListBeanBaseResponse.getData().data;
                    if (data.size() > 0) {
                        // In the Loading state this answer belongs to a load-more, so its rows are
                        // appended after the ones already shown.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // A first load, search or pull-to-refresh replaces every row with this
                            // page.
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page equals the last page, load-more is disabled until
                        // a page that is not the last arrives.
                        if (workListBeanBaseResponse.getData().last_page == workListBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            // For example, last_page 3 with current_page 2 lands here and keeps
                            // load-more available for page 3.
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier rows and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the list and shows the empty view.
                        mAdapter.getData().clear();
                        // The empty view is inflated into the RecyclerView's parent and shown once
                        // the adapter has no rows.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // The dialog and the refresh indicator are closed on every success path,
                    // including the branches that already finished refreshing above.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    // Only a failed load-more undoes the page increment. For example, pageNo 3
                    // drops back to 2, so the next pull asks for page 3 again.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Qualified with the class name because the pageNo parameter shadows the
                        // field.
                        MechanicsWorkAllFragment.this.pageNo--;
                        // Passing false reports the load-more to the layout as failed.
                        mAllRefresh.finishLoadMore(false);
                    }
                    // On failure no message is shown; only the dialog and the refresh indicator
                    // are closed.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        // Bound to the search button and runs the same search as the keyboard action.
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the IME search action, this resets pageNo to 1.
        pageNo = 1;
        getMechanicsWorkList(trim, time, pageNo, limitNo);
    }

    //撤回
    private void change(int id) {
        // Withdraws the record. On success it shows the server message, posts a sticky reload
        // notice and reloads the current page. Because this fragment is registered, the notice
        // also reaches its own onGetMessage, which reloads page 1.
        RxHttp.postForm("mechanics/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    // requireNonNull throws if the fragment has lost its activity by the time the
                    // answer arrives.
                    Toasty.success(Objects.requireNonNull(getActivity()), baseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                });
    }

    //删除
    private void delete(int id) {
        // Same flow as change, but against the delete endpoint.
        RxHttp.postForm("mechanics/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), baseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                });
    }

    //提交
    private void submit(int id) {

        // Same flow as change, but also sends type 1 and user_operation submit to the submit
        // endpoint.
        RxHttp.postForm("Mechanics/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("type", 1)
                .add("user_operation", "submit")
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), baseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), time, pageNo, limitNo);
                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounce run, so no search starts after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
