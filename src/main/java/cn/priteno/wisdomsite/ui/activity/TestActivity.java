/*
 * Switches between two panels of the material plan item layout. Tapping the pack-up icon hides the
 * details panel and shows the pack-up panel; tapping the look-details text does the reverse. Each
 * change is paired with the bottom-in and bottom-out animations loaded in init. Each branch acts
 * only when the panel it hides is visible, so repeated taps on the same control do nothing.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

public class TestActivity extends BaseActivity {


    @BindView(R.id.item_iv_pack_up)
    ImageView mItemIvPackUp;
    @BindView(R.id.item_details_layout)
    RelativeLayout mItemDetailsLayout;
    @BindView(R.id.tv_look_details)
    TextView mTvLookDetails;
    @BindView(R.id.item_pack_up_layout)
    LinearLayout mItemPackUpLayout;


    /**
     * Loaded once in init and reused by both branches, so init must run before the first click.
     */
    private Animation mAnimBottomIn;
    private Animation mAnimBottomOut;


    @Override
    public int bindLayout() {
        return R.layout.item_material_plan_wait;
    }

    @Override
    public void init() {
        mAnimBottomOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        mAnimBottomIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
    }

    @OnClick({R.id.item_iv_pack_up, R.id.tv_look_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_iv_pack_up:
                if (mItemDetailsLayout.getVisibility() == View.VISIBLE){
                    mItemDetailsLayout.setVisibility(View.GONE);
                    mItemDetailsLayout.startAnimation(mAnimBottomOut);
                    mItemPackUpLayout.setVisibility(View.VISIBLE);
                    mItemPackUpLayout.startAnimation(mAnimBottomIn);
                }

                break;
            case R.id.tv_look_details:
                if (mItemPackUpLayout.getVisibility() == View.VISIBLE){
                    mItemPackUpLayout.setVisibility(View.GONE);
                    mItemDetailsLayout.startAnimation(mAnimBottomIn);
                    mItemDetailsLayout.setVisibility(View.VISIBLE);
                    mItemPackUpLayout.startAnimation(mAnimBottomOut);
                }
                break;
        }
    }
}
