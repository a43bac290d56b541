package cn.obvofen.easeui.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the groups in which the current user was mentioned (@), so the conversation
 * list can mark them.
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    private final Set<String> atMeGroupList = new HashSet<>();

    private EaseAtMessageHelper() {
    }

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * Forgets the mention mark of a group, e.g. when its conversation is deleted.
     */
    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroupList.remove(groupId);
    }
}
