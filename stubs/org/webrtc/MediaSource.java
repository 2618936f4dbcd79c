// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private boolean disposed;

    public State state() { return disposed ? State.ENDED : State.LIVE; }

    public void dispose() { disposed = true; }
}
