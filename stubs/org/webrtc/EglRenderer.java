// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import java.util.ArrayList;
import java.util.List;

/** Keeps the renderer's state and hands each frame's size to the frame listeners; draws nothing. */
public class EglRenderer implements VideoSink {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static class FrameListenerAndParams {
        final FrameListener listener;
        final float scale;

        FrameListenerAndParams(FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }

    protected final String name;
    private final List<FrameListenerAndParams> frameListeners = new ArrayList<>();
    private boolean initialized;
    private boolean hasSurface;
    private boolean paused;
    private boolean mirror;
    private float fpsReduction = Float.POSITIVE_INFINITY;
    private float layoutAspectRatio;

    public EglRenderer(String name) { this.name = name; }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        initialized = true;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) { hasSurface = true; }

    public void releaseEglSurface(Runnable completionCallback) {
        hasSurface = false;
        // Runs the callback at once on the calling thread, unlike WebRTC, which runs it on the
        // render thread after the surface is released.
        completionCallback.run();
    }

    public void release() {
        initialized = false;
        hasSurface = false;
        synchronized (frameListeners) { frameListeners.clear(); }
    }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setLayoutAspectRatio(float layoutAspectRatio) { this.layoutAspectRatio = layoutAspectRatio; }

    public void setFpsReduction(float fps) {
        fpsReduction = fps;
        paused = fps == 0f;
    }

    public void disableFpsReduction() { setFpsReduction(Float.POSITIVE_INFINITY); }

    public void pauseVideo() { setFpsReduction(0f); }

    public void addFrameListener(FrameListener listener, float scale) {
        synchronized (frameListeners) { frameListeners.add(new FrameListenerAndParams(listener, scale)); }
    }

    public void addFrameListener(FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        addFrameListener(listener, scale);
    }

    public void removeFrameListener(FrameListener listener) {
        synchronized (frameListeners) { frameListeners.removeIf(p -> p.listener == listener); }
    }

    public void clearImage() { }

    @Override public void onFrame(VideoFrame frame) {
        if (!initialized || paused) return;
        List<FrameListenerAndParams> listeners;
        synchronized (frameListeners) {
            listeners = new ArrayList<>(frameListeners);
            frameListeners.clear();
        }
        for (FrameListenerAndParams p : listeners) {
            int w = Math.max(1, (int) (frame.getRotatedWidth() * p.scale));
            int h = Math.max(1, (int) (frame.getRotatedHeight() * p.scale));
            // Each listener gets a blank bitmap of the scaled frame size, unlike WebRTC, which
            // gives it a copy of the drawn frame.
            p.listener.onFrame(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        }
    }
}
