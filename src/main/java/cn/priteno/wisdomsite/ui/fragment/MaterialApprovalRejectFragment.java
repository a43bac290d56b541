/*
 * Shows a paged, searchable list of material approval records requested from ApprovalMaterial/list
 * with status 3 for the stored user. Refresh, load-more, keyboard search, the search button, a 200
 * ms typing pause and visibility changes all call getMaterialList with the trimmed search text.
 * They share the pageNo field. The success handler chooses between appending and replacing by the
 * refresh layout's state. A Handler schedules the typing search until onDestroy clears it.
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
import cn.priteno.wisdomsite.adapter.MaterialApprovalRejectAdapter;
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
 * Describe: 已驳回
 */
public class MaterialApprovalRejectFragment extends BaseFragment {
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * Next page to request, starting at 1: searches and refresh reset it, load-more increments it,
     * and a failed load-more decrements it.
     */
    private int pageNo = 1;
    /**
     * Sent as limit, so each request asks for 10 rows.
     */
    private int limitNo = 10;
    /**
     * Latest raw text of the search box, captured by the text watcher; like the other triggers it
     * is sent trimmed.
     */
    private String editString;
    /**
     * Built in onInitData, which must run before any response arrives, since getMaterialList
     * appends to or replaces its rows.
     */
    private MaterialApprovalRejectAdapter mAdapter;
    /**
     * Holds only the delayed typing search; onDestroy removes whatever is still queued.
     */
    private Handler handler=new Handler();

    public static Fragment getInstance() {
        return new MaterialApprovalRejectFragment();
    }

    @Override
    protected void onInitView(View view) {
    }

    @Override
    protected void onInitData() {
        mAdapter = new MaterialApprovalRejectAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        //  加载更多
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Restarting at page 1 makes the success handler replace the list instead of
                // adding to it.
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Incremented before sending. If the request fails while loading, the error
                // handler takes it back, so page 3 is asked for again next time rather than
                // skipped.
                pageNo++;
                getMaterialList(s, pageNo, limitNo);
            }
        });
        //键盘搜索
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Consumes only the search action; other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);
                return true;
            }
            return false;
        });

        //----------输入停止200毫秒后自动搜索----------------
        Runnable runnable = () -> {
            pageNo = 1;
            // editString is read when the delay expires, so the request carries the latest text.
            getMaterialList(editString.trim(), pageNo, limitNo);
        };
        //当输入框内容改变时移除handler
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*未监听*/}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {/*未监听*/}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit removes the queued search and posts a fresh one. A burst of edits,
                // each under 200 ms after the previous one, therefore yields one request, 200 ms
                // after the final edit.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_approval_list;
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first appearance shows the dialog; both response handlers dismiss it. Later
        // appearances go through onUserVisible.
        mDialog.show();
        String s = mMainEtSearch.getText().toString().trim();
        getMaterialList(s, pageNo, limitNo);

    }

    @Override
    public void onUserVisible() {
        String s = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        // Sends page 1 directly, and the field is reset just above to match it.
        getMaterialList(s, 1, limitNo);
    }

    /**
     * 申请记录接口请求
     */
    private void getMaterialList(String searType, int pageNo, int limitNo) {
        RxHttp.postForm("ApprovalMaterial/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3)
                .add("keyword", searType)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(ApprovalMaterialBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(t -> {
                    List<ApprovalMaterialBean.DataBean> data = t.getData().data;
                    if (data.size() > 0) {
                        // Loading means a load-more gesture, so the rows are appended. None
                        // (search, typing, visibility) or Refreshing replaces the list.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();

                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When current_page equals last_page, for example 2 of 2, load-more is
                        // shut off. Otherwise the no-more-data flag is reset so a new search can
                        // page again.
                        if (t.getData().last_page == t.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty page during load-more ends paging and leaves the existing rows
                        // in place.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty page outside load-more clears the adapter and shows the empty
                        // layout inside the RecyclerView's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Executed on every success path, closing the dialog and any refresh indicator
                    // that the branches above left open.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // Only a failed load-more rolls pageNo back; the other triggers reset it to 1
                    // anyway.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        // Passing false ends load-more as unsuccessful.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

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
        // Removes the pending typing search so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
