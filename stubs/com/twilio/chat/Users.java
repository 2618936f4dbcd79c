// Stands in for com.twilio.chat.Users (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Users {
    private final ChatClient client;
    private final Map<String, User> subscribed = new LinkedHashMap<>();
    private User myUser;

    Users(ChatClient client) { this.client = client; }

    public synchronized User getMyUser() {
        if (myUser == null) myUser = new User(client, client.identity);
        return myUser;
    }

    public synchronized List<User> getSubscribedUsers() { return new ArrayList<>(subscribed.values()); }

    synchronized User subscribe(String identity) {
        User user = subscribed.computeIfAbsent(identity, id -> new User(client, id));
        user.subscribed = true;
        return user;
    }

    synchronized void unsubscribe(User user) { subscribed.remove(user.getIdentity()); }

    /** The user object this client holds for the identity (its own or a subscribed one), else null. */
    synchronized User known(String identity) {
        if (identity.equals(client.identity)) return getMyUser();
        return subscribed.get(identity);
    }
}
