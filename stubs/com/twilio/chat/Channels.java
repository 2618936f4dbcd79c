// Stands in for com.twilio.chat.Channels (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import stubs.privator.chat.ChatService;

public class Channels {
    private final ChatClient client;

    Channels(ChatClient client) { this.client = client; }

    /** Looks a channel up by sid or unique name. */
    public void getChannel(String sidOrUniqueName, CallbackListener<Channel> listener) {
        client.post(() -> {
            ChatService.Chan chan = client.service.find(sidOrUniqueName);
            if (chan == null) listener.onError(new ErrorInfo(50300, "Channel not found"));
            else listener.onSuccess(client.channel(chan));
        });
    }

    /** The channels the user is a member of. */
    public List<Channel> getSubscribedChannels() {
        List<Channel> list = new ArrayList<>();
        for (ChatService.Chan chan : client.service.channelsOf(client.identity)) list.add(client.channel(chan));
        return list;
    }
}
