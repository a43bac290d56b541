/*
 * Shows one approved mechanics work record from the intent extra "bean": its site, machine, model,
 * unit, quantity, use part, operator, duration and images, with no rejection reason. Opening the
 * screen reports the record as read. After that call succeeds, a sticky refresh event is posted so
 * the list screen updates its pending count. Tapping a thumbnail saves on-screen bounds for the
 * visible thumbnails and opens a numbered full-screen preview at that image.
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
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MechanicsPeriodApprovalVerifyDetailsActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_mechanics_name)
    TextView mTvMechanicsName;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.supplier_rv)
    RecyclerView mSupplierRv;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Null when the launching screen supplied no "bean" extra; every use of the record is guarded
     * by the check in init.
     */
    private MechanicsApprovalBean.DataBean mBean;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Held as a field so the thumbnail click handler can ask which positions are currently
     * visible.
     */
    private LinearLayoutManager mLayoutManager;
    //图片列表数据
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械记工已通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        //图片
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        //传递数值
        Intent intent = getIntent();
        // The extra must be a MechanicsApprovalBean.DataBean; a missing extra yields null and
        // leaves the screen empty.
        mBean = (MechanicsApprovalBean.DataBean) intent.getSerializableExtra("bean");
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            // String.valueOf is needed because an int passed straight to setText would be looked
            // up as a resource id.
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            mTvPeople.setText(mBean.operator);
            mTvTime.setText(String.valueOf(mBean.time_length));
            //通知已读
            readApproval(mBean.id);
            // Each image string becomes one UserViewInfo in the same order, which keeps adapter
            // positions and preview indexes aligned.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        // Bounds are refreshed on every tap, because scrolling changes which thumbnails are on
        // screen and where they are.
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //定位用
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            GPreviewBuilder.from(MechanicsPeriodApprovalVerifyDetailsActivity.this)
                .setData(mThumbViewInfoList)
                .to(PreviewActivity.class)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_period_approval_verify_details;
    }

    /**
     * 定位方法
     *
     * @param lastPos 列表第一个可见的位置
     */
    private void computeBoundsBackward(int lastPos) {
        // Example: with 4 images and the first visible at position 1, entries 1 to 3 are
        // rewritten; any of those not laid out get an empty Rect, and entry 0 keeps its earlier
        // bounds.
        for (int i = lastPos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                // Each item layout is expected to contain an ImageView with id item_iv.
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
                // The address-book button opens BookListActivity; the back button just finishes
                // this screen.
                startActivity(BookListActivity.class);
                break;
        }
    }

    /**
     * Sends the record id with the stored user id; the response is observed on the main thread and
     * is dropped if this activity is destroyed first.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalMechanicsRem/read")
            .add("user_id", SpUtils.getInt("userId"))
            .add("id", id)
            .asResponse(CurrencyBean.class)
            .as(RxLife.asOnMain(this))
            .subscribe(response -> {
                // Only success triggers the refresh, and the reply contents are not checked.
                EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            }, throwable -> {
            });
    }
}
