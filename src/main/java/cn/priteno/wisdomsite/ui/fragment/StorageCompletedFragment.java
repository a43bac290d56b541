/*
 * Shows a paged, keyword-filtered list of completed warehousing records (status 2) and lets the
 * user act on each row: stock in all, stock in part, return the whole order with a reason, upload
 * voucher photos, or call a phone number. Every list load goes through getStorageList. It uses
 * pageNo and the refresh layout's state to decide whether to append rows, replace them or show the
 * empty view. Each write action posts a form request, then reloads page 1 and posts a sticky
 * RefreshBus that this fragment also receives. The voucher flow runs through the photo picker,
 * Luban compression on an io thread, a file upload and then supVouchers, carrying the row id taken
 * on the tap.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.widget.EditextDialog;
import cn.priteno.wisdomsite.widget.ReturnReasonDialog;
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

public class StorageCompletedFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields through StorageCompletedFragment_ViewBinding, and unbind
     * sets them back to null.
     */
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

    /**
     * Latest raw search text. The debounce runnable reads it when it runs, so the last text typed
     * is the one searched.
     */
    private String editString;
    /**
     * The page being requested. Search, refresh and every finished action reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Used only to debounce search typing. onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();
    private StorageAllAdapter mAdapter;
    /**
     * The id of the last tapped row. The voucher upload reads it only after the photo picker
     * returns.
     */
    private int mId;
    private int mS_type;
    private ArrayList<String> mSelectedPhotos;
    /**
     * Request code that onActivityResult matches to pick out the photo picker's result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * A reused buffer for the comma-joined upload URLs, emptied before each join.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    public StorageCompletedFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_storage_list;
    }

    /**
     * Builds a fresh fragment with no arguments.
     */
    public static Fragment getInstance() {
        return new StorageCompletedFragment();
    }

    @Override
    protected void onInitData() {
        // Registered here and unregistered in onDestroy. RefreshBus events posted by this
        // fragment's own actions come back to it too.
        EventBus.getDefault().register(this);

        mAdapter = new StorageAllAdapter(getActivity());
        mStorageRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 with the current trimmed keyword, so the
                // adapter's rows are replaced, not added to.
                String trim = mMainEtSearch.getText().toString().trim();
                StorageCompletedFragment.this.pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String trim = mMainEtSearch.getText().toString().trim();
                // The page is advanced before the request. A failed load-more steps it back, so
                // the next pull asks for the same page again.
                StorageCompletedFragment.this.pageNo = pageNo + 1;
                getStorageList(trim, pageNo, limitNo);
            }
        });
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only this action id starts a search. Returning true consumes it, and any other id
            // falls back to the editor's default handling.
            if (actionId == 3) {
                String trim = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(trim, pageNo, limitNo);
                return true;
            }
            return false;
        });
        // Reads the editString field when it runs, not when it was posted, so a debounced search
        // always uses the newest text.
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
                    // Cancelling the pending search before posting a new one debounces typing.
                    // Typing "a" and then "b" within 200 ms sends one request for "ab", not two.
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // These fields are written on every row-button tap. The voucher upload takes mId
            // when the picker returns.
            mId = mAdapter.getData().get(position).id;
            mS_type = mAdapter.getData().get(position).s_type;
            // These row values are captured for the button handlers below, and the dialog
            // callbacks capture them as well.
            String purchase_num = mAdapter.getData().get(position).purchase_num;
            boolean read_only = mAdapter.getData().get(position).read_only;
            String phone = mAdapter.getData().get(position).phone;
            switch (view.getId()) {
                case R.id.item_tv_storage_wait_enter: // 全部入库
                    // Rows marked read_only reject every action except the phone call, showing a
                    // toast instead.
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        new CommonDialog(getActivity(), R.style.dialog, "确定全部入库?", (dialog, confirm) -> {
                            if (confirm) {
                                enterStock(mId);
                            }
                            dialog.dismiss();

                        }).setShowTitle(true).show();
                    }
                    break;
                case R.id.item_tv_storage_wait_section: // 部分入库
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // The lambda's editString parameter hides the field of the same name, so
                        // the dialog's text, not the search text, is sent as the part quantity.
                        new EditextDialog(getActivity(), (dialog, editString) -> {
                            partStock(mId, editString);
                            dialog.dismiss();

                        }).setShowTitle(true).show();
                    }
                    break;
                case R.id.item_tv_purchase_completed_update: // 补交凭证
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // Opens the picker. The upload that follows reads mId when the picker
                        // returns.
                        choicePhotoWrapper();
                    }
                    break;
                case R.id.item_tv_storage_wait_return: //整单退货
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        // Both return buttons take the same path: fetch the reasons first, then
                        // show the dialog.
                        refundReason(mId, purchase_num);
                    }
                    break;
                case R.id.item_tv_storage_change_return: // 整单退货
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        refundReason(mId, purchase_num);
                    }
                    break;
                case R.id.item_tv_storage_change_phone: // 拨打电话
                    // The dialog body is the phone number itself. callPhone runs only when the
                    // user confirms.
                    new CommonDialog(getActivity(), R.style.dialog, phone, (dialog, confirm) -> {
                        if (confirm) {
                            callPhone(phone);
                            dialog.dismiss();
                        }
                    }).setShowTitle(false).show();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 跳转到打电话界面
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // ACTION_CALL dials at once rather than opening the dialer. On Android 6 and later it
        // needs the CALL_PHONE runtime permission, so until that is granted it is asked for and
        // the call waits for the next tap.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onInitView(View view) {
        // Loads page 1 when the view is set up, using whatever text the search box holds at that
        // time.
        String trim = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(trim, 1, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        // Shows the base loading dialog. Both the success and the error branch of getStorageList
        // dismiss it.
        mDialog.show();
        String trim = mMainEtSearch.getText().toString().trim();
        getStorageList(trim, pageNo, limitNo);
    }

    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String trim = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(trim, 1, limitNo);
    }

    private void getStorageList(String keyword, int page, int limit) { // 筛选列表
        // Posts the filter to the server with status 2 and the stored user id, or -1 when none is
        // stored. RxLife ties the subscription to this fragment and delivers results on the main
        // thread.
        RxHttp.postForm("Warehousing/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2) // 已完成
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(WarehousingBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(datalist -> {
                            // The notice appears only when changing_count is not zero. Its text is
                            // set in both branches, so it never shows an old count.
                            if (datalist.getData().changing_count != 0) {
                                mStorageNotice.setText("有" + datalist.getData().changing_count + "条撤销材料");
                                mStorageNotice.setVisibility(View.VISIBLE);
                            } else {
                                mStorageNotice.setText("有" + datalist.getData().changing_count + "条撤销材料");
                                mStorageNotice.setVisibility(View.GONE);
                            }
                            List<WarehousingBean.DataBean> data = datalist.getData().data;
                            if (data.size() > 0) {
                                // With rows returned, a Loading state appends them and a None or
                                // Refreshing state replaces them. In any other state the rows are
                                // left as they are, but the last-page check below still runs.
                                if (mAllRefresh.getState() == RefreshState.Loading) {
                                    mAdapter.addData(data);
                                    mAllRefresh.finishLoadMore();
                                } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                                    mAdapter.setNewData(data);
                                    mAllRefresh.finishRefresh();
                                }
                                // On the last page, load-more is switched off. A later page that
                                // is not the last switches it back on.
                                if (datalist.getData().last_page == datalist.getData().current_page) {
                                    mAllRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    mAllRefresh.resetNoMoreData();
                                }
                            } else if (mAllRefresh.getState() == RefreshState.Loading) {
                                // An empty load-more page keeps the rows shown and ends load-more.
                                mAllRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                // Any other empty page clears the whole list and shows the empty
                                // layout.
                                mAdapter.getData().clear();
                                // The empty layout is placed in the RecyclerView's parent, so it
                                // is shown in place of the cleared list.
                                mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStorageRecyclerView.getParent());
                                mAdapter.notifyDataSetChanged();
                                mAllRefresh.finishLoadMore();
                            }
                            // Runs after every successful response, so the loading dialog and the
                            // refresh spinner close whatever the page held.
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        }, (OnError) errorInfo -> {
                            Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                            // Only a failed load-more steps the page back. For example, failing on
                            // page 3 leaves pageNo at 2, and finishLoadMore(false) marks the load
                            // as failed.
                            if (mAllRefresh.getState() == RefreshState.Loading) {
                                pageNo--;
                                mAllRefresh.finishLoadMore(false);
                            }
                            mDialog.dismiss();
                            mAllRefresh.finishRefresh();
                        }
                );
    }

    /**
     * Sends a return with the typed quantity and the chosen reason id. On success it reloads page
     * 1 and posts the sticky refresh event. Because this fragment is subscribed, it also receives
     * that event and reloads once more.
     */
    private void refund(int id, String num, int reason_id) {
        RxHttp.postForm("Warehousing/refund")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("id", id)
                .add("num", num) // 数量
                .add("reason_id", reason_id) // 退货原因id
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseResponse -> {
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), dataBaseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) e -> Toasty.error(Objects.requireNonNull(getActivity()), e.getErrorMsg()).show());
    }

    /**
     * Fetches the return reasons before any dialog appears, so a failed fetch shows only an error
     * toast. The callback's mId parameter is the chosen reason id, not the row id field.
     */
    private void refundReason(int id, String num) {
        RxHttp.postForm("Warehousing/refundReason")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .asResponse(RefundReasonBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseResponse -> {
                    new ReturnReasonDialog(mContext, "", dataBaseResponse.getData().list, (dialog, editString, mId) -> {
                        // An empty quantity leaves the dialog open and shows a hint. Only
                        // non-empty text goes on to refund.
                        if (!TextUtils.isEmpty(editString)) {
                            refund(id, editString, mId);
                            dialog.dismiss();
                        } else {
                            Toasty.info(Objects.requireNonNull(getActivity()), "请输入退货数量").show();
                        }
                    }).show();
                }, (OnError) e -> Toasty.error(Objects.requireNonNull(getActivity()), e.getErrorMsg()).show());
    }

    /**
     * Stocks in part of a row using the typed quantity, then refreshes the same way as refund.
     */
    private void partStock(int id, String num) { // 部分入库
        RxHttp.postForm("Warehousing/partStock")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("id", id)
                .add("num", num) // 部分入库数量
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseResponse -> {
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), dataBaseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) e -> Toasty.error(Objects.requireNonNull(getActivity()), e.getErrorMsg()).show());
    }

    /**
     * Stocks in the whole row after the user confirms, then refreshes the same way as refund.
     */
    private void enterStock(int id) { //全部入库
        RxHttp.postForm("Warehousing/enterStock")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseResponse -> {
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), dataBaseResponse.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) e -> Toasty.error(Objects.requireNonNull(getActivity()), e.getErrorMsg()).show());
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // Allows up to 9 photos. Photos taken with the camera go into a folder named "WisdomSite"
        // under external storage.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker request code with non-null data leads to an upload. An
        // empty selection uploads nothing.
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

    private void withRx(List<String> photos) {
        // Copies mId before the async chain starts, so tapping another row during compression
        // cannot change which row the vouchers are attached to.
        int id = mId;
        Flowable.just(photos)
                .observeOn(Schedulers.io()) // 运行在子线程
                .map(new Function<List<String>, List<File>>() { // 压缩图片
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // Luban compresses the files synchronously here, on the io thread chosen
                        // above, and returns one file for each path.
                        return Luban.with(getActivity()).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 运行在主线程
                .doOnError(throwable -> Toasty.error(mActivity, "图片压缩失败").show())
                .onErrorResumeNext(Flowable.empty()) // 异常拦截
                .subscribe(list -> {
                    uploadImageFile(list, id);
                });
    }

    private void uploadImageFile(List<File> list, int id) {
        // Uploads every compressed file as a "file[]" part. Unlike the other requests, the user id
        // is read here without the -1 default.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", list)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> data = response.getData().list;
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    // Joins the returned URLs with commas and no trailing comma. For example,
                    // ["a","b","c"] gives "a,b,c", and an empty list submits "".
                    for (int i = 0; i < data.size(); i++) {
                        if (i == data.size() - 1) {
                            mImageUrlStr.append(data.get(i));
                        } else {
                            mImageUrlStr.append(data.get(i)).append(",");
                        }
                    }
                    submit(id, mImageUrlStr.toString());
                }, (OnError) e -> {
                    Toasty.error(mActivity, e.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Attaches the joined image URLs to the row. Success shows the server message and reloads page
     * 1. Both outcomes dismiss the loading dialog.
     */
    private void submit(int id, String img) {
        RxHttp.postForm("Warehousing/supVouchers")
                .add("user_id", SpUtils.getInt("userId", -1)) // 用户id
                .add("id", id)
                .add("img", img) // 图片(多张图片用逗号隔开)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), dataBaseResponse.getMsg()).show();
                    String trim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(trim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) e -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), e.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Runs on the main thread and reacts only to the "刷新" message, reloading page 1 with the
     * current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus msg) {
        if (msg.message.equals("刷新")) {
            String trim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(trim, pageNo, limitNo);
        }
    }

    //页面销毁一定要解绑
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so a debounced search cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

    }
}
