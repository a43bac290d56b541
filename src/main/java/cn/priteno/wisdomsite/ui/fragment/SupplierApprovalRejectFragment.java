/*
 * Shows a paged, searchable list of supplier approval records, requested with status 3, in a
 * pull-to-refresh layout. Every trigger reads the trimmed search text and calls getSupplierList
 * with a page number and a limit of 10: first visibility, becoming visible again, pull refresh,
 * load-more, the keyboard search action, the search button and debounced typing. The pageNo field
 * is the shared paging state, set to 1 by actions that start over, raised by load-more and lowered
 * after a failed load-more. How a response lands depends on the refresh layout's state when it
 * arrives: Loading appends, while None or Refreshing replaces.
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
import cn.priteno.wisdomsite.adapter.SupplierApprovalRejectAdapter;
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

public class SupplierApprovalRejectFragment extends BaseFragment {


    /**
     * These fields are set by SupplierApprovalRejectFragment_ViewBinding and cleared by its
     * unbind, so they are usable only while the binding is in place.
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
     * Next page to ask for, starting at 1; getSupplierList takes its own pageNo parameter, which
     * hides this field inside that method.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    private SupplierApprovalRejectAdapter mAdapter;

    public static Fragment getInstance() {
        SupplierApprovalRejectFragment fragment = new SupplierApprovalRejectFragment();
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
        mAdapter=new SupplierApprovalRejectAdapter();
        // The adapter must be set before any request returns, since the result handler fills
        // mAdapter.
        mSupplierRecyclerView.setAdapter(mAdapter);
        if(MApp.isOpenAnimation) mAdapter.openLoadAnimation(MApp.AnimationType);
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keywords=mMainEtSearch.getText().toString().trim();
                // A pull refresh always starts over at page 1 with the current search text.
                pageNo = 1;
                getSupplierList(keywords,pageNo,limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keywords=mMainEtSearch.getText().toString().trim();
                // Raised first so the request asks for the following page; with page 3 last
                // loaded, the request asks for page 4.
                pageNo++;
                getSupplierList(keywords,pageNo,limitNo);

            }
        });

        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes only the search action; any other editor action returns
            // false.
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
            // editString is the text saved by the most recent afterTextChanged, read when the
            // delayed run fires.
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
                    // A new keystroke removes the run still waiting, so only the last change
                    // within 200 ms sends a request.
                    handler.removeCallbacks(runnable);
                }
                editString=editable.toString();
                handler.postDelayed(runnable, 200);
            }
        });

    }
    private String editString;
    /**
     * Holds the pending debounced search; onDestroy removes everything queued on it.
     */
    private Handler handler= new Handler();
    @Override
    public void onFirstUserVisible() {
        // The dialog opened here is closed by both the success and the error path.
        mDialog.show();
        String keywords=mMainEtSearch.getText().toString().trim();
        getSupplierList(keywords,pageNo,limitNo);
    }

    @Override
    public void onUserVisible() {
        // Each return to view reloads page 1 with the current text and no dialog.
        String keywords=mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getSupplierList(keywords,pageNo,limitNo);
    }



    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keywords=mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getSupplierList(keywords,pageNo,limitNo);
    }

    /**
     * Sends user_id (stored int, default -1), status 3, keyword, page and limit as a form post,
     * parses an ApprovalSupplierBean, and handles it on the main thread tied to this fragment's
     * lifecycle through RxLife.asOnMain.
     */
    private void getSupplierList(String keywords,int pageNo,int limitNo) {
        RxHttp.postForm("ApprovalSupplier/list")
                .add("user_id",SpUtils.getInt("userId",-1))
                .add("status",3)
                .add("keyword",keywords)
                .add("page",pageNo)
                .add("limit",limitNo)
                .asResponse(ApprovalSupplierBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(approvalSupplierBean -> {
                    List<ApprovalSupplierBean.DataBean> dataBeans = approvalSupplierBean.getData().data;
                    // A load-more result is appended, while a first load, search or refresh result
                    // replaces every row.
                    if(dataBeans.size()>0) {
                        if(mAllRefresh.getState()== RefreshState.Loading) {
                            mAdapter.addData(dataBeans);
                            mAllRefresh.finishLoadMore();
                        }
                        else if(mAllRefresh.getState()==RefreshState.None
                                || mAllRefresh.getState()==RefreshState.Refreshing) {
                            mAdapter.setNewData(dataBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // last_page equal to current_page marks the end, so load-more stops; any
                        // other page turns it back on.
                        if(approvalSupplierBean.getData().last_page==approvalSupplierBean.getData().current_page){
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            mAllRefresh.resetNoMoreData();
                        }
                    }else if(mAllRefresh.getState()==RefreshState.Loading) {
                        // An empty load-more page leaves the rows as they are and switches
                        // load-more off.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        // With no rows on a first page or refresh the whole list is cleared and
                        // the empty layout is shown.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mSupplierRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                },(OnError) error -> {
                    // A failed load-more steps pageNo back to the last page loaded.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if(mAllRefresh.getState()==RefreshState.Loading) {
                        // The field is reached as this.pageNo because the parameter hides it;
                        // finishLoadMore(false) reports the load as failed.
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
        // Removes the queued debounced search so it does not fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
