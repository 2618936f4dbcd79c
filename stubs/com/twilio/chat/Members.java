// Stands in for com.twilio.chat.Members (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Members {
    private final Channel channel;
    private final Map<String, Member> known = new HashMap<>();

    Members(Channel channel) { this.channel = channel; }

    synchronized Member get(String identity) {
        return known.computeIfAbsent(identity, id -> new Member(channel, id));
    }

    public List<Member> getMembersList() {
        List<Member> list = new ArrayList<>();
        for (String identity : channel.client.service.members(channel.chan).keySet()) list.add(get(identity));
        return list;
    }
}
