/*
 * Lays out a footer of action buttons. At construction, each button is wired to a
 * BelveRaFooterClickListener that holds an integer code and this view. Callers choose which action
 * buttons appear with setButtonsVisibility, supply an ActionsHandler and may relabel the detail
 * button. Whenever the window becomes visible, a container of additional buttons is either fully
 * shown or made transparent and slid left by its own measured width. The resulting offset is kept
 * in a public field.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ElencobonificiFooterActionsBonificoViewBinding
import unnamed.BelveRaFooterClickListener

class CDSBelveRaFooterActionsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Read only when the window visibility changes, so setting it takes effect at the next change
     * to visible.
     */
    @JvmField var additionalButtonsVisible: Boolean = false
    @JvmField var additionalButtonsTranslationX: Float = 0f

    lateinit var binding: ElencobonificiFooterActionsBonificoViewBinding

    init {
        // Inflated with attachToParent true, so the layout's root is added to this view directly.
        binding = ElencobonificiFooterActionsBonificoViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Every button gets its own listener instance. Codes 0 to 8 are each used once, with 0 for
        // the close button and 1 for the options button.
        binding.belveRaFooterActionsViewChiudi.setOnClickListener(
            BelveRaFooterClickListener(0, this)
        )
        // Local helper so the remaining seven buttons are all wired the same way, differing only
        // in their code.
        fun btnClickListener(listener: Int)= BelveRaFooterClickListener(listener,this@CDSBelveRaFooterActionsView)

        binding.belveRaFooterActionsViewOptions.setOnClickListener(btnClickListener(1))
        binding.belveRaFooterActionsViewRevoca.setOnClickListener(btnClickListener(2))
        binding.belveRaFooterActionsViewRiattiva.setOnClickListener(btnClickListener(8))
        binding.belveRaFooterActionsViewSospendi.setOnClickListener(btnClickListener(6))
        binding.belveRaFooterActionsViewRipeti.setOnClickListener(btnClickListener(7))
        binding.belveRaFooterActionsViewMovContabili.setOnClickListener(btnClickListener(5))
        binding.belveRaFooterActionsViewCondividi.setOnClickListener(btnClickListener(3))
        binding.belveRaFooterActionsViewDettaglio.setOnClickListener(btnClickListener(4))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // There are no braces here, so the else pairs with the inner if, and a window that is not
        // visible changes nothing.
        if (visibility == View.VISIBLE)
            if (additionalButtonsVisible) {
                binding.belveRaFooterActionsViewAdditionalButtonsContainer.alpha = 1f
            } else {
                binding.belveRaFooterActionsViewAdditionalButtonsContainer.alpha = 0f
                // Measured with unspecified specs to get the container's natural width even before
                // it has been laid out.
                binding.belveRaFooterActionsViewAdditionalButtonsContainer.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                val addButtonsWidth = binding.belveRaFooterActionsViewAdditionalButtonsContainer.measuredWidth.toFloat()
                // Example: a measured width of 120 gives a translation of -120.
                // slides the hidden additional buttons out to the left
                additionalButtonsTranslationX = addButtonsWidth * -1
                binding.belveRaFooterActionsViewAdditionalButtonsContainer.animate()
                    .translationX(additionalButtonsTranslationX).start()
            }

    }

    /**
     * Only stored by this class. The click listeners are given this view, from which the field is
     * publicly reachable.
     */
    @JvmField var handler: ActionsHandler? = null

    fun setActionsHandler(handler: ActionsHandler) {
        this.handler = handler
    }

    fun setDetailButtonTitle(buttonTitle: CharSequence) {
        binding.belveRaFooterActionsViewDettaglio.text = buttonTitle
    }

    interface ActionsHandler {
        fun onRevoke()
        fun onReactivate()
        fun onSuspend()
        fun onRepeat()
        fun onAccountMovements()
        fun onShare()
        fun onDetail()
    }

    /**
     * Every flag defaults to false, so any button left out of a call is hidden with GONE and drops
     * out of the layout. The close and options buttons are never changed here.
     */
    fun setButtonsVisibility(
        revoca: Boolean = false,
        riattiva: Boolean = false,
        sospendi: Boolean = false,
        ripeti: Boolean = false,
        movContabili: Boolean = false,
        condividi: Boolean = false,
        dettaglio: Boolean = false,
    ) {
        binding.belveRaFooterActionsViewRevoca.visibility = if (revoca) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewRiattiva.visibility = if (riattiva) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewSospendi.visibility = if (sospendi) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewRipeti.visibility = if (ripeti) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewMovContabili.visibility = if (movContabili) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewCondividi.visibility = if (condividi) View.VISIBLE else View.GONE
        binding.belveRaFooterActionsViewDettaglio.visibility = if (dettaglio) View.VISIBLE else View.GONE
    }
}
