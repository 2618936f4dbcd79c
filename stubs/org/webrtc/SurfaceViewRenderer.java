// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final EglRenderer eglRenderer;
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean isFirstFrameRendered;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new EglRenderer(getClass().getSimpleName());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        eglRenderer.init(sharedContext, configAttributes, drawer);
    }

    public void release() { eglRenderer.release(); }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) { eglRenderer.addFrameListener(listener, scale); }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) { eglRenderer.removeFrameListener(listener); }

    /**
     * Does nothing here; in the library it lets the surface buffer take the frame's size instead
     * of the view's.
     */
    public void setEnableHardwareScaler(boolean enabled) { }

    public void setMirror(boolean mirror) { eglRenderer.setMirror(mirror); }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        videoLayoutMeasure.setScalingType(scalingType);
        requestLayout();
    }

    public void setFpsReduction(float fps) { eglRenderer.setFpsReduction(fps); }

    public void disableFpsReduction() { eglRenderer.disableFpsReduction(); }

    public void pauseVideo() { eglRenderer.pauseVideo(); }

    public void clearImage() { eglRenderer.clearImage(); }

    @Override public void onFrame(VideoFrame frame) {
        // Frame size and rotation are tracked only when events are set, so without them onMeasure
        // keeps using a zero frame size, and a change requests no new layout, unlike the library.
        if (rendererEvents != null) {
            if (!isFirstFrameRendered) {
                isFirstFrameRendered = true;
                rendererEvents.onFirstFrameRendered();
            }
            if (rotatedFrameWidth != frame.getRotatedWidth() || rotatedFrameHeight != frame.getRotatedHeight()
                    || frameRotation != frame.getRotation()) {
                rotatedFrameWidth = frame.getRotatedWidth();
                rotatedFrameHeight = frame.getRotatedHeight();
                frameRotation = frame.getRotation();
                rendererEvents.onFrameResolutionChanged(rotatedFrameWidth, rotatedFrameHeight, frameRotation);
            }
        }
        eglRenderer.onFrame(frame);
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        android.graphics.Point size = videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight);
        setMeasuredDimension(size.x, size.y);
    }
}
