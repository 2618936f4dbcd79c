package com.privator.core_av.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.View
import com.privator.core_av.R
import com.privator.core_av.view.renderer.SurfaceViewRenderer

/**
 * The Privator view component used to render a video stream.
 *
 * @param context The context.
 * @param attrs The attributes.
 * @param defStyleAttr The style attributes.
 * @constructor Constructor used by android inflater.
 */
class PrivatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StreamView(context, attrs, defStyleAttr) {

    /** @suppress */
    override fun viewRenderer(): SurfaceViewRenderer =
        findViewById<SurfaceViewRenderer>(R.id.video)!!

    /** @suppress */
    override fun inflateLayoutRes(): Int {
        return R.layout.privator_core_av_view
    }

    /** @suppress */
    override fun handleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // When the view is built from code with no attrs, no flags are applied and the renderer
        // keeps its defaults.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.PrivatorCoreAvViewStyle, defStyleAttr, 0
            )
            // The finally block recycles the TypedArray even if a setter throws.
            try {
                if (a.getBoolean(R.styleable.PrivatorCoreAvViewStyle_privator_core_av_mirror, false))
                    setMirror(true)
                // Attributes can only switch a flag on. A false value skips the call instead of
                // calling it with false.
                if (a.getBoolean(
                        R.styleable.PrivatorCoreAvViewStyle_privator_core_av_bringToFront,
                        false
                    )
                ) bringToFront(true)
                if (a.getBoolean(
                        R.styleable.PrivatorCoreAvViewStyle_privator_core_av_putAboveEverything,
                        false
                    )
                ) putAboveEverything(true)
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Whether to render the video surface as a media overlay above its sibling surfaces.
     * @param bringToFront true to bring the video surface above its sibling surfaces, false otherwise
     */
    fun bringToFront(bringToFront: Boolean) {
        (findViewById<View>(R.id.video) as SurfaceViewRenderer).setZOrderMediaOverlay(bringToFront)
        (findViewById<View>(R.id.video) as SurfaceViewRenderer).holder.setFormat(PixelFormat.TRANSPARENT)
    }

    /**
     * setZOrderOnTop places the surface above the window itself, which is stronger than the media
     * overlay. Like the media overlay, it must be set before the surface's window is attached to
     * take effect. The transparent pixel format is set even when the argument is false.
     */
    fun putAboveEverything(putAboveEverything: Boolean) {
        (findViewById<View>(R.id.video) as SurfaceViewRenderer).setZOrderOnTop(putAboveEverything)
        (findViewById<View>(R.id.video) as SurfaceViewRenderer).holder.setFormat(PixelFormat.TRANSPARENT)
    }
}
