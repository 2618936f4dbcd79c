// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }

    public void addSink(VideoSink sink) {
        checkTrackExists();
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    /** Hands a frame to the sinks (a local track gets them from its source). */
    void deliver(VideoFrame frame) {
        if (!enabled()) return;
        for (VideoSink s : sinks) s.onFrame(frame);
    }

    @Override public void dispose() {
        sinks.clear();
        super.dispose();
    }
}
