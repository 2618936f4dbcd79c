/*
 * Pairs a frame-rate (temporal) and a resolution (spatial) quality, each AUTO unless set.
 */
package com.privator.core_av.networking.internal.models

import com.privator.core_av.subscriber.VideoFpsQuality
import com.privator.core_av.subscriber.VideoResolutionQuality

internal data class QualityLayer(
    var temporalLayer: VideoFpsQuality = VideoFpsQuality.AUTO,
    var spatialLayer: VideoResolutionQuality = VideoResolutionQuality.AUTO
) {
    /**
     * Lists spatial before temporal, the reverse of constructor order.
     */
    override fun toString(): String {
        return "QualityLayer(spatialLayer=$spatialLayer, temporalLayer=$temporalLayer)"
    }
}
