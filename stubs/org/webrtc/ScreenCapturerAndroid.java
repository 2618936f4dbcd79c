// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/** Screen capture (a host): reports start and stop to its observer; delivers no frames. */
public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver observer;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (observer != null) observer.onCapturerStarted(true);
    }

    @Override public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (observer != null) observer.onCapturerStopped();
        if (mediaProjectionCallback != null) mediaProjectionCallback.onStop();
    }

    @Override public void changeCaptureFormat(int width, int height, int framerate) { }

    @Override public void dispose() { stopCapture(); }

    @Override public boolean isScreencast() { return true; }
}
