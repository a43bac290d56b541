/*
 * Shows one approved supplier record that the launching intent passes under "bean". It fills the
 * detail text fields and lists the record's images in a horizontal thumbnail strip. Opening the
 * screen posts the record id to "ApprovalSupplier/read" and, when that succeeds, sends a sticky
 * refresh event. A thumbnail tap refreshes the stored on-screen rectangles of the visible
 * thumbnails, then starts PreviewActivity on the shared image list at the tapped index. The title
 * bar's left end closes the screen and the right end opens BookListActivity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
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
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * @Desc: 审核通过详情
 */

public class SupplierApprovalVerifyDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_division)
    TextView mTvDivision;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;

    /**
     * Stays null when the extra is missing; nothing is displayed and no read request is sent in
     * that case.
     */
    private ApprovalSupplierBean.DataBean mBean;

    private MyBaseQuickAdapter mImageAdapter;

    /**
     * Shared by the adapter and the previewer; bounds are written into these entries just before a
     * preview opens.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Held so the click handler can ask for the first visible position and look up item views by
     * position.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Depends on the bound view fields, so view binding must be complete before this runs.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("供应商已通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        Intent intent = getIntent();
        // The cast throws ClassCastException if "bean" holds some other serializable type.
        mBean = (ApprovalSupplierBean.DataBean) intent.getSerializableExtra("bean");
        if (mBean != null) {
            // Field mapping: the record's name goes to mTvDivision, material_name to mTvName, and
            // material_ge to mTvType.
            mTvDivision.setText(mBean.name);
            mTvName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge);
            mTvUnit.setText(mBean.material_unit);
            mTvPrice.setText(mBean.price);
            mTvPhone.setText(mBean.phone);
            mTvRemarks.setText(mBean.remark);

            // Sent whenever a bean is present, independent of whether the record has images.
            readApproval(mBean.id);

            // Expects a non-null img list; when the list is empty, the adapter is never given
            // data.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }

                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        // Can only fire once the adapter has items, so the image list is non-empty whenever this
        // runs.
        mImageAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //      设置图片浏览配置
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());

            GPreviewBuilder.from(SupplierApprovalVerifyDetailsActivity.this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)//是否在黑屏区域点击返回
                    .setDrag(false)//是否禁止图片拖拽返回
                    .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                    .start();//启动
        });
    }

    /**
     * Walks from the start index to the list's end and gives each entry the global visible
     * rectangle of its thumbnail, or an empty rectangle when the item is not laid out. For
     * example, with 4 images, start 0 and items 0 to 2 visible, entries 0 to 2 get real rectangles
     * and entry 3 gets an empty one.
     */
    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            // A new Rect for each index keeps an off-screen item from inheriting the previous
            // item's rectangle.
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
        return R.layout.activity_supplier_approval_verify_details;
    }

    /**
     * Called through the binding class for both title-bar views, and the id decides whether to
     * finish or open the address book screen.
     */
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

    /**
     * Posts the user id read from preferences together with the record id. The reply body is
     * ignored, and success alone triggers the refresh event.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalSupplier/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(resCheckBean -> {
                    // Posted as sticky so that a subscriber registering after this point, such as
                    // a list screen that resumes later, still receives it.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
