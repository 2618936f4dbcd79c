// Stands in for the Twilio Programmable Chat cloud service that com.twilio.chat talks to: an
// in-process service keeping users, channels (by sid and unique name), members with their
// consumption horizon, and ordered messages. Clients (the com.twilio.chat.ChatClient stand-in)
// connect with a token issued here (by ChatRestServer's widget/chat/auth) and get every change
// pushed to their Endpoint, so a message sent by one client reaches the others.
package stubs.privator.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatService {

    /** What a connected client is told. */
    public interface Endpoint {
        String identity();
        void channelJoined(Chan channel);
        void messageAdded(Chan channel, Msg message);
        void memberUpdated(Chan channel, String identity);
        void typing(Chan channel, String identity, boolean started);
        void userUpdated(String identity);
    }

    public static final class Msg {
        public final String sid;
        public final long index;
        public final String author;
        public final String body;
        public final String attributes;
        public final String dateCreated;

        Msg(long index, String author, String body, String attributes) {
            this.sid = "IM" + UUID.randomUUID().toString().replace("-", "");
            this.index = index;
            this.author = author;
            this.body = body;
            this.attributes = attributes == null ? "{}" : attributes;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.dateCreated = format.format(new Date());
        }
    }

    public static final class Chan {
        public final String sid = "CH" + UUID.randomUUID().toString().replace("-", "");
        public final String uniqueName;
        public final String attributes;
        /** member identity -> last consumed message index (null when none yet) */
        final Map<String, Long> members = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();

        Chan(String uniqueName, String attributes) {
            this.uniqueName = uniqueName;
            this.attributes = attributes == null ? "{}" : attributes;
        }
    }

    public static final class UserRec {
        public final String identity;
        public volatile String attributes;
        public volatile boolean online;

        UserRec(String identity) { this.identity = identity; }
    }

    private static final List<ChatService> LIVE = new CopyOnWriteArrayList<>();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Chan> channels = new LinkedHashMap<>();
    private final Map<String, UserRec> users = new ConcurrentHashMap<>();
    private final List<Endpoint> endpoints = new CopyOnWriteArrayList<>();

    public ChatService() { LIVE.add(this); }

    /** Stops the service: its tokens are no longer accepted. */
    public void close() { LIVE.remove(this); }

    public static ChatService forToken(String token) {
        for (ChatService service : LIVE) if (service.tokens.containsKey(token)) return service;
        return null;
    }

    /**
     * Tokens issued here are random strings that stay valid until close, unlike Twilio access
     * tokens, which are signed JWTs with a limited lifetime.
     */
    public String issueToken(String identity) {
        String token = "chat-" + UUID.randomUUID();
        tokens.put(token, identity);
        return token;
    }

    public String identityFor(String token) { return tokens.get(token); }

    public UserRec user(String identity) { return users.computeIfAbsent(identity, UserRec::new); }

    public void connect(Endpoint endpoint) {
        endpoints.add(endpoint);
        user(endpoint.identity()).online = true;
        notifyUser(endpoint.identity());
    }

    public void disconnect(Endpoint endpoint) {
        endpoints.remove(endpoint);
        boolean stillOnline = false;
        for (Endpoint other : endpoints) stillOnline |= other.identity().equals(endpoint.identity());
        user(endpoint.identity()).online = stillOnline;
        notifyUser(endpoint.identity());
    }

    public void setUserAttributes(String identity, String attributes) {
        user(identity).attributes = attributes;
        notifyUser(identity);
    }

    private void notifyUser(String identity) {
        for (Endpoint endpoint : endpoints) endpoint.userUpdated(identity);
    }

    /** Creates the channel with its members, or adds the members missing from an existing one. */
    public Chan createChannel(String uniqueName, List<String> identities) {
        Chan chan;
        List<String> added = new ArrayList<>();
        synchronized (this) {
            // An existing unique name reuses that channel here, whereas the Twilio service rejects
            // creating a second channel with a unique name already in use.
            chan = channels.get(uniqueName);
            if (chan == null) {
                chan = new Chan(uniqueName, null);
                channels.put(uniqueName, chan);
            }
            for (String identity : identities)
                if (!chan.members.containsKey(identity)) {
                    chan.members.put(identity, null);
                    added.add(identity);
                }
        }
        for (Endpoint endpoint : endpoints) if (added.contains(endpoint.identity())) endpoint.channelJoined(chan);
        return chan;
    }

    public synchronized Chan find(String sidOrUniqueName) {
        Chan chan = channels.get(sidOrUniqueName);
        if (chan != null) return chan;
        for (Chan c : channels.values()) if (c.sid.equals(sidOrUniqueName)) return c;
        return null;
    }

    public synchronized List<Chan> channelsOf(String identity) {
        List<Chan> list = new ArrayList<>();
        for (Chan c : channels.values()) if (c.members.containsKey(identity)) list.add(c);
        return list;
    }

    public void join(Chan chan, String identity) {
        createChannel(chan.uniqueName, java.util.Collections.singletonList(identity));
    }

    public synchronized boolean isMember(Chan chan, String identity) { return chan.members.containsKey(identity); }

    public synchronized Map<String, Long> members(Chan chan) { return new LinkedHashMap<>(chan.members); }

    public synchronized List<Msg> messages(Chan chan) { return new ArrayList<>(chan.messages); }

    public Msg send(Chan chan, String author, String body, String attributes) {
        Msg msg;
        synchronized (this) {
            msg = new Msg(chan.messages.size(), author, body, attributes);
            chan.messages.add(msg);
        }
        for (Endpoint endpoint : endpoints) if (isMember(chan, endpoint.identity())) endpoint.messageAdded(chan, msg);
        return msg;
    }

    public long advanceConsumed(Chan chan, String identity, long index) {
        synchronized (this) {
            Long current = chan.members.get(identity);
            long last = chan.messages.size() - 1;
            long next = Math.min(index, last);
            if (current == null || next > current) chan.members.put(identity, next);
            else next = current;
            index = next;
        }
        for (Endpoint endpoint : endpoints) if (isMember(chan, endpoint.identity())) endpoint.memberUpdated(chan, identity);
        return index;
    }

    /** Messages after the member's consumption horizon that others wrote. */
    public synchronized long unconsumedCount(Chan chan, String identity) {
        Long consumed = chan.members.get(identity);
        long count = 0;
        for (Msg m : chan.messages) if ((consumed == null || m.index > consumed) && !m.author.equals(identity)) count++;
        return count;
    }

    public void typing(Chan chan, String identity, boolean started) {
        for (Endpoint endpoint : endpoints)
            if (!endpoint.identity().equals(identity) && isMember(chan, endpoint.identity())) endpoint.typing(chan, identity, started);
    }
}
