/*
 * Shows a paged, searchable list of material plans from "MaterialPlanning/list" with status -1,
 * and lets the user delete, resubmit, change/cancel or withdraw a row. Pull-to-refresh, load-more,
 * keyboard search, the search button, typing (after a 200 ms pause) and becoming visible each set
 * the shared pageNo and call getMaterialList. That method uses the refresh layout's state to
 * choose between append, replace and the empty view. Row buttons check the row's read_only flag,
 * ask for confirmation in a CommonDialog, then call one of four action methods. On success, each
 * action posts a sticky RefreshBus event and reloads page 1; on failure it only shows a toast.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.PlanAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.helper.OnError;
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

import rxhttp.wrapper.param.RxHttp;

public class PlanAllFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    private PlanAllAdapter mAdapter;
    /**
     * Page index of the latest list request: 1 after searches, refreshes and actions, +1 per
     * load-more, and -1 when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit with every list request.
     */
    private int limitNo = 10;

    /**
     * Bound to the looper of the constructing thread; it queues the debounced search and is
     * cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * 获取fragment实例
     */
    public static Fragment getInstance() {
        return new PlanAllFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_plan_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new PlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // Pull restarts at page 1 and load-more asks for the next page; both re-read the box so
        // the current filter is kept.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(editString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                pageNo++;
                getMaterialList(editString, pageNo, limitNo);
            }
        });

        // Only the IME search action is consumed; other actions return false and are left to the
        // EditText.
        mMainEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(editString, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Same path as the keyboard search action: trimmed text, keyboard hidden, page 1.
        mMainIbSearch.setOnClickListener(view -> {
            String editString = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getMaterialList(editString, pageNo, limitNo);
        });

        // debounced search while typing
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
                // Cancels the search still pending from the previous keystroke, so only the search
                // posted 200 ms after the last keystroke runs.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The runnable reads this field when it fires, so it searches the latest text,
                // trimmed.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        // The tapped row is read from the adapter's current list and cast to the row type that
        // getMaterialList loads.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MaterialWaitBean.DataBean dataBean = (MaterialWaitBean.DataBean) adapter.getData().get(position);
            // Paired ids fall through to one action, so the wait and reject variants of delete and
            // submit behave the same.
            switch (view.getId()) {
                case R.id.item_tv_wait_delete://删除
                case R.id.item_tv_reject_delete://删除
                    // A read-only row only gets an info toast; no dialog opens and no request is
                    // sent.
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // If confirm is false the callback does nothing here.
                        new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                            if (confirm) {
                                // The id of the tapped row is used, even if the list changed
                                // while the dialog was open.
                                delete(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }
                    break;
                case R.id.item_tv_wait_submit://提交
                case R.id.item_tv_reject_submit://提交
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
                            if (confirm) {
                                // Resubmits through "MaterialPlanning/againSubmit" with the tapped
                                // row's id.
                                submit(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }
                    break;

                case R.id.item_tv_by_change://变更/撤销
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "是否变更/撤销?", (dialog, confirm) -> {
                            if (confirm) {
                                // One request serves both change and cancel; the dialog text
                                // covers both.
                                change(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }
                    break;
                case R.id.item_tv_approval_change://撤回
                    if (dataBean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "是否撤回?", (dialog, confirm) -> {
                            if (confirm) {
                                // Withdraws through "MaterialPlanning/revoke".
                                revoke(dataBean.id);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true).show();
                    }
                    break;
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Shown before the first load; both the success and the error handler of getMaterialList
        // dismiss it.
        mDialog.show();
        String editString = mMainEtSearch.getText().toString().trim();
        getMaterialList(editString, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editString = mMainEtSearch.getText().toString().trim();
        // Each later return to view reloads page 1, so rows changed elsewhere appear.
        pageNo = 1;
        getMaterialList(editString, 1, limitNo);
    }

    /**
     * Latest raw text from the watcher, read only by the debounced runnable.
     */
    private String editString;

    private void getMaterialList(String keyword, int page, int limit) {
        // RxLife delivers the result on the main thread and ties the request to this fragment's
        // lifecycle, so the handlers can update views.
        RxHttp.postForm("MaterialPlanning/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", -1)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(MaterialWaitBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            List<MaterialWaitBean.DataBean> dataBeans = result.getData().data;

            if (dataBeans.size() > 0) {

                // Loading means load-more, so rows are appended. None (search, visibility, typing
                // or an action's reload) or Refreshing (pull) replaces the shown rows.
                if (mAllRefresh.getState() == RefreshState.Loading) {
                    mAdapter.addData(dataBeans);
                    mAllRefresh.finishLoadMore();
                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                    mAdapter.setNewData(dataBeans);
                    mAllRefresh.finishRefresh();
                }

                // On the last page, load-more is disabled until a page that is not the last arrives.
                if (result.getData().last_page == result.getData().current_page) {
                    // For example, last_page 3 with current_page 3 disables load-more;
                    // current_page 1 resets it.
                    mAllRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mAllRefresh.resetNoMoreData();
                }

            } else if (mAllRefresh.getState() == RefreshState.Loading) {
                // An empty load-more page keeps the shown rows and ends load-more.
                mAllRefresh.finishLoadMoreWithNoMoreData();
            } else {
                // Any other empty page clears the shown list and shows the empty view.
                mAdapter.getData().clear();
                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                mAdapter.notifyDataSetChanged();
                mAllRefresh.finishLoadMore();
            }
            // Runs after every success branch, so the dialog and the pull animation always end.
            mDialog.dismiss();
            mAllRefresh.finishRefresh();
        }, (OnError) error -> {
            Toasty.error(mActivity, error.getErrorMsg()).show();
            // A failed load-more steps pageNo back so the same page is requested next time. A
            // failed refresh keeps the old rows.
            if (mAllRefresh.getState() == RefreshState.Loading) {
                pageNo--;
                mAllRefresh.finishLoadMore();
            }
            mDialog.dismiss();
            mAllRefresh.finishRefresh();
        });
    }

    /**
     * 变更/撤销
     *
     * @param id
     */
    private void change(int id) {
        // Sends the row id with the stored user id. On error only a toast is shown and the list is
        // left as it is.
        RxHttp.postForm("MaterialPlanning/change")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this)).subscribe(success -> {
            // requireNonNull throws NullPointerException if the fragment has no activity when the
            // response arrives.
            Toasty.success(Objects.requireNonNull(getActivity()), success.getMsg()).show();
            // postSticky keeps this latest RefreshBus event in EventBus, so subscribers that
            // register later still receive it.
            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            // Reloads from page 1 so the list starts over after the change.
            pageNo = 1;
            getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * 删除
     *
     * @param id
     */
    private void delete(int id) {
        // Same request shape and success path as change, sent to "MaterialPlanning/delete". The
        // reload starts at page 1 so the deleted row drops out of the replaced list.
        RxHttp.postForm("MaterialPlanning/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this)).subscribe(success -> {
            Toasty.success(Objects.requireNonNull(getActivity()), success.getMsg()).show();
            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            pageNo = 1;
            getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * 再次提交
     *
     * @param id
     */
    private void submit(int id) {
        // Same shape as delete. After success, the reload shows the row's new state on a fresh
        // page 1.
        RxHttp.postForm("MaterialPlanning/againSubmit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this)).subscribe(success -> {
            Toasty.success(Objects.requireNonNull(getActivity()), success.getMsg()).show();
            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            pageNo = 1;
            getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * 撤回
     *
     * @param id
     */
    private void revoke(int id) {
        // Same shape as delete. On success it toasts, posts the sticky refresh event and reloads
        // page 1 with the current filter.
        RxHttp.postForm("MaterialPlanning/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class).as(RxLife.asOnMain(this)).subscribe(success -> {
            Toasty.success(Objects.requireNonNull(getActivity()), success.getMsg()).show();
            EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            pageNo = 1;
            getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot call getMaterialList after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
