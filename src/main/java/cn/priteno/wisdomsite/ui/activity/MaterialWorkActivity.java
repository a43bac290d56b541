/*
 * Material and construction menu (用料施工): opens the worker records, the mechanics records and
 * the mechanics plan form, and passes the caller's readOnly flag on to the two lists. The form
 * itself is refused when readOnly is set. The title bar opens the contacts list. On every resume it
 * posts the user id and the code up_work, then shows or hides the red dots of the two record lists
 * depending on the returned people_use_count and mechanics_count.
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

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class MaterialWorkActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.iv_red_grjg)
    ImageView mIvRedGrjg;
    @BindView(R.id.iv_red_jxjg)
    ImageView mIvRedJxjg;
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_work;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("用料施工");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Defaults to false when the caller sends no extra.
        mReadOnly = getIntent().getBooleanExtra("readOnly", false);
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.grjg_layout, R.id.jxjg_layout, R.id.jxsg_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.grjg_layout:
                intent.setClass(this, WorkerListActivity.class);
                intent.putExtra("readOnly", mReadOnly);
                startActivity(intent);
                break;
            case R.id.jxjg_layout:
                intent.setClass(this, MechanicsWorkListActivity.class);
                intent.putExtra("readOnly", mReadOnly);
                startActivity(intent);
                break;
            case R.id.jxsg_layout:
                // The form has no read-only mode, so read-only callers are stopped here.
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                startActivity(MechanicsWorkActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the dots are current when the user comes back from a list.
        getMarker();
    }

    private void getMarker() {
        // A failed request leaves the dots as they were.
        RxHttp.postForm(Url.menu_marker)
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("code", "up_work")
                .asResponse(RedMarkerBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // A count of 1 or more shows a dot; 0 hides it.
                    if (response.getData().people_use_count > 0) {
                        mIvRedGrjg.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedGrjg.setVisibility(View.GONE);
                    }
                    if (response.getData().mechanics_count > 0) {
                        mIvRedJxjg.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedJxjg.setVisibility(View.GONE);
                    }
                }, (OnError) error -> {

                });
    }
}
