/*
 * Shows a paged list fetched from "ApprovalSecurity/list" with status 3 for the stored user id,
 * filtered by the trimmed text of the search field. Pull-to-refresh, load-more, the keyboard
 * search action, the search button, a 200 ms typing debounce and the two visibility callbacks all
 * call getMaterialList and share the single pageNo counter. The response handler reads the refresh
 * layout's current state to decide whether to append rows, replace them or show the empty view.
 * The debounce Handler's pending work is dropped in onDestroy.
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
import cn.priteno.wisdomsite.adapter.SafetyPlanAllApprovalAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;
import java.util.List;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

public class SatetyPlanRejectApprovalFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    private SafetyPlanAllApprovalAdapter mAdapter;

    /**
     * The 1-based page last requested. Load-more bumps it before sending and the response handler
     * decrements it again when that page comes back empty or fails. For example, at page 2 a
     * load-more asks for page 3, gets no rows, and pageNo returns to 2.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit" on every request.
     */
    private int limitNo = 10;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. The debounced search runs there.
     */
    private Handler handler = new Handler();
    /**
     * Last text captured by the watcher, as typed; the debounced search reads this rather than
     * the live field and trims it.
     */
    private String editString;


    /**
     * Returns a fresh instance with no arguments; all state comes from the search field and the
     * server.
     */
    public static Fragment getInstance() {
        SatetyPlanRejectApprovalFragment fragment = new SatetyPlanRejectApprovalFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View parentView) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new SafetyPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        // Item animation is switched on by an app-wide flag and a shared animation type, not by
        // this screen.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reads the live field, not editString, and always restarts at page 1.
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // Incremented before the request so the server is asked for the next page. The
                // success and error handlers undo this when nothing new was loaded.
                pageNo++;
                getMaterialList(trim, pageNo, limitNo);

            }
        });
        // Searching from the keyboard starts again from page 1.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(trim, pageNo, limitNo);

                // Returning true consumes the search action. Any other action returns false and
                // keeps the editor's default handling.
                return true;
            }
            return false;
        });

        // 输入停止 200ms 后再搜索
        Runnable runnable = () -> {
            // editString is always assigned in afterTextChanged before this runnable is posted, so
            // it is set by the time this runs.
            String trim = editString.trim();
            pageNo = 1;
            getMaterialList(trim, pageNo, limitNo);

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
                // Removing the pending run restarts the 200 ms window. Typing "a" at 0 ms and "b"
                // at 100 ms cancels the first post, and one search for "ab" fires at 300 ms.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });


    }

    @Override
    public void onFirstUserVisible() {
        // The blocking dialog is shown only for the first load; every response path dismisses it.
        // pageNo is not reset here and is still 1 at this point.
        mDialog.show();
        String trim = mMainEtSearch.getText().toString().trim();
        getMaterialList(trim, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each later return to the screen reloads from page 1 with the current search text.
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(trim, pageNo, limitNo);

    }

    //驳回列表
    private void getMaterialList(String keyword, int page, int limit) {
        // Form POST with the user id from preferences (-1 when none is stored), status 3, keyword,
        // page and limit. RxLife.asOnMain delivers the result on the main thread and ties the
        // subscription to this fragment's lifecycle.
        RxHttp.postForm("ApprovalSecurity/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BaseResponse<QualityPlanApprovalBean>>() {
                    @Override
                    public void accept(BaseResponse<QualityPlanApprovalBean> response) throws Exception {
                        // The row list sits one level down, in the data field of the response's
                        // data object.
                        List<QualityPlanApprovalBean.DataBean> data = response.getData().data;

                        if (data.size() > 0) {
                            // The layout state tells which trigger sent the request. Loading means
                            // load-more, so rows are appended. None (first load, searches) and
                            // Refreshing replace the list. In any other state the adapter is left
                            // alone, but the last-page check below still runs.
                            if (mAllRefresh.getState() == RefreshState.Loading) {
                                mAdapter.addData(data);
                                mAllRefresh.finishLoadMore();
                            } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                                mAdapter.setNewData(data);
                                mAllRefresh.finishRefresh();
                            }
                            // Once the returned page is the last one, load-more is disabled until
                            // a page that is not the last arrives.
                            if (response.getData().last_page == response.getData().current_page) {
                                //数据全部加载完毕
                                mAllRefresh.finishLoadMoreWithNoMoreData();

                            } else {
                                mAllRefresh.resetNoMoreData();
                            }
                        } else if (mAllRefresh.getState() == RefreshState.Loading) {
                            // An empty load-more page rolls the counter back so the next pull asks
                            // for the same page again. The no-more-data flag is not set on this
                            // path.
                            pageNo--;
                            mAllRefresh.finishLoadMore();
                        } else {
                            // An empty page clears the whole list and shows the empty view; an empty
                            // load-more page (above) keeps the rows already shown.
                            mAdapter.getData().clear();
                            // The empty view is attached to the RecyclerView's parent, which must
                            // be a ViewGroup.
                            mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                            mAdapter.notifyDataSetChanged();
                            mAllRefresh.finishLoadMore();
                        }
                        // These two calls run after every success branch, so neither the dialog
                        // nor the refresh header stays up.
                        mDialog.dismiss();
                        mAllRefresh.finishRefresh();

                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Toasty.error(mActivity, error.getErrorMsg()).show();
                        // Only a failed load-more rolls back pageNo. A failed page-1 request keeps
                        // whatever rows were already shown.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            pageNo--;
                            mAllRefresh.finishLoadMore();
                        }
                        mDialog.dismiss();
                        mAllRefresh.finishRefresh();

                    }
                });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    /**
     * Bound by the generated binder, which calls this through a debouncing click listener.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(trim, pageNo, limitNo);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback on this handler, so a debounced search
        // cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
