/*
 * Shows a paged, searchable list of mechanics approval rows, requested with status 3. The request
 * flow, adapter class and layout are the same as MechanicsPeriodApprovalAllFragment's. Refresh,
 * the keyboard search action, the search button, debounced text edits and each later return to
 * visibility reset pageNo to 1, while load-more advances it. The response handler uses the refresh
 * layout's state to choose between appending, replacing or showing the empty view. A failed
 * load-more steps pageNo back.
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
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MechanicsPeriodApprovalAllAdapter;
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

public class MechanicsPeriodApprovalRejectFragment extends BaseFragment {

    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Assigned in onInitData. getSupplierList needs it to be set before any response arrives.
     */
    private MechanicsPeriodApprovalAllAdapter mAdapter;
    /**
     * One-based page number sent as "page". Every request path writes or reads this one field, so
     * a load-more and a reset can affect each other.
     */
    private int pageNo = 1;

    /**
     * Page size sent as "limit". Never changed here.
     */
    private int limitNo = 10;

    /**
     * No-argument Handler bound to the looper of the constructing thread. It only carries the
     * delayed search, and onDestroy removes that search.
     */
    private Handler handler;
    /**
     * Raw text from the last edit; the debounced search trims it, like the other search paths.
     */
    private String editString;

    public MechanicsPeriodApprovalRejectFragment(){
        handler = new Handler();
    }

    public static Fragment getInstance() {
        MechanicsPeriodApprovalRejectFragment fragment = new MechanicsPeriodApprovalRejectFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new MechanicsPeriodApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        // Load animation is turned on only when the app-wide flag allows it.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }


        // Refresh goes back to page 1, and load-more moves to the next page. Each reads the search
        // box when it fires.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(searchString, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String searchString = mMainEtSearch.getText().toString().trim();
                // Incremented before the response arrives; a failed load-more steps it back.
                pageNo++;
                getSupplierList(searchString, pageNo, limitNo);
            }
        });


        // Consumes only the keyboard's search action. Returning false for other actions leaves
        // them to the editor.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchString = mMainEtSearch.getText().toString().trim();
                //隐藏键盘
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(searchString, pageNo, limitNo);
                return true;
            }

            return false;
        });


        // Kept as one instance so that removeCallbacks can find and cancel it. editString is read
        // at run time, giving the newest text.
        Runnable runnable = () -> {
            pageNo = 1;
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
            public void afterTextChanged(Editable editable) {
                // Rescheduling on every edit means the search runs 200 ms after the last
                // keystroke. Example: edits at t=0 and t=150 yield one request, at t=350.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = editable.toString();
                handler.postDelayed(runnable, 200);
            }
        });


    }

    @Override
    public void onFirstUserVisible() {
        // Shown only for the first load; both result handlers dismiss it.
        mDialog.show();
        //从第一页开始加载数据
        String search = mMainEtSearch.getText().toString().trim();
        // Uses pageNo as it stands instead of setting it to 1.
        getSupplierList(search, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each return to visibility reloads from page 1, dropping pages loaded by load-more.
        String searchString = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(searchString, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String searchString = mMainEtSearch.getText().toString().trim();
        //隐藏键盘
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(searchString, pageNo, limitNo);
    }


    /**
     * The pageNo parameter shadows the field, so the error handler must write this.pageNo to roll
     * back the stored page.
     */
    private void getSupplierList(String searchString, int pageNo, int limitNo) {

        // Form post with the stored user id (-1 if none), status, keyword, page and limit, parsed
        // into MechanicsApprovalBean. RxLife.asOnMain delivers the results on the main thread and
        // disposes the request with the fragment's lifecycle.
        RxHttp.postForm("ApprovalMechanicsRem/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3) //已驳回
                .add("keyword", searchString)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MechanicsApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<MechanicsApprovalBean.DataBean> allList = response.getData().data;
                    if (allList.size() > 0) {
                        // Loading means load-more started the request, so rows are appended. None
                        // or Refreshing means rows are replaced; requests started outside the
                        // layout normally see None. Any other state leaves the adapter as it is.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(allList);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(allList);
                            mAllRefresh.finishRefresh();
                        }

                        // When the server reports the current page as the last one, further
                        // load-more is disabled until a page that is not the last arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            // Example: last_page 2 and current_page 2 disables load-more;
                            // current_page 1 re-enables it.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }

                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Load-more past the end keeps the existing rows and only marks that no
                        // more pages exist.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page from a refresh, search or first load clears every shown row.
                        mAdapter.getData().clear();
                        // The empty view is attached to the RecyclerView's parent so it shows in
                        // place of the empty list.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }

                    // Runs after every successful response, so the dialog and a refresh spinner
                    // stop whichever branch ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();

                }, (OnError) error -> {
                    // Shows the error message. Only a load-more failure touches pageNo.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Example: a failed load-more for page 4 sets the field back to 3, so the
                        // next load-more retries page 4.
                        this.pageNo--;
                        // false reports this load-more as failed.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so it does not run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
