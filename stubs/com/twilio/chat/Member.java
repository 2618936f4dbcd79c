// Stands in for com.twilio.chat.Member (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

public class Member {

    public enum UpdateReason { LAST_CONSUMED_MESSAGE_INDEX, LAST_CONSUMPTION_TIMESTAMP, ATTRIBUTES }

    private final Channel channel;
    private final String identity;

    Member(Channel channel, String identity) {
        this.channel = channel;
        this.identity = identity;
    }

    public String getIdentity() { return identity; }

    public Long getLastConsumedMessageIndex() {
        return channel.client.service.members(channel.chan).get(identity);
    }

    /**
     * Subscribes at once from local state; the Twilio SDK fetches the user before answering.
     */
    public void getAndSubscribeUser(CallbackListener<User> listener) {
        User user = channel.client.getUsers().subscribe(identity);
        channel.client.post(() -> listener.onSuccess(user));
    }
}
