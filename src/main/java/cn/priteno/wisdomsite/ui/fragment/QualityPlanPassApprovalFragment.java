/*
 * Lists records from the ApprovalQualityPlan list endpoint for the saved user, filtered by a fixed
 * status and an optional keyword, ten per page, in a pull-to-refresh list. Refresh, load more, the
 * keyboard search action, the search button, typing (debounced by 200 ms) and the visibility
 * callbacks all call getMaterialList with the trimmed search text. These paths share pageNo:
 * searches and refreshes set it to 1, load more increments it first, and the reply handlers
 * decrement it when a load-more page is empty or fails. Whether a reply appends or replaces rows
 * depends on the refresh layout's state when it arrives, so that state has to still reflect the
 * gesture that sent it.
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

/** 已通过 */
public class QualityPlanPassApprovalFragment extends BaseFragment {

  @BindView(R.id.material_recycler_view)
  RecyclerView mMaterialRecyclerView;

  @BindView(R.id.all_refresh)
  SmartRefreshLayout mAllRefresh;
  @BindView(R.id.main_et_search)
  EditText mMainEtSearch;
  @BindView(R.id.main_ib_search)
  ImageButton mMainIbSearch;

  /**
   * Created in onInitData; each successful reply appends to, replaces or clears its rows.
   */
  private QualityPlanAllApprovalAdapter mAdapter;

  /**
   * Page number sent to the server; pull-to-refresh and becoming visible again reset it to 1,
   * load-more increments it, and searches reset it to 1.
   */
  private int pageNo = 1;

  /**
   * Page size sent as limit with every request; never changed.
   */
  private int limitNo = 10;


  //执行搜索延迟
  private int searchDelay = 200;
  //动态搜索
  private String editString;
  //延迟执行搜索
  private Handler handler = new Handler();

  /**
   * Gives a fresh fragment each time, with no arguments attached.
   */
  public static Fragment getInstance() {
    return new QualityPlanPassApprovalFragment();
  }

  @Override
  protected void onInitView(View view) {
  }


  @Override
  protected void onInitData() {
    mAdapter = new QualityPlanAllApprovalAdapter();
    mMaterialRecyclerView.setAdapter(mAdapter);
    if (MApp.isOpenAnimation) {
      mAdapter.openLoadAnimation(MApp.AnimationType);
    }

    // The search box is read as each gesture fires, so refresh and load more keep whatever keyword
    // is typed.
    mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        String name = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(name, pageNo, limitNo);
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        String name = mMainEtSearch.getText().toString().trim();
        // Incremented before requesting so the next page is fetched; an empty or failed reply
        // undoes it, e.g. 4 becomes 5 and then 4 again.
        pageNo++;
        getMaterialList(name, pageNo, limitNo);
      }
    });

    //软键盘搜索
    mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Consumes only the search action; other actions return false and keep their default
      // behaviour.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String name = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getMaterialList(name, pageNo, limitNo);
        return true;
      }
      return false;
    });

    //执行搜索
    Runnable runnable = () -> {
      // editString is read at run time, so the search uses the text after the last change, not the
      // text when it was posted.
      pageNo = 1;
      getMaterialList(editString.trim(),pageNo,limitNo);
    };

    //动态搜索
    mMainEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Fast typing such as "xyz" cancels each earlier task, so only one search for "xyz" runs
        // 200 ms after the last change.
        if (runnable != null) {
          //每次editText有变化的时候，则移除上次发出的延迟任务
          handler.removeCallbacks(runnable);
        }
        // Stored untrimmed; the delayed search trims it like the other search paths.
        editString = s.toString();
        //延迟searchDelay执行搜索
        handler.postDelayed(runnable, searchDelay);
      }
    });


  }

  @Override
  public void onFirstUserVisible() {
    // Shows the loading dialog only here; both reply handlers dismiss it.
    mDialog.show();
    getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
  }

  @Override
  public void onUserVisible() {
    String name = mMainEtSearch.getText().toString().trim();
    // Each later return to the list reloads from page 1, dropping rows loaded past it.
    pageNo = 1;
    getMaterialList(name, pageNo, limitNo);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_material_approval_list;
  }


  private void getMaterialList(String keyword, int pageIndex, int pageSize) {
    // RxLife.asOnMain delivers the reply on the main thread and ends the subscription with this
    // fragment's lifecycle; user_id is the saved "userId" int, or -1 when absent.
    RxHttp.postForm("ApprovalQualityPlan/list")
            .add("user_id", SpUtils.getInt("userId", -1))
            .add("status", 2)//已通过
            .add("keyword", keyword)
            .add("page", pageIndex)
            .add("limit", pageSize)
            .asResponse(QualityPlanApprovalBean.class)
            .as(RxLife.asOnMain(this))
            .subscribe(data -> {
              List<QualityPlanApprovalBean.DataBean> newData = data.getData().data;
              if (newData.size() > 0) {
                // A running load more (Loading) appends the page; None, from search, typing or
                // visibility, and Refreshing replace the list.
                if (mAllRefresh.getState() == RefreshState.Loading) {
                  mAdapter.addData(newData);
                  mAllRefresh.finishLoadMore();
                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                  mAdapter.setNewData(newData);
                  mAllRefresh.finishRefresh();
                }
                // Equal current and last pages, e.g. both 2, mark the end; otherwise load more is
                // turned back on after an earlier end.
                if (data.getData().last_page == data.getData().current_page) {
                  mAllRefresh.finishLoadMoreWithNoMoreData();
                } else {
                  mAllRefresh.resetNoMoreData();
                }
              } else if (mAllRefresh.getState() == RefreshState.Loading) {
                // An empty load-more page keeps the existing rows and moves the counter back to
                // the last page with data.
                pageNo--;
                mAllRefresh.finishLoadMore();
              } else {
                // An empty page clears every shown row and shows the empty layout; an empty
                // load-more page (above) keeps the rows already shown.
                mAdapter.getData().clear();
                // The empty layout is added to the RecyclerView's parent; the adapter needs
                // notifyDataSetChanged because its list was cleared directly.
                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
                mAdapter.notifyDataSetChanged();
                mAllRefresh.finishLoadMore();
              }
              // Runs in every case, so finishRefresh here closes an indicator the branches above
              // did not.
              mDialog.dismiss();
              mAllRefresh.finishRefresh();
            }, (OnError) this::onMaterialListError);

  }

  /**
   * On failure the dialog and refresh indicator are closed and the list is kept; a failed load
   * more steps pageNo back so the same page is requested again.
   */
  private void onMaterialListError(ErrorInfo errorInfo) throws Exception {
    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
    // Only a failed load more decrements pageNo; a failed refresh or search keeps it at 1.
    if (mAllRefresh.getState() == RefreshState.Loading) {
      pageNo--;
      mAllRefresh.finishLoadMore();
    }
    mDialog.dismiss();
    mAllRefresh.finishRefresh();
  }


  /**
   * Matches the keyboard search: hides the keyboard, then reloads page 1 with the trimmed keyword.
   */
  @OnClick({R.id.main_ib_search})
  public void onViewClicked() {
    String name = mMainEtSearch.getText().toString().trim();
    hideSoftKeyBoard();
    pageNo = 1;
    getMaterialList(name, pageNo, limitNo);
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so it cannot run getMaterialList after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
