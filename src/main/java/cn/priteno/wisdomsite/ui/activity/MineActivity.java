package cn.priteno.wisdomsite.ui.activity;

import android.os.Bundle;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.ui.fragment.MineFragment;

/**
 * 我的（未绑定项目时从 FirstUnboundActivity 进入）
 * Hosts MineFragment on its own. The fragment passes its "type" on to project selection: "login"
 * makes a successful project switch open MainActivity, as after a first login.
 */
public class MineActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void init() {
        // After a re-creation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            MineFragment fragment = MineFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("type", "login");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
