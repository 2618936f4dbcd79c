/*
 * Draws one of four card graphics, chosen by cardType, into the view's area inside its padding,
 * using colours and a resizing behaviour read from XML attributes. The init block reads the styled
 * attributes once, falling back to the property defaults and then to colour resources. Each
 * property setter calls invalidate, so changing a value later redraws the view. onDraw hands the
 * canvas, the colours and the padded bounds to the drawing object for the selected type. onMeasure
 * sizes the view from the minimum size set in init and the parent's constraints.
 */
package it.torralin.hb3.evmera.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.core.modules.presentation.ui.drawing.AccountCardDrawing
import app.core.modules.presentation.ui.drawing.DossierCardDrawing
import app.core.modules.presentation.ui.drawing.MutuiCardDrawing
import app.core.modules.presentation.ui.drawing.PrepaidCardDrawing
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import kotlin.math.min
import kotlin.math.round

class EvmeraCardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Reused on every draw and reset at the start of onDraw, so no rectangle is allocated per
     * frame.
     */
    private val bounds: RectF = RectF()

    var cardType: CardType = CardType.DOSSIER
        set(value) {
            field = value
            invalidate()
        }
    var resizingBehavior: ResizingBehavior = ResizingBehavior.Stretch
        set(value) {
            field = value
            invalidate()
        }
    var cardForegroundColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    var cardColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is inset by padding, so a view 200px wide with 10px left and right padding
        // gives the drawing an area from 10 to 190.
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )

        // Every branch passes the adjusted card colour first, then the raw card colour, then the
        // foreground colour, so only the drawing object differs between types.
        when (cardType) {
            CardType.DOSSIER -> DossierCardDrawing.draw(
                canvas,
                AppUiHelpers.adjustColor(cardColor),
                cardColor,
                cardForegroundColor,
                bounds,
                resizingBehavior
            )
            CardType.ACCOUNT -> AccountCardDrawing.draw(
                canvas,
                AppUiHelpers.adjustColor(cardColor),
                cardColor,
                cardForegroundColor,
                bounds,
                resizingBehavior
            )
            CardType.MUTUI -> MutuiCardDrawing.draw(
                canvas,
                AppUiHelpers.adjustColor(cardColor),
                cardColor,
                cardForegroundColor,
                bounds,
                resizingBehavior
            )
            CardType.PREPAID -> PrepaidCardDrawing.draw(
                canvas,
                AppUiHelpers.adjustColor(cardColor),
                cardColor,
                cardForegroundColor,
                bounds,
                resizingBehavior
            )
        }
    }

    fun dpToPx(dp: Float): Int {
        val mDisplayMetrics: DisplayMetrics = context.resources.displayMetrics

        // This uses density, not xdpi. Example: density 2, so 32dp becomes 64px.
        return round(dp * mDisplayMetrics.density).toInt()
    }

    /**
     * Follows the parent's constraint: AT_MOST caps the desired size, so desired 96 with a limit
     * of 80 gives 80; EXACTLY takes the parent's size; otherwise the desired size is used.
     */
    fun measureSize(desiredSize: Int, measureSpec: Int): Int {
        val mode: Int = View.MeasureSpec.getMode(measureSpec)
        val size: Int = View.MeasureSpec.getSize(measureSpec)

        return when (mode) {
            View.MeasureSpec.AT_MOST -> min(desiredSize, size)
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.UNSPECIFIED -> desiredSize
            else -> desiredSize
        }
    }

    /**
     * The desired sizes come from suggestedMinimumWidth and suggestedMinimumHeight, which reflect
     * the minimums set in init.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            measureSize(suggestedMinimumWidth, widthMeasureSpec),
            measureSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    /**
     * Runs after the property initializers above it, so their defaults serve as fallback values
     * when an attribute is absent.
     */
    init {
        minimumHeight = dpToPx(32f)
        minimumWidth = dpToPx(48f)

        val styledAttr: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.EvmeraCardView,
            0,
            0
        )

        // The XML integer is used as an index into CardType.values(), so the enum's declaration
        // order must match the attribute's values.
        cardType = CardType.values()[
            styledAttr.getInt(StyleableAttrs.EvmeraCardView_cardType, cardType.ordinal)
        ]

        resizingBehavior = ResizingBehavior.values()[
            styledAttr.getInt(
                StyleableAttrs.EvmeraCardView_resizingBehavior,
                resizingBehavior.ordinal
            )
        ]

        cardColor =
            styledAttr.getColor(StyleableAttrs.EvmeraCardView_cardColor, cardColor)

        cardForegroundColor =
            styledAttr.getColor(
                StyleableAttrs.EvmeraCardView_cardForegroundColor,
                cardForegroundColor
            )

        // White means no color was given, so fall back to the resource defaults
        if (cardColor == Color.WHITE) {
            cardColor = ContextCompat.getColor(context, R.color.bgDefaultCard)
        }
        // An explicit white given in XML is replaced in the same way, because it cannot be told
        // apart from an absent attribute.
        if (cardForegroundColor == Color.WHITE) {
            cardForegroundColor = ContextCompat.getColor(context, R.color.bgAccountCard)
        }

        // Must stay after every read from styledAttr, because a recycled TypedArray can no longer
        // be used.
        styledAttr.recycle()
    }

    /**
     * The ordinal order here, not the names, decides which type an XML value selects.
     */
    enum class CardType { DOSSIER, MUTUI, ACCOUNT, PREPAID }
}
