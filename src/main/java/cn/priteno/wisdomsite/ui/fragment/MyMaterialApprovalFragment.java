/*
 * Lists the current user's material-plan approvals ten per page with a search box. A pull refresh,
 * the keyboard search action, the search button, a becoming-visible event and a 200 ms pause after
 * typing all load page 1 with the trimmed text; load-more fetches the next page. The pageNo field
 * tracks the current page, while getMaterialList takes the page as a parameter that shadows the
 * field, so only its error path writes the field back. Whether a reply is appended or replaces the
 * list depends on the SmartRefreshLayout state at the time it arrives.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MaterialApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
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
 * 功能：我的审批-材料计划
 */
public class MyMaterialApprovalFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    private MaterialApprovalAllAdapter mAdapter;
    /**
     * 1-based page last requested; limitNo is the page size sent as "limit".
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Latest text from the watcher, read by the delayed search runnable.
     */
    private String editString;
    /**
     * Created with the fragment, so delayed searches run on that thread's looper.
     */
    private Handler handler = new Handler();

    public MyMaterialApprovalFragment() {
    }

    public static Fragment getInstance() {
        return new MyMaterialApprovalFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new MaterialApprovalAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // Refresh restarts at page 1; load-more continues from the current page.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword1 = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(keyword1, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword2 = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request and is rolled back if the request
                // fails.
                pageNo++;
                getMaterialList(keyword2, pageNo, limitNo);
            }
        });

        //点击搜索
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes the action so the
            // keyboard does no more with it.
            if (actionId == 3) {
                String keyword = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                // Resets pageNo to 1, so a new search always starts from the first page.
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
                return true;
            }
            return false;
        });

        //输入框实时监听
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
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // mDialog is shown only for the first load and is dismissed by both request callbacks.
        mDialog.show();

        String key = mMainEtSearch.getText().toString().trim();
        // Uses the pageNo field, which is still 1 unless an earlier request changed it.
        getMaterialList(key, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String key = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // Reloads page 1 each time the tab becomes visible again, dropping any loaded further
        // pages.
        getMaterialList(key, 1, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    /**
     * 材料计划
     */
    private void getMaterialList(String keyword, int pageNo, int limitNo) {
        // user_id falls back to -1 when none is stored; status is always sent as 0 here.
        RxHttp.postForm("ApprovalMy/materialPlan")//我的审批列表接口
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(ApprovalMaterialBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(materialApprovalBeanResponse -> {
                    List<ApprovalMaterialBean.DataBean> list = materialApprovalBeanResponse.getData().data;
                    if (list.size() > 0) {
                        // A Loading state means a load-more is running, so rows are appended; None
                        // or Refreshing means a fresh list. Example: load-more returns page 2 with
                        // 10 rows, which go after the first 10.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(list);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(list);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page is the last one, further load-more is disabled
                        // until a page that is not the last arrives.
                        if (materialApprovalBeanResponse.getData().last_page == materialApprovalBeanResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty refresh or first-load page clears every row, and the empty
                        // view is shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        // Ends a load-more animation if one is running; the refresh is ended just
                        // below.
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    // Called on every success path so the refresh spinner stops whichever branch
                    // ran.
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    mDialog.dismiss();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // this.pageNo is needed because the parameter shadows the field. Example:
                        // load-more for page 3 fails, the field drops back to 2, and the next
                        // load-more asks for page 3 again.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
