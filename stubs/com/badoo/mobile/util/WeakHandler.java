// Stand-in for com.badoo.mobile:android-weak-handler (com.badoo.mobile.util.WeakHandler), which the
// registry does not serve to this build: a Handler wrapper with the members the SDK calls. The library
// keeps only weak references to the posted Runnables' owners; here the Runnables are posted as they are.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WeakHandler {
    private final Handler handler;

    public WeakHandler() {
        // On a thread with no Looper, this constructor and the Callback one fall back to the main
        // Looper. The library's constructors, built on the thread's own Handler, throw there
        // instead.
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public WeakHandler(Handler.Callback callback) {
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        handler = new Handler(looper, callback);
    }

    public final boolean post(Runnable r) { return handler.post(r); }

    public final boolean postAtTime(Runnable r, long uptimeMillis) { return handler.postAtTime(r, uptimeMillis); }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) { return handler.postAtTime(r, token, uptimeMillis); }

    public final boolean postDelayed(Runnable r, long delayMillis) { return handler.postDelayed(r, delayMillis); }

    public final boolean postAtFrontOfQueue(Runnable r) { return handler.postAtFrontOfQueue(r); }

    public final void removeCallbacks(Runnable r) { handler.removeCallbacks(r); }

    public final boolean sendMessage(Message msg) { return handler.sendMessage(msg); }

    public final boolean sendEmptyMessage(int what) { return handler.sendEmptyMessage(what); }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) { return handler.sendMessageDelayed(msg, delayMillis); }

    public final void removeMessages(int what) { handler.removeMessages(what); }

    public final void removeCallbacksAndMessages(Object token) { handler.removeCallbacksAndMessages(token); }

    public final boolean hasMessages(int what) { return handler.hasMessages(what); }

    public final Looper getLooper() { return handler.getLooper(); }
}
