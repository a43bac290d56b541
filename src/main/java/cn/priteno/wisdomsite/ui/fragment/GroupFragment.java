/*
 * Shows a paged list of project-circle posts in a pull-to-refresh list, and lets the user delete a
 * post or start publishing a new one. getCircleList is the single loader: onInitData, refresh,
 * load-more, a delete and EventBus messages all call it, and they share pageNo to track which page
 * is wanted. The response handler reads the SmartRefreshLayout's state to decide whether to append
 * rows or replace them. Publishing starts from a camera-or-gallery dialog, and onActivityResult
 * routes the result to the matching release activity.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.circle.adapter.MyCircleAdapter;
import cn.priteno.wisdomsite.circle.bean.CircleListBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.ui.activity.CameraActivity;
import cn.priteno.wisdomsite.ui.activity.ReleasePhotoCircleActivity;
import cn.priteno.wisdomsite.ui.activity.ReleaseTextCircleActivity;
import cn.priteno.wisdomsite.ui.activity.ReleaseVideoCircleActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CameraSelectDialog;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * @description 项目圈界面
 **/
public class GroupFragment extends BaseFragment {
    /**
     * The four views are filled in by GroupFragment_ViewBinding and are usable only after binding.
     */
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_send)
    TextView mMainTitleRight;
    @BindView(R.id.group_rv)
    RecyclerView mGroupRv;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;

    /**
     * Created in onInitView; nothing else in this class reads it.
     */
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Request codes sent with startActivityForResult, compared against requestCode in
     * onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_CHOOSE_CAMERA = 2;
    /**
     * These two are compared against resultCode, not requestCode. CameraActivity reports video or
     * photo through its result code: 101 leads to the video release screen and 201 to the photo
     * one.
     */
    private static final int REQUEST_CODE_CAMERA = 101;
    private static final int REQUEST_CODE_PHOTO = 201;
    private MyCircleAdapter mCircleAdapter;
    /**
     * pageNo is 1-based and rises by one per load-more; a refresh, a delete or a publish or switch
     * event resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Page size sent as limit on every list request.
     */
    private int limitNo = 10;
    private static GroupFragment sGroupFragment;

    /**
     * Each call returns a new GroupFragment. sGroupFragment is only assigned on the first call and
     * is never returned.
     */
    public static GroupFragment getInstance() {
        if (sGroupFragment == null) {
            sGroupFragment = new GroupFragment();
        }
        return new GroupFragment();
    }

    /**
     * Registering with EventBus here is paired with unregister in onDestroy, so onGetMessage
     * receives events only between those two calls.
     */
    @Override
    protected void onInitData() {
        EventBus.getDefault().register(this);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("项目圈");
        // A long click on the send title opens the text-only release screen, while a normal click
        // goes through onViewClicked to the photo/video chooser.
        mMainTitleRight.setOnLongClickListener(view -> {
            startActivity(ReleaseTextCircleActivity.class);
            return true;
        });
        mCircleAdapter = new MyCircleAdapter();
        mGroupRv.setAdapter(mCircleAdapter);
        // Refresh sets pageNo to 1 and load-more advances it before requesting, so the request
        // always asks for the page the counter now holds.
        mAllRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getCircleList(pageNo, limitNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getCircleList(pageNo, limitNo);
            }
        });
        // The first request runs while the refresh layout is in state None, so the handler
        // replaces the adapter's data.
        getCircleList(pageNo, limitNo);
        // Delete is the only child click handled. The position i is read when the user confirms,
        // so the id comes from whatever row is at that index then.
        mCircleAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.delete_TV:
                    CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.dialog, "是否删除?", (dialog, confirm) -> {
                        if (confirm) {
                            // mDialog stays shown until the list reload after the delete finishes,
                            // or until the delete fails.
                            mDialog.show();
                            deleteCircle(mCircleAdapter.getData().get(i).id);
                            dialog.dismiss();
                        }
                    });
                    commonDialog.setShowTitle(true);
                    commonDialog.show();
                    break;
            }
        });
    }

    @Override
    protected void onInitView(View view) {
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        mPhotoHelper = new BGAPhotoHelper(file);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group;
    }

    @OnClick(R.id.main_title_send)
    public void onViewClicked() {
        photoImg();
    }

    /**
     * 删除圈子
     */
    private void deleteCircle(int circle_id) {
        // user_id falls back to -1 when no userId is stored. A success toasts and reloads page 1,
        // so the deleted row disappears and paging starts again.
        RxHttp.postForm("projectCircle/delete")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("circle_id", circle_id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(Objects.requireNonNull(getActivity()), "删除成功").show();
                    // After deleting, the list is reloaded from page 1.
                    pageNo = 1;
                    getCircleList(pageNo, limitNo);
                }, errorInfo -> mDialog.dismiss());
    }

    /**
     * 获取圈子列表
     *
     * @param page  页码
     * @param limit 条数
     */
    private void getCircleList(int page, int limit) {
        // The same call serves the first load, refresh and load-more, and the refresh layout's
        // state at response time decides what happens to the data.
        RxHttp.postForm("projectCircle/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("page", page)
                .add("limit", limit)
                .asResponse(CircleListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<CircleListBean.DataBean> data = response.getData().data;
                    if (data.size() > 0) {
                        // Loading means a load-more is running, so the page is appended after the
                        // rows already shown.
                        if (mAllRefresh.getState() == RefreshState.Loading) {
                            mCircleAdapter.addData(data);
                            mAllRefresh.finishLoadMore();
                        } else if (mAllRefresh.getState() == RefreshState.None || mAllRefresh.getState() == RefreshState.Refreshing) {
                            mCircleAdapter.setNewData(data);
                            mAllRefresh.finishRefresh();
                        }
                        // When last_page equals current_page, for example 3 and 3, load-more is
                        // turned off until a page that is not the last arrives.
                        if (response.getData().last_page == response.getData().current_page) {
                            mAllRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mAllRefresh.resetNoMoreData();
                        }
                    } else if (mAllRefresh.getState() == RefreshState.Loading) {
                        // An empty load-more page keeps the rows already shown and ends load-more.
                        mAllRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        // Any other empty result clears the list and shows the empty layout.
                        mCircleAdapter.getData().clear();
                        // The empty view is attached to the RecyclerView's parent, so it must be a
                        // ViewGroup.
                        mCircleAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mGroupRv.getParent());
                        mCircleAdapter.notifyDataSetChanged();
                        mAllRefresh.finishLoadMore();
                    }
                    // Both success paths end here, closing the progress dialog and any refresh
                    // animation whichever branch ran.
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                }, (OnError) errorInfo -> {
                    // The error message is shown in a toast, and mActivity must still be set when
                    // the response arrives.
                    Toasty.error(mActivity, errorInfo.getErrorMsg()).show();
                    if (mAllRefresh.getState() == RefreshState.Loading) {
                        // pageNo is stepped back so the next load-more asks for the same page
                        // again. For example, pageNo 3 fails and becomes 2, and the next load-more
                        // raises it to 3 and retries.
                        pageNo--;
                        mAllRefresh.finishLoadMore(false);
                    }
                    mDialog.dismiss();
                    mAllRefresh.finishRefresh();
                });
    }

    /**
     * 拍摄或者从图库选择图片
     */
    private void photoImg() {
        // Confirm opens CameraActivity for a photo or video, and cancel opens the gallery picker.
        CameraSelectDialog cameraSelectDialog = new CameraSelectDialog(getActivity(), (dialog, confirm) -> {
            if (confirm) {
                startActivityForResult(new Intent(getActivity(), CameraActivity.class), RC_CHOOSE_CAMERA);
            } else {
                choicePhotoWrapper();
            }
        });
        cameraSelectDialog.show();
    }


    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // The picker allows up to 9 photos and starts with none selected. Its own camera writes
        // into the same WisdomSite folder used in onInitView.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), RC_CHOOSE_PHOTO);
    }


    /**
     * Picker results go to the photo release screen with type 1 and the "Photos" list. Camera
     * results are split by resultCode: 101 sends the path and "Url" to video release, and 201
     * sends one "Photo" with type 2. Any other combination, including a cancel, starts nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            intent.setClass(getActivity(), ReleasePhotoCircleActivity.class);
            intent.putExtra("type", 1);
            intent.putStringArrayListExtra("Photos", selectedPhotos);
            startActivity(intent);
        } else if (resultCode == REQUEST_CODE_CAMERA && requestCode == RC_CHOOSE_CAMERA) {
            intent.setClass(getActivity(), ReleaseVideoCircleActivity.class);
            // In the camera branches, data must be non-null, since its extras are read without a
            // check.
            String path = data.getStringExtra("path");
            String url = data.getStringExtra("url");
            intent.putExtra("path", path);
            intent.putExtra("Url", url);
            startActivity(intent);
        } else if (resultCode == REQUEST_CODE_PHOTO && requestCode == RC_CHOOSE_CAMERA) {
            intent.setClass(getActivity(), ReleasePhotoCircleActivity.class);
            String photo = data.getStringExtra("path");
            intent.putExtra("type", 2);
            intent.putExtra("Photo", photo);
            startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // Only the "发布" and "切换" messages trigger a reload from page 1; other RefreshBus messages
        // are ignored.
        if (refreshBus.message.equals("发布") || refreshBus.message.equals("切换")) {
            //刷新圈子列表
            pageNo = 1;
            getCircleList(1, limitNo);
        }

    }

    /**
     * Unregistering stops delivery of events to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
