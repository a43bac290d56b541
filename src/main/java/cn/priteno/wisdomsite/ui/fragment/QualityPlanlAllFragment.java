/*
 * Lists quality plans requested with status 0 for the user id stored in SpUtils, ten per page,
 * filtered by the trimmed search box text. Visibility, pull-to-refresh, load-more, the keyboard
 * search action, the search button and a 200 ms typing pause all go through getMaterialList.
 * getMaterialList posts the form and either appends to the adapter or replaces its rows, depending
 * on the refresh layout's state. The pageNo field is shared by all paths: searches and refreshes
 * set it to 1, load-more adds one, and an empty or failed load-more subtracts one.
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
 * Content: 质量计划 全部
 *
 */
public class QualityPlanlAllFragment extends BaseFragment {

    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Set up in onInitData and filled or replaced by the response handler in getMaterialList.
     */
    private QualityPlanAllAdapter mAdapter;
    /**
     * Last page requested, starting at 1; load-more builds on it and the handlers step it back on
     * an empty or failed page.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit" on every request.
     */
    private int limitNo = 10;

    /**
     * Untrimmed search text captured by afterTextChanged for delayRun to read when it fires.
     */
    private String editString;
    /**
     * Bound to the looper of the thread that creates the fragment; delayRun is posted to it and
     * onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Returns a new instance; pageNo starts at 1.
     */
    public static Fragment getInstance() {
        return new QualityPlanlAllFragment();
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {


        // A new adapter, which the response handler later fills or replaces.
        mAdapter = new QualityPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }


        //下拉刷新类
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after pageNo, e.g. pageNo 1 requests page 2; the handler
                // undoes the increment if page 2 is empty or fails.
                String string = mMainEtSearch.getText().toString().trim();
                pageNo += 1;
                getMaterialList(string, pageNo, limitNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String string = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh goes back to page 1, and the Refreshing state makes the handler
                // replace the rows.
                pageNo = 1;
                getMaterialList(string, pageNo, limitNo);

            }
        });

        mMainEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Consumes only the keyboard search action; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String string = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(string, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // One shared instance so each keystroke can cancel the same pending search; it resets
        // pageNo to 1 before searching with the saved text.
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
                    // Restarts the 200 ms timer on each change, so typing "abc" quickly leads to
                    // one request for "abc" after the last key.
                    handler.removeCallbacks(delayRun);
                }
                // Stores the untrimmed text; the delayed search trims it like the button and IME
                // paths.
                editString = editable.toString();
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
        // This first load shows no loading dialog and uses pageNo as it stands, which is 1 unless
        // a refresh or load-more already ran.
        String string = mMainEtSearch.getText().toString().trim();

        getMaterialList(string, pageNo, limitNo);

    }

    @Override
    public void onUserVisible() {
        String string = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // Page 1 is passed directly, and pageNo is reset to match, so a later load-more asks for
        // page 2.
        getMaterialList(string, 1, limitNo);
    }

    private void getMaterialList(String keyword, int page, int limit) {
        // user_id is -1 when none is stored, status is fixed at 0 for this list, and keyword may
        // be empty. RxLife.asOnMain delivers results on the main thread and ends the subscription
        // with the fragment's lifecycle.
        RxHttp.postForm("QualityPlan/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(QualityPlanBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(qualityPlanBaseResponse -> {
                    List<QualityPlanBean.DataBean> data = qualityPlanBaseResponse.getData().data;
                    // A Loading state means load-more, so non-empty rows are appended. None or
                    // Refreshing means any other load, so they replace the list.
                    if (data.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None ||
                                mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page equals the last page, load-more is disabled until
                        // a page that is not the last arrives.
                        if (qualityPlanBaseResponse.getData().last_page == qualityPlanBaseResponse.getData().current_page) {
                            // For example, current_page 2 equal to last_page 2 marks the end, so
                            // further load-more pulls are ignored.
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page puts pageNo back, so if page 3 is empty pageNo
                        // returns to 2 and the next pull asks for page 3 again.
                        pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty response clears the list and shows the empty layout; an empty
                        // load-more page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Reached after each successful response, so the dialog and the refresh header
                    // close whatever branch ran.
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
                    // On failure the shown list stays as it was; a failed load-more steps pageNo
                    // back.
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
        // Clears any pending delayRun, so a search queued just before destruction is not sent.
        handler.removeCallbacksAndMessages(null);
    }
}
