// Stand-in for the chat SDK: one chat message (sender, receiver, time, body and the sender's string attributes).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    final Map<String, String> attributes = new HashMap<>();
    private boolean unread;
    private ChatType chatType = ChatType.Chat;

    EMMessage(String from, String to, long msgTime, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the current user to toChatUsername (a user or a group id), timed now. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toChatUsername, System.currentTimeMillis(),
                new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    /** Whether the receiver is a user (the default), a group or a chat room. */
    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** Sets a string attribute that travels with the message to its receivers. */
    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    /** The attribute's value, or defaultValue when the message has none. */
    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value == null ? defaultValue : value;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
