/*
 * Serves as a menu that opens the material, machinery or worker plan screens and passes the
 * caller's readOnly flag on to each. The title bar opens the contacts list. On every resume it
 * posts the user id and the code plan, then shows or hides a red dot depending on the returned
 * plan_count.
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
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class PlanActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.iv_red_cljh)
    ImageView mIvRedCljh;
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_plan;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("计划");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Defaults to false when the caller sends no extra.
        mReadOnly = getIntent().getBooleanExtra("readOnly",false);
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.cljh_layout, R.id.jxjh_layout, R.id.grjh_layout})
    public void onViewClicked(View view) {
        // One Intent is created on every click, but only the three plan branches fill it in and
        // use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                // The contacts screen is opened without the readOnly flag.
                startActivity(BookListActivity.class);
                break;
            case R.id.cljh_layout:
                intent.setClass(this, MaterialPlanActivity.class);
                intent.putExtra("readOnly",mReadOnly);
                startActivity(intent);
                break;
            case R.id.jxjh_layout:
                intent.setClass(this, MechanicalPlanActivity.class);
                intent.putExtra("readOnly",mReadOnly);
                startActivity(intent);
                break;
            case R.id.grjh_layout:
                intent.setClass(this,WorkerPlanActivity.class);
                intent.putExtra("readOnly",mReadOnly);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume, not init, refreshes the dot when the user returns from a plan
        // screen.
        getMarker();
    }

    private void getMarker() {
        // user_id falls back to -1 when none is stored. RxLife.asOnMain delivers the result on the
        // main thread and ends the request when the activity is destroyed. A failed request leaves
        // the dot as it was.
        RxHttp.postForm("http://api.example/v1/workbench/menu_marker")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("code","plan")
                .asResponse(RedMarkerBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(lists -> {
                    // A count of 1 or more shows the dot; 0 hides it.
                    if (lists.getData().plan_count > 0){
                        mIvRedCljh.setVisibility(View.VISIBLE);
                    }else {
                        mIvRedCljh.setVisibility(View.GONE);
                    }
                },t -> {

                });
    }
}
