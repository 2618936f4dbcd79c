// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

/** A frame buffer holding NV21 bytes (a full-size Y plane, then interleaved V/U at half size). */
public class NV21Buffer implements VideoFrame.Buffer {
    public final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override public synchronized void retain() { refCount++; }

    @Override public synchronized void release() {
        if (--refCount == 0 && releaseCallback != null) releaseCallback.run();
    }

    /** The cropped region, scaled by nearest neighbour. */
    @Override public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        byte[] out = new byte[scaleWidth * scaleHeight * 3 / 2];
        for (int y = 0; y < scaleHeight; y++) {
            for (int x = 0; x < scaleWidth; x++) {
                int sx = cropX + x * cropWidth / scaleWidth, sy = cropY + y * cropHeight / scaleHeight;
                out[y * scaleWidth + x] = data[sy * width + sx];
                if (y % 2 == 0 && x % 2 == 0) {
                    int src = width * height + (sy / 2) * width + (sx / 2) * 2;
                    int dst = scaleWidth * scaleHeight + (y / 2) * scaleWidth + (x / 2) * 2;
                    if (src + 1 < data.length && dst + 1 < out.length) {
                        out[dst] = data[src];
                        out[dst + 1] = data[src + 1];
                    }
                }
            }
        }
        return new NV21Buffer(out, scaleWidth, scaleHeight, null);
    }
}
