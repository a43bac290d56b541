/*
 * Shows the unbound-state layout with one button that opens MineActivity and finishes this screen,
 * so going back does not return here.
 */
package cn.priteno.wisdomsite.ui.activity;

import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

public class FirstUnboundActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_unbound;
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.btn_unbound_setting)
    public void onViewClicked() {
        startActivity(MineActivity.class);
        finish();
    }
}
