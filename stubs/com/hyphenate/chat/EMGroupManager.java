// Stand-in for the chat SDK: the current user's groups, kept in memory per user; seeded with one group
// per project of the stand-in API's seed (standin/api/seed.json on the class path), its users as members.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final EMClient client;
    private final Map<String, List<EMGroup>> groupsByUser = new HashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
        try (Reader in = new InputStreamReader(EMGroupManager.class.getResourceAsStream("/standin/api/seed.json"),
                StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement project : seed.getAsJsonArray("projects")) {
                JsonElement projectId = project.getAsJsonObject().get("id");
                List<String> members = new ArrayList<>();
                for (JsonElement user : seed.getAsJsonArray("users")) {
                    if (user.getAsJsonObject().getAsJsonArray("projects").contains(projectId)) {
                        members.add(user.getAsJsonObject().get("id").getAsString());
                    }
                }
                EMGroup group = new EMGroup("group" + projectId.getAsString(),
                        project.getAsJsonObject().get("name").getAsString(), members);
                for (String member : members) {
                    groupsByUser.computeIfAbsent(member, k -> new ArrayList<>()).add(group);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Groups live in memory, so they are always loaded. */
    public synchronized void loadAllGroups() {
        groups();
    }

    /** A copy of the current user's groups (empty when nobody is logged in). */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups());
    }

    /** The current user's group of that id, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        for (EMGroup group : groups()) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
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
