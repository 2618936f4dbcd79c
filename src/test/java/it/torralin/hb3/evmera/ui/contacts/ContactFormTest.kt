/*
 * Runs the contacts screens in Robolectric against a stub bank server. A contact is added through
 * the form, refused once for its IBAN, and saved after the PIN. It is then reopened from its
 * detail, given a new surname and saved again with the PIN. Each test starts its own server and
 * puts its base URL in the bank.baseUrl system property before the test logs in; after the test,
 * FromStart.finish runs before the server stops. rowsOf lays the list out so its rows exist, and
 * typePin waits for the PIN pad and clicks its digit keys.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.widget.TextView
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import androidx.fragment.app.Fragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the start: the address book's add button opens the contact's form; the new contact, saved and
 * authorised with the PIN, is listed; its detail's edit button opens the form filled in, and the changed
 * surname, authorised with the PIN, is the bank's and listed.
 */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        FromStart.finish()
        server.stop()
    }

    private fun rowsOf(screen: ContactsFragment): List<TextView> {
        val list = screen.binding.contactsList
        // The list is measured and laid out by hand in a 1080×4000 box so it creates its row
        // views; only rows that fit in that height are returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun typePin(screen: Fragment) {
        // Polls until the PIN pad, found by its tag among the screen's child fragments, is
        // resumed; a pad that exists but is not yet resumed gives null, and the wait goes on.
        val pad = FromStart.waitFor { screen.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } as? SelezioneState }
        // Keys are indexed by digit: for the char '3', '3' - '0' gives 3, which clicks three.
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        "12345".forEach { keys[it - '0'].performClick() }
    }

    @Test
    fun contactIsAddedAndModifiedWithThePin() {
        val main = FromStart.login("10000001", "Desio2026")
        // Gives the host's primary navigation fragment if it is of the given type; otherwise
        // takeIf gives null, Class.cast(null) returns null, and the wait continues.
        fun <T> shown(type: Class<T>): T = FromStart.waitFor { type.cast(FromStart.host(main).childFragmentManager.primaryNavigationFragment.takeIf { type.isInstance(it) }) }
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        shown(ContactsFragment::class.java).binding.addButton.performClick()

        var form = shown(AddOrModifyContactFragment::class.java)
        // Fields are set only once the save button is enabled.
        FromStart.waitFor { form.binding.saveButton.takeIf { it.isEnabled } }
        form.binding.nome.editText!!.setText("Mario")
        form.binding.cognome.editText!!.setText("Bruni")
        form.binding.iban.editText!!.setText("IT60X0542811101000000123457")
        form.binding.saveButton.performClick()
        // The first IBAN must put an error on its field; the test then types another IBAN and
        // saves again, and the PIN is typed only after that second save.
        FromStart.waitFor { form.binding.iban.error }
        form.binding.iban.editText!!.setText("IT07X0542811101000000654321")
        form.binding.saveButton.performClick()
        typePin(form)

        var list = shown(ContactsFragment::class.java)
        // Waits until the list holds a row with the new full name, then opens its detail.
        FromStart.waitFor { rowsOf(list).firstOrNull { it.text.toString() == "Mario Bruni" } }!!.performClick()
        val detail = shown(ContactDetailFragment::class.java)
        FromStart.waitFor { detail.binding.labelName.text.toString().takeIf { it == "Mario Bruni" } }
        detail.binding.buttonEdit.performClick()

        form = shown(AddOrModifyContactFragment::class.java)
        FromStart.waitFor { form.binding.saveButton.takeIf { it.isEnabled } }
        // The edit form reopens filled with the saved name, the surname and the second IBAN.
        assertEquals(listOf("Mario", "Bruni", "IT07X0542811101000000654321"),
            listOf(form.binding.nome, form.binding.cognome, form.binding.iban).map { it.editText!!.text.toString() })
        form.binding.cognome.editText!!.setText("Bruno")
        form.binding.saveButton.performClick()
        typePin(form)

        val back = shown(ContactDetailFragment::class.java)
        // The detail shows the changed surname once the save is authorised.
        FromStart.waitFor { back.binding.labelName.text.toString().takeIf { it == "Mario Bruno" } }
        // Pops back to the address book's destination, keeping it on the stack.
        FromStart.host(main).navController.popBackStack(R.id.navigation_contacts, false)
        list = shown(ContactsFragment::class.java)
        // The wait ends only when the new surname is listed and the old one is gone.
        FromStart.waitFor { rowsOf(list).map { it.text.toString() }.takeIf { "Mario Bruno" in it && "Mario Bruni" !in it } }
    }
}
