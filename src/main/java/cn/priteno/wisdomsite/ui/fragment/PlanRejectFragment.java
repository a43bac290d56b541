/*
 * Shows a paged, searchable list of material plans requested from MaterialPlanning/list with
 * status 2, where each item offers delete and resubmit actions sent to MaterialPlanning/delete and
 * MaterialPlanning/againSubmit. Every trigger for a fresh list (refresh, search key or button, a
 * 200 ms debounced text watcher, becoming visible again, a successful action) sets pageNo to 1
 * before calling getMaterialList, and load-more increments it. The success handler appends or
 * replaces items according to the SmartRefreshLayout state at response time, and the error handler
 * undoes a failed load-more page step.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.annotation.SuppressLint;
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

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.PlanRejectAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class PlanRejectFragment extends BaseFragment {

  @BindView(R.id.material_recycler_view)
  RecyclerView mMaterialRecyclerView;
  @BindView(R.id.all_refresh)
  SmartRefreshLayout mAllRefresh;
  @BindView(R.id.main_et_search)
  EditText mMainEtSearch;
  @BindView(R.id.main_ib_search)
  ImageButton mMainIbSearch;
  private PlanRejectAdapter mAdapter;
  /**
   * pageNo is the 1-based page last asked for, shared by all listeners; limitNo is the fixed page
   * size of 10 sent with every request.
   */
  private int pageNo = 1, limitNo = 10;
  /**
   * Snapshot of the search text taken in afterTextChanged and read when the debounced runnable
   * fires.
   */
  private String editString;
  private Handler handler = new Handler();

  public static Fragment getInstance() {
    return new PlanRejectFragment();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_material_plan_list;
  }

  @Override
  protected void onInitView(View root) {

  }

  @SuppressLint("CheckResult")
  @Override
  protected void onInitData() {
    mAdapter = new PlanRejectAdapter();
    mMaterialRecyclerView.setAdapter(mAdapter);
    if (MApp.isOpenAnimation) {
      mAdapter.openLoadAnimation(MApp.AnimationType);
    }
    mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getMaterialList(trim, pageNo, limitNo);
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String trim = mMainEtSearch.getText().toString().trim();
        // Incremented before requesting; if that request fails while loading, onMaterialListError
        // decrements it, so a failed page 3 leaves pageNo at 2.
        pageNo++;
        getMaterialList(trim, pageNo, limitNo);
      }
    });

    //软键盘点击监听
    mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        // Search starts again from page 1.
        pageNo = 1;
        getMaterialList(trim, pageNo, limitNo);
        return true;
      }
      return false;
    });
    //搜索图标点击监听
    mMainIbSearch.setOnClickListener(v -> {
      String trim = mMainEtSearch.getText().toString().trim();
      hideSoftKeyBoard();
      pageNo = 1;
      getMaterialList(trim, pageNo, limitNo);
    });
    //实时搜索
    Runnable runnable = () -> {
      // Searches from page 1 with the text stored in editString at the moment it runs.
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
          // Removing the queued run before posting again restarts the 200 ms wait on each
          // keystroke, so only a pause in typing sends a request.
          handler.removeCallbacks(runnable);
        }
        editString = s.toString();
        //延迟0.2s执行
        handler.postDelayed(runnable, 200); //delay time
      }
    });
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      MaterialWaitBean.DataBean dataBean = (MaterialWaitBean.DataBean) adapter.getData().get(position);
      // The clicked child view picks the action; both actions check read_only first, and read-only
      // items get an info toast instead of a confirmation dialog.
      switch (view.getId()) {
        case R.id.item_tv_reject_delete:
          if (dataBean.read_only) {
            Toasty.info(mContext, "暂无权限").show();
          } else {
            new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
              if (confirm) {
                // The request starts only after the user confirms, and the dialog closes right
                // away without waiting for the response.
                delete(dataBean.id);
                dialog.dismiss();
              }
            }).setShowTitle(true).show();
          }
          break;
        case R.id.item_tv_reject_submit:
          if (dataBean.read_only) {
            Toasty.info(mContext, "暂无权限").show();
          } else {
            new CommonDialog(getActivity(), R.style.dialog, "是否提交?", (dialog, confirm) -> {
              if (confirm) {
                submit(dataBean.id);
                dialog.dismiss();
              }
            }).setShowTitle(true).show();
          }
          break;
        // Clicks on any other child view are ignored.
        default:
          break;
      }
    });
  }

  @SuppressLint("CheckResult")
  @Override
  public void onFirstUserVisible() {
    // The loading dialog shown on first display is dismissed by getMaterialList's success or error
    // callback.
    mDialog.show();
    getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onUserVisible() {
    String trim = mMainEtSearch.getText().toString().trim();
    // Each later visit restarts from page 1, replacing any pages loaded before.
    pageNo = 1;
    getMaterialList(trim, pageNo, limitNo);
  }


  /**
   * Uses its pageNo parameter, which shadows the field; callers set the field and pass it in.
   */
  @SuppressLint("CheckResult")
  private void getMaterialList(String editS, int pageNo, int limitNo) {
    RxHttp.postForm("MaterialPlanning/list")
        .add("user_id", SpUtils.getInt("userId", -1))
        .add("status", 2)
        .add("keyword", editS)
        .add("page", pageNo)
        .add("limit", limitNo)
        .asResponse(MaterialWaitBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          List<MaterialWaitBean.DataBean> data = response.getData().data;
          // Non-empty pages update the list; no rows while loading more just marks the end of
          // paging, and no rows on a first load or refresh empties the adapter and shows the empty
          // layout.
          if (data.size() > 0) {
            // During load-more the page is appended; in the None or Refreshing state it replaces
            // the list, as on first load or pull-to-refresh.
            if (mAllRefresh.getState() == RefreshState.Loading) {
              mAdapter.addData(data);
              mAllRefresh.finishLoadMore();
            } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
              mAdapter.setNewData(data);
              mAllRefresh.finishRefresh();
            }
            // Once the current page equals the last page, load-more is turned off until a page
            // that is not the last arrives.
            if (response.getData().last_page == response.getData().current_page) {
              mAllRefresh.finishLoadMoreWithNoMoreData();
            } else {
              mAllRefresh.resetNoMoreData();
            }
          } else if (mAllRefresh.getState() == RefreshState.Loading) {
            mAllRefresh.finishLoadMoreWithNoMoreData();
          } else {
            mAdapter.getData().clear();
            mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mMaterialRecyclerView.getParent());
            mAdapter.notifyDataSetChanged();
            mAllRefresh.finishLoadMore();
          }
          // Runs after every branch so the loading dialog and refresh indicator are closed on any
          // successful response.
          mDialog.dismiss();
          mAllRefresh.finishRefresh();
        }, (OnError) this::onMaterialListError);
  }

  /**
   * Reports the error and closes the dialog and indicators; during load-more it steps pageNo back
   * and finishes load-more as failed through the false argument.
   */
  public void onMaterialListError(ErrorInfo error) throws Exception {
    Toasty.error(mActivity, error.getErrorMsg()).show();
    mDialog.dismiss();
    if (mAllRefresh.getState() == RefreshState.Loading) {
      pageNo--;
      mAllRefresh.finishLoadMore(false);
    }
    mAllRefresh.finishRefresh();
  }


  @android.annotation.SuppressLint("CheckResult")
  private void delete(int id) {
    RxHttp.postForm("MaterialPlanning/delete")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
          // The sticky event also reaches subscribers that register afterwards.
          EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
          // Reloads from page 1.
          pageNo = 1;
          getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) this::onDeleteError);
  }

  public void onDeleteError(ErrorInfo error) throws Exception {
    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
  }

  /**
   * Sends the item back through MaterialPlanning/againSubmit and, like delete, posts the sticky
   * refresh event and reloads page 1 on success.
   */
  @android.annotation.SuppressLint("CheckResult")
  private void submit(int id) {
    RxHttp.postForm("MaterialPlanning/againSubmit")
        .add("user_id", SpUtils.getInt("userId"))
        .add("id", id)
        .asResponse(CurrencyBean.class)
        .as(RxLife.asOnMain(this))
        .subscribe(response -> {
          Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
          EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
          pageNo = 1;
          getMaterialList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
        }, (OnError) this::onSubmitError);
  }

  public void onSubmitError(ErrorInfo error) throws Exception {
    // Only reports the failure; the list is not reloaded.
    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any queued debounced search so it does not run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
