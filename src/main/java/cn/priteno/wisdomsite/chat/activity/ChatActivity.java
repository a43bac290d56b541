/*
 * Opens one conversation with the chat client and shows its messages in a list stacked from the
 * bottom. init() reads the extras, caches any contact details passed in, picks the title and
 * conversation type, and finishes at once if the client returns no conversation. Otherwise it
 * builds the adapter around the signed-in user and loads the messages. refreshMessages() reloads
 * the whole list and marks it read; it runs on each resume and after each send. The send button
 * trims the input, sends non-empty text with the sender's nickname attached, and clears the box.
 */
package cn.priteno.wisdomsite.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.chat.userhelper.UserCacheManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天界面
 * Extras: "userId" (the other user's chat id, or the group id), "chatType" (2 group, 3 chat room;
 * absent for one-to-one chats) and, from the contact details screen, "nickName", "logo" and
 * "mobile", which are also cached for later openings from the conversation list.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Values of the "chatType" extra; any other value, including the default 1 when the extra is
     * absent, opens a one-to-one chat.
     */
    static final int CHAT_TYPE_GROUP = 2;
    private static final int CHAT_TYPE_ROOM = 3;

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.chat_rv)
    RecyclerView mChatRv;
    @BindView(R.id.chat_et_content)
    EditText mChatEtContent;

    private String mUserId;
    /**
     * Null until init() obtains it; onResume refreshes only once it is set.
     */
    private EMConversation mConversation;
    private MessageAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mUserId = getIntent().getStringExtra("userId");
        int chatType = getIntent().getIntExtra("chatType", 1);

        String nickName = getIntent().getStringExtra("nickName");
        if (!TextUtils.isEmpty(nickName)) {
            // Saved only when a nickname is passed, so an opening from the conversation list
            // without these extras keeps the cached entry.
            UserCacheManager.save(mUserId, nickName, getIntent().getStringExtra("logo"),
                    getIntent().getStringExtra("mobile"));
        }
        mMainTitle.setText(chatTitle(nickName, chatType));

        EMConversation.EMConversationType type;
        if (chatType == CHAT_TYPE_GROUP) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == CHAT_TYPE_ROOM) {
            type = EMConversation.EMConversationType.ChatRoom;
        } else {
            type = EMConversation.EMConversationType.Chat;
        }
        // The last argument asks the client to create the conversation when none exists yet for
        // this id and type.
        mConversation = EMClient.getInstance().chatManager().getConversation(mUserId, type, true);
        // No conversation can be opened while the chat client has no signed-in user.
        if (mConversation == null) {
            Toasty.error(this, "聊天服务未登录").show();
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list at the bottom of the screen, next to the input
        // box.
        layoutManager.setStackFromEnd(true);
        mChatRv.setLayoutManager(layoutManager);
        // The signed-in user's id decides which messages the adapter draws on the right.
        mAdapter = new MessageAdapter(EMClient.getInstance().getCurrentUser());
        mChatRv.setAdapter(mAdapter);
        refreshMessages();
    }

    /**
     * Name given by the caller, else the cached nickname, else the group name, else the id.
     */
    private String chatTitle(String nickName, int chatType) {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        String cached = UserCacheManager.getNickName(mUserId);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        if (chatType == CHAT_TYPE_GROUP) {
            // Searches the groups the client returns; when none has this id, the title falls
            // through to the id itself.
            for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                if (group.getGroupId().equals(mUserId)) {
                    return group.getGroupName();
                }
            }
        }
        return mUserId;
    }

    /**
     * Shows the conversation's messages, newest at the bottom, and marks them read.
     */
    private void refreshMessages() {
        // The messages are copied into a new list, so the adapter does not hold the conversation's
        // own list.
        List<EMMessage> messages = new ArrayList<>(mConversation.getAllMessages());
        mAdapter.setNewData(messages);
        mConversation.markAllMessagesAsRead();
        if (messages.size() > 0) {
            // With 10 messages this scrolls to index 9, the newest; an empty list skips it because
            // index -1 is not valid.
            mChatRv.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mConversation != null) {
            refreshMessages();
        }
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, mUserId);
        // Left unset for one-to-one chats, where the message keeps its default single-chat type.
        if (mConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (mConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The sender's own name, kept at login, for the receiver's conversation list and title.
        message.setAttribute("nickName", UserCacheManager.getNickName(EMClient.getInstance().getCurrentUser()));
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads at once so the sent message shows up in the list.
        refreshMessages();
    }

    @OnClick({R.id.main_title_left, R.id.chat_btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.chat_btn_send:
                // Whitespace-only input trims to empty and is ignored, and the box is left as it
                // was.
                String content = mChatEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                    mChatEtContent.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Own messages on the right, the others' on the left; only text bodies have content to show.
     */
    private static class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

        private final String mCurrentUser;
        private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        MessageAdapter(String currentUser) {
            super(R.layout.item_chat_message);
            mCurrentUser = currentUser;
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            EMMessageBody body = item.getBody();
            // Image, voice or other bodies show an empty bubble with just the time.
            String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
            // A message with no sender counts as someone else's and goes on the left.
            boolean mine = item.getFrom() != null && item.getFrom().equals(mCurrentUser);
            helper.setText(R.id.item_chat_time, mTimeFormat.format(new Date(item.getMsgTime())));
            // Only the visible side gets the text; the hidden side keeps whatever a recycled row
            // held, but it is GONE.
            helper.setText(mine ? R.id.item_chat_right : R.id.item_chat_left, text);
            helper.getView(R.id.item_chat_right).setVisibility(mine ? View.VISIBLE : View.GONE);
            helper.getView(R.id.item_chat_left).setVisibility(mine ? View.GONE : View.VISIBLE);
        }
    }
}
