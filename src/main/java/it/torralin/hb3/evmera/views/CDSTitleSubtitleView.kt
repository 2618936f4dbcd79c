/*
 * Shows a title above a subtitle from an inflated layout and fills both from XML attributes. When
 * an autosize mode attribute is set, the subtitle shrinks on one line between a minimum and a
 * maximum size. On API 27 and up the TextView's own autosize methods are used. Below that, only a
 * TextView implementing AutoSizeableTextView gets them, and any other keeps its fixed size. After
 * construction, the setters change the texts and the subtitle color, then request a redraw and
 * relayout.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.AutoSizeableTextView

import it.torralin.evmera.desio.brianza.R

import app.base.ui.common.binding.ViewTitleSubtitleBinding
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs

class CDSTitleSubtitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: ViewTitleSubtitleBinding

    /**
     * Fallback autosize bounds, read as pixels because the configuration below uses
     * COMPLEX_UNIT_PX.
     */
    val minTextSize = 10
    val maxTextSize = 13

    init {
        // Inflated with this view as parent but not attached, so the root's layout params are
        // resolved against this LinearLayout before addView.
        val view = LayoutInflater.from(context).inflate(R.layout.view_title_subtitle, this, false)
        addView(view)

        val subtitle: TextView =
            view.findViewById(R.id.subtitle) ?: throw view.missingViewException(R.id.subtitle)
        val title: TextView = view.findViewById(R.id.title) ?: throw view.missingViewException(R.id.title)
        binding = ViewTitleSubtitleBinding(view as LinearLayout, subtitle, title)

        val attributes = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.titleSubtitleView, 0, 0)
        try {
            binding.title.text = attributes.getString(4)
            binding.subtitle.text = attributes.getString(3)
            // Defaults to no autosizing when the attribute is absent, which skips the whole bounds
            // setup below.
            val mode = attributes.getInt(0, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            if (Build.VERSION.SDK_INT >= 27) {
                binding.subtitle.setAutoSizeTextTypeWithDefaults(mode)
            } else if (binding.subtitle is AutoSizeableTextView) {
                (binding.subtitle as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(mode)
            }
            if (mode != TextView.AUTO_SIZE_TEXT_TYPE_NONE) {
                // Uniform autosizing fits the text to the view's bounds, so a single line makes it
                // shrink instead of wrapping.
                binding.subtitle.maxLines = 1
                // These locals shadow the fields, hence this. to reach the defaults. With neither
                // attribute set, the subtitle scales between 10 px and 13 px in 1 px steps.
                val minTextSize = attributes.getDimensionPixelSize(
                    2,
                    this.minTextSize
                )
                val maxTextSize = attributes.getDimensionPixelSize(
                    1,
                    this.maxTextSize
                )
                if (Build.VERSION.SDK_INT >= 27) {
                    binding.subtitle.setAutoSizeTextTypeUniformWithConfiguration(
                        minTextSize,
                        maxTextSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                } else if (binding.subtitle is AutoSizeableTextView) {
                    (binding.subtitle as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                        minTextSize,
                        maxTextSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                }
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Sets the gravity of the inflated inner layout, not of this outer view.
     */
    fun setGravityX(gravity: Int) {
        binding.root.gravity = gravity
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.subtitle.text = subtitle
        invalidate()
        requestLayout()
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
        invalidate()
        requestLayout()
    }

    /**
     * Returns the text as the TextView holds it, which need not be the same object passed to
     * setTitle.
     */
    fun getTitle(): CharSequence = binding.title.text

    fun getSubtitle(): CharSequence = binding.subtitle.text

    fun setSubtitleTextColor(color: Int) {
        binding.subtitle.setTextColor(color)
        invalidate()
        requestLayout()
    }
}

private fun View.missingViewException(id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
