/*
 * Shows a paged, searchable list of material-planning records requested with status 0. Each row
 * offers submit and delete actions behind a confirm dialog. Every load goes through
 * getMaterialList with the trimmed search text: pull-to-refresh, load-more, keyboard search, the
 * search button, a 200 ms debounced text change, becoming visible again and a successful submit or
 * delete. The field pageNo holds the last requested page. Searches and refreshes reset it to 1,
 * load-more raises it, and a failed load-more lowers it. Whether a response is appended or
 * replaces the list depends on the refresh layout's state when it arrives.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.PlanWaitAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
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

import rxhttp.wrapper.param.RxHttp;

public class PlanWaitFragment extends BaseFragment {


    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;


    /**
     * Holds the shown rows; replaced when a page arrives outside a load-more and appended to
     * during one.
     */
    private PlanWaitAdapter mAdapter;

    /**
     * Last requested page, counting from 1; every load path shares it, and a failed load-more
     * steps it back.
     */
    private int pageNo = 1;
    /**
     * Page size sent as the limit field on every list request.
     */
    private int limitNo = 10;
    /**
     * Posts the debounced search to the creating thread's looper; onDestroy clears anything still
     * queued.
     */
    private Handler handler = new Handler();

    /**
     * Raw text from the last edit, read by the debounced runnable when it fires.
     */
    private String editString;

    /**
     * Takes no arguments; each call returns a new fragment whose paging starts at page 1.
     */
    public static Fragment getInstance() {

        PlanWaitFragment instance = new PlanWaitFragment();
        return instance;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {

        // Created before the listeners below, because the child-click listener is set on it and
        // every response writes into it.
        mAdapter = new PlanWaitAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                String trim = mMainEtSearch.getText().toString().trim();

                // A refresh always starts again at the first page, so the result replaces the
                // rows.
                pageNo = 1;

                getMaterialList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                String trim = mMainEtSearch.getText().toString().trim();

                // Raised before the request; e.g. 2 becomes 3, and the error handler returns it to
                // 2 if page 3 fails.
                pageNo = pageNo + 1;

                getMaterialList(trim, pageNo, limitNo);

            }
        });

        //键盘搜索
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {

            // Other editor actions return false, so they are not consumed here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                // A new search starts again from page 1.
                pageNo = 1;
                getMaterialList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });

        //输入框右侧搜索
        mMainIbSearch.setOnClickListener(v -> {
            String trim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            // Same path as the keyboard search, started from the icon beside the field.
            pageNo = 1;
            getMaterialList(trim, pageNo, limitNo);
        });

        // Runs 200 ms after the last edit, so a burst of typing produces one request for the final
        // text.
        Runnable runnable = () -> {
            pageNo = 1;
            getMaterialList(editString.trim(), pageNo, limitNo);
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
                    // Cancels the run queued by the previous edit; e.g. three keystrokes 50 ms
                    // apart lead to one search, 200 ms after the third.
                    handler.removeCallbacks(runnable);
                }

                // Untrimmed text is stored here; the debounced search trims it like the button
                // and keyboard searches.
                editString = s.toString();
                handler.postDelayed(runnable, 200L);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Row read once; the confirm callbacks use its id, even if the list changed while the
            // dialog was open.
            MaterialWaitBean.DataBean dataBean = (MaterialWaitBean.DataBean) adapter.getData().get(position);

            // The tapped child view's id picks the action; taps on any other child view match no
            // case and do nothing.
            switch (view.getId()) {
                case R.id.item_tv_wait_submit:

                    // A read_only row only gets an info toast; no dialog opens.
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                            if (confirm) {
                                submit(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }

                    break;
                case R.id.item_tv_wait_delete:

                    // Same permission rule as submit: read_only rows cannot reach the delete
                    // dialog.
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                            if (confirm) {
                                delete(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }

                    break;
            }
        });
    }

    @Override
    public void onUserVisible() {

        final String trim = mMainEtSearch.getText().toString().trim();

        // Reloads page 1 with the current search text each time the fragment becomes visible
        // again.
        pageNo = 1;
        getMaterialList(trim, 1, limitNo);
    }

    @Override
    public void onFirstUserVisible() {

        // Dismissed inside getMaterialList on both its success and error paths.
        mDialog.show();

        final String trim = mMainEtSearch.getText().toString().trim();
        getMaterialList(trim, pageNo, limitNo);
    }

    /**
     * Requests one page of the list and updates the adapter and refresh layout. The pageNo
     * parameter hides the field, so the error handler writes this.pageNo to change the field.
     */
    private void getMaterialList(String keyword, int pageNo, int limitNo) {

        // user_id falls back to the -1 default argument of SpUtils.getInt; RxLife.asOnMain
        // delivers on the main thread and ties the request to the fragment's lifecycle.
        RxHttp.postForm("MaterialPlanning/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    List<MaterialWaitBean.DataBean> data = response.getData().data;

                    // A non-empty page is appended or replaces the list, depending on which
                    // gesture is in progress.
                    if (data.size() > 0) {

                        //加载更多
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            // State Loading means this response answers a load-more, so the rows
                            // are appended.
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // None covers searches, the first load and onUserVisible; Refreshing
                            // covers pull-to-refresh; both replace the list.
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // Equal page numbers end paging; e.g. current_page 5 with last_page 5
                        // shows no more data, while 4 of 5 lets load-more run again.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the shown rows and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the whole list and shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();

                    }
                    // Runs after every success branch, so the dialog and the refresh indicator
                    // always close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) info -> {
                    // Failures close the indicators without changing the list; a failed load-more
                    // steps pageNo back.
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    // Only a failed load-more undoes its page step; e.g. failing on page 3 puts
                    // the field back to 2.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Sends a delete request for the record id. On success it shows the server message, posts a
     * sticky RefreshBus event and reloads the list. On failure it only shows the error.
     */
    private void delete(int id) {

        RxHttp.postForm("MaterialPlanning/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    // Sticky, so EventBus keeps this event and also delivers it to subscribers
                    // that register afterwards.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String s = mMainEtSearch.getText().toString().trim();
                    // Reloads from page 1.
                    pageNo = 1;
                    getMaterialList(s, pageNo, limitNo);
                }, (OnError) info -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), info.getErrorMsg()).show();
                });
    }

    /**
     * Sends the record id to the againSubmit endpoint. Its success and failure handling matches
     * delete: a toast, a sticky refresh event and a reload of page 1 with the current search text.
     */
    private void submit(int id) {

        RxHttp.postForm("MaterialPlanning/againSubmit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    String s = mMainEtSearch.getText().toString().trim();
                    // Back to page 1, so the reload replaces the list with fresh server data.
                    pageNo = 1;
                    getMaterialList(s, pageNo, limitNo);
                }, (OnError) info -> {

                    Toasty.error(Objects.requireNonNull(getActivity()), info.getErrorMsg()).show();
                });

    }

    @Override
    public int getLayoutResId() {
        // Shares its layout with PlanVerifyFragment; the layout must hold all four bound view ids.
        return R.layout.fragment_material_plan_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so it cannot run against destroyed views.
        handler.removeCallbacksAndMessages(null);
    }
}
