/*
 * Lists purchase records requested with status 2, paging through them with pull-to-refresh and
 * load-more and filtering them by the search box text, and offers per-row buttons to attach photos
 * or post the row to Purchase/knownOrder. Every reload goes through getStorageList, which reads
 * the shared pageNo together with the refresh layout's state to decide whether rows are appended,
 * replaced or cleared. The photo path runs from a row tap that stores mId, through the picker
 * activity and onActivityResult, to compression, a file upload, and a final submit that sends the
 * joined image URLs for that id. Successful submits and knownOrder posts, and any "刷新" event,
 * reload page one with the current keyword.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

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
 * mActivity, mDialog and hideSoftKeyBoard are not declared here and come from BaseFragment, which
 * also calls onInitView, onInitData and onFirstUserVisible.
 */
public class PurchaseCompletedFragment extends BaseFragment {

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

    private PurchaseAllAdapter mAdapter;
    /**
     * pageNo is the page the next request asks for and is shared by every reload path; limitNo is
     * the page size sent as limit.
     */
    private int pageNo = 1, limitNo = 10;
    /**
     * Latest search box text, written by the text watcher and read by the delayed runnable.
     */
    private String editString;
    /**
     * Created without a looper argument, so it posts to the thread that built the fragment;
     * onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * Id of the row last tapped; an upload takes its value when the picked photos come back and
     * submits against that value.
     */
    private int mId;

    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Reused buffer for the comma-joined URLs of the latest upload; emptied before each fill.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    public static Fragment getInstance() {
        return new PurchaseCompletedFragment();
    }

