// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

/**
 * The device's cameras (a host): a front camera "0" and a back camera "1". A capturer reports its
 * start, stop and switch to its observer and events handler; it delivers no frames.
 */
class StandInCamera implements CameraEnumerator {
    /**
     * A fixed pair of names, where the library's enumerators query the device's cameras.
     */
    @Override public String[] getDeviceNames() { return new String[] {"0", "1"}; }
    @Override public boolean isFrontFacing(String deviceName) { return "0".equals(deviceName); }
    @Override public boolean isBackFacing(String deviceName) { return "1".equals(deviceName); }

    /**
     * Fixed formats, where the library reads each camera's supported sizes and frame rates.
     */
    @Override public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Arrays.asList(new CameraEnumerationAndroid.CaptureFormat(1280, 720, 15000, 30000),
                new CameraEnumerationAndroid.CaptureFormat(640, 480, 15000, 30000),
                new CameraEnumerationAndroid.CaptureFormat(320, 240, 15000, 30000));
    }

    @Override public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return Arrays.asList(getDeviceNames()).contains(deviceName) ? new Capturer(deviceName, eventsHandler) : null;
    }

    private class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private final CameraEventsHandler eventsHandler;
        private CapturerObserver observer;
        private boolean capturing;

        Capturer(String deviceName, CameraEventsHandler eventsHandler) {
            this.deviceName = deviceName;
            this.eventsHandler = eventsHandler;
        }

        @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
            observer = capturerObserver;
        }

        /**
         * Fires all three events at once on the caller's thread; the library opens the camera
         * asynchronously and reports the first frame only when one arrives.
         */
        @Override public void startCapture(int width, int height, int framerate) {
            if (eventsHandler != null) eventsHandler.onCameraOpening(deviceName);
            capturing = true;
            if (observer != null) observer.onCapturerStarted(true);
            if (eventsHandler != null) eventsHandler.onFirstFrameAvailable();
        }

        @Override public void stopCapture() {
            if (!capturing) return;
            capturing = false;
            if (observer != null) observer.onCapturerStopped();
            if (eventsHandler != null) eventsHandler.onCameraClosed();
        }

        @Override public void changeCaptureFormat(int width, int height, int framerate) { }

        @Override public void dispose() { stopCapture(); }

        @Override public boolean isScreencast() { return false; }

        @Override public void switchCamera(CameraSwitchHandler handler) {
            switchCamera(handler, isFrontFacing(deviceName) ? "1" : "0");
        }

        @Override public void switchCamera(CameraSwitchHandler handler, String cameraName) {
            if (!Arrays.asList(getDeviceNames()).contains(cameraName)) {
                if (handler != null) handler.onCameraSwitchError("Attempted to switch to unknown camera device " + cameraName);
                return;
            }
            deviceName = cameraName;
            if (handler != null) handler.onCameraSwitchDone(isFrontFacing(cameraName));
        }
    }
}
