package cn.priteno.wisdomsite.ui.activity;

import android.os.Bundle;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.ui.fragment.NewClientFragment;

/**
 * 通讯录（标题栏右侧“通讯录”按钮进入）
 * Hosts the A–Z contact list. Any "type" other than "main" shows the list's back arrow, which
 * finishes this screen.
 */
public class BookListActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void init() {
        // After a re-creation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            NewClientFragment fragment = NewClientFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("type", "book");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
