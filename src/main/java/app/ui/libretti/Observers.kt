package app.ui.libretti

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.banking.mobile.ui.models.movements.MovementItem
import app.saldo.movimenti.configure
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import app.ui.binding.FragmentLibrettiRisparmioBinding
import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFragment
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** The savings books as cards of the carousel; the first load of a book's movements follows the card in view. */
class AccountsObserver(private val fragment: LibrettiRisparmioFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.cardCarousel?.configure(value)
    }
}

/** The movements of the book in view: one row each (date, description, amount in its colour), or the placeholder when none. */
class MovementsObserver(private val fragment: LibrettiRisparmioFragment) : Observer<List<MovementItem>> {
    override fun onChanged(value: List<MovementItem>) {
        val sheet = fragment.bottomSheetBinding
        sheet.loadingPlaceholder.visibility = View.GONE
        sheet.filerMovement.visibility = View.VISIBLE
        sheet.movementsScrollView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        fragment.setPlaceholderVisibility(sheet, value.isEmpty())
        sheet.movementsList.removeAllViews()
        val inflater = LayoutInflater.from(sheet.root.context)
        value.forEach { item ->
            val row = inflater.inflate(android.R.layout.simple_list_item_2, sheet.movementsList, false)
            row.findViewById<TextView>(android.R.id.text1)?.text = listOfNotNull(item.date, item.detail).joinToString("  ")
            row.findViewById<TextView>(android.R.id.text2)?.apply {
                text = item.amount
                item.amountColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
            }
            // A tap opens the movement's detail, which reads the selected movement of the shared view model.
            row.setOnClickListener {
                fragment.viewModel.mutableSelected.value = item
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_navigate_libretti_risparmio_to_movement_detail)
            }
            sheet.movementsList.addView(row)
        }
    }
}

/** The filter button of the movements: the savings books' filter screen. */
class FilterClickListener(private val fragment: LibrettiRisparmioFragment) : View.OnClickListener {
    override fun onClick(v: View?) = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        .navigate(R.id.action_navigate_libretti_risparmio_to_filter)
}

/** Opens the bottom sheet once the carousel has been laid out. */
class SheetSizeRunnable(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentLibrettiRisparmioBinding,
    private val fragment: LibrettiRisparmioFragment,
) : Runnable {
    override fun run() {
        bottomSheet.next()
    }
}
