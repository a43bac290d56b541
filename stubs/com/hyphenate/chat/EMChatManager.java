// Stand-in for the chat SDK: the current user's conversations, kept in memory per user.
package com.hyphenate.chat;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations live in memory, so they are always loaded. */
    public void loadAllConversations() {
        synchronized (this) {
            conversations();
        }
    }

    /** A copy of the current user's conversations by id (empty when nobody is logged in). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> map = conversations();
        EMConversation conversation = map.get(id);
        if (conversation == null && createIfNotExists && id != null && client.getCurrentUser() != null) {
            conversation = new EMConversation(id,
                    type == null ? EMConversation.EMConversationType.Chat : type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /** Removes the conversation and its messages; false when there was none. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    /**
     * Stores the message in the conversation of its receiver, creating one of the message's chat type if needed;
     * a one-to-one message is also delivered, unread, into the receiver's conversation with the sender,
     * a group message into each other member's conversation of the group.
     */
    public synchronized void sendMessage(EMMessage message) {
        if (client.getCurrentUser() == null) {
            Log.e("EMChatManager", "not logged in: message to " + message.getTo() + " dropped");
            return;
        }
        // the message's own chat type decides where it goes: a one-to-one message to a group id reaches no member
        EMConversation.EMConversationType type = EMConversation.EMConversationType.values()[message.getChatType().ordinal()];
        getConversation(message.getTo(), type, true).addMessage(message);
        if (type == EMConversation.EMConversationType.Chat && !message.getTo().equals(message.getFrom())) {
            deliver(message.getTo(), message.getFrom(), EMConversation.EMConversationType.Chat, message);
        }
        EMGroup group = type == EMConversation.EMConversationType.GroupChat
                ? client.groupManager().getGroup(message.getTo()) : null;
        for (String member : group == null ? new ArrayList<String>() : group.getMembers()) {
            if (!member.equals(message.getFrom())) {
                deliver(member, message.getTo(), EMConversation.EMConversationType.GroupChat, message);
            }
        }
    }

    /** An unread copy of the message in the user's conversation of that id, created with the type if needed. */
    private void deliver(String user, String conversationId, EMConversation.EMConversationType type, EMMessage message) {
        Map<String, EMConversation> inbox = conversationsByUser.computeIfAbsent(user, k -> new LinkedHashMap<>());
        EMConversation received = inbox.computeIfAbsent(conversationId, id -> new EMConversation(id, type));
        EMMessage copy = new EMMessage(message.getFrom(), message.getTo(), message.getMsgTime(), message.getBody());
        copy.attributes.putAll(message.attributes);
        copy.setUnread(true);
        received.addMessage(copy);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        Map<String, EMConversation> map = conversationsByUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(user, map);
        }
        return map;
    }
}
