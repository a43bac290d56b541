/*
 * Shows the chat groups held by the chat SDK's group manager in a vertical list, and opens a group
 * chat when a row is tapped. init sets up the title, list and adapter once. onResume then replaces
 * the list data each time the screen returns, so the list follows whatever the group manager holds
 * at that moment. The click listener reads the tapped group from the adapter's current data and
 * starts ChatActivity with the group chat type and the group id.
 */
package cn.priteno.wisdomsite.chat.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;

/**
 * 群组列表（通讯录 → 群组）
 * Lists the chat groups of the signed-in user; a tap opens the group chat.
 */
public class GroupsActivity extends BaseActivity {

    /**
     * Back button. init makes it visible, and the binding routes its click to onViewClicked, which
     * finishes the screen.
     */
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.groups_rv)
    RecyclerView mGroupsRv;

    /**
     * Created in init and dereferenced in onResume, so it must be set before the first resume.
     */
    private GroupAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_groups;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("群组");
        mGroupsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAdapter();
        mGroupsRv.setAdapter(mAdapter);
        // The empty layout is placed in the list's parent and shown while the data is empty, for
        // example for a user in no groups.
        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mGroupsRv.getParent());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which onResume replaces as a whole.
            EMGroup group = mAdapter.getData().get(position);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", ChatActivity.CHAT_TYPE_GROUP);
            // For a group chat, the group id travels in the userId extra.
            intent.putExtra("userId", group.getGroupId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The groups are copied into a new list, so the adapter keeps its own list apart from the
        // collection the SDK returned.
        mAdapter.setNewData(new ArrayList<>(EMClient.getInstance().groupManager().getAllGroups()));
    }

    @OnClick(R.id.main_title_left)
    public void onViewClicked(View view) {
        finish();
    }

    private static class GroupAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {

        GroupAdapter() {
            super(R.layout.item_group);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMGroup item) {
            helper.setText(R.id.item_group_name, item.getGroupName());
        }
    }
}
