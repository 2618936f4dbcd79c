// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private VideoProcessor videoProcessor;
    private boolean running;

    private final VideoSink toTracks = frame -> {
        for (VideoTrack t : tracks) t.deliver(frame);
    };

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) {
            running = success;
            if (videoProcessor != null) videoProcessor.onCapturerStarted(success);
        }

        @Override public void onCapturerStopped() {
            running = false;
            if (videoProcessor != null) videoProcessor.onCapturerStopped();
        }

        @Override public void onFrameCaptured(VideoFrame frame) {
            if (videoProcessor != null) videoProcessor.onFrameCaptured(frame);
            else toTracks.onFrame(frame);
        }
    };

    VideoSource(boolean isScreencast) { this.isScreencast = isScreencast; }

    public boolean isScreencast() { return isScreencast; }

    public CapturerObserver getCapturerObserver() { return capturerObserver; }

    public void setVideoProcessor(VideoProcessor newVideoProcessor) {
        // Unlike WebRTC, a replaced processor is not sent onCapturerStopped while capture runs.
        if (videoProcessor != null) videoProcessor.setSink(null);
        videoProcessor = newVideoProcessor;
        if (newVideoProcessor != null) {
            newVideoProcessor.setSink(toTracks);
            if (running) newVideoProcessor.onCapturerStarted(true);
        }
    }

    /**
     * Ignored here, so frames keep capture size and rate; WebRTC's source scales and drops frames
     * to match.
     */
    public void adaptOutputFormat(int width, int height, int fps) { }
}
