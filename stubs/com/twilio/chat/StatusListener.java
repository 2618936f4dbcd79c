// Stands in for com.twilio.chat.StatusListener (Twilio Programmable Chat Android SDK).
package com.twilio.chat;

public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
        android.util.Log.w("TwilioChat", "StatusListener error " + errorInfo);
    }
}
