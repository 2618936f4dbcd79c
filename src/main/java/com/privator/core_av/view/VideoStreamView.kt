/*
 * Supplies StreamView with a layout, the TextureViewRenderer found in it, and styled attributes
 * for rounding and mirroring. StreamView's init calls these in order: inflate, renderer lookup,
 * then attributes.
 */
package com.privator.core_av.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.privator.android_common.RoundedView
import com.privator.core_av.R
import com.privator.core_av.view.renderer.TextureViewRenderer

class VideoStreamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StreamView(context, attrs, defStyleAttr), RoundedView {
    override fun inflateLayoutRes() = R.layout.privator_core_av_video_stream_view

    /**
     * The non-null assertion throws if the inflated layout has no view with this id.
     */
    override fun viewRenderer(): TextureViewRenderer = findViewById<TextureViewRenderer>(R.id.video)!!

    override fun handleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.apply {
            val array = context.theme.obtainStyledAttributes(this, R.styleable.PrivatorCoreAvVideoStreamViewStyle, defStyleAttr, 0)
            try {
                // Round takes priority, so the corner radius is read only when round is false, and
                // a radius of 0 or less leaves the corners unchanged.
                if (array.getBoolean(R.styleable.PrivatorCoreAvVideoStreamViewStyle_privator_core_av_round, false)) round<VideoStreamView>(true)
                else array.getDimensionPixelSize(R.styleable.PrivatorCoreAvVideoStreamViewStyle_privator_core_av_corner_radius, 0).let { if (it > 0) setCornerRadius<VideoStreamView>(it.toFloat()) }

                // setMirror works here because StreamView assigns viewRenderer before calling
                // handleAttributes.
                if (array.getBoolean(R.styleable.PrivatorCoreAvVideoStreamViewStyle_privator_core_av_mirror, false)) setMirror(true)
            } finally {
                // Recycling in finally releases the TypedArray even if applying an attribute
                // throws.
                array.recycle()
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // The clip is set before super.onDraw so it applies to the superclass drawing.
        setRoundClip(canvas)
        super.onDraw(canvas)
    }
}
