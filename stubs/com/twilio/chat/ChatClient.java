// Stands in for com.twilio.chat.ChatClient (Twilio Programmable Chat Android SDK, not served by Maven
// Central): only the members the chat SDK (com.privator.android_chat_sdk) calls. It connects to the
// in-process stubs.privator.chat.ChatService that issued its token; every callback is delivered on
// the main thread, as the real library does.
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import stubs.privator.chat.ChatService;

public class ChatClient {

    public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR, UNKNOWN }

    public enum SynchronizationStatus { STARTED, CHANNELS_COMPLETED, COMPLETED, FAILED }

    public static class Properties {
        public static class Builder {
            public Properties createProperties() { return new Properties(); }
        }
    }

    final ChatService service;
    final String identity;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, Channel> channelViews = new HashMap<>();
    private final Channels channels = new Channels(this);
    private final Users users = new Users(this);
    private volatile ChatClientListener listener;
    private volatile boolean shutdown;

    private final ChatService.Endpoint endpoint = new ChatService.Endpoint() {
        @Override public String identity() { return identity; }

        @Override public void channelJoined(ChatService.Chan chan) {
            post(() -> {
                Channel channel = channel(chan);
                ChatClientListener l = listener;
                if (l != null) l.onChannelJoined(channel);
            });
        }

        @Override public void messageAdded(ChatService.Chan chan, ChatService.Msg msg) {
            post(() -> {
                Channel channel = channel(chan);
                Message message = new Message(channel, msg);
                for (ChannelListener l : channel.listenersCopy()) l.onMessageAdded(message);
                ChatClientListener l = listener;
                if (l != null) l.onChannelUpdated(channel, Channel.UpdateReason.LAST_MESSAGE);
            });
        }

        @Override public void memberUpdated(ChatService.Chan chan, String memberIdentity) {
            post(() -> {
                Channel channel = channel(chan);
                Member member = channel.getMembers().get(memberIdentity);
                // The reason is always LAST_CONSUMED_MESSAGE_INDEX here, while the real SDK passes
                // whichever member property changed.
                for (ChannelListener l : channel.listenersCopy()) l.onMemberUpdated(member, Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX);
            });
        }

        @Override public void typing(ChatService.Chan chan, String memberIdentity, boolean started) {
            post(() -> {
                Channel channel = channel(chan);
                Member member = channel.getMembers().get(memberIdentity);
                for (ChannelListener l : channel.listenersCopy()) {
                    if (started) l.onTypingStarted(channel, member);
                    else l.onTypingEnded(channel, member);
                }
            });
        }

        @Override public void userUpdated(String userIdentity) {
            post(() -> {
                User user = users.known(userIdentity);
                ChatClientListener l = listener;
                // Always REACHABILITY_ONLINE here, whatever changed; the real SDK passes the
                // reason of the actual change.
                if (user != null && l != null) l.onUserUpdated(user, User.UpdateReason.REACHABILITY_ONLINE);
            });
        }
    };

    private ChatClient(ChatService service, String identity) {
        this.service = service;
        this.identity = identity;
    }

    /**
     * Connects with a token of a running ChatService. The client comes back through the listener,
     * then the client listener hears CONNECTED and the synchronization (STARTED, COMPLETED).
     */
    public static void create(Context context, String token, Properties properties, CallbackListener<ChatClient> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            ChatService service = ChatService.forToken(token);
            if (service == null) {
                listener.onError(new ErrorInfo(401, "Access token is invalid"));
                return;
            }
            ChatClient client = new ChatClient(service, service.identityFor(token));
            service.connect(client.endpoint);
            listener.onSuccess(client);
            client.post(() -> {
                ChatClientListener l = client.listener;
                if (l == null) return;
                l.onConnectionStateChange(ConnectionState.CONNECTED);
                // There is no CHANNELS_COMPLETED step here, although the real SDK reports it
                // between STARTED and COMPLETED.
                l.onClientSynchronization(SynchronizationStatus.STARTED);
                client.getChannels().getSubscribedChannels();
                l.onClientSynchronization(SynchronizationStatus.COMPLETED);
            });
        });
    }

    void post(Runnable task) {
        handler.post(() -> { if (!shutdown) task.run(); });
    }

    /** Answers a call on the caller's looper (the main one when it has none), as the real library does. */
    void answer(Runnable task) {
        Looper looper = Looper.myLooper();
        (looper == null ? handler : new Handler(looper)).post(() -> { if (!shutdown) task.run(); });
    }

    Channel channel(ChatService.Chan chan) {
        synchronized (channelViews) {
            Channel channel = channelViews.get(chan.sid);
            if (channel == null) {
                channel = new Channel(this, chan);
                channelViews.put(chan.sid, channel);
                channel.startSynchronization();
            }
            return channel;
        }
    }

    public void setListener(ChatClientListener listener) { this.listener = listener; }

    public void removeListener() { this.listener = null; }

    public void shutdown() {
        if (shutdown) return;
        shutdown = true;
        listener = null;
        service.disconnect(endpoint);
    }

    public String getMyIdentity() { return identity; }

    public Users getUsers() { return users; }

    public Channels getChannels() { return channels; }
}
