/*
 * Shows the details of one rejected work record, passed in through the intent extra bean. It fills
 * in the text fields and lists the record's images in a horizontal strip. Tapping an image opens a
 * full-screen preview that starts from that thumbnail's position on screen. Opening a record also
 * reports it as read to the server. A successful reply posts a sticky RefreshBus 刷新 event so
 * subscribers such as the approval list recount their pending badge. The right title item opens
 * the address book screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 已驳回详情
 */

public class WorkerPeriodApprovalRejectDetailsActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;
    @BindView(R.id.tv_time_part)
    TextView mTvTimePart;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Holds one entry per URL in mBean.img. The adapter displays this same list, and the preview
     * reads the bounds stored on its entries.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private WorkerApprovalBean.DataBean mBean;


    @Override
    public int bindLayout() {
        return R.layout.activity_worker_period_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人记工已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // The horizontal manager is kept in a field because computeBoundsBackward asks it for item
        // views by position.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        // Without a bean, the layout's default text stays, no read request is sent and the strip
        // is empty. The click listener is still attached.
        mBean = (WorkerApprovalBean.DataBean) getIntent().getSerializableExtra("bean");

        if (null != mBean) {
            mTvSiteName.setText(mBean.branch_name);
            mTvTypeName.setText(mBean.type_name);
            mTvNum.setText(String.valueOf(mBean.num));
            mTvReason.setText(mBean.reason);
            mTvTimePart.setText(mBean.time_part);
            mTvDate.setText(mBean.time);
            mTvTime.setText(String.valueOf(mBean.time_length));
            // The record is reported as read as soon as its details are shown, before any user
            // action.
            readApproval(mBean.id);
            // img must not be null whenever a bean is present. An empty list leaves the adapter
            // with no data.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Refreshes the on-screen rect of each thumbnail from the first visible one onward,
            // then hands the list to the preview at the tapped position.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    /**
     * Walks from the given position to the end of the list. A position whose view is off screen
     * gets an empty Rect, and entries before the start keep their old bounds. Example: with five
     * images and positions 1 to 3 on screen, a start of 1 gives entries 1 to 3 real rects and
     * entry 4 an empty one, while entry 0 is left as it was.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            // A fresh Rect for each position ensures no two entries share one bounds object.
            Rect bounds = new Rect();
            if (itemView != null) {
                // Each item view must contain R.id.item_iv. Otherwise thumbView is null and the
                // next call throws.
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
        }
    }

    private void readApproval(int id) {
        RxHttp.postForm("ApprovalPeopleRem/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Runs only when the read request succeeds. A sticky post reaches current
                    // subscribers now and is also retained for later subscribers.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
