// Stand-in for the chat SDK: one chat message (sender, receiver, time, body).
package com.hyphenate.chat;

public class EMMessage {

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    private boolean unread;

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

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
