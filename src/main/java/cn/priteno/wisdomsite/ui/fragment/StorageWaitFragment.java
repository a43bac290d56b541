/*
 * Shows the pending warehouse records for the current user, ten per page, and lets the user act on
 * each row. Searching, pull-to-refresh, becoming visible again, RefreshBus events and each
 * successful action set pageNo to 1 and call getStorageList. Load-more raises pageNo instead, and
 * getStorageList uses the refresh layout's state to decide whether to replace or append rows. A
 * row tap stores the row id in mId, then either opens a dialog that posts enterStock, partStock or
 * refund, or starts the photo picker, whose result passes through withRx for compression, then
 * uploadImageFile, then submit. onInitData registers with EventBus and onDestroy unregisters, so
 * the two calls must stay paired.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.StorageAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.RefundReasonBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.bean.WarehousingBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.EditextDialog;
import cn.priteno.wisdomsite.widget.ReturnReasonDialog;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * 待入库
 */
public class StorageWaitFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for the picker; onActivityResult handles only
     * results carrying it.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    @BindView(R.id.main_et_search)
    EditText mMainEtSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mMainIbSearch;

    @BindView(R.id.storage_recycler_view)
    RecyclerView mStorageRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.storage_notice)
    TextView mStorageNotice;

    private StorageAllAdapter mAdapter;

    /**
     * 1-based page sent to the list endpoint; every reload path resets it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit on every list request.
     */
    private int limitNo = 10;

    private String time;
    /**
     * Handler bound to the looper of the thread that creates the fragment, used to debounce
     * typing; onDestroy clears every callback still pending on it.
     */
    private Handler handler = new Handler();

    /**
     * Latest text seen by afterTextChanged, read by the debounced runnable when it fires.
     */
    private String editString;
    /**
     * Id of the row whose button was tapped last. It is stored in a field because the photo flow
     * reads it only after the picker returns, in withRx.
     */
    private int mId;
    private int mS_type;

    /**
     * Paths returned by the picker in the last non-empty pick.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Reused buffer for the comma-joined upload URLs; it is emptied before each join.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();


    /**
     * Factory that returns a new instance with no arguments.
     */
    public static Fragment getInstance() {
        return new StorageWaitFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_storage_list;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    protected void onInitData() {
        //注册订阅者
        EventBus.getDefault().register(this);

        // The adapter is created here, so the listeners set below and every getStorageList
        // callback depend on onInitData having run first.
        mAdapter = new StorageAllAdapter(getActivity());

        mStorageRecyclerView.setAdapter(mAdapter);

        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        //下拉刷新、上拉加载
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // Pull-down starts again from page 1, so the success handler replaces the rows
                // instead of appending them.
                pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request is sent. For example, if page 2 is
                // shown, load-more asks for page 3, and on failure the error handler in
                // getStorageList sets pageNo back to 2.
                pageNo = pageNo + 1;
                getStorageList(trim, pageNo, limitNo);
            }

        });

        //搜索
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves their default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });




        //延迟搜索方法，判断输入框是否存在输入状态
        final Runnable runnable = () -> {
            // Runs 200 ms after the last edit and reloads page 1 for the typed keyword.
            pageNo = 1;
            // editString is trimmed like on the other search paths.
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
                    // Removing the pending run before posting a new one means only the last edit
                    // in a quick burst sends a request. Typing "abc" quickly sends one request for
                    // "abc" rather than three.
                    handler.removeCallbacks(runnable);
                }

                editString = s.toString();
                handler.postDelayed(runnable, 200);

            }
        });

        /**
         * 控件的点击事件
         */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // mId is read again when a dialog is confirmed, not when it is created, and withRx
            // reads it after the picker returns.
            mId = mAdapter.getData().get(position).id;
            mS_type = mAdapter.getData().get(position).s_type;
            // A read_only row shows a no-permission toast for every button below and opens no
            // flow.
            boolean read_only = mAdapter.getData().get(position).read_only;
            String purchase_num = mAdapter.getData().get(position).purchase_num;

            switch (view.getId()) {
                // Opens the photo picker for proof images; the upload continues in
                // onActivityResult.
                case R.id.item_tv_purchase_completed_update:
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        choicePhotoWrapper();
                    }
                    break;

                case R.id.item_tv_storage_wait_enter://全部入库
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // Full stock-in is posted only when the confirm dialog reports true; the
                        // dialog is dismissed in both cases.
                        CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.dialog,
                                "确定全部入库?",
                                (dialog, confirm) -> {
                                    if (confirm) {
                                        enterStock(mId);
                                    }
                                    dialog.dismiss();
                                });
                        commonDialog.setShowTitle(true).show();
                    }
                    break;
                case R.id.item_tv_storage_wait_section://部分入库
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // The quantity typed in the dialog is passed to partStock as entered, with
                        // no check on it here.
                        EditextDialog editextDialog = new EditextDialog(getActivity(),
                                (dialog, num) -> {
                                    partStock(mId, num);
                                    dialog.dismiss();
                                });
                        editextDialog.setShowTitle(true).show();
                    }
                    break;
                // Both return buttons share one flow: fetch the reason list, then ask for a
                // quantity and a reason.
                case R.id.item_tv_storage_wait_return://退货
                case R.id.item_tv_storage_change_return://异常状态-退货
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        refundReason(mId, purchase_num);
                    }
                    break;
            }
        });
    }

    @Override
    public void onFirstUserVisible() {//只会在第一次懒加载的时候调用一次

        // The first visible load shows the progress dialog; getStorageList dismisses it on both
        // success and error.
        mDialog.show();
        String trim = mMainEtSearch.getText().toString().trim();
        getStorageList(trim, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {//在除了第一次可见的时候调用

        String trim = mMainEtSearch.getText().toString().trim();
        // Later visibility changes reload page 1 without the progress dialog.
        pageNo = 1;
        getStorageList(trim, pageNo, limitNo);
    }


    @OnClick({R.id.main_ib_search})
    public void onViewClicked() {

        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(trim, pageNo, limitNo);

    }


    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {

        // Photos taken with the camera are saved in a WisdomSite folder at the root of external
        // storage.
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // 拍照后照片的存放目录
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(file)
                .maxChooseCount(9)
                .pauseOnScroll(false)
                .build();
        // The picker allows up to nine images; the result comes back to onActivityResult with
        // RC_CHOOSE_PHOTO.
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for RC_CHOOSE_PHOTO that carries data is handled, and an empty
        // selection starts no upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                if (data != null) {
                    mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                    if (mSelectedPhotos.size() > 0) {
                        withRx(mSelectedPhotos);
                    }
                }
            }
        }

    }


    /**
     * 使用RxJava在子线程中执行压缩
     */
    private void withRx(List<String> result) {
        // mId is copied now so that tapping another row before the upload finishes cannot change
        // which record receives the images.
        int id = mId;
        // Compression runs on the io scheduler and the upload starts on the main thread. A
        // compression error shows a toast and the stream then ends empty, so no upload runs.
        Flowable.just(result)
                .observeOn(Schedulers.io())
                .map(photos -> Luban.with(getActivity()).load(photos).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Toasty.error(mActivity, "图片压缩失败").show())
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> uploadImageFile(files, id));
    }

    //上传图片文件
    private void uploadImageFile(List<File> files, int id) {

        // Every compressed file is sent under the same file[] key; the response list holds the
        // uploaded URLs.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {

                    List<String> list = responseBean.getData().list;
                    // Clears the previous join before building a new one.
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    // Joins the URLs with commas and no trailing comma: [a, b, c] becomes "a,b,c",
                    // and a single URL is sent unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    // The joined string is sent as img for the record id copied in withRx.
                    submit(id, mImageUrlStr.toString());

                }, (OnError) error -> {
                    // On upload failure submit is not called; the progress dialog is dismissed.
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    //提交
    private void submit(int id, String imgUrl) {

        // On success the list reloads from page 1 so that the updated row is shown.
        RxHttp.postForm("Warehousing/supVouchers")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("img", imgUrl)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {

                    Toasty.success(Objects.requireNonNull(getActivity()), responseBean.getMsg()).show();

                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);

                    mDialog.dismiss();
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                    mDialog.dismiss();
                });

    }

    /**
     * 退货原因
     */
    private void refundReason(final int id, String num) {

        // Fetches the selectable reasons first; the dialog opens only on success, and an error
        // just shows a toast.
        RxHttp.postForm("Warehousing/refundReason")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(RefundReasonBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {

                    ReturnReasonDialog mReturnReason = new ReturnReasonDialog(mContext, "",
                            responseBean.getData().list,
                            (dialog, num1, reason_id) -> {
                                // An empty quantity keeps the dialog open with a prompt; otherwise
                                // refund is posted and the dialog is closed.
                                if (!TextUtils.isEmpty(num1)) {
                                    refund(id, num1, reason_id);
                                    dialog.dismiss();
                                } else {
                                    Toasty.info(getActivity(), "请输入退货数量").show();
                                }
                            });
                    mReturnReason.show();


                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }
    //退货
    private void refund(int id, String num, int reason_id) {
        // Sends the quantity as the string entered and the chosen reason id.
        RxHttp.postForm("Warehousing/refund")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("num", num)
                .add("reason_id", reason_id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);

                    Toasty.success(Objects.requireNonNull(getActivity()), responseBean.getMsg()).show();

                    // This fragment is registered, so its own onGetMessage also receives this
                    // event and reloads page 1 with the dialog shown. Because the event is sticky,
                    // EventBus also keeps it stored for later sticky subscribers.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    //全部入库
    private void enterStock(int id) {
        // Posts full stock-in for the confirmed row; success reloads page 1 and broadcasts the
        // same RefreshBus event as refund.
        RxHttp.postForm("Warehousing/enterStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {

                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), responseBean.getMsg()).show();

                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    //部分入库
    private void partStock(int id, String num) {
        // The quantity is forwarded as the string typed in the dialog.
        RxHttp.postForm("Warehousing/partStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("num", num)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), responseBean.getMsg()).show();

                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));

                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });

    }

    //待入库列表
    private void getStorageList(String keyword, int page, int limit) {

        // status is fixed at 1 for this list, and the keyword may be empty.
        RxHttp.postForm("Warehousing/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 1)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(WarehousingBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {
                    // The notice is visible only when changing_count is non-zero: 3 shows the
                    // notice with that count, and 0 hides it.
                    if (responseBean.getData().changing_count != 0) {
                        mStorageNotice.setText("有" + responseBean.getData().changing_count + "条撤销材料");
                        mStorageNotice.setVisibility(View.VISIBLE);
                    } else {
                        mStorageNotice.setText("有" + responseBean.getData().changing_count + "条撤销材料");
                        mStorageNotice.setVisibility(View.GONE);
                    }

                    List<WarehousingBean.DataBean> data = responseBean.getData().data;

                    if (data.size() > 0) {
                        // The refresh layout's state identifies the request. Loading means
                        // load-more, so rows are appended, while None (first load or search) or
                        // Refreshing replaces the rows.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None ||
                                mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }

                        // When the current page equals last_page, load-more is disabled until a
                        // page that is not the last arrives.
                        if (responseBean.getData().last_page == responseBean.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the whole list and shows the empty view.
                        mAdapter.getData().clear();
                        // The empty view is attached to the RecyclerView's parent.
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();

                        mAllRefresh.finishLoadMore();
                    }

                    // These run after every successful response, so neither the progress dialog
                    // nor the refresh spinner stays open, whichever branch ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // attempt asks for the same page.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus messageEvent) {
        // Only events with a non-empty message trigger a reload, which shows the dialog and starts
        // again from page 1.
        if (!TextUtils.isEmpty(messageEvent.message)) {
            mDialog.show();
            time = messageEvent.message;
            String trim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(trim, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot fire after destruction; the unregister
        // below pairs with the register in onInitData.
        handler.removeCallbacksAndMessages(null);
        //取消注册订阅者
        EventBus.getDefault().unregister(this);
    }
}
