/*
 * Shows a paged, searchable list of mechanics approval records requested with status 3, built the
 * same way as the status-0 list. The entry points share the pageNo and limitNo fields and all end
 * in getSupplierList: first and later visibility, pull-down, load-more, the keyboard search
 * action, the search button and a 200 ms debounced text watcher. The reply arrives on the main
 * thread. The refresh layout's state picks between appending and replacing rows, and the reply's
 * page numbers switch load-more on or off. The adapter created in onInitData must exist before any
 * reply arrives. onDestroy cancels a debounced search that is still pending.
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
import cn.priteno.wisdomsite.adapter.MechanicsApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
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

public class MechanicsApprovalRejectFragment extends BaseFragment {

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    /**
     * 1-based page of the last request; fresh searches reset it to 1 and load-more raises it by
     * one.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as the limit parameter.
     */
    private int limitNo = 10;
    private Handler handler = new Handler();//用于延时
    /**
     * The debounced runnable reads this when it fires, so it always searches the newest text
     * typed.
     */
    private String editString;//editText内容
    /**
     * Single adapter behind the list; setNewData replaces rows and addData appends them.
     */
    private MechanicsApprovalAllAdapter mAdapter;

    public static Fragment getInstance() {
        return new MechanicsApprovalRejectFragment();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        // Response callbacks write into this instance, so it has to be set before the first reply
        // arrives.
        mAdapter = new MechanicsApprovalAllAdapter();
        MechanicsApprovalAllAdapter mHomepageAdapter = new MechanicsApprovalAllAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        // One listener serves both gestures; the response handler separates them later by the
        // layout's state.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(etSearch, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request and rolled back if that request fails.
                pageNo++;
                getSupplierList(etSearch, pageNo, limitNo);
            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            //点击搜索之后做出的操作动作
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String etSearch = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(etSearch, pageNo, limitNo);
                // Consumes the search action; other actions return false and keep their default
                // handling.
                return true;
            }
            return false;
        });

        //定义防抖操作的线程
        Runnable runnable = () -> {
            // Runs 200 ms after the last keystroke, so a burst of typing sends one request; it
            // trims the text like the other search paths.
            pageNo = 1;
            getSupplierList(editString.trim(), pageNo, limitNo);
        };
        //输入框改变监听事件
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (runnable != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(runnable);
                }
                // Saved before the runnable is reposted, so a quick burst like "abc" cancels the
                // earlier queued runs and sends a single request for "abc" 200 ms after the last
                // key.
                editString = editable.toString();
                //延迟200ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(runnable, 200);
            }
        });
    }


    /**
     * fragment第一次可见时调用,用户处理懒加载的情况
     */
    @Override
    public void onFirstUserVisible() {
        // The progress dialog appears only on first visibility and is dismissed on success and on
        // error.
        mDialog.show();
        String etSearch = mMainEtSearch.getText().toString().trim();
        // pageNo is used as it stands, which is its initial 1 the first time.
        getSupplierList(etSearch, pageNo, limitNo);
    }

    /**
     * fragment可见时调用
     */
    @Override
    public void onUserVisible() {
        String etSearch = mMainEtSearch.getText().toString().trim();
        // Coming back into view reloads from page 1, replacing pages added by load-more.
        pageNo = 1;
        getSupplierList(etSearch, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String etSearch = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(etSearch, pageNo, limitNo);
    }

    /**
     * 获取审核领用
     */
    private void getSupplierList(String etSearch, int pageNo, int limitNo) {
        // Posts the stored user id (fallback -1), status 3, the keyword and the page window as
        // form fields.
        RxHttp.postForm("ApprovalMechanics/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 3)
                .add("keyword", etSearch)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MechanicsApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(userInfoResponse -> {
                    List<MechanicsApprovalBean.DataBean> content = userInfoResponse.getData().data;
                    if (content.size() > 0) {
                        // A Loading state means load-more issued this request, so rows are
                        // appended.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(content);
                            mAllRefresh.finishLoadMore();
                            //如果当前刷新的状态
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            // None covers search, visibility and debounce calls, Refreshing covers
                            // pull-down; both replace the rows. Other states leave the list as it
                            // is.
                            mAdapter.setNewData(content);
                            mAllRefresh.finishRefresh();
                        }
                        // Equal page numbers mean the server has no further pages, so load-more is
                        // turned off until a page that is not the last arrives.
                        if (userInfoResponse.getData().last_page == userInfoResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else {
                        // An empty result on a fresh search clears the list and shows the empty
                        // layout; an empty load-more keeps the rows already shown.
                        if (mAllRefresh.getState() != RefreshState.Loading) {
                            // Empties the backing list in place; notifyDataSetChanged then redraws
                            // the list and the empty layout.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                            mAdapter.notifyDataSetChanged();
                        }
                        mAllRefresh.finishLoadMore();
                    }
                    // Runs on every success, so the first-visibility dialog is always closed.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    // Shows the message carried by the error object.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // The parameter pageNo shadows the field here; the field is set to one
                        // less than the page requested, so a failed page-4 request leaves it at 3
                        // and the next load-more asks for 4 again.
                        this.pageNo = pageNo - 1;
                        // Passing false reports the load-more to the layout as unsuccessful.
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null removes every queued callback and message, so a pending debounced search cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
