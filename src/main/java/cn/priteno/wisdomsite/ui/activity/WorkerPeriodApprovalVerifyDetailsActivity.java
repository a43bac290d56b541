/*
 * Shows one worker time-record that has already been approved, read-only. init fills the labels
 * and a horizontal thumbnail strip from the serialized "bean" extra, then reports the record as
 * read to the server. Tapping a thumbnail first records the on-screen rectangle of each visible
 * thumbnail into mThumbViewInfoList, then opens PreviewActivity on that same list, so the preview
 * receives both the images and their starting positions. The title-bar buttons either close the
 * screen or open BookListActivity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WorkerApprovalBean;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class WorkerPeriodApprovalVerifyDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_type_name)
    TextView mTypeName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_time_part)
    TextView mTvTimePart;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * Fed from mThumbViewInfoList in init; the same list goes to the preview, so an adapter
     * position indexes directly into it.
     */
    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLayoutManager; //图片预览
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private WorkerApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_period_approval_verify_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人记工已通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // Horizontal and not reversed, so adapter position 0 is the leftmost thumbnail. It is kept
        // in a field because the click handler asks it which items are on screen.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        //设置图片列表适配器
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // Null when the extra is absent. In that case every label keeps its layout text, no read
        // call is made and the strip stays empty.
        mBean = (WorkerApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (null != mBean) {
            mTvSiteName.setText(mBean.branch_name);
            mTypeName.setText(mBean.type_name);
            mTvNum.setText(String.valueOf(mBean.num));
            mTvTimePart.setText(mBean.time_part);
            mTvDate.setText(mBean.time);
            mTvTime.setText(String.valueOf(mBean.time_length));
            // Fires as soon as the details are shown, and the response body is ignored.
            readApproval(mBean.id);
            // Only a non-empty list reaches the adapter; with zero images the strip is never
            // filled.
            if (mBean.img.size() > 0) {
                for (String img : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(img));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Must run before the preview starts, because the preview reads the bounds out of the
            // same list when it launches.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            //GPreview is a cool photo preview library
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();//启动
        });
    }

    /**
     * Walks from the given adapter position to the end of the list and stores each item's
     * on-screen rectangle from getGlobalVisibleRect. An item whose view is not attached, such as
     * one scrolled off the right edge, gets an empty Rect. Items before the start position keep
     * whatever bounds they already had. Example: with 5 images and position 2 first visible,
     * indexes 2 to 4 are refreshed and 0 and 1 are left untouched.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            // A fresh Rect per item, so no two list entries share one rectangle object.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * Both ids go through one handler; any other id falls through to the empty default.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            default:
        }
    }

    /**
     * Marks record id as read for the user id stored under "userId" in SpUtils. RxLife.asOnMain
     * delivers the result on the main thread and drops it once this activity is destroyed.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalPeopleRem/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanBaseResponse -> {
                    // Posted sticky, so a subscriber that registers with EventBus later still
                    // receives this refresh signal.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
