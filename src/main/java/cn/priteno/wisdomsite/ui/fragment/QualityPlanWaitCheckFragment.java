/*
 * Shows a paged, searchable list of quality plans with status 2, loaded from "QualityPlan/list"
 * into a QualityPlanAllAdapter inside a SmartRefreshLayout. Every trigger funnels into
 * getMaterialList: visibility, pull-to-refresh, load-more, the keyboard search key, the search
 * button and debounced typing. The shared pageNo field is set to 1 by refresh, re-visibility and
 * searches, and raised by load-more. Each response is appended or replaces the list
 * according to the refresh layout's state at arrival.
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
import cn.priteno.wisdomsite.adapter.QualityPlanAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanBean;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 待办
 */
public class QualityPlanWaitCheckFragment extends BaseFragment {
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    private QualityPlanAllAdapter mAdapter;
    /**
     * Newest text from the search box. It is stored before the delayed search is posted and read
     * only when the search runs.
     */
    private String editString;

    /**
     * Page last requested. Starting from a refresh, one load-more makes it 2 and the next makes it
     * 3.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Handler bound to the constructing thread's looper; it only schedules the typing search.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new QualityPlanWaitCheckFragment();
    }


    @Override
    protected void onInitData() {
        // The adapter is created here before any request can complete, because the response
        // callbacks all write into it.
        mAdapter = new QualityPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Page 1 plus the Refreshing state leads the response branch to replace the list
                // instead of appending.
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Incremented before the request, so page 3 follows page 2, and the Loading state
                // makes the result append.
                pageNo += 1;
                getMaterialList(keyword, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, msg) -> {
            // Returning true consumes only the IME search action; other editor actions fall
            // through with false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Debounced search while typing
        Runnable runnable = () -> {
            // Sends the trimmed editString, starting again from page 1.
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
                    // Rescheduling on every change means only a pause of 200 ms after the last
                    // keystroke issues a request.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200L);
            }
        });
    }

    @Override
    protected void onInitView(View view) {
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog appears only the first time the fragment is shown; success and error both
        // dismiss it.
        mDialog.show();
        String keyword = mMainEtSearch.getText().toString().trim();
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String keyword = mMainEtSearch.getText().toString().trim();
        // Coming back into view always reloads from page 1 with the current keyword.
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    /**
     * Sends user_id from SpUtils (default -1), status 2, keyword, page and limit. Results arrive
     * on the main thread and are bound to this fragment's lifecycle through RxLife.asOnMain.
     */
    private void getMaterialList(String keyword, int pageNo, int limitNo) {
        RxHttp.postForm("QualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(QualityPlanBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<QualityPlanBean.DataBean> beans = bean.getData().data;
                    if (beans.size() > 0) {
                        // Loading means load-more issued the request, so the page is appended;
                        // None or Refreshing replaces the list; other states leave the list
                        // unchanged.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(beans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(beans);
                            mAllRefresh.finishRefresh();
                        }

                        // Equal current and last page numbers, such as 5 and 5, switch the footer
                        // to no-more-data so load-more no longer fires.
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // The backing list is cleared directly, so notifyDataSetChanged is called
                        // to redraw with the empty layout shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every success branch, guaranteeing the dialog and the refresh
                    // header close.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, throwable -> {
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    // A failed request leaves the list as it is; a failed load-more is finished
                    // with pageNo stepped back, and the dialog and the header are closed.
                    ErrorInfo info = new ErrorInfo(throwable);
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        // Hides the keyboard, then searches the trimmed text from page 1.
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        // Shares its layout with QualityPlanWaitApprovalFragment, which binds the same view ids.
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