    @Override
    protected void onInitData() {
        // Needed for onGetMessage to receive refresh events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mAdapter = new PurchaseAllAdapter(getActivity());
        mPurchaseRecyclerView.setAdapter(mAdapter);

        // Row animation is turned on only when the app-wide flag is set.
        if (MApp.isOpenAnimation)
            mAdapter.openLoadAnimation(MApp.AnimationType);

        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Refresh restarts at page 1; getStorageList sees the Refreshing state and
                // replaces the rows instead of appending.
                pageNo = 1;
                getStorageList(keyword, pageNo, limitNo);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyword = mMainEtSearch.getText().toString().trim();
                // Advances before the request; a failed load-more steps it back.
                pageNo++;
                getStorageList(keyword, pageNo, limitNo);
            }
        });

        /**
         * 搜索
         */
        mMainEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String keyword = mMainEtSearch.getText().toString().trim();
                    hideSoftKeyBoard();
                    pageNo = 1;
                    getStorageList(keyword, pageNo, limitNo);
                    return true;
                default:
                    break;
            }
            return false;
        });

        /**
         * 判断输入框变化
         */
        final Runnable runnable = () -> {
            // Runs 200 ms after the last edit; each keystroke cancels the pending run, so typing
            // "abc" quickly sends a single request for "abc".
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
                //remove当前的runnable
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                editString = s.toString();
                //200毫秒后执行runnable
                handler.postDelayed(runnable, 200);
            }
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Every child click reads the tapped row and stores its id in mId before the switch,
            // so a photo pick started here is later submitted for this row.
            boolean read_only = mAdapter.getData().get(position).read_only;
            mId = mAdapter.getData().get(position).id;

            int p_type = mAdapter.getData().get(position).p_type;

            switch (view.getId()) {
                case R.id.item_tv_purchase_completed_update:
                    if (read_only) {
                        Toasty.info(mActivity, "暂无权限").show();
                        break;
                    }
                    choicePhotoWrapper();
                    break;
                case R.id.item_tv_purchase_change:
                // The change and type buttons share one branch: read-only rows get a toast, others
                // post their id and p_type through known.
                case R.id.item_tv_purchase_type:
                    if (read_only) {
                        Toasty.info(mActivity, "暂无权限").show();
                    } else {
                        known(mId, p_type);
                    }
            }
        });
    }

    /**
     * 上传图片
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        // Up to 9 photos can be chosen; camera shots go into the WisdomSite folder on external
        // storage.
        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(9) // 图片选择张数的最大值
                .pauseOnScroll(false); // 滚动列表时是否暂停加载图片


        startActivityForResult(photoPickerIntentBuilder.build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for this request code with at least one photo starts
        // compression; a cancel or an empty selection does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (photos.size() > 0) {
                    withRx(photos);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void withRx(List<String> photos) {
        // Compression with Luban runs on the io scheduler and the upload starts on the main
        // thread. A compression error is shown, then becomes an empty stream, so nothing is
        // uploaded.
        int id = mId;
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Toasty.error(mActivity, "图片压缩失败").show())
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> this.uploadImageFile(list, id));


    }

    @SuppressLint("CheckResult")
    private void uploadImageFile(List<File> files, int id) {
        // All compressed files go in one multipart form under file[]; the returned URL list is
        // joined and passed to submit with the id captured in withRx.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    List<String> list = res.getData().list;
                    // Emptied first so URLs from an earlier upload are not carried over; the loop
                    // then joins with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c".
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    // Uses the id handed in from withRx, not mId, which another row tap may have
                    // changed meanwhile.
                    submit(id, mImageUrlStr.toString());
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    // On upload failure submit is never called, so nothing is sent for the row.
                    mDialog.dismiss();

                });
    }

    @SuppressLint("CheckResult")
    private void submit(int mId, String imgStr) {
        // Sends the id and the comma-joined URLs; on success page one is reloaded with the current
        // keyword so the list shows the change.
        RxHttp.postForm("Warehousing/supVouchers")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", mId)
                .add("img", imgStr)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanBaseResponse.getMsg()).show();
                    String mTrim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(mTrim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @SuppressLint("CheckResult")
    private void known(int mId, int type) {

        // Posts the row's id and p_type; on success it also posts a refresh event that this
        // fragment's own onGetMessage receives, besides reloading directly.
        RxHttp.postForm("Purchase/knownOrder")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", mId)
                .add("type", type)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    // Sticky, so a subscriber that registers later still gets the latest refresh
                    // message.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    Toasty.success(Objects.requireNonNull(getActivity()), currencyBeanBaseResponse.getMsg()).show();
                    String mTrim = mMainEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getStorageList(mTrim, pageNo, limitNo);
                    mDialog.dismiss();
                }, (OnError) throwable -> {
                    Toasty.error(Objects.requireNonNull(getActivity()), throwable.getErrorMsg()).show();
                    mDialog.dismiss();

                });
    }


    @Override
    protected void onInitView(View view) {
        // Loads page one as soon as the view exists, independent of the visibility callback.
        String keyword = mMainEtSearch.getText().toString().trim();
        pageNo = 1;
        getStorageList(keyword, 1, limitNo);
    }

    @Override
    public void onFirstUserVisible() {
        String keyword = mMainEtSearch.getText().toString().trim();
        // Fetches pageNo as it stands, which is 1 unless paging has moved it; getStorageList
        // dismisses the dialog on both success and error.
        mDialog.show();
        getStorageList(keyword, pageNo, limitNo);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.main_ib_search)
    public void onViewClicked() {
        String keyword = mMainEtSearch.getText().toString().trim();
        hideSoftKeyBoard();
        pageNo = 1;
        getStorageList(keyword, pageNo, limitNo);
    }


    @SuppressLint("CheckResult")
    private void getStorageList(String keyword, int page, int limit) {

        // status is fixed at 2 for this list; keyword, page and limit come from the caller.
        RxHttp.postForm("Purchase/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("status", 2)
                .add("keyword", keyword)
                .add("page", page)
                .add("limit", limit)
                .asResponse(PurchaseListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(purchaseListBeanBaseResponse -> {
                    // A nonzero changing_count shows the notice with that count, e.g. 3 gives
                    // "有3条撤销材料"; zero hides it.
                    if (purchaseListBeanBaseResponse.getData().changing_count != 0) {
                        mPurchaseNotice.setText("有" + purchaseListBeanBaseResponse.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.VISIBLE);
                    } else {
                        mPurchaseNotice.setText("有" + purchaseListBeanBaseResponse.getData().changing_count + "条撤销材料");
                        mPurchaseNotice.setVisibility(View.GONE);
                    }
                    List<PurchaseListBean.DataBean> data = purchaseListBeanBaseResponse.getData().data;
                    if (data.size() > 0) {
                        // The layout's state tells which gesture started the request: Loading
                        // (load-more) appends, while None (search, first load, reload) or
                        // Refreshing replaces; any other state leaves the adapter as it is.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // Reaching the last page, e.g. last_page 3 with current_page 3, turns off
                        // further load-more; an earlier page turns it back on, which a new search
                        // needs after a previous one ran out.
                        if (purchaseListBeanBaseResponse.getData().last_page == purchaseListBeanBaseResponse.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty page clears the adapter and shows the empty layout.
                        mAdapter.getData().clear();
                        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mPurchaseRecyclerView.getParent());
                        mAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    mDialog.dismiss();
                    // Called on success and on error alike so the refresh spinner never stays on.
                    // On a failed load-more pageNo is stepped back.
                    mAllRefresh.finishRefresh();
                }, (OnError) throwable -> {
                    Toasty.error(mActivity, throwable.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // Undoes the increment made in onLoadMore so the next pull asks for the
                        // same page again; finishLoadMore(false) ends the load as failed.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus message) {
        // Only the "刷新" message reloads, starting again at page one; any other message is ignored.
        if (message.message.equals("刷新")) {
            String mTrim = mMainEtSearch.getText().toString().trim();
            hideSoftKeyBoard();
            pageNo = 1;
            getStorageList(mTrim, pageNo, limitNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed search so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain every view id bound in the fields above.
        return R.layout.fragment_purchase_list;
    }
}
