// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.graphics.Point;
import android.view.View;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();
        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
        void release();
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public static class VideoLayoutMeasure {
        private ScalingType scalingTypeMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType scalingTypeMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType scalingTypeMatchOrientation, ScalingType scalingTypeMismatchOrientation) {
            this.scalingTypeMatchOrientation = scalingTypeMatchOrientation;
            this.scalingTypeMismatchOrientation = scalingTypeMismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            float displayAspect = maxWidth / (float) maxHeight;
            ScalingType scalingType = (frameAspect > 1f) == (displayAspect > 1f)
                    ? scalingTypeMatchOrientation : scalingTypeMismatchOrientation;
            Point size = new Point(maxWidth, maxHeight);
            // Only SCALE_ASPECT_FIT shrinks the size here, so SCALE_ASPECT_BALANCED keeps the full
            // size like FILL, whereas the library also shrinks BALANCED when the aspect ratios
            // differ enough.
            if (scalingType == ScalingType.SCALE_ASPECT_FIT) {
                if (frameAspect > displayAspect) size.y = Math.round(maxWidth / frameAspect);
                else size.x = Math.round(maxHeight * frameAspect);
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) size.x = maxWidth;
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) size.y = maxHeight;
            return size;
        }
    }
}
