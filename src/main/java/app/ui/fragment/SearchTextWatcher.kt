package app.ui.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.FragmentContactsBinding
import it.torralin.hb3.evmera.ui.contacts.ContactsFragment

/**
 * Filters the list as the user types: the device's contacts by name, or the bank's contacts already read
 * whose alias, name, surname or company holds the text.
 */
class SearchTextWatcher(
    private val fragment: ContactsFragment,
    private val binding: FragmentContactsBinding,
    private val context: Context,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim().orEmpty()
        val viewModel = fragment.viewModel
        if (viewModel.isLoadingContacts) {
            if (fragment.hasContactsPermission) viewModel.publishContacts(ContactsLoader().getContacts(context, text))
            return
        }
        if (runCatching { viewModel.contactList }.isFailure) return
        val found = viewModel.contactList.filter { c ->
            text.isEmpty() || listOf(c.alias, c.nome, c.cognome, c.azienda).any { it?.contains(text, ignoreCase = true) == true }
        }
        viewModel.publishContacts(viewModel.toContactItems(found))
    }
}
