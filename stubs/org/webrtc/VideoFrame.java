// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrame {
    public interface Buffer {
        int getWidth();
        int getHeight();
        /**
         * These default to no-ops here, so a buffer that doesn't override them counts no
         * references; in WebRTC they are abstract, inherited from RefCounted.
         */
        default void retain() { }
        default void release() { }
        Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight);
    }

    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        Type getType();
        int getTextureId();
        Matrix getTransformMatrix();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        if (buffer == null) throw new IllegalArgumentException("buffer not allowed to be null");
        if (rotation % 90 != 0) throw new IllegalArgumentException("rotation must be a multiple of 90");
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() { return buffer; }
    public int getRotation() { return rotation; }
    public long getTimestampNs() { return timestampNs; }
    public int getRotatedWidth() { return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight(); }
    public int getRotatedHeight() { return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth(); }
    public void retain() { buffer.retain(); }
    public void release() { buffer.release(); }
}
