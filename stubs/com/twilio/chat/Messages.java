// Stands in for com.twilio.chat.Messages (Twilio Programmable Chat Android SDK): the called members.
// Pages are in ascending index order; "after" and "before" include the given index, as in Twilio.
// A page comes back on the caller's looper (see ChatClient.answer).
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import stubs.privator.chat.ChatService;

public class Messages {
    private final Channel channel;

    Messages(Channel channel) { this.channel = channel; }

    private List<Message> page(int from, int to) {
        List<ChatService.Msg> all = channel.client.service.messages(channel.chan);
        List<Message> list = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(all.size(), to); i++) list.add(new Message(channel, all.get(i)));
        return list;
    }

    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        channel.client.answer(() -> {
            int size = channel.client.service.messages(channel.chan).size();
            listener.onSuccess(page(size - count, size));
        });
    }

    public void getMessagesAfter(long index, int count, CallbackListener<List<Message>> listener) {
        channel.client.answer(() -> listener.onSuccess(page((int) index, (int) index + count)));
    }

    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        channel.client.answer(() -> listener.onSuccess(page((int) index + 1 - count, (int) index + 1)));
    }

    /**
     * The message is stored in the local service at once, and only the callback is posted; the
     * Twilio SDK sends it to its backend and answers later.
     */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        ChatClient client = channel.client;
        if (!client.service.isMember(channel.chan, client.identity)) {
            client.post(() -> listener.onError(new ErrorInfo(50400, "User not member of channel")));
            return;
        }
        String attributes = options.attributes == null ? "{}" : options.attributes.toString();
        ChatService.Msg msg = client.service.send(channel.chan, client.identity, options.body, attributes);
        client.post(() -> listener.onSuccess(new Message(channel, msg)));
    }

    public void advanceLastConsumedMessageIndexWithResult(long index, CallbackListener<Long> listener) {
        long result = channel.client.service.advanceConsumed(channel.chan, channel.client.identity, index);
        channel.client.post(() -> listener.onSuccess(result));
    }

    public Long getLastConsumedMessageIndex() {
        return channel.client.service.members(channel.chan).get(channel.client.identity);
    }
}
