/*
 * Shows one rejected mechanics work record passed in the intent extra "bean": its site, machine,
 * model, unit, quantity, use part, operator, duration and rejection reason, plus a horizontal
 * strip of its images. Opening the record tells the server it has been read. On success, a sticky
 * refresh event is posted so the approval list screen reloads its pending badge. Tapping a
 * thumbnail first stores the on-screen bounds of the visible thumbnails in their UserViewInfo
 * entries, then opens a full-screen preview at the tapped index.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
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
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MechanicsPeriodApprovalRejectDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.layout_reason)
    RelativeLayout mLayoutReason;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * The record from the intent. It is null when no extra was supplied; in that case the text
     * views keep their layout defaults and no read call is sent.
     */
    private MechanicsApprovalBean.DataBean mBean;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Kept as a field because the click handler needs it to find which thumbnails are on screen;
     * the list below holds one UserViewInfo per image and is shared with the preview.
     */
    private LinearLayoutManager mLayoutManager;
    //图片列表数据
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械记工已驳回详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        //图片
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);
        //传递数值
        Intent intent = getIntent();
        // getSerializableExtra returns null when the caller did not set "bean", and the check
        // below handles that case.
        mBean = (MechanicsApprovalBean.DataBean) intent.getSerializableExtra("bean");
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            // num and time_length go through String.valueOf because setText with a bare int would
            // be treated as a string resource id.
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            mTvReason.setText(mBean.reason);
            mTvPeople.setText(mBean.operator);
            mTvTime.setText(String.valueOf(mBean.time_length));
            //通知已读
            readApproval(mBean.id);
            // Images are wrapped in the order they came, so adapter position i, list index i and
            // preview index i all refer to the same image.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        // The listener is attached even when there are no images; it can only fire once the
        // adapter holds items.
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //定位用
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            // Opens PreviewActivity at the tapped position with a numeric page indicator,
            // single-fling paging and dragging turned off.
            GPreviewBuilder.from(MechanicsPeriodApprovalRejectDetailsActivity.this)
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
        return R.layout.activity_mechanics_period_approval_reject_details;
    }

    /**
     * 定位方法
     *
     * @param lastPos 列表第一个可见的位置
     */
    private void computeBoundsBackward(int lastPos) {
        // Walks from the first visible position to the end of the list. Items that are laid out
        // get their thumbnail's global visible rectangle, and positions not laid out get an empty
        // Rect. Example: with 6 images and positions 2 to 4 on screen, entries 2–4 get real
        // bounds, entry 5 gets an empty one, and entries 0 and 1 keep whatever bounds they held
        // before.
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
                // The right title button, labelled as the address book, opens BookListActivity;
                // the left one closes this screen.
                startActivity(BookListActivity.class);
                break;
        }
    }

    /**
     * Marks the record read for the stored user. Because the post is sticky, EventBus also keeps
     * the event for subscribers that register later, while the list activity, still registered
     * underneath, receives it at once.
     */
    private void readApproval(int id) {
        RxHttp.postForm("ApprovalMechanicsRem/read")
            .add("user_id", SpUtils.getInt("userId"))
            .add("id", id)
            .asResponse(CurrencyBean.class)
            .as(RxLife.asOnMain(this))
            .subscribe(response -> {
                // The reply body is not examined; any successful response triggers the refresh.
                EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
            }, throwable -> {
                // A failed read call leaves the record unmarked; the details stay on screen.
            });
    }
}
