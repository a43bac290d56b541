/*
 * Shows a paged, searchable list of warehousing entries from Warehousing/list and lets the user
 * act on a row: stock all of it, stock part of it, return it with a reason, upload voucher photos,
 * or call a phone number. After every action that changes server data, pageNo is set to 1 and the
 * list reloads through getStorageList. The stock and return actions also post a sticky RefreshBus
 * "刷新" event, which onGetMessage here receives too while registered. pageNo is shared state:
 * refresh, search and reloads set it to 1, load-more raises it, and a failed load-more lowers it
 * again. mId keeps the last tapped row, which the photo flow reads after the picker returns.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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
 * 全部入库
 */
public class StorageAllFragment extends BaseFragment {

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
     * Page number sent as page on the next list request, starting at 1; limitNo is the row count
     * per page.
     */
    private int pageNo = 1;
    private int limitNo = 10;
    /**
     * Id and s_type of the row whose child view was tapped last. mId must outlive the tap because
     * the photo upload starts later, from onActivityResult, and still needs the row.
     */
    private int mId;
    private int mS_type;
    private StorageAllAdapter mAdapter;
    /**
     * Latest search text. afterTextChanged writes it on every edit and the delayed runnable reads
     * it.
     */
    private String editString;
    private ArrayList<String> mSelectedPhotos;
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Reused buffer for the comma-joined uploaded image URLs; it is emptied before each join.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Uses the Looper of the thread that creates the fragment. It runs the 200 ms search delay,
     * and onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();

    public static Fragment getInstance() {
        return new StorageAllFragment();
    }

