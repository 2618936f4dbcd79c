// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        this.surfaceTexture = new SurfaceTexture(0);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(new Handler(thread.getLooper()));
    }

    public Handler getHandler() { return handler; }
    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }
    public void setTextureSize(int textureWidth, int textureHeight) { }

    public void dispose() {
        surfaceTexture.release();
        handler.getLooper().quitSafely();
    }
}
