package app.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.banking.core.ui.list.items.ContactListItem
import it.torralin.hb3.evmera.ui.contacts.ContactsFragment

/** Shows the contacts' rows, or the "no contacts" text when there are none. */
class ContactsObserver(private val fragment: ContactsFragment) : Observer<List<ContactListItem>> {
    override fun onChanged(value: List<ContactListItem>) {
        (fragment.binding.contactsList.adapter as? ContactListAdapter)?.submitList(value)
        fragment.binding.noContactsInfo.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
