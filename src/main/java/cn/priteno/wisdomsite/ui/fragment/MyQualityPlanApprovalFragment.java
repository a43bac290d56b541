/*
 * Shows the current user's quality-plan approvals as a paged list with keyword search, driven by a
 * SmartRefreshLayout. Refresh, load-more, the keyboard search action, the search button, a text
 * change after a 200 ms pause and both visibility callbacks all read the trimmed search text and
 * call getMaterialList, sharing one pageNo counter. getMaterialList posts the query, then on the
 * main thread uses the layout's state to decide whether the rows replace the list, are added to
 * it, or give way to an empty view. A Handler holds the delayed search and is cleared in
 * onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.QualityPlanAllApprovalAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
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

public class MyQualityPlanApprovalFragment extends BaseFragment {
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * Created in onInitData; the callbacks in getMaterialList use it, so a response must not
     * arrive before onInitData has run.
     */
    private QualityPlanAllApprovalAdapter mAdapter;
    /**
     * Page last requested. It goes back to 1 on each new search or refresh and up by one on
     * load-more. If a load-more for page 3 fails or returns no rows, it drops back to 2, so the
     * next load-more asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page, sent as the limit parameter.
     */
    private int limitNo = 10;

    public static Fragment getInstance() {
        MyQualityPlanApprovalFragment fragment = new MyQualityPlanApprovalFragment();
        return fragment;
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

        mAdapter = new QualityPlanAllApprovalAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        // The load animation is used only when the app-wide flag is on, with the app-wide
        // animation type.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Load-more keeps the keyword and asks for the next page. The layout is then
                // Loading, so the rows are added to the end.
                pageNo++;
                getMaterialList(s, pageNo, limitNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // A refresh starts again at page 1 and, with the layout Refreshing, replaces the
                // list.
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is consumed; other actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mMainEtSearch.getText().toString().trim();
                    hideSoftKeyBoard();
                    pageNo = 1;
                    getMaterialList(s, pageNo, limitNo);
                    return true;
                }

                return false;
            }
        });
        // Debounced search: runs 200 ms after the last text change
        final Runnable runnable = () -> {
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
                    // Cancelling the earlier post restarts the wait, so a burst of typing ends in
                    // a single request for the final text.
                    handler.removeCallbacks(runnable);
                }
                // The text is stored untrimmed; the delayed search trims it like the other entry
                // points.
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

    }

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment, where
     * the delayed search runs.
     */
    private Handler handler = new Handler();
    /**
     * Latest raw text from the watcher, read by the delayed runnable when it fires.
     */
    private String editString;

    @Override
    public void onFirstUserVisible() {
        // Only this first load shows the progress dialog; both callbacks in getMaterialList
        // dismiss it.
        mDialog.show();
        getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Page 1 is passed directly, and pageNo is set to match so a later load-more continues
        // from page 2.
        pageNo = 1;
        String s = mMainEtSearch.getText().toString().trim();
        getMaterialList(s, 1, limitNo);
    }

    /**
     * Posts the stored user id (-1 if none is stored), the keyword and the page, with no status
     * field. From the None state, as on a first load or a typed search, the rows replace the list.
     */
    private void getMaterialList(String outStock_name, int page, int limit) {
        // RxLife.asOnMain delivers results on the main thread and ends the subscription with this
        // fragment's lifecycle, so the callbacks can update the views.
        RxHttp.postForm("ApprovalMy/qualityPlan")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", outStock_name)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    List<QualityPlanApprovalBean.DataBean> data = o.getData().data;

                    if (data.size() > 0) {
                        // Loading means a load-more is running, so the page is added to the end.
                        // In any state other than Loading, None or Refreshing, the rows are left
                        // as they are.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the current page as the last one, load-more is
                        // disabled until a page that is not the last arrives.
                        if (o.getData().last_page == o.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // pageNo is lowered and load-more is finished normally, so load-more stays
                        // enabled and will request the same page again.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty page clears the list and shows the empty view; an empty
                        // load-more page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // The dialog and the refresh indicator are closed after every successful
                    // response, whichever branch ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // On failure during load-more, pageNo returns to the last page received.
                        // Other failures leave the list and pageNo as they were.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });

    }

    /**
     * The button search matches the keyboard search: hide the keyboard and restart at page 1 with
     * the trimmed text.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String s = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(s, pageNo, limitNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed search so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
