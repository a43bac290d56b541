/*
 * Shows the records returned by the form POST to "ApprovalMechanics/list" with status 1, filtered
 * by the search box, in pages of 10 inside a RecyclerView wrapped by a SmartRefreshLayout.
 * Refresh, load-more, keyboard search, the search button, debounced typing and visibility changes
 * all go through getSupplierList. pageNo is shared by these paths: searches reset it to 1 and
 * load-more moves it forward before the request. On a response, the refresh layout's current state
 * decides whether rows are appended or replace the list, and current_page against last_page
 * decides whether more pages may be loaded.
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
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MechanicsApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MechanicsApprovalWaitFragment extends BaseFragment {


    /**
     * Set by the generated binding class on bind and nulled on unbind.
     */
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    private MechanicsApprovalAllAdapter mAdapter;
    /**
     * One-based page of the latest request; load-more raises it, a failed load-more lowers it, and
     * every other path sets it to 1.
     */
    private int pageNo = 1;
    /**
     * Number of rows requested per page.
     */
    private int limitNo = 10;


    public static Fragment getInstance() {
        return new MechanicsApprovalWaitFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    /**
     * The Handler is bound to the Looper of the thread that constructs the fragment and serves
     * only the typing debounce.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recent text from afterTextChanged for the debounce runnable.
     */
    private String editString;

    @Override
    protected void onInitData() {
        // Created before the listeners are attached because every response writes into it.
        mAdapter = new MechanicsApprovalAllAdapter();
        MechanicsApprovalAllAdapter mFinishedAdapter = new MechanicsApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // The load animation is enabled only when the global flag is set.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // Both gestures read the current search text, so paging and refreshing keep the shown
        // keyword.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(string, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                // The page number is advanced before the request; a failed load-more steps it
                // back in the error handler.
                pageNo++;
                getSupplierList(string, pageNo, limitNo);
            }
        });

        // Returning true consumes only the search action; other editor actions fall through.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String string = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(string, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Debounced search while typing
        Runnable runnable = () -> {
            // Typing changes the keyword, so results restart from page 1.
            pageNo = 1;
            // Uses the text captured in afterTextChanged, trimmed as the other search paths
            // trim the field.
            getSupplierList(editString.trim(), pageNo, limitNo);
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
                // Cancelling the queued runnable before reposting means only a 200 ms pause sends
                // a request: keystrokes at 0, 100 and 180 ms give one search at 380 ms.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();

                handler.postDelayed(runnable, 200);

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog appears only for the first visibility and is dismissed by both result
        // handlers.
        mDialog.show();
        getSupplierList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to view reloads page 1 without the dialog.
        String string = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(string, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String string = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(string, pageNo, limitNo);
    }

    private void getSupplierList(String string, int page, int limit) {
        // Sends the stored user id (-1 if none), status 1, keyword, page and limit;
        // RxLife.asOnMain runs callbacks on the main thread and ends the subscription with the
        // fragment's lifecycle.
        RxHttp.postForm("ApprovalMechanics/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", string)
                .add("page", page)
                .add("limit", limit)
                .asResponse(MechanicsApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    List<MechanicsApprovalBean.DataBean> data = result.getData().data;
                    if (data.size() > 0) {
                        // A Loading state means the response belongs to load-more and is appended;
                        // None or Refreshing mean a fresh list; other states leave the adapter
                        // untouched.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page equals the last page, load-more is shut off until
                        // a page that is not the last arrives.
                        if (result.getData().last_page == result.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            // Turns load-more back on, e.g. when a new search returns page 1 of 4
                            // after an earlier list reached its end.
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // During load-more an empty page leaves current rows in place and shows
                        // the no-more-data footer.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page clears the list and shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both run after every success branch, ending the dialog and any spinner.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) info -> {
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        // Unlike the status 2 fragment, the no-argument finishLoadMore is used
                        // here when ending a failed load-more.
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued debounce so no request starts after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
