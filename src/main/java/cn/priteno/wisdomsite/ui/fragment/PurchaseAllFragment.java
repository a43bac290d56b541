/*
 * Shows a paged, searchable list of purchase orders with status 0, and lets the user act on a row:
 * acknowledge it, return it after confirmation, or attach photo vouchers. All list loads go
 * through getStorageList, which posts keyword, page and limit, then replaces or appends adapter
 * rows depending on the refresh layout's state. pageNo is the shared page cursor: every search
 * path resets it to 1 and load-more increments it. Row actions post to the server and reload page
 * 1 on success. Voucher upload chains the photo picker, Luban compression, file upload and submit,
 * carrying the row id through mUploadId.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.PurchaseAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class PurchaseAllFragment extends BaseFragment {
    @BindView(R.id.purchase_recycler_view)
    RecyclerView mPurchaseRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.purchase_notice)
    TextView mPurchaseNotice;
    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;
    /**
     * One-based page cursor. Load-more raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int pageNo = 1;
    /**
     * Page size sent as the limit parameter on every list request.
     */
    private int limitNo = 10;
    /**
     * Created on the fragment's thread and used only to debounce typed searches; onDestroy clears
     * anything still queued.
     */
    private Handler handler = new Handler();
    /**
     * Latest search text, written by afterTextChanged and read when the debounced runnable fires.
     */
    private String editString;
    private PurchaseAllAdapter mAdapter;
    /**
     * Holds the id of the row last tapped. The upload target is copied into mUploadId when the
     * photo picker opens.
     */
    private int mId;
    /**
     * Row id that the next voucher submit targets. It is saved and restored with the instance
     * state, so it survives the fragment being recreated while the picker activity is in front.
     */
    private int mUploadId;
    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Reused buffer for the comma-joined image URLs; it is cleared before each join.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    //创建单例
    public static Fragment getInstance() {
        return new PurchaseAllFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_purchase_list;
    }

    @Override
    protected void onInitView(View root) {
        // Initial load of page 1 using whatever text the search box already holds.
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(trim, pageNo, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // Uses pageNo as it currently stands, not a reset to 1.
        getStorageList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    protected void onInitData() {
        //初始化Eventbus
        EventBus.getDefault().register(this);
        mAdapter = new PurchaseAllAdapter(getActivity());
        mPurchaseRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);
        // Pull-to-refresh restarts at page 1, while load-more advances the page. getStorageList
        // then chooses between replacing and appending by reading the layout state.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                pageNo++;
                getStorageList(trim, pageNo, limitNo);
            }
        });
        // The keyboard's search action behaves like the search button. Returning false for other
        // actions leaves them to default handling.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行查找功能
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Reads editString when it runs, not when it was posted, so it searches the text as of the
        // last edit.
        Runnable runnable = () -> {
            pageNo = 1;
            getStorageList(editString.trim(), pageNo, limitNo);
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
                    // Each edit cancels the pending search and schedules a new one 200 ms later.
                    // Typing "abc" quickly therefore runs a single search for "abc".
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                //延迟200毫秒执行
                handler.postDelayed(runnable, 200);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stores the tapped row's id, then reads its read_only flag, which blocks all three
            // actions below.
            PurchaseListBean.DataBean dataBean = (PurchaseListBean.DataBean) mAdapter.getData().get(position);
            mId = dataBean.id;
            boolean readOnly = ((PurchaseListBean.DataBean) mAdapter.getData().get(position)).read_only;
            int pId = ((PurchaseListBean.DataBean) adapter.getData().get(position)).id;
            int pType = ((PurchaseListBean.DataBean) adapter.getData().get(position)).p_type;
            switch (view.getId()) {
                // Both buttons acknowledge the order through known, using the row's id and p_type.
                case R.id.item_tv_purchase_type:
                case R.id.item_tv_purchase_change:
                    if (readOnly) {
                        Toasty.info(mActivity, "暂无权限").show();
                    } else
                        known(pId, pType);
                    break;
                case R.id.item_tv_purchase_cancel_return:
                case R.id.item_tv_purchase_change_return:
                    //采购退货
                    if (readOnly) {
                        Toasty.info(mActivity, "暂无权限").show();
                    } else {
                        // Only a confirmed choice calls refund and dismisses the dialog; this
                        // callback does nothing on a cancel.
                        CommonDialog builder = new CommonDialog(getActivity(), R.style.dialog, "确认吗?", (dialog, confirm) -> {
                            if (confirm) {
                                refund(mId, pType);
                                dialog.dismiss();
                            }
                        }).setShowTitle(true);
                        builder.show();
                    }
                    break;
                case R.id.item_tv_purchase_completed_update:
                    //传凭证
                    if (readOnly) {
                        Toasty.info(mActivity, "暂无权限").show();
                    } else {
                        // Copies the row id into the field that is saved in the instance state, so
                        // the picker round trip still knows which row to submit to.
                        mUploadId = mId;
                        choicePhotoWrapper();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Posts user_id (-1 when none is stored), the row id and the type. On success it broadcasts a
     * refresh, shows the server message and reloads page 1. mDialog is dismissed on both success
     * and error.
     */
    private void refund(int pPt, int pType) {
        RxHttp.postForm("Purchase/refund")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", pPt)
                .add("type", pType)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A sticky event stays on the bus for subscribers that register later. This
                    // fragment's own onGetMessage also receives it and reloads page 1.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    private void choicePhotoWrapper() {
        // Camera shots go into a WisdomSite folder on external storage, and at most 9 photos can
        // be chosen.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity()).cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and leaves mUploadId unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == RC_CHOOSE_PHOTO) {
            if (data == null)
                return;
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);

            // An empty selection starts no compression or upload.
            if (photos.size() > 0) {
                withRx(photos);
            }
        }
    }

    /**
     * Compression runs on the io scheduler and the upload starts on the main thread. Any
     * compression error is shown, then turned into an empty Flowable, so nothing is
     * uploaded.
     */
    private void withRx(List<String> photos) {
        //同步方式
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // Luban's get() compresses synchronously, which is why this map runs after
                        // the switch to the io scheduler.
                        return Luban
                                .with(getActivity())
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Toasty.error(mActivity, "图片压缩失败").show())
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> uploadImageFile(list));
    }

    /**
     * 图片上传
     */
    private void uploadImageFile(List<File> list) {
        // Captures the target id at upload start, so submit uses that id even if mUploadId changes
        // before the response arrives.
        final int uploadId = mUploadId;
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<String> beanList = bean.getData().list;
                    // Clears the buffer, then joins the URLs without a trailing comma. For
                    // example, ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and an empty list gives "".
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i == beanList.size() - 1) {
                            mImageUrlStr.append(beanList.get(i));
                        } else {
                            mImageUrlStr.append(beanList.get(i)).append(",");
                        }
                    }
                    submit(uploadId, mImageUrlStr.toString());
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Sends the comma-joined image URLs as img for row pId. Success reloads page 1 but posts no
     * refresh event.
     */
    private void submit(int pId, String imgs) {
        RxHttp.postForm("Warehousing/supVouchers")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", pId)
                .add("img", imgs)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Acknowledges the order with the same request shape and success flow as refund, including the
     * sticky refresh broadcast.
     */
    private void known(int pPt, int pType) {
        RxHttp.postForm("Purchase/knownOrder")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", pPt)
                .add("type", pType)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(Objects.requireNonNull(getActivity()), bean.getMsg()).show();
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) onError -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), onError.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(trim, pageNo, limitNo);
    }

    /**
     * 获取采购列表
     *
     * @param keyword
     * @param page
     * @param limit
     */
    private void getStorageList(String keyword, int page, int limit) {
        // The status filter is fixed at 0. The subscriber merges rows by refresh state: Loading
        // appends, while None or Refreshing replaces.
        RxHttp.postForm("Purchase/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(PurchaseListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Shows the count of items being withdrawn when it is nonzero; otherwise the
                    // notice is hidden.
                    if (bean.getData().changing_count != 0) {
                        mPurchaseNotice.setText("有" + bean.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.VISIBLE);
                    } else {
                        mPurchaseNotice.setText("有" + bean.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.GONE);
                    }
                    List<PurchaseListBean.DataBean> beanList = bean.getData().data;
                    if (beanList.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            //上拉加载完成
                            mAdapter.addData(beanList);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(beanList);
                            mAllRefresh.finishRefresh();
                        }
                        //最后一页时没有更多数据
                        if (bean.getData().last_page == bean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        //如果集合没数据显示emptyView
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mPurchaseRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // mDialog and the refresh spinner are finished on every success path.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) onError -> {
                    Toasty.error(mActivity, onError.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Rolls back the increment from onLoadMore so the next load-more retries
                        // the same page. For example, pageNo goes from 2 to 3, the request fails,
                        // and pageNo returns to 2.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 接收更新的消息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus msg) {
        // Only the "刷新" message triggers a reload; it hides the keyboard and restarts at page 1.
        if (msg.message.equals("刷新")) {
            String trim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(trim, pageNo, limitNo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the upload target after recreation. mId is not restored.
        if (savedInstanceState != null) {
            mUploadId = savedInstanceState.getInt("upload_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("upload_id", mUploadId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        //解绑eventBus
        EventBus.getDefault().unregister(this);
    }
}
