/*
 * Shows a result card whose title, subtitle, icon and background tint depend on whether success is
 * true. On success it uses the Ok texts, the success icon and the positiveResult color. Otherwise
 * it uses the Ko texts and the configurable error icon and tint color. Every property setter calls
 * refresh(), so changing any of them redraws the view at once. The constructor reads the texts and
 * the success flag from XML attributes.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.ResultViewBinding
import it.torralin.evmera.desio.brianza.R

/**
 * A result view used to show the result with image succes/error, title, sub title and background that change color
 * based on the result is success or error
 */
class CDSResultView : FrameLayout {

    private val binding: ResultViewBinding

    var success: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    /**
     * Shown only when success is false; it is not read from XML, so it can only be changed from
     * code.
     */
    @DrawableRes
    var errorIconDrawableId: Int = R.drawable.ic_result_error
        set(value) {
            field = value
            refresh()
        }

    /**
     * A color resource id, resolved in refresh() and used for both the error icon and the
     * background tint.
     */
    @ColorRes
    var errorTintColorId: Int = R.color.negativeResult
        set(value) {
            field = value
            refresh()
        }


    /**
     * The Ok texts are shown when success is true, the Ko texts when it is false.
     */
    var titleTextOk: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var subTitleTextOk: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var titleTextKo: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var subTitleTextKo: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Inflated without a parent and then added as the only child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.cds_result_view, null, false)
        binding = ResultViewBinding.bind(view)

        addView(binding.root)

        // success defaults to false, so a view with no success attribute shows the Ko texts and
        // the error icon.
        val t = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.resultView,
            0, 0)

        // attribute indices within the styleable array
        try {
            titleTextOk = t.getString(4)
            titleTextKo = t.getString(3)
            subTitleTextOk = t.getString(1)
            subTitleTextKo = t.getString(0)
            success = t.getBoolean(2, false)
            refresh()
        } finally {
            // Runs in finally so the TypedArray is returned even if a read throws.
            t.recycle()
        }

    }

    /**
     * Both branches pick the same background view; only the color differs, and that color tints
     * the icon and the background alike.
     */
    private fun refresh() {
        val bg:ImageView
        val color:Int

        if (success) {
            binding.cdsResultTitle.text = titleTextOk
            binding.cdsResultSubtitle.text = subTitleTextOk
            binding.cdsResultIcon.setImageResource(R.drawable.ic_result_success)
            ImageViewCompat.setImageTintList(binding.cdsResultIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.positiveResult)))
            bg = binding.cdsResultBg
            color = ContextCompat.getColor(context, R.color.positiveResult)
        } else {
            binding.cdsResultTitle.text = titleTextKo
            binding.cdsResultSubtitle.text = subTitleTextKo
            binding.cdsResultIcon.setImageResource(errorIconDrawableId)
            ImageViewCompat.setImageTintList(binding.cdsResultIcon, ColorStateList.valueOf(ContextCompat.getColor(context, errorTintColorId)))
            bg = binding.cdsResultBg
            color = ContextCompat.getColor(context, errorTintColorId)
        }

        // Tints the background image with the color chosen above, so it matches the icon.
        ImageViewCompat.setImageTintList(bg, ColorStateList.valueOf(color))

        // Text lengths and the icon may change the size, so a new layout pass is requested as well
        // as a redraw.
        invalidate()
        requestLayout()

    }
}
