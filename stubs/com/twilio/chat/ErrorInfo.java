// Stands in for com.twilio.chat.ErrorInfo (Twilio Programmable Chat Android SDK): only the members the
// chat SDK (com.privator.android_chat_sdk) calls.
package com.twilio.chat;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "ErrorInfo(" + code + ", " + message + ")"; }
}
