/*
 * Fills the detail screen's views from each UiMovement that is observed. Every value rewrites the
 * amount, its colour and the three texts.
 */
package app.account.carddetail.deals

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.fragment.util.formatAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.NonAccountedDealsDetailFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement

/** Shows the operation not yet booked that the detail screen is on: amount, dates and description. */
class StateObserver(private val fragment: NonAccountedDealsDetailFragment) : Observer<UiMovement> {
    override fun onChanged(value: UiMovement) {
        with(fragment.binding) {
            // An amount with no currency code is formatted in euro.
            movementAmount.text = value.amount.formatAmount(currency = value.currencyCode ?: "EUR")
            // Amounts below zero take the negative colour; zero and gains take the positive one.
            movementAmount.setTextColor(ContextCompat.getColor(root.context,
                if (value.amount < 0) R.color.negativeAmount else R.color.positiveAmount))
            // A missing date or description shows as empty text, which also clears what the
            // previous value wrote.
            movementDate.text = value.releaseDate.orEmpty()
            movementDescription.text = value.description.orEmpty()
            movementExpiry.text = value.operationDate.orEmpty()
        }
    }
}
