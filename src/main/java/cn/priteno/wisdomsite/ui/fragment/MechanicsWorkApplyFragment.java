/*
 * Shows a paged list of mechanics work records for the stored user, filtered only by keyword.
 * Unlike the companion list, it has no date filter, no row actions and no EventBus handling. Every
 * load goes through getMechanicsWorkList, which posts to the list endpoint and uses the refresh
 * layout's state to choose between appending a page, replacing the list or showing the empty view.
 * pageNo is set to 1 by refresh, search, typing and later visibility, raised by load-more, and
 * lowered again when a load-more fails. A 200 ms handler debounce turns typing into searches and
 * is cancelled in onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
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
import cn.priteno.wisdomsite.adapter.MechanicsWorkApplyAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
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

public class MechanicsWorkApplyFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Latest text captured by afterTextChanged and read by the debounce runnable; it stays null
     * until the user types.
     */
    private String editString;

    /**
     * Page sent with the next request; only load-more raises it, and only a failed load-more
     * lowers it.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    private MechanicsWorkApplyAdapter mAdapter;
    /**
     * Runs the debounce runnable on the looper of the thread that built the fragment.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        MechanicsWorkApplyFragment fragment = new MechanicsWorkApplyFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new MechanicsWorkApplyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // A pull-to-refresh always starts over at page 1 with the current keyword.
                pageNo = 1;
                getMechanicsWorkList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // Advanced before the request; a failed load steps the counter back.
                ++pageNo;
                getMechanicsWorkList(trim, pageNo, limitNo);
            }
        });

        // Only the keyboard's search action is consumed; other actions keep their default
        // handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMechanicsWorkList(trim, 1, limitNo);
                return true;
            }
            return false;
        });

        // 输入停止 200ms 后按关键字重新搜索
        final Runnable runnable = () -> {
            pageNo = 1;
            getMechanicsWorkList(editString.trim(), 1, limitNo);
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
                // Replacing the pending run means only the last edit within 200 ms triggers a
                // search.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        // First load, with the field pageNo still at 1.
        getMechanicsWorkList(editString, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // The list callbacks close this dialog on both success and failure.
        mDialog.show();
        getMechanicsWorkList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String trim = mMainEtSearch.getText().toString().trim();
        // Each later return reloads page 1 with the current keyword.
        pageNo = 1;
        getMechanicsWorkList(trim, 1, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mechanics_work_apply;
    }

    //获取机械作业列表
    private void getMechanicsWorkList(String keyword, int pageNo, int limitNo) {
        RxHttp.postForm("Mechanics/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("page", pageNo) //第 几页
                .add("limit", limitNo) //每页多少条数据
                .asResponse(MechanicsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(workListBeanBaseResponse -> {
                    List<MechanicsListBean.DataBean> data = workListBeanBaseResponse.getData().data;
                    if (data.size() > 0) {
                        // In the Loading state the answer belongs to a load-more, so its rows are
                        // appended.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // A first load, search or refresh replaces every row.
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Equal page numbers mean the last page arrived, for example 3 of 3, and
                        // load-more is closed; otherwise it is reopened.
                        if (workListBeanBaseResponse.getData().last_page == workListBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the earlier pages and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty result clears everything shown.
                        mAdapter.getData().clear();
                        // The empty view is inflated into the RecyclerView's parent.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    // Unlike the companion list, a failure here shows the error message.
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Restores the page that preceded the failed one; for example, a failed
                        // page 4 leaves pageNo at 3, so the next pull asks for page 4 again.
                        this.pageNo = pageNo - 1;
                        // Ends the load-more indicator so the user can pull again.
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }


    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Like the keyboard search action, this restarts at page 1.
        pageNo = 1;
        getMechanicsWorkList(trim, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounce run, so no search starts after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
