package app.ui.fragment

import android.view.View
import app.ui.binding.FragmentContactsBinding
import it.torralin.hb3.evmera.ui.contacts.ContactsFragment

/** A tap outside the search field ends the search's editing (focus and keyboard). */
class ContactsClickListener(private val fragment: ContactsFragment, private val binding: FragmentContactsBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.searchInputLayout.editText?.clearFocus()
        fragment.hideKeyboard()
    }
}
