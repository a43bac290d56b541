/*
 * Shows one rejected worker approval record, passed in the intent under the key "bean": site,
 * type, count, rejection reason and a horizontal strip of images. Opening the screen tells the
 * server the record has been read. On success it posts a sticky refresh message that the list
 * screen uses to reload its badge. Tapping an image first records the on-screen bounds of the
 * thumbnails, then opens PreviewActivity at the tapped index.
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

public class WorkerApprovalRejectDetailsActivity extends BaseActivity {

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

    private LinearLayoutManager mLayoutManager;
    /**
     * One entry per image URL. The same list feeds both the adapter and the preview, and
     * computeBoundsBackward writes bounds into its entries before each preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private MyBaseQuickAdapter mImageAdapter;
    private WorkerApprovalBean.DataBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_worker_approval_reject_details;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工人上工已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // Horizontal layout manager, also queried later for visible positions and item views.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // Without a "bean" extra this is null: the text views stay empty, no read call is made and
        // the strip has no images.
        mBean = (WorkerApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvTypeName.setText(mBean.type_name);
            // String.valueOf keeps setText from treating the number as a string resource id.
            mTvNum.setText(String.valueOf(mBean.num));
            mTvReason.setText(mBean.reason);
            readApproval(mBean.id);
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    UserViewInfo info = new UserViewInfo(url);
                    mThumbViewInfoList.add(info);
                }
                // Set only when there is at least one URL, so a record without images leaves the
                // adapter with no data.
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are filled from the first visible position onward; entries before it keep
            // whatever bounds they already hold.
            int first = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(first);
            //open
            GPreviewBuilder.from(WorkerApprovalRejectDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();//启动预览
        });
    }

    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        // Suppose there are six images and only positions 2 to 4 have laid-out views. Entries 2, 3
        // and 4 receive their screen rectangles, and entry 5 receives an empty Rect.
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // getGlobalVisibleRect stores only the visible part of the thumbnail in window
                // coordinates, so a thumbnail cut off at the edge gets a smaller rectangle.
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
            default:
                break;
        }
    }

    private void readApproval(int id) {
        // Sends the stored user id and the record id. A failure is ignored, so no refresh message
        // goes out and the list badge waits for its next resume or another refresh message.
        RxHttp.postForm("ApprovalPeople/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Posted on the default bus. A registered list screen receives it on the main
                    // thread and checks the text before reloading.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
