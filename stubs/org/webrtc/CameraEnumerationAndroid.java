// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }

        @Override public String toString() { return width + "x" + height + "@[" + framerate.min + ":" + framerate.max + "]"; }
    }
}
