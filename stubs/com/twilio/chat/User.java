// Stands in for com.twilio.chat.User (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public enum UpdateReason { FRIENDLY_NAME, ATTRIBUTES, REACHABILITY_ONLINE, REACHABILITY_NOTIFIABLE }

    private final ChatClient client;
    private final String identity;
    volatile boolean subscribed;

    User(ChatClient client, String identity) {
        this.client = client;
        this.identity = identity;
    }

    public String getIdentity() { return identity; }

    public boolean isOnline() { return client.service.user(identity).online; }

    public boolean isSubscribed() { return subscribed; }

    /** The user's attributes, null while none were ever set. */
    public JSONObject getAttributes() {
        String attributes = client.service.user(identity).attributes;
        if (attributes == null) return null;
        try {
            return new JSONObject(attributes);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setAttributes(JSONObject attributes, StatusListener listener) {
        client.service.setUserAttributes(identity, attributes.toString());
        // Always reports success and never calls onError, unlike the Twilio SDK, which reports a
        // failed update to onError.
        client.post(listener::onSuccess);
    }

    public void unsubscribe() {
        subscribed = false;
        client.getUsers().unsubscribe(this);
    }
}
