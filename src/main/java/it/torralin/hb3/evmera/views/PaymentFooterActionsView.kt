/*
 * Shows a payment footer with close, details, repeat, create-new and options controls plus a
 * container of extra buttons, and forwards taps to an ActionsHandler supplied from outside. The
 * handler is read at tap time, so it can be set or replaced after construction, and taps do
 * nothing while it is null. Each time the window becomes visible, the extra-button container is
 * either shown at full opacity or made transparent and slid left by its own width. That offset is
 * kept in hiddenTranslationX for other code. A static helper animates the alpha of the divider and
 * the details button.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

import it.torralin.evmera.desio.brianza.R

import app.base.ui.common.binding.ViewPaymentFooterActionsBinding

class PaymentFooterActionsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Callbacks for the footer's controls, each invoked from a click listener set in init.
     */
    interface ActionsHandler {
        fun onCloseClick()
        fun onDetailsClick()
        fun onRepeatClick()
        fun onCreateNewClick()
        fun onOptionsClick()
    }

    /**
     * Public and lateinit so the companion helper can reach the child views. It is set in init
     * before any listener can fire.
     */
    lateinit var binding: ViewPaymentFooterActionsBinding

    @JvmField var actionsHandler: ActionsHandler? = null

    /**
     * Stays 0 until the container is hidden for the first time.
     */
    @JvmField var hiddenTranslationX = 0f
    /**
     * Read only when the window becomes visible, so changing it doesn't move the container until
     * the next such change.
     */
    @JvmField var additionalButtonsVisible = false

    init {
        // inflate view and bind elements
        val inflated = LayoutInflater.from(context).inflate(R.layout.view_payment_footer_actions, this, false)
        addView(inflated)

        val additionalButtonsContainer: ConstraintLayout = inflated.findViewById(R.id.payment_footer_actions_view_additional_buttons_container) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_additional_buttons_container)
        val close: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_close) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_close)
        val createNew: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_create_new) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_create_new)
        val delete: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_delete) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_delete)
        val details: MaterialButton = inflated.findViewById(R.id.payment_footer_actions_view_details_button) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_details_button)
        val divider: View = inflated.findViewById(R.id.payment_footer_actions_view_divider) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_divider)
        val options: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_options) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_options)
        val repeat: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_repeat) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_repeat)
        val share: ImageView = inflated.findViewById(R.id.payment_footer_actions_view_share) ?: throw inflated.missingViewException(R.id.payment_footer_actions_view_share)

        binding = ViewPaymentFooterActionsBinding(inflated as ConstraintLayout, additionalButtonsContainer, close, createNew, delete, details, divider, options, repeat, share)

        // create onClickListeners
        binding.paymentFooterActionsViewClose.setOnClickListener { actionsHandler?.onCloseClick() }
        binding.paymentFooterActionsViewDivider.setOnClickListener { }
        binding.paymentFooterActionsViewDetailsButton.setOnClickListener { actionsHandler?.onDetailsClick() }
        binding.paymentFooterActionsViewRepeat.setOnClickListener { actionsHandler?.onRepeatClick() }
        binding.paymentFooterActionsViewDelete.setOnClickListener { }
        // Bound only if the inflated layout leaves the button visible at construction.
        if (binding.paymentFooterActionsViewCreateNew.visibility == View.VISIBLE) {
            binding.paymentFooterActionsViewCreateNew.setOnClickListener { actionsHandler?.onCreateNewClick() }
        }
        binding.paymentFooterActionsViewOptions.setOnClickListener { actionsHandler?.onOptionsClick() }
    }

    // fades the divider and the details button
    companion object {
        @JvmStatic fun animateButtonsAlpha(view: PaymentFooterActionsView, duration: Long, progress: Float) {
            view.binding.paymentFooterActionsViewDivider.animate().setDuration(duration).alpha(progress).start()
            view.binding.paymentFooterActionsViewDetailsButton.animate().setDuration(duration).alpha(progress).start()
        }
    }

    /**
     * Runs on every window visibility change, but only the change to visible updates the
     * container.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            if (additionalButtonsVisible) {
                binding.paymentFooterActionsViewAdditionalButtonsContainer.alpha = 1F
            } else {
                binding.paymentFooterActionsViewAdditionalButtonsContainer.alpha = 0F
                // Measured without constraints because layout may not have run yet, which yields
                // the container's natural width.
                binding.paymentFooterActionsViewAdditionalButtonsContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                // Negative, so the move is to the left. For example, a 120 px width gives -120 px.
                hiddenTranslationX = binding.paymentFooterActionsViewAdditionalButtonsContainer.measuredWidth * -1F
                // Animated rather than set, so the container slides out each time the window is
                // shown with the extra buttons hidden.
                binding.paymentFooterActionsViewAdditionalButtonsContainer.animate().translationX(hiddenTranslationX).start()
            }
        }
    }

    fun setActionsHandler(handler: ActionsHandler) {
        actionsHandler = handler
    }

    fun setDetailButtonTitle(buttonTitle: CharSequence) {
        binding.paymentFooterActionsViewDetailsButton.text = buttonTitle
    }
}

private fun View.missingViewException(id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
