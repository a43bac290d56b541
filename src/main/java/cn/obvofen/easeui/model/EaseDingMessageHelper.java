package cn.obvofen.easeui.model;

import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per conversation, the read receipts of "ding" (must-read) group messages: message id →
 * ids of the members who acknowledged it.
 */
public class EaseDingMessageHelper {

    private static EaseDingMessageHelper instance;

    private final Map<String, Map<String, List<String>>> dingAcks = new HashMap<>();

    private EaseDingMessageHelper() {
    }

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    /**
     * Drops the receipts kept for a conversation, e.g. when its messages are deleted.
     */
    public synchronized void delete(EMConversation conversation) {
        if (conversation != null) {
            dingAcks.remove(conversation.conversationId());
        }
    }
}
