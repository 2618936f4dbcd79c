// Stands in for com.twilio.chat.Channel (Twilio Programmable Chat Android SDK): the called members.
// A channel seen for the first time on a client synchronizes on the next main-thread turn
// (METADATA, then ALL), firing onSynchronizationChanged as the real library does.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.privator.chat.ChatService;

public class Channel {

    public enum ChannelStatus { INVITED, JOINED, NOT_PARTICIPATING }

    public enum SynchronizationStatus {
        NONE, IDENTIFIER, METADATA, ALL, FAILED;

        public boolean isAtLeast(SynchronizationStatus other) {
            return this != FAILED && ordinal() >= other.ordinal();
        }
    }

    public enum UpdateReason { STATUS, LAST_CONSUMED_MESSAGE_INDEX, UNIQUE_NAME, FRIENDLY_NAME, ATTRIBUTES, LAST_MESSAGE, NOTIFICATION_LEVEL }

    final ChatClient client;
    final ChatService.Chan chan;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private volatile SynchronizationStatus synchronizationStatus = SynchronizationStatus.IDENTIFIER;
    private final Messages messages;
    private final Members members;

    Channel(ChatClient client, ChatService.Chan chan) {
        this.client = client;
        this.chan = chan;
        this.messages = new Messages(this);
        this.members = new Members(this);
    }

    void startSynchronization() {
        client.post(() -> setSynchronizationStatus(SynchronizationStatus.METADATA));
        client.post(() -> setSynchronizationStatus(SynchronizationStatus.ALL));
    }

    private void setSynchronizationStatus(SynchronizationStatus status) {
        synchronizationStatus = status;
        for (ChannelListener l : listenersCopy()) l.onSynchronizationChanged(this);
    }

    List<ChannelListener> listenersCopy() { return new ArrayList<>(listeners); }

    public String getSid() { return chan.sid; }

    public String getUniqueName() { return chan.uniqueName; }

    public JSONObject getAttributes() {
        try {
            return new JSONObject(chan.attributes);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Never INVITED in this stub, which keeps no invitations; the real SDK reports INVITED for a
     * channel the user was invited to but has not yet joined.
     */
    public ChannelStatus getStatus() {
        return client.service.isMember(chan, client.identity) ? ChannelStatus.JOINED : ChannelStatus.NOT_PARTICIPATING;
    }

    public SynchronizationStatus getSynchronizationStatus() { return synchronizationStatus; }

    /** Index of the newest message, null when the channel has none. */
    public Long getLastMessageIndex() {
        int size = client.service.messages(chan).size();
        return size == 0 ? null : (long) (size - 1);
    }

    public Messages getMessages() { return messages; }

    public Members getMembers() { return members; }

    public void addListener(ChannelListener listener) { listeners.add(listener); }

    public void removeListener(ChannelListener listener) { listeners.remove(listener); }

    /** Tells the other members that this user is typing; they hear it end after 5 seconds. */
    public void typing() {
        client.service.typing(chan, client.identity, true);
        client.handler.postDelayed(() -> client.service.typing(chan, client.identity, false), 5000);
    }

    /**
     * Always succeeds here; in the real SDK a join can fail and then reaches the listener's
     * onError.
     */
    public void join(StatusListener listener) {
        client.service.join(chan, client.identity);
        client.post(listener::onSuccess);
    }

    @Override
    public String toString() { return "Channel(" + chan.sid + ", " + chan.uniqueName + ")"; }
}
