/*
 * Shows the chat conversation list with an added header row that displays the text returned by
 * "Daily/lastHitCard"; tapping the header's rl_dk item opens HitCardActivity. initView adds a
 * network error banner and makes swipe-to-refresh reload both the conversations and the header
 * text. setUpView inserts the header, so each list position is one ahead of its conversation
 * index. Tapping a conversation opens ChatActivity, a context-menu choice deletes one, and a
 * RefreshBus "打卡" event fetches the header text again. The EventBus registration in initView is
 * paired with unregistering in onDestroy.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obvofen.easeui.model.EaseAtMessageHelper;
import cn.obvofen.easeui.model.EaseDingMessageHelper;
import cn.obvofen.easeui.ui.EaseConversationListFragment;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.chat.db.InviteMessgeDao;
import cn.priteno.wisdomsite.ui.activity.HitCardActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;
import com.rxjava.rxlife.RxLife;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 环信会话界面
 */
public class MessageListFragment extends EaseConversationListFragment {

    /**
     * Banner text set by onConnectionDisconnected. It is assigned in initView, which must have run
     * before any disconnect is reported.
     */
    private TextView errorText;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static MessageListFragment getInstance() {
        return new MessageListFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Inflated with no parent, then added to the inherited errorItemContainer.
        View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
            getHitCardInfo();
        });
    }

    /**
     * Header text view, assigned in setUpView. getHitCardInfo writes to it, so setUpView must have
     * run first.
     */
    private TextView mTvHitCard;

    @Override
    protected void setUpView() {
        super.setUpView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_head_layout, null);
        mTvHitCard = view.findViewById(R.id.tv_hitCard);
        RelativeLayout dk = view.findViewById(R.id.rl_dk);
        conversationListView.addHeaderView(view);
        registerForContextMenu(conversationListView);

        conversationListView.setOnItemClickListener((parent, view1, position, id) -> {
            // position 0 is the header view
            if (position == 0) {
                return;
            }
            // Subtracting one turns a list position into a conversation index. For example,
            // tapping position 3 opens the conversation at index 2.
            EMConversation conversation = conversationListView.getItem(position - 1);
            String conversationId = conversation.conversationId();
            String currentUser = EMClient.getInstance().getCurrentUser();
            // A conversation whose id equals the logged-in user is refused with a toast instead of
            // opening a chat.
            if (conversationId.equals(currentUser)) {
                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Chat rooms get chatType 3 and other group chats get 2; one-to-one chats carry no
                // chatType extra.
                if(conversation.isGroup()){
                    if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                        intent.putExtra("chatType",  3);
                    }else{
                        intent.putExtra("chatType", 2);
                    }
                }
                intent.putExtra("userId", conversationId);
                startActivity(intent);
            }
        });

        dk.setOnClickListener(v -> startActivity(new Intent(getActivity(), HitCardActivity.class)));
        super.setUpView();

    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Tells apart a working network with an unreachable chat server from having no network at
        // all.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only delete_message also removes the messages; delete_conversation, or any other item,
        // keeps them.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        //noinspection ConstantConditions
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            // Group chats also have their id removed from the @-me helper.
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // A failure in any deletion step is printed and skipped; the list refresh and unread
        // update below still run.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
            inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());

            if (deleteMessage) {
                EaseDingMessageHelper.get().delete(tobeDeleteCons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        // update unread count
        ((MainActivity) Objects.requireNonNull(getActivity())).updateUnreadLabel();
        return true;
    }

    /**
     * 获取打卡用户信息
     */
    public void getHitCardInfo() {

        // Fetches the header text for the stored user id. Errors are only printed, so the previous
        // text stays in place.
        RxHttp.postForm("Daily/lastHitCard")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    mTvHitCard.setText(response.getData().msg);

                }, Throwable::printStackTrace);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {

        // Only the "打卡" message reloads the header; this fragment ignores every other RefreshBus
        // message.
        if (refreshBus.message.equals("打卡")) {
            getHitCardInfo();
        }
    }

    /**
     * Unregistering matches the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
