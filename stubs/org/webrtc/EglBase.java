// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    int[] CONFIG_PLAIN = new int[0];

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 1L;

            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() { }
        };
    }

    Context getEglBaseContext();

    void release();
}
