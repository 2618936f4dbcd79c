// Stands in for com.twilio.chat.Message (Twilio Programmable Chat Android SDK): the called members.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;
import stubs.privator.chat.ChatService;

public class Message {

    public enum Type { TEXT, MEDIA }

    public enum UpdateReason { BODY, ATTRIBUTES }

    public static class Options {
        String body;
        JSONObject attributes;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(JSONObject attributes) {
            this.attributes = attributes;
            return this;
        }
    }

    public static Options options() { return new Options(); }

    private final Channel channel;
    private final ChatService.Msg msg;

    Message(Channel channel, ChatService.Msg msg) {
        this.channel = channel;
        this.msg = msg;
    }

    public String getSid() { return msg.sid; }

    /**
     * Always TEXT here, and hasMedia is always false, because this stub has no media messages; the
     * real SDK gives MEDIA and true for those.
     */
    public Type getType() { return Type.TEXT; }

    public String getDateCreated() { return msg.dateCreated; }

    public String getTimeStamp() { return msg.dateCreated; }

    public long getMessageIndex() { return msg.index; }

    public String getAuthor() { return msg.author; }

    public String getMessageBody() { return msg.body; }

    public String getChannelSid() { return channel.getSid(); }

    public JSONObject getAttributes() {
        try {
            return new JSONObject(msg.attributes);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean hasMedia() { return false; }
}
