package com.privator.core_av.view.renderer

import android.content.Context
import android.util.AttributeSet
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon

/**
 *
 * Renderer based on [org.webrtc.SurfaceViewRenderer] used to render
 * a [org.webrtc.VideoTrack]
 *
 * @param context the current context
 * @param attrs the attributes
 * @constructor Create the architecture component's [ViewRenderer]
 * @package com.privator.core_av.view.renderer
 * @hide
 */
internal class SurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : org.webrtc.SurfaceViewRenderer(context, attrs), ViewRenderer {

    /**
     * The cast selects the base class init that takes RendererEvents. Without it, the call
     * resolves to this same overload and recurses.
     */
    override fun init(sharedContext: EglBase.Context, rendererEvents: RendererFrameEvents) = init(sharedContext, rendererEvents as RendererCommon.RendererEvents)

    /**
     * Both supertypes declare this overload. The interface default is chosen, which forwards with
     * scale 1.
     */
    override fun addFrameListener(frameListener: EglRenderer.FrameListener) = super<ViewRenderer>.addFrameListener(frameListener)
}
