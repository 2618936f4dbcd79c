/*
 * Observers and a listener that rebuild the top-up form from the view model's LiveData. The
 * operator and amount buttons are recreated from scratch on each emission. Their clicks go back to
 * the view model, which emits new lists that this code draws again. The accounts observer also
 * keeps the view model's selected account among the accounts shown.
 */
package app.shared.core.evmera.ui.screens

import android.view.View
import androidx.lifecycle.Observer
import app.amount.cards.Amount
import banking.app.core.ui.models.operators.OperatorItem
import com.google.android.material.button.MaterialButton
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareFragment
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel
import it.torralin.hb3.evmera.ui.ricaricacellulare.onAmountSelected
import it.torralin.hb3.evmera.ui.ricaricacellulare.onOperatorSelected
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The top-up form's parts. */

/** The debit accounts in the carousel; the first is the debit account until the user moves it. */
class AccountsObserver(
    private val fragment: RicaricaCellulareFragment,
    private val viewModel: RicaricaCellulareViewModel,
) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.accountCarouselHelper?.setCards(value)
        // A selection missing from the new list falls back to the first account. For example, with
        // selected id 5 and new ids [3, 7], the selection becomes 3. An empty list sets it to
        // null.
        if (viewModel.selectedAccountId == null || value.none { it.id == viewModel.selectedAccountId }) {
            viewModel.selectedAccountId = value.firstOrNull()?.id
        }
    }
}

/** One button an operator, selectable once the number is valid. */
class OperatorsObserver(
    private val fragment: RicaricaCellulareFragment,
    private val viewModel: RicaricaCellulareViewModel,
) : Observer<List<OperatorItem>> {
    override fun onChanged(value: List<OperatorItem>) {
        val list = fragment.binding.operatorList
        // Clearing first keeps repeated emissions from stacking duplicate buttons.
        list.removeAllViews()
        value.forEach { operator ->
            list.addView(MaterialButton(list.context).apply {
                text = operator.name
                // The operator icon goes at the start; 0 leaves the other sides without a
                // drawable.
                setCompoundDrawablesRelativeWithIntrinsicBounds(operator.iconRes, 0, 0, 0)
                isEnabled = operator.isEnabled
                isSelected = operator.isSelected
                // A selected or disabled operator is fully opaque, while an enabled, unselected
                // one is dimmed to 0.7.
                alpha = if (operator.isSelected || !operator.isEnabled) 1f else 0.7f
                setOnClickListener { viewModel.onOperatorSelected(operator) }
            })
        }
    }
}

/** One button an amount of the chosen operator. */
class AmountsObserver(
    private val fragment: RicaricaCellulareFragment,
    private val viewModel: RicaricaCellulareViewModel,
) : Observer<List<Amount>> {
    override fun onChanged(value: List<Amount>) {
        val list = fragment.binding.amountList
        // Same rebuild as the operators, so only the latest amounts stay.
        list.removeAllViews()
        value.forEach { amount ->
            list.addView(MaterialButton(list.context).apply {
                text = amount.value
                isSelected = amount.selected
                // Only the selected amount is shown at full opacity.
                alpha = if (amount.selected) 1f else 0.7f
                setOnClickListener { viewModel.onAmountSelected(amount) }
            })
        }
    }
}

/** The amounts' section, shown once an operator is chosen. */
class VisibilityObserver(private val fragment: RicaricaCellulareFragment) : Observer<Int> {
    /**
     * The value is a View visibility constant and is applied unchanged.
     */
    override fun onChanged(value: Int) {
        fragment.binding.amountLayout.visibility = value
    }
}

/** The contact taken from the address book dropped: the number is typed again. */
class ContactDeleteListener(private val fragment: RicaricaCellulareFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.contactInfoLayout.visibility = View.GONE
        fragment.binding.phoneNumberInput.visibility = View.VISIBLE
        // Emptying the field leaves no number from the dropped contact.
        fragment.binding.phoneNumberInput.editText?.setText("")
    }
}
