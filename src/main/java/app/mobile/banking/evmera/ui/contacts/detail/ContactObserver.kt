package app.mobile.banking.evmera.ui.contacts.detail

import android.view.View
import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel
import it.torralin.hb3.evmera.ui.contacts.UiContact
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment

/**
 * Shows the selected contact on the detail: name, IBANs, tax code for the F24, vehicles for the car
 * tax, and the favourite mark. Created with the screen, it asks for the contact the list selected.
 */
class ContactObserver(
    private val fragment: ContactDetailFragment,
    private val viewModel: ContactsViewModel,
) : Observer<UiContact?> {

    init {
        viewModel.loadSelectedContact()
    }

    override fun onChanged(value: UiContact?) {
        val contact = value ?: return
        fragment.isLoaded = true
        fragment.binding.run {
            labelName.text = contact.name.orEmpty()
            fragment.bonificoListAdapter.submit(contact.ibans)
            bonificoTitle.visibility = if (contact.ibans.isEmpty()) View.GONE else View.VISIBLE
            val cf = contact.codiceFiscale ?: contact.piva
            f24CodiceFiscale.setSubtitle(cf.orEmpty())
            f24Title.visibility = if (cf.isNullOrBlank()) View.GONE else View.VISIBLE
            f24CodiceFiscale.visibility = f24Title.visibility
            f24Button.visibility = f24Title.visibility
            val hasVehicles = !contact.mezziDiTrasporto.isNullOrEmpty()
            bolloAutoTitle.visibility = if (hasVehicles) View.VISIBLE else View.GONE
            bolloAutoButton.visibility = bolloAutoTitle.visibility
            buttonFavorite.isSelected = contact.favorite
        }
    }
}
