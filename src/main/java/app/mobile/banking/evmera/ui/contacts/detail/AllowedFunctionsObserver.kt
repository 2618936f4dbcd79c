package app.mobile.banking.evmera.ui.contacts.detail

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment

/** Keeps the user's enabled functions on the contact detail, and redraws its IBAN rows. */
class AllowedFunctionsObserver(private val fragment: ContactDetailFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        fragment.menuAbilitatiSet = value.toSet()
        fragment.bonificoListAdapter.notifyDataSetChanged()
    }
}
