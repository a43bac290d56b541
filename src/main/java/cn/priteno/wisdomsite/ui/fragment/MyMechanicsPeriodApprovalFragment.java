/*
 * Shows a paged, searchable list from the ApprovalMy/mechanicsRem form endpoint for the user id in
 * SpUtils, using MechanicsPeriodApprovalAllAdapter over the MechanicsApprovalBean response type.
 * Requests come from first visibility, later visibility, pull-to-refresh, load-more, the search
 * button, the IME search action and a 200 ms typing debounce, and each goes through
 * getSupplierList. All triggers except first visibility and load-more reset pageNo to 1. The
 * response handler appends or replaces rows according to the layout's refresh state. On failure it
 * steps pageNo back only if no other trigger has changed it since the request was sent.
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
import cn.priteno.wisdomsite.adapter.MechanicsPeriodApprovalAllAdapter;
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

//设备台帐缺漏期数已审批 即（我审批的缺漏期）
public class MyMechanicsPeriodApprovalFragment extends BaseFragment {


    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Created in onInitData; the response handler appends to its data or replaces it.
     */
    private MechanicsPeriodApprovalAllAdapter mAdapter;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    /**
     * Next page to request, starting at 1. Refresh-style triggers reset it and load-more
     * increments it.
     */
    private int pageNo=1;
    private int limitNo=10;
    /**
     * Posts the delayed typing search on the looper of the thread that created the fragment;
     * onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Latest untrimmed input, written by the TextWatcher and read when the debounced runnable
     * fires.
     */
    private String  editString;


    public static Fragment getInstance() {
        return new MyMechanicsPeriodApprovalFragment();
    }

    @Override
    public int getLayoutResId() {
        // Same layout as MyMechanicsApprovalFragment; it must hold the four ids bound in this
        // fragment's view binding.
        return R.layout.fragment_out_storage_approval_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        mAdapter = new MechanicsPeriodApprovalAllAdapter();
        // The adapter is attached once, and later requests only change its data.
        mOutStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // Page 1 with the Refreshing state makes the response replace the list.
                pageNo=1;
                getSupplierList(editString,pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String editString = mMainEtSearch.getText().toString().trim();
                // The page advances before the request, and is stepped back if the request
                // fails.
                pageNo++;
                getSupplierList(editString,pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles and consumes only the search action key; any other action returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo=1;
                getSupplierList(editString,pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Captures no text itself; it reads the editString field at run time.
        final Runnable runnable = () -> {
            pageNo=1;
            getSupplierList(editString.trim(),pageNo, limitNo);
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
                    // Reposting after removal restarts the 200 ms wait on every change, so only a
                    // pause in typing triggers a search.
                    handler.removeCallbacks(runnable);
                }
                // Kept untrimmed here; the debounced search trims it, like the button, the IME
                // action and refresh do.
                editString = editable.toString();
                handler.postDelayed(runnable, 200);
            }
        });

    }

    @Override
    public void onFirstUserVisible() {
        mDialog.show();
        // Keeps the current pageNo, which is 1 on a fresh fragment.
        getSupplierList(mMainEtSearch.getText().toString().trim(),pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {
        // Reloads from page 1 each time the fragment returns to view.
        String editString = mMainEtSearch.getText().toString().trim();
        pageNo=1;
        getSupplierList(editString,pageNo, limitNo);
    }

    /**
     * Reached from the debounced click listener set in the view binding.
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String editString = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo=1;
        getSupplierList(editString,pageNo, limitNo);
    }

    /**
     * The pageNo and limitNo parameters shadow the fields, and this.pageNo is the field. user_id
     * is -1 when no id is stored. RxLife.asOnMain observes on the main thread and ends with the
     * fragment's lifecycle.
     */
    private void getSupplierList(String editString, int pageNo, int limitNo) {
        RxHttp.postForm("ApprovalMy/mechanicsRem")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", editString)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(MechanicsApprovalBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(supplierQueryBeanBaseResponse -> {
                    List<MechanicsApprovalBean.DataBean> rDataBeans = supplierQueryBeanBaseResponse.getData().data;
                    if (rDataBeans.size()>0) {
                        // Loading marks an active load-more, so rows are appended.
                        if (mAllRefresh.getState() == RefreshState.Loading){
                            mAdapter.addData(rDataBeans);
                            mAllRefresh.finishLoadMore();
                        }else if(mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing){
                            mAdapter.setNewData(rDataBeans);
                            mAllRefresh.finishRefresh();
                        }
                        // When the current page is the last one, load-more is turned off until a
                        // page that is not the last arrives.
                        if (supplierQueryBeanBaseResponse.getData().last_page == supplierQueryBeanBaseResponse.getData().current_page) {
                                // For example, last_page 5 with current_page 5 stops load-more,
                                // and any earlier page resets the flag.
                                mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    }else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty page during load-more keeps the earlier pages.
                        mAllRefresh.finishLoadMore();
                    }else {
                        // An empty result clears the list and shows the empty layout.
                        mAdapter.getData().clear();
                        // The empty layout is attached to the RecyclerView's parent, and
                        // notifyDataSetChanged redraws after the backing list is cleared directly.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mOutStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both run after every branch, closing the dialog and any refresh header.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    // On error the loading indicators are cleared and the list is kept. A failed
                    // load-more steps pageNo back.
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    // The parameter is the page this request asked for. Stepping back only while
                    // the field still equals it skips page 1 and any case where a refresh or
                    // search has already reset the field. For example, a load-more to page 3 that
                    // fails with the field still at 3 sets it to 2.
                    if (pageNo > 1 && this.pageNo == pageNo) {
                        this.pageNo = pageNo - 1;
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                    // Called on every failure; false marks the load-more as failed.
                    mAllRefresh.finishLoadMore(false);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending debounced search so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
