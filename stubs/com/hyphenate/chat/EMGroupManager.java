// Stand-in for the chat SDK: the current user's groups, kept in memory per user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final EMClient client;
    private final Map<String, List<EMGroup>> groupsByUser = new HashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups live in memory, so they are always loaded. */
    public synchronized void loadAllGroups() {
        groups();
    }

    /** A copy of the current user's groups (empty when nobody is logged in). */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups());
    }

    private List<EMGroup> groups() {
        String user = client.getCurrentUser();
        if (user == null) {
            return new ArrayList<>();
        }
        List<EMGroup> list = groupsByUser.get(user);
        if (list == null) {
            list = new ArrayList<>();
            groupsByUser.put(user, list);
        }
        return list;
    }
}
