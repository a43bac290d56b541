/*
 * Shows a paged, searchable list of quality plan approval records with status 1, loaded from
 * "ApprovalQualityPlan/list" into a QualityPlanAllApprovalAdapter inside a SmartRefreshLayout.
 * Every trigger ends in getMaterialList: first and later visibility, pull-to-refresh, load-more,
 * the keyboard search action, the search button and typing. The triggers differ only in the
 * keyword and page they pass. The shared pageNo field is reset to 1 by refresh, re-visibility and
 * searches, and advanced by load-more. Whether a response is appended or replaces the list depends
 * on the refresh layout's state when the response arrives.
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
import cn.priteno.wisdomsite.adapter.QualityPlanAllApprovalAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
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
 * 待审批
 */
public class QualityPlanWaitApprovalFragment extends BaseFragment {
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    private QualityPlanAllApprovalAdapter mAdapter;
    /**
     * Latest search text, written by afterTextChanged and read by the delayed runnable only when
     * it runs, so the request carries the newest text.
     */
    private String editString;

    /**
     * Page last requested. Refresh and re-visibility set it to 1 and load-more adds one, so after
     * a refresh and two load-mores it is 3.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; used
     * only to delay the typing search.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new QualityPlanWaitApprovalFragment();
    }

    @Override
    protected void onInitData() {
        // The adapter must exist before any request completes, because every response callback
        // writes into mAdapter.
        mAdapter = new QualityPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Resetting to page 1 makes the response replace the list, since the layout is in
                // the Refreshing state when it arrives.
                pageNo = 1;
                getMaterialList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // The page advances before the request, so from page 2 this asks for page 3, and
                // the response is appended because the layout is Loading.
                pageNo += 1;
                getMaterialList(keyword, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, msg) -> {
            // Only the IME search action is consumed by returning true; any other action returns
            // false and gets the editor's default handling.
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
            // Like the other triggers this sends editString trimmed; it starts again from page 1.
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
                    // Each keystroke cancels the pending search and schedules a new one 200 ms
                    // later. Three keys typed 100 ms apart therefore produce a single request, 200
                    // ms after the last key.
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
        // The loading dialog is shown only on first visibility; both response callbacks dismiss
        // it.
        mDialog.show();
        String keyword = mMainEtSearch.getText().toString().trim();
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String keyword = mMainEtSearch.getText().toString().trim();
        // Each return to visibility reloads page 1 with the current keyword, without the dialog.
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    /**
     * Posts user_id (from SpUtils, -1 if unset), status 1, keyword, page and limit.
     * RxLife.asOnMain delivers the result on the main thread, tied to this fragment's lifecycle.
     * The pageNo parameter shadows the field.
     */
    private void getMaterialList(String keyword, int pageNo, int limitNo) {
        RxHttp.postForm("ApprovalQualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<QualityPlanApprovalBean.DataBean> beans = bean.getData().data;
                    if (beans.size() > 0) {
                        // In the Loading state load-more started the request, so the page is
                        // appended. In the None or Refreshing state the list is replaced. In any
                        // other state the list is left as is.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(beans);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(beans);
                            mAllRefresh.finishRefresh();
                        }

                        // When the server reports its current page as the last page (for example 3
                        // of 3), the footer switches to no-more-data and load-more stops firing.
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // The adapter's list is cleared in place, so notifyDataSetChanged is
                        // needed to redraw it with the empty layout attached under the
                        // RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // These run on every success path, so the dialog and the refresh header close
                    // even when no state branch matched.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, throwable -> {
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    // On failure the list is left unchanged; a failed load-more is finished with
                    // pageNo stepped back, and the dialog and the refresh header are closed.
                    ErrorInfo info = new ErrorInfo(throwable);
                    Toasty.error(mActivity, info.getErrorMsg()).show();
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        // Searches with the trimmed text from page 1 after hiding the keyboard.
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(keyword, pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        // Same layout as QualityPlanWaitCheckFragment, so the bound view ids match in both.
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
