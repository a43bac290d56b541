/*
 * Lists quality plans requested with status 1 for the user id stored in SpUtils, in pages of ten,
 * filtered by the search box text. Every trigger calls getMaterialList with the trimmed box text:
 * first and later visibility, pull-to-refresh, load-more, the keyboard search action, the search
 * button and a 200 ms pause in typing. getMaterialList posts the form and then updates the adapter
 * and the refresh layout. The shared pageNo field holds the last page requested: the refresh and
 * search paths reset it to 1, load-more raises it, and an empty or failed load-more lowers it
 * again.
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
 * Content: 质量计划 待提交
 *
 */
public class QualityPlanWaitSubmitFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Created in onInitData; the response handler in getMaterialList appends to it or replaces its
     * rows.
     */
    private QualityPlanAllAdapter mAdapter;
    /**
     * Page of the last request, starting at 1; it is sent as "page" and is the base for the next
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit" with every request.
     */
    private int limitNo = 10;

    /**
     * Latest untrimmed text of the search box, saved by afterTextChanged and read by delayRun when
     * its timer fires.
     */
    private String editString;
    /**
     * Created with the fragment, so it runs delayRun on the looper of the creating thread;
     * onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Returns a new instance with pageNo at 1 and no adapter until onInitData runs.
     */
    public static Fragment getInstance() {
        return new QualityPlanWaitSubmitFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {


        mAdapter = new QualityPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        //下拉刷新类
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after pageNo, e.g. pageNo 2 requests page 3; the
                // response handler steps it back if that page is empty or fails.
                String string = mMainEtSearch.getText().toString().trim();
                pageNo += 1;
                getMaterialList(string, pageNo, limitNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh restarts at page 1 so the response replaces the list instead of
                // appending to it.
                pageNo = 1;
                getMaterialList(string, pageNo, limitNo);

            }
        });

        mMainEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard search action is consumed; returning false for other actions
            // leaves them to the EditText's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String string = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(string, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // Built once and shared with the watcher so removeCallbacks finds the same instance; it
        // restarts from page 1 with the latest saved text.
        Runnable delayRun = () -> {
            pageNo = 1;
            getMaterialList(editString.trim(), pageNo, limitNo);
        };

        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入停止 200ms 后再搜索
                if (delayRun != null) {
                    // Each keystroke cancels the pending search and posts a new one, so typing
                    // "ab" quickly sends one request for "ab" 200 ms after the last key.
                    handler.removeCallbacks(delayRun);
                }
                editString = editable.toString();
                // The delayed search trims the text, like the other search paths.
                handler.postDelayed(delayRun, 200);

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // Only this first load shows the loading dialog; both the response and error handlers
        // dismiss it. pageNo is still 1 here unless a refresh or load-more has already changed it.
        mDialog.show();
        String string = mMainEtSearch.getText().toString().trim();

        getMaterialList(string, pageNo, limitNo);

    }

    @Override
    public void onUserVisible() {
        String string = mMainEtSearch.getText().toString().trim();
        // Each later return to view reloads from page 1, replacing the rows shown.
        pageNo = 1;
        getMaterialList(string, pageNo, limitNo);
    }

    private void getMaterialList(String keyword, int page, int limit) {
        // user_id falls back to -1 when no id is stored, status is fixed at 1 for this list, and
        // keyword may be empty. RxLife.asOnMain delivers results on the main thread and ties the
        // subscription to this fragment's lifecycle.
        RxHttp.postForm("QualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(qualityPlanBaseResponse -> {
                    List<QualityPlanBean.DataBean> data = qualityPlanBaseResponse.getData().data;
                    // The layout state tells which path started the request. Loading means
                    // load-more, so rows are appended. None or Refreshing means a first,
                    // visibility, search or refresh load, so rows replace the list.
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None ||
                                mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the server reports the current page as the last one, load-more is
                        // disabled until a page that is not the last arrives.
                        if (qualityPlanBaseResponse.getData().last_page == qualityPlanBaseResponse.getData().current_page) {
                            // For example, last_page 3 and current_page 3 after the second
                            // load-more: the footer shows no more data and further pulls do
                            // nothing.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page undoes the increment, so an empty page 4 leaves
                        // pageNo at 3 and the next pull asks for page 4 again.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty page clears the list and shows the empty layout; an empty
                        // load-more page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs after every successful response, whichever branch was taken, so the
                    // dialog and the refresh header are closed in each case.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    // Shows the message carried by the error info as an error toast.
                    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    // On failure the list is left as it was; a failed load-more steps pageNo back.
                    mAllRefresh.finishRefresh();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String string = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // The search button starts again from page 1.
        pageNo = 1;
        getMaterialList(string, pageNo, limitNo);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping all pending callbacks means a search queued by typing just before destruction
        // never runs.
        handler.removeCallbacksAndMessages(null);
    }
}
