// Stands in for com.twilio.chat.CallbackListener (Twilio Programmable Chat Android SDK).
package com.twilio.chat;

public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
        android.util.Log.w("TwilioChat", "CallbackListener error " + errorInfo);
    }
}
