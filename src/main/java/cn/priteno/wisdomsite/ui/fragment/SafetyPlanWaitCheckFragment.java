/*
 * Shows the current user's safety-plan entries as a paged, searchable list, posting to
 * "Security/list" with status 2 and the SafetyBean response type. Refresh, search key, search
 * button, returning to view and typing restart at page 1 through getMaterialList; load-more asks
 * for the next page. The refresh layout's state at reply time decides whether rows are added or
 * replaced. A failed or empty load-more takes the page counter back one step. A Handler debounces
 * typed input, and onDestroy cancels it.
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

public class SafetyPlanWaitCheckFragment extends BaseFragment {
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.material_recycler_view)
    RecyclerView mMaterialRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    private SafetyPlanAllAdapter mAdapter;
    /**
     * Page counter used by every query path. Load-more raises it and restarts reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Fixed page size sent as "limit".
     */
    private int limitNo = 10;
    /**
     * Holds the delayed typed-query runnable until it fires or is cancelled.
     */
    private Handler handler = new Handler();
    /**
     * Last text seen by afterTextChanged. It is always set before the runnable that reads it is
     * posted.
     */
    private String editString;

    public static Fragment getInstance() {
        return new SafetyPlanWaitCheckFragment();
    }

    @Override
    public int getLayoutResId() {
        // Shares the list layout with SafetyPlanWaitApprovalFragment, so the bound ids must exist
        // in it.
        return R.layout.fragment_material_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // The single adapter for this list. Pages are added to it or replace its contents.
        mAdapter = new SafetyPlanAllAdapter();
        mMaterialRecyclerView.setAdapter(mAdapter);
        //动画
        if (MApp.isOpenAnimation) {
            // The load animation depends on the app-wide setting.
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Pull-to-refresh always asks for page 1 with the current trimmed text.
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String s = mMainEtSearch.getText().toString().trim();
                // Raised before the call: from page 4 it asks for page 5. An empty reply or an
                // error brings it back to 4.
                pageNo++;
                getMaterialList(s, pageNo, limitNo);
            }
        });
        //软键盘搜索回车键
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Action id 3 is EditorInfo.IME_ACTION_SEARCH. The search starts again from page 1.
            if (actionId == 3) {
                String s = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getMaterialList(s, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // A single local instance, so removeCallbacks in the watcher always targets the queued
        // copy.
        Runnable runnable = () -> {
            pageNo = 1;
            getMaterialList(editString.trim(), pageNo, limitNo);
        };
        //动态输入文字查询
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
                // The text is stored first, so the runnable that eventually fires queries the
                // newest text.
                editString = s.toString();
                // Debounce of 200 ms: only the last text of a burst of keystrokes is queried, and
                // it is trimmed when sent.
                handler.postDelayed(runnable, 200);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // The loading dialog is shown only on the first showing and is dismissed by either
        // callback.
        mDialog.show();
        String s = mMainEtSearch.getText().toString().trim();
        // Keeps the current pageNo rather than resetting it, which is 1 on the first showing
        // unless changed earlier.
        getMaterialList(s, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        String s = mMainEtSearch.getText().toString().trim();
        // Coming back into view reloads from page 1 and discards extra pages loaded earlier.
        pageNo = 1;
        getMaterialList(s, pageNo, limitNo);
    }

    /**
     * The parameters shadow the fields; a load-more that fails or comes back empty steps the
     * page counter field back.
     */
    private void getMaterialList(String s, int pageNo, int limitNo) {
        // user_id falls back to -1 when none is stored. The keyword may be an empty string.
        RxHttp.postForm("Security/list")
                .add("user_id", SpUtils.getInt("userId", -1)) //查询当前人的待办
                .add("status", 2)
                .add("keyword", s)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(SafetyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(qualityBeanCheckBeanDataBaseResponse -> {
                    List<SafetyBean.DataBean> data = qualityBeanCheckBeanDataBaseResponse.getData().data;
                    // An empty page skips the add/replace step and goes to one of the two branches
                    // below.
                    int size = data.size();
                    if (size > 0) {
                        // Loading marks a load-more, so rows are appended. None or Refreshing
                        // marks a new query, so rows are replaced.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            //说明是加载更多
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            //说明是刷新
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When current_page equals last_page, further load-more is disabled until
                        // a page that is not the last arrives.
                        if (qualityBeanCheckBeanDataBaseResponse.getData().last_page == qualityBeanCheckBeanDataBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment from onLoadMore, so the page that came back empty
                        // is requested again next time.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    } else {
                        // An empty result empties the list and shows empty_layout; an empty
                        // load-more page (above) keeps the rows already shown.
                        mAdapter.getData().clear();
                        // The empty layout is placed in the RecyclerView's parent group.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Reached on every success path: the dialog and the refresh spinner are always
                    // closed here.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // The error message is toasted first. Only a load-more then needs its page
                    // counter restored.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore();
                    }
                    // On error, a load-more is finished and pageNo stepped back.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * Wired through the ViewBinding class. It hides the keyboard and searches from page 1, like
     * the keyboard search key.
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
        // Removes any queued typed query, so no request starts after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
