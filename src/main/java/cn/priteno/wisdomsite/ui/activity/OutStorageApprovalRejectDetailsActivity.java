/*
 * Shows a rejected outbound-stock record passed in the intent extra "bean", filling the text
 * fields and a horizontal strip of image thumbnails. On opening, it reports the record as read
 * through ApprovalStock/read. On success, it posts a sticky "刷新" RefreshBus so the approval list
 * refreshes its pending badge. Tapping a thumbnail records the on-screen bounds of the thumbnails,
 * then opens PreviewActivity at that image. mThumbViewInfoList is shared by the adapter and the
 * preview, so a list position means the same image in both.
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
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class OutStorageApprovalRejectDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_remaining_num)
    TextView mTvRemainingNum;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.tv_reason)
    TextView mTvReason;

    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Filled once in init and handed both to the adapter and to GPreviewBuilder. The adapter
     * position passed to setCurrentIndex therefore indexes the same entry.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    private ApprovalOutStorageBean.DataBean mBean;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("出库已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // 初始化图片列表
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal so thumbnails scroll sideways. computeBoundsBackward later reads item views
        // back through this same manager.
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        // 获取详细页详情
        mBean = (ApprovalOutStorageBean.DataBean) getIntent().getSerializableExtra("bean");
        // With no "bean" extra, the text views keep their layout defaults, no read request is
        // sent, and the image list stays empty.
        if (mBean != null) {
            mTvSiteName.setText(mBean.name);
            mTvMaterialName.setText(mBean.material_name);
            mTvModel.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvNum.setText(mBean.num);
            // The remaining quantity is wrapped in a label, e.g. surplus_num 12 shows "(剩余12)".
            mTvRemainingNum.setText("(剩余" + mBean.surplus_num + ")");
            mTvPeople.setText(mBean.user);
            mTvPart.setText(mBean.usepart);
            mTvReason.setText(mBean.reason);
            // 已读
            readApproval(mBean.id);
            // 获取图片
            if (mBean.img.size() > 0) {
                // URLs are wrapped in order, so image i of the bean becomes thumbnail i.
                // setNewData runs only when there is at least one image.
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        // 预览图片
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are measured at click time because scrolling changes which thumbnails are on
            // screen and where. This returns the first at least partly visible position.
            int viewPosition = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(viewPosition);
            GPreviewBuilder.from(OutStorageApprovalRejectDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();//启动预览界面
        });
    }

    /**
     * Walks from the given position to the end of the list, storing each thumbnail's on-screen
     * rectangle on its UserViewInfo for the preview's transition. Positions with no laid-out view,
     * such as those scrolled off the right edge, get an empty Rect. Entries before the start
     * position are left unchanged. Example: with 5 images and position 2 first visible, entries 2
     * to 4 are updated and entries 0 and 1 are not.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage_approval_reject_details;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // 通讯录
                startActivity(BookListActivity.class);
                break;
        }
    }

    // 已读
    private void readApproval(int id) {
        // Sends the stored userId and the record id. RxLife.asOnMain ties the request to this
        // activity's lifecycle and delivers on the main thread.
        RxHttp.postForm("ApprovalStock/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Posted sticky, so the event is delivered to current subscribers such as
                    // OutStorageApprovalActivity. It also stays in the bus for any subscriber that
                    // registers for sticky events later.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
