// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();
    boolean isFrontFacing(String deviceName);
    boolean isBackFacing(String deviceName);
    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);
    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