    @Override
    protected void onInitData() {
        // Paired with unregister in onDestroy; from here on onGetMessage receives RefreshBus
        // events.
        EventBus.getDefault().register(this);
        mAdapter = new StorageAllAdapter(getActivity());
        mStorageRecyclerView.setAdapter(mAdapter);

        // Row animation follows an app-wide setting in MApp.
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the current search text.
                String name = mMainEtSearch.getText().toString().trim();
                pageNo = 1;
                getStorageList(name, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String name = mMainEtSearch.getText().toString().trim();
                // pageNo is incremented before the request; a failed load-more steps it back.
                pageNo++;
                getStorageList(name, pageNo, limitNo);
            }
        });

        // The keyboard search action hides the keyboard and restarts at page 1, just like the
        // search button.
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = mMainEtSearch.getText().toString().trim();
                hideSoftKeyBoard();
                pageNo = 1;
                getStorageList(name, pageNo, limitNo);
                return true;
            }
            return false;
        });

        // One shared runnable lets afterTextChanged cancel the search still pending. Typing a, b
        // and c less than 200 ms apart cancels two posts, so only "abc" is fetched.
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
                // 输入停止 200ms 后再搜索
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                handler.postDelayed(runnable, 200);
            }
        });

        // Each tap first reads the row's fields, so mId changes even for the phone action. Every
        // action except the phone call is refused with a toast when the row is read_only.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mId = mAdapter.getData().get(position).id;
            mS_type = mAdapter.getData().get(position).s_type;
            boolean read_only = mAdapter.getData().get(position).read_only;
            String purchase_num = mAdapter.getData().get(position).purchase_num;
            String phone = mAdapter.getData().get(position).phone;
            switch (view.getId()) {
                case R.id.item_tv_storage_wait_enter:
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                        return;
                    }
                    // Confirmation dialog. enterStock runs only on confirm, and the dialog closes
                    // either way.
                    CommonDialog mCommonDialog = new CommonDialog(getActivity(), R.style.dialog, "确定全部入库?", (dialog, confirm) -> {
                        if (confirm) {
                            enterStock(mId);
                        }
                        dialog.dismiss();
                    });
                    mCommonDialog.setShowTitle(true);
                    mCommonDialog.show();
                    break;
                case R.id.item_tv_storage_wait_section:
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                        return;
                    }
                    // The entered text goes to partStock unchanged as num, and the dialog closes
                    // once the request is sent.
                    EditextDialog mEditextDialog = new EditextDialog(getActivity(), (dialog, text) -> {
                        partStock(mId, text);
                        dialog.dismiss();
                    });
                    mEditextDialog.setShowTitle(true);
                    mEditextDialog.show();
                    break;
                case R.id.item_tv_purchase_completed_update:
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                        return;
                    }
                    // Opens the photo picker. The result comes back in onActivityResult, which
                    // uploads the photos for mId.
                    choicePhotoWrapper();
                    break;
                // Both undo buttons use the same return flow, which first loads the reasons to
                // choose from.
                case R.id.item_tv_storage_wait_return://撤销入库
                case R.id.item_tv_storage_change_return://撤销变更
                    if (read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                        return;
                    }
                    refundReason(mId, purchase_num);
                    break;
                case R.id.item_tv_storage_change_phone:
                    // The phone number is the dialog's message. Only confirm starts the call and
                    // closes the dialog.
                    CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.dialog, phone, (dialog, confirm) -> {
                        if (confirm) {
                            // 拨打电话
                            callPhone(phone);
                            dialog.dismiss();
                        }
                    });
                    commonDialog.setShowTitle(false);
                    commonDialog.show();
                    break;
            }
        });
    }

    private void refundReason(int id, String purchase_num) {
        // Loads the return reasons for this user and shows them in ReturnReasonDialog. A confirmed
        // choice with a non-empty quantity calls refund for the row id. An empty quantity keeps
        // the dialog open and shows a prompt.
        RxHttp.postForm("Warehousing/refundReason")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(RefundReasonBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    ReturnReasonDialog mReturnReasonDialog = new ReturnReasonDialog(mContext, "", response.getData().list, (dialog, num, mReason_id) -> {
                        if (!TextUtils.isEmpty(num)) {
                            refund(id, num, mReason_id);
                            dialog.dismiss();
                        } else {
                            Toasty.info(getActivity(), "请输入退货数量").show();
                        }
                    });
                    mReturnReasonDialog.show();
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * 退货
     */
    private void refund(int id, String num, int reason_id) {
        // Sends the return. On success the list reloads from page 1, and the sticky refresh event
        // reaches RefreshBus subscribers, including onGetMessage here. On failure only the server
        // message is shown.
        RxHttp.postForm("Warehousing/refund")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("num", num)
                .add("reason_id", reason_id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    String name = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(name, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show());
    }

    /**
     * 全部入库
     */
    private void enterStock(int id) {
        // Same success steps as refund: reload page 1, show the server message, post the refresh
        // event.
        RxHttp.postForm("Warehousing/enterStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    String name = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(name, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    /**
     * 部分入库
     */
    private void partStock(int id, String num) {
        // num is the raw dialog text; on success the same reload and refresh event follow as for a
        // full entry.
        RxHttp.postForm("Warehousing/partStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("num", num)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    String name = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(name, pageNo, limitNo);
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                });
    }

    private void choicePhotoWrapper() {
        // Camera shots are saved in a WisdomSite folder at the external storage root. Passing a
        // folder is what turns on the camera option in the picker.
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(file) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                .maxChooseCount(9) // 图片选择张数的最大值
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        // RC_CHOOSE_PHOTO lets onActivityResult tell this result apart from others.
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and an empty selection starts no
        // upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO && data != null) {
                // 从相册里面获取照片所在路径
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (mSelectedPhotos.size() > 0) {
                    withRx(mSelectedPhotos);
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private void withRx(List<String> args) {
        // Luban compression runs on the io scheduler and the upload is started back on the main
        // thread; any compression error is shown, then ends the stream with no items, so nothing
        // is uploaded. The upload goes to the row tapped before the picker opened.
        int id = mId;
        // Flowable.just emits the whole list as a single item. Luban therefore compresses every
        // path in one call and returns one List<File> for one upload.
        Flowable.just(args)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity())
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Toasty.error(mActivity, "图片压缩失败").show())
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> uploadImageFile(list, id));
    }

    private void uploadImageFile(List<File> args, int id) {
        // Uploads all compressed files in one multipart request under file[]. The returned URL
        // list is joined and passed to submit for the same row id.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", args)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    // Clear first so URLs from an earlier upload don't stay in the reused buffer.
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    for (int i = 0; i < list.size(); i++) {
                        // A comma goes only between items: URLs u1 and u2 give "u1,u2", and an
                        // empty list gives an empty string.
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    submit(id, mImageUrlStr.toString());

                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @Override
    protected void onInitView(View view) {
        // Loads page 1 as soon as the view is set up, using whatever the search box holds.
        String name = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(name, pageNo, limitNo);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible() {
        // The first time the fragment becomes visible, the loading dialog is shown and the current
        // pageNo is loaded again. getStorageList dismisses the dialog on both success and error.
        mDialog.show();
        getStorageList(mMainEtSearch.getText().toString().trim(), pageNo, limitNo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_storage_list;
    }

    /**
     * The search button hides the keyboard and restarts at page 1, like the keyboard search
     * action.
     */
    @OnClick({R.id.main_ib_search})
    public void onViewClicked() {
        String name = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(name, pageNo, limitNo);
    }

    /**
     * 获取列表
     */
    private void getStorageList(String keyword, int pageNo, int limitNo) {
        // The pageNo and limitNo parameters hide the fields of the same name, so the error handler
        // must use this.pageNo to step the field back.
        int userId = SpUtils.getInt("userId", -1);
        RxHttp.postForm("Warehousing/list")
                .add("user_id", userId)
                .add("status", 0)
                .add("keyword", keyword)
                .add("page", pageNo)
                .add("limit", limitNo)
                .asResponse(WarehousingBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    // The notice shows changing_count when it is non-zero and is hidden when it is
                    // zero.
                    if (response.getData().changing_count != 0) {
                        mStorageNotice.setText("有" + response.getData().changing_count + "条撤销材料");
                        mStorageNotice.setVisibility(View.VISIBLE);
                    } else {
                        mStorageNotice.setText("有" + response.getData().changing_count + "条撤销材料");
                        mStorageNotice.setVisibility(View.GONE);
                    }

                    List<WarehousingBean.DataBean> result = response.getData().data;
                    // How a non-empty page is used depends on the refresh layout state. During
                    // load-more it is appended. In None (search, reload or first load) or
                    // Refreshing it replaces the list. Example: page 2 of 3 appends 10 rows and
                    // keeps load-more on; page 3 of 3 appends and then turns it off.
                    if (result.size() > 0) {
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(result);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(result);
                            mAllRefresh.finishRefresh();
                        }
                        // Reaching the last page disables further load-more until a page that is
                        // not the last arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty result outside load-more clears the rows and shows the empty
                        // layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mStorageRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both calls run after every branch, so the loading dialog and any refresh end
                    // whichever path was taken.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) error -> {
                    Toasty.error(mActivity, error.getErrorMsg()).show();
                    // Only a failed load-more steps pageNo back, so pulling up again retries the
                    // same page. finishLoadMore(false) marks that load as failed.
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        this.pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 提交图片
     */
    private void submit(int id, String img) {
        // Stores the joined image URLs as vouchers for row id, then reloads page 1. Unlike the
        // stock and return actions, it posts no RefreshBus event.
        RxHttp.postForm("Warehousing/supVouchers")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), response.getMsg()).show();
                    String name = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(name, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) error -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), error.getErrorMsg()).show();
                    mDialog.dismiss();
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final RefreshBus messageEvent) {
        // Only the "刷新" message triggers a reload; it is the message that refund, enterStock and
        // partStock post.
        if (messageEvent.message.equals("刷新")) {
            String name = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(name, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending search so it does not run after destruction, then stops event delivery.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打电话
     */
    private void callPhone(String phone) {
        // ACTION_CALL dials straight away without a confirmation screen, which is why the number
        // is first shown in a dialog. It needs the CALL_PHONE permission: until that is granted,
        // it is asked for and the call waits for the next tap.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Builds a tel: URI from the number exactly as given.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
