/*
 * Inflates the payment row layout and passes footer button handling on to the row's bottom action
 * bar.
 */
package app.payments.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.PaymentsItemBinding
import it.torralin.hb3.evmera.views.PaymentFooterActionsView

class PaymentsItemView constructor(
        context: Context, attachToParent: Boolean = false
) : RelativeLayout(context) {
    var binding: PaymentsItemBinding

    init {
        // With the default attachToParent false, the inflated root stays detached from this view,
        // and the adapter shows binding.root as the row.
        binding = PaymentsItemBinding.inflate(LayoutInflater.from(context), this, attachToParent)
    }

    fun setFooterActionClickListener(listener: PaymentFooterActionsView.ActionsHandler) {
        binding.bottomActionBar.setActionsHandler(listener)
    }
}
