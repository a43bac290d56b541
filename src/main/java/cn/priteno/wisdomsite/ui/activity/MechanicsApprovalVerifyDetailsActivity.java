/*
 * Shows the read-only details of a mechanics approval record that arrives in the intent extra
 * "bean". Setup fills the text fields, turns the record's image URLs into a horizontal thumbnail
 * strip and right away posts the record id to the read endpoint. A successful read posts a sticky
 * refresh event on EventBus. Tapping a thumbnail first writes the on-screen bounds of the visible
 * thumbnails into the shared mThumbViewInfoList, then passes that same list and the tapped index
 * to the preview screen. The title-bar views either close the screen or open BookListActivity.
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
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class MechanicsApprovalVerifyDetailsActivity extends BaseActivity {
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
    /**
     * Holds the record from the intent, or null when the extra is missing; if null, the fields
     * keep their layout text and no read request is sent.
     */
    private MechanicsApprovalBean.DataBean mBean;
    /**
     * Kept as a field because the thumbnail click handler later needs it to find visible positions
     * and their item views.
     */
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * One entry per image URL, in the order of mBean.img. The same list object is the adapter's
     * data and the preview's data, so bounds set on its entries go along with it.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械上工已通过详情");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // Horizontal and not reversed, so adapter position 0 is the leftmost thumbnail.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSupplierRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mSupplierRv.setAdapter(mImageAdapter);

        // The cast needs the extra to have been stored as a MechanicsApprovalBean.DataBean; a
        // missing extra gives null and skips the block below.
        mBean = (MechanicsApprovalBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mTvSiteName.setText(mBean.branch_name);
            mTvMechanicsName.setText(mBean.mechanical_name);
            mTvModel.setText(mBean.mechanical_specif);
            mTvUnit.setText(mBean.mechanical_unit);
            // num is turned into a String because TextView.setText(int) would treat an int as a
            // string resource id.
            mTvNum.setText(String.valueOf(mBean.num));
            mTvPart.setText(mBean.use_part);
            mTvPeople.setText(mBean.operator);
            // Sent every time the details are shown, with no user action needed.
            readApproval(mBean.id);
            // Adapter data is set only when there is at least one image; with none the strip stays
            // empty.
            if (mBean.img.size() > 0) {
                for (String url : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(url));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //如果需要跳转到原图则需要传入这种参数
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            // position is the adapter index. It equals the list index because the adapter holds
            // this same list.
            GPreviewBuilder.from(MechanicsApprovalVerifyDetailsActivity.this)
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
     * Walks from the first visible position to the end of the list and gives each entry a Rect.
     * The Rect is the image view's global visible rectangle when the layout manager still has a
     * view for that position, and an empty Rect otherwise. Example: with 5 images and positions 1
     * to 3 on screen, entries 1 to 3 get real bounds, entry 4 gets an empty Rect, and entry 0 is
     * left unchanged.
     */
    private void computeBoundsBackward(int firstVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            // A new Rect for each entry, so entries never share one object that a later pass would
            // overwrite.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // Fills bounds in window coordinates, clipped to the part of the image that is
                // visible.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * Both title-bar views are wired to this method by the binding class; it picks the action by
     * view id.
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
            default:
                break;
        }
    }

    /**
     * The layout must contain every id bound above, because each binding lookup is required.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_mechanics_approval_verify_details;
    }

    /**
     * 较阅
     *
     * @param id 申请id
     */
    private void readApproval(int id) {
        // Form POST with the stored user id and the record id. RxLife ties it to this activity's
        // lifecycle and delivers results on the main thread.
        RxHttp.postForm("ApprovalMechanics/read")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // Sticky, so a subscriber that registers after this post still receives the
                    // latest refresh event.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                }, throwable -> {
                });
    }
}
