/*
 * Shows a paged, searchable list of supplier approval records, requested with status 0, inside a
 * pull-to-refresh layout. First visibility, returning to view, pull refresh, load-more, the
 * keyboard search action, the search button and debounced typing each take the trimmed search text
 * and call getSupplierList with a page number and a page size of 10. The pageNo field holds the
 * paging state: actions that start over set it to 1, load-more raises it before the request, and a
 * failed load-more lowers it again. The response handler chooses between appending and replacing
 * from the refresh layout's current state, so that state must still match the action that started
 * the request.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.SupplierApprovalAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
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

public class SupplierApprovalAllFragment extends BaseFragment {


    /**
     * The four bound views are assigned by SupplierApprovalAllFragment_ViewBinding and nulled by
     * its unbind, so they are null before binding and after unbinding.
     */
    @BindView(R.id.supplier_recycler_view)
    RecyclerView mSupplierRecyclerView;

    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;

    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;


    /**
     * Next page to request, counted from 1; the error handler reads this field, not the
     * getSupplierList parameter of the same name.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    private SupplierApprovalAllAdapter mAdapter;

    public static Fragment getInstance() {
        SupplierApprovalAllFragment fragment = new SupplierApprovalAllFragment();
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supplier_approval_list;
    }

    @Override
    protected void onInitView(View view) {
    }

    @Override
    protected void onInitData() {
        mAdapter=new SupplierApprovalAllAdapter();
        // The adapter is attached here, before any request is sent, because the response handler
        // writes into mAdapter.
        mSupplierRecyclerView.setAdapter(mAdapter);
        if(MApp.isOpenAnimation) mAdapter.openLoadAnimation(MApp.AnimationType);
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keywords=mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getSupplierList(keywords,pageNo,limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keywords=mMainEtSearch.getText().toString().trim();
                // Raised before the request, and the error handler takes it back; with pages 1 and
                // 2 shown, pageNo goes from 2 to 3, and a failed request returns it to 2.
                pageNo++;
                getSupplierList(keywords,pageNo,limitNo);

            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is consumed by returning true; other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords=mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getSupplierList(keywords,pageNo,limitNo);
                return true;
            }
            return false;
        });
        // Debounced search: runs 200 ms after the last text change
        final Runnable runnable = ()->{
            String keywords=editString.trim();
            pageNo = 1;
            getSupplierList(keywords,pageNo,limitNo);
        };
        mMainEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (runnable != null) {
                    // Cancelling the pending run before posting again keeps one request per burst:
                    // three letters typed 100 ms apart leave only the post from the third, which
                    // fires 200 ms after it.
                    handler.removeCallbacks(runnable);
                }
                editString=editable.toString();
                handler.postDelayed(runnable, 200);
            }
        });

    }
    private String editString;
    /**
     * Shared by the debounced search and onDestroy, which clears everything still queued on it.
     */
    private Handler handler= new Handler();
    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        String keywords=mMainEtSearch.getText().toString().trim();
        getSupplierList(keywords,pageNo,limitNo);
    }

    @Override
    public void onUserVisible() {
        String keywords=mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(keywords,pageNo,limitNo);
    }



    /**
     * Called through the ViewBinding's debouncing click listener; it runs the same page-1 search
     * as the keyboard action.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keywords=mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(keywords,pageNo,limitNo);
    }

    /**
     * Posts user_id (the stored int, -1 if absent), status 0, keyword, page and limit, parses an
     * ApprovalSupplierBean, and through RxLife.asOnMain handles the result on the main thread tied
     * to this fragment's lifecycle.
     */
    private void getSupplierList(String keywords,int pageNo,int limitNo) {
        RxHttp.postForm("ApprovalSupplier/list")
                .add("user_id",SpUtils.getInt("userId",-1))
                .add("status",0)
                .add("keyword",keywords)
                .add("page",pageNo)
                .add("limit",limitNo)
                .asResponse(ApprovalSupplierBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(approvalSupplierBean -> {
                    List<ApprovalSupplierBean.DataBean> dataBeans = approvalSupplierBean.getData().data;
                    // A non-empty page is appended in state Loading and replaces the list in None
                    // or Refreshing; a search typed while pages 1 and 2 are shown finds state
                    // None, so its page 1 replaces them.
                    if(dataBeans.size()>0) {
                        if(mAllRefresh.getState()==RefreshState.Loading) {
                            mAdapter.addData(dataBeans);
                            mAllRefresh.finishLoadMore();
                        }
                        else if(mAllRefresh.getState()==RefreshState.None
                                || mAllRefresh.getState()==RefreshState.Refreshing) {
                            mAdapter.setNewData(dataBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page is the last, load-more is switched off until a
                        // page that is not the last arrives.
                        if(approvalSupplierBean.getData().last_page==approvalSupplierBean.getData().current_page){
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            mAllRefresh.resetNoMoreData();
                        }
                    }else if(mAllRefresh.getState()==RefreshState.Loading) {
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        // An empty first page or refresh clears every row shown and shows the
                        // empty layout in the recycler's parent.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mSupplierRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                },(OnError) error -> {
                    // On a failed load-more pageNo is rolled back, so the next attempt asks
                    // for the same page again.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if(mAllRefresh.getState()==RefreshState.Loading) {
                        // this.pageNo reaches the field past the shadowing parameter;
                        // finishLoadMore(false) ends the load-more as failed.
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search, so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
