/*
 * Warehouse menu (库管): opens the goods-in, stock and out-warehouse screens and passes the
 * caller's readOnly flag on to each. The title bar opens the contacts list. On every resume it
 * posts the user id and the code lib_tube, then shows or hides a red dot on the goods-in entry
 * depending on the returned warehousing_count.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.RedMarkerBean;
import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class WareHouseManagementActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.iv_red_rk)
    ImageView mIvRedRk;
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_ware_house_management;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("库管");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Defaults to false when the caller sends no extra.
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.rk_layout, R.id.kc_layout, R.id.ck_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.rk_layout:
                intent.setClass(this, StorageActivity.class);
                intent.putExtra("readOnly", mReadOnly);
                startActivity(intent);
                break;
            case R.id.kc_layout:
                intent.setClass(this, StockActivity.class);
                intent.putExtra("readOnly", mReadOnly);
                startActivity(intent);
                break;
            case R.id.ck_layout:
                intent.setClass(this, OutWarehouseActivity.class);
                intent.putExtra("readOnly", mReadOnly);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the dot is current when the user comes back from goods-in.
        getMarker();
    }

    private void getMarker() {
        // A failed request leaves the dot as it was.
        RxHttp.postForm(Url.menu_marker)
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("code", "lib_tube")
                .asResponse(RedMarkerBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // A count of 1 or more shows the dot; 0 hides it.
                    if (response.getData().warehousing_count > 0) {
                        mIvRedRk.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedRk.setVisibility(View.GONE);
                    }
                }, (OnError) error -> {

                });
    }
}
