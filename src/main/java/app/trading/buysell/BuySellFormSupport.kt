/*
 * Supports the securities order form. The navigation arguments carry the security under "navItem".
 * Watchers and a focus listener copy the quantity and price into the view model's form and clear
 * the address book's error. Observers react to the view model: account cards, navigation to the
 * summary or the documents screen, sharing a PDF, and the presumed countervalue's visibility.
 */
package app.trading.buysell

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentCompravenditaTitoliBinding
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.formatAmount
import ca.cards.support.AppUiHelpers
import ca.cards.support.parseAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliViewModel
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNav
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavDocumenti
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.io.File

/** Safe Args of the order's form: the security (the key the callers give it, navItem). */
data class CompravenditaTitoliFragmentArgs(val orderNavData: UiTitoloNav) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("navItem", orderNavData) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompravenditaTitoliFragmentArgs {
            // The class loader lets the Bundle rebuild the UiTitoloNav parcelable; a missing value
            // throws IllegalArgumentException.
            bundle.classLoader = UiTitoloNav::class.java.classLoader
            return CompravenditaTitoliFragmentArgs(bundle.getParcelable("navItem")
                ?: throw IllegalArgumentException("Argument \"navItem\" is missing and does not have an android:defaultValue"))
        }
    }
}

/** The quantity typed: the form's quantity, and the order's presumed countervalue. */
class AmountTextWatcher(private val fragment: CompravenditaTitoliFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val viewModel = fragment.viewModel
        val form = viewModel.formTolConverter
        // The quantity goes into the form held by formTolConverter.
        form.quantita = parseAmount(editable.toString())
        // Assigning the form to formTol notifies its observers of the change.
        viewModel.formTol.value = form
        // The countervalue is computed after the form has the new quantity. It uses the account's
        // currency, or "EUR" when there is no account.
        fragment.binding.presumedEquivalentValue.text =
            viewModel.calcControvalore().formatAmount(currency = viewModel.account.value?.currency ?: "EUR")
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The price is shown formatted once its field loses the focus. */
class PriceFocusChangeListener(private val binding: FragmentCompravenditaTitoliBinding, private val fragment: CompravenditaTitoliFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs only on focus loss and while the fragment is attached. Text that does not parse is
        // left as typed; otherwise it is rewritten with four decimals and no currency.
        if (!hasFocus && fragment.isAdded) AppUiHelpers.parseAmount(binding.textinputPrice.text.toString())
            ?.let { binding.textinputPrice.setText(it.formatAmount(currency = null, decimals = 4)) }
    }
}

/** The settlement account typed in the address book's field. */
class AddressBookTextWatcher(private val fragment: CompravenditaTitoliFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Any edit clears the field's error.
        fragment.binding.addressBook.error = null
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The dossiers' cards. */
class AccountCardsObserver(private val fragment: CompravenditaTitoliFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        // If the carousel is absent, the cards are dropped.
        fragment.accountCarousel?.setCards(value)
    }
}

/** The order checked by the bank: its summary opens. */
class NavigationObserver(private val fragment: CompravenditaTitoliFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController()
            .navigate(R.id.action_navigation_compravendita_titoli_start_to_navigation_compravendita_titoli_riepilogo)
    }
}

/** The security's KIID: shared as a PDF. */
class DocumentsUrlObserver(private val fragment: CompravenditaTitoliFragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        // A null value is ignored.
        value ?: return
        // The folder userPdfs under the app's files directory is created if missing. Every
        // emission writes the same kiid.pdf.
        val file = File(File(fragment.requireContext().filesDir, "userPdfs").apply { mkdirs() }, "kiid.pdf")
        // writeBytes replaces any earlier content of the file.
        file.writeBytes(value)
        fragment.shareFile(file)
    }
}

/** The security's parameters for a dossier arrived: the reference price decides the presumed countervalue's row. */
class TitoliObserver(private val fragment: CompravenditaTitoliFragment) : Observer<List<CompravenditaTitoliViewModel.TitoloDossier>> {
    override fun onChanged(value: List<CompravenditaTitoliViewModel.TitoloDossier>) {
        // The list's content is not read: any emission makes the fragment recompute the
        // visibility.
        fragment.updatePresumedEquivalentVisibility()
    }
}

/** Opens the documents' screen of the kind emitted. */
class DocsDataNavObserver(private val fragment: CompravenditaTitoliFragment) : Observer<UiTitoloNavDocumenti> {
    override fun onChanged(value: UiTitoloNavDocumenti) {
        // The emitted value is passed whole as a Serializable under "navType".
        fragment.findNavController().navigate(
            R.id.action_navigation_compravendita_titoli_start_to_navigation_compravendita_titoli_documenti,
            Bundle().apply { putSerializable("navType", value) }
        )
    }
}
