/*
 * Shows a paged, searchable list of security plan records from the "Security/list" endpoint with
 * status 3, filtered by the stored user id and a keyword. Refresh, keyboard search, the search
 * button, a 200 ms typing pause and each return to visibility reset pageNo to 1 before calling
 * getMaterialList; load-more increments it first. getMaterialList uses the refresh layout's state
 * to choose between appending a page and replacing the list, and steps pageNo back when a
 * load-more page is empty or fails. pageNo and editString are the state shared across these paths.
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
import cn.priteno.wisdomsite.adapter.SafetyPlanAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.SafetyBean;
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

/**
 * @describe 安全规划——待复查
 */
public class SafetyPlanRepeatCheckFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * 1-based index of the last page requested; each load-more asks for the next one.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit" with every request.
     */
    private int limitNo = 10;

    private SafetyPlanAllAdapter mAdapter;

    public static Fragment getInstance() {
        return new SafetyPlanRepeatCheckFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Attached before any request is sent, because getMaterialList fills mAdapter directly.
        mAdapter = new SafetyPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation){
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-to-refresh always restarts at page 1 using the current search text.
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                String name = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(name, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                String name = mMainEtSearch.getText().toString().trim();
                // Incremented before the request is sent and rolled back when the page comes back
                // empty or fails.
                pageNo++;
                getMaterialList(name, pageNo, limitNo);
            }
        });

        // Returns true only for the search action, consuming it; other editor actions fall through
        // to default handling.
        mMainEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if(i==EditorInfo.IME_ACTION_SEARCH){
                String name = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                // A new search starts again from page 1.
                pageNo = 1;
                getMaterialList(name, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Debounce: each text change removes the pending runnable and reposts it 200 ms later, so
        // a burst of typing ends in one request. It reads editString when it runs, so the newest
        // text is searched.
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
            public void afterTextChanged(Editable editable) {
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                //获取到textview 的内容
                editString = editable.toString();
                // 每次editText有变化的时候，则移除上次发出的延迟线程
                handler.postDelayed(runnable, 200);
            }
        });
    }

    /**
     * Set by afterTextChanged before the runnable is posted, so the runnable never reads it unset.
     */
    private String editString;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    /**
     * First visibility shows the loading dialog and loads with pageNo, which starts at 1.
     */
    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        String name = mMainEtSearch.getText().toString().trim();
        getMaterialList(name, pageNo, limitNo);
    }

    /**
     * Returning to visibility reloads page 1 without the dialog, replacing the rows shown.
     */
    @Override
    public void onUserVisible() {
        String name = mMainEtSearch.getText().toString().trim();
        pageNo =1;
        getMaterialList(name, pageNo, limitNo);
    }

    /**
     * Holds the pending debounce runnable; cleared in onDestroy.
     */
    private Handler handler =new Handler();

    /**
     * Form POST with the user id (-1 as the fallback), status 3, keyword, page and limit.
     * RxLife.asOnMain runs the callbacks on the main thread and binds the subscription to this
     * fragment's lifecycle.
     */
    private void getMaterialList(String name,int page,int limit) {
        RxHttp.postForm("Security/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3)
                .add("keyword", name)
                .add("page", page)
                .add("limit", limit)
                .asResponse(SafetyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    // Loading state means a load-more, so rows are appended; None or Refreshing
                    // means a fresh query, so rows are replaced. Example: load-more for page 2
                    // adds rows 11 to 20 below the first ten.
                    List<SafetyBean.DataBean> data = r.getData().data;
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page equals the last page, load-more is disabled until
                        // a page that is not the last arrives.
                        if (r.getData().last_page == r.getData().current_page) {
                            // Example: current_page 2 equal to last_page 2 shows the no-more-data
                            // footer until a page that is not the last comes back.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Empty load-more page: pageNo returns, e.g. from 4 to 3, so the next
                        // attempt asks for page 4 again.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty result clears the rows and shows the empty layout; an empty
                        // load-more page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        //当条目数为0时，显示空布局
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every branch, so the dialog and refresh indicator never stay open
                    // on success.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) e -> {
                    // On failure the message is shown; pageNo is stepped back only for load-more,
                    // since the other paths already reset it to 1.
                    Toasty.error(mActivity, e.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }


    /**
     * Behaves like the keyboard search action: hides the keyboard and reloads page 1.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String name = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(name, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // null removes all pending callbacks, so a queued debounce search cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
