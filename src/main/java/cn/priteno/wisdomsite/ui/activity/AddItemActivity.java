/*
 * Shows a menu of three add actions plus a title-bar shortcut to BookListActivity, and the back
 * arrow closes this screen. Each tap opens a different activity through the base class's
 * startActivity. All clicks go through onViewClicked, which chooses the target by view id.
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

public class AddItemActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加项");

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_add_item;
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.fx_layout, R.id.cd_layout, R.id.fy_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;

            // fx_layout opens AddWebActivity, cd_layout opens AddDictionariesActivity and
            // fy_layout opens AddOtherCostActivity. Ids with no case fall to default and do
            // nothing.
            case R.id.fx_layout:
                startActivity(AddWebActivity.class);
                break;

            case R.id.cd_layout:
                startActivity(AddDictionariesActivity.class);
                break;

            case R.id.fy_layout:
                startActivity(AddOtherCostActivity.class);
                break;

            default:
                break;
        }
    }
}
