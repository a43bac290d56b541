/*
 * Shows a searchable, paged list of safety approval records for the stored user, loaded from the
 * ApprovalMy/security form endpoint into a SafetyPlanAllApprovalAdapter inside a
 * SmartRefreshLayout. Pull to refresh, the keyboard search key, the search button, a pause after
 * typing and each later return to visibility request page 1 with the trimmed search text, while
 * load more requests the next page. Every request goes through getMaterialList. Its success
 * handler reads the refresh layout's current state to choose between appending and replacing rows,
 * and both handlers step the shared pageNo back after a load more that brings nothing. The pending
 * typed search waits on a Handler that onDestroy clears.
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

public class MySafetyPlanApprovalFragment extends BaseFragment {


    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Page number of the most recent request. Refresh, onUserVisible and typed, keyboard or button
     * searches reset it to 1, and load more adds 1.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as "limit" on every request.
     */
    private int limitNo = 10;
    /**
     * Latest text from afterTextChanged. The delayed search reads it when it runs, so it always
     * uses the text from the last change.
     */
    private String editString;
    /**
     * Holds the delayed typed search, and onDestroy removes whatever is still queued.
     */
    private Handler handler = new Handler();
    private SafetyPlanAllApprovalAdapter mAdapter;

    public static Fragment getInstance() {
        return new MySafetyPlanApprovalFragment();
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
        mAdapter = new SafetyPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        // The load animation is turned on only when the app-wide flag is set.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // Both gestures read the search box when they fire, so a refresh or load more keeps the
        // current filter.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getMaterialList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // pageNo is raised before the request. If that page fails or comes back empty,
                // getMaterialList lowers it again, so the next load more asks for the same page.
                // Example: pages 1 and 2 are shown, page 3 is requested and fails, and pageNo goes
                // back to 2.
                pageNo++;
                getMaterialList(trim, pageNo, limitNo);
            }
        });

        // 键盘搜索监听
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // 动态搜索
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
                    // Removing the queued run first means fast typing sends one request. Typing
                    // "abc" with less than 200 ms between keys cancels the runs queued after "a"
                    // and "ab", so only "abc" is sent, 200 ms after the last key.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // The dialog is shown only on the first appearance, and both the success and error
        // handlers dismiss it. The request uses the pageNo field, which starts at 1.
        mDialog.show();
        String editKey = mMainEtSearch.getText().toString().trim();
        getMaterialList(editKey, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String editKey = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // The field is reset, and the literal 1 is passed as the page.
        getMaterialList(editKey, 1, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(trim, pageNo, limitNo);
    }

    /**
     * The pageNo and limitNo parameters shadow the fields of the same names, so the callbacks use
     * this.pageNo to change the shared counter.
     */
    private void getMaterialList(String keyword, int pageNo, int limitNo) {
        // The user id falls back to -1 when none is stored. RxLife.asOnMain delivers results on
        // the main thread and ties the subscription to this fragment's lifecycle.
        RxHttp.postForm("ApprovalMy/security")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe((BaseResponse<QualityPlanApprovalBean> response) -> {
                    List<QualityPlanApprovalBean.DataBean> materialBeans = response.getData().data;
                    if (materialBeans.size() > 0) {
                        // Loading means a load more is running, so the page is appended. None, as
                        // after a search, button press or visibility change, or Refreshing
                        // replaces the list. Any other state leaves the adapter as it is.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(materialBeans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(materialBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // When the page just shown is the last one, for example last_page 3 and
                        // current_page 3, load more is turned off. Any other page turns it back
                        // on, which a new search needs after an earlier end.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load more page undoes the increment, so pageNo still names the
                        // last page that had rows.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty result clears the rows and shows the empty layout. An empty
                        // load more page keeps the rows already shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // These two calls follow every success branch, so the dialog and any refresh
                    // spinner close whatever came back.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // A failed request closes the spinners and keeps the current rows. A failed
                    // load more steps pageNo back so the same page is requested again.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // Only a failed load more changes pageNo. A failed page 1 request leaves it at
                    // 1.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued typed search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
