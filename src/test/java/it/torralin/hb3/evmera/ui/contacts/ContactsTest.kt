package it.torralin.hb3.evmera.ui.contacts

import android.widget.TextView
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiViewModel
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.UIContattoDuplicato
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the start: the address book lists the contacts in sections (favourites, initials, others) and
 * filters them as the user types; a contact's detail; duplicates merged into the main contact.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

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

    @Test
    fun contactsAreListedSearchedShownAndMerged() {
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        fun rows(): List<String> {
            val list = screen.binding.contactsList
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        FromStart.waitFor { rows().takeIf { it.isNotEmpty() } }
        assertEquals(
            listOf("Preferiti", "★ Luca Verdi", "A", "Anna N.", "Anna Neri", "I", "Idraulica Brambilla", "Altri", "123 Servizi"),
            rows()
        )
        screen.binding.searchInputLayout.editText!!.setText("anna")
        assertEquals(listOf("A", "Anna N.", "Anna Neri"), FromStart.waitFor { rows().takeIf { it.size == 3 } })

        val container = AppContainer.from(main)
        val getById = container.get(GetContactByIdUseCase::class.java)
        val anna = runBlocking { getById(502) }
        assertEquals(listOf("IT36A0301503200000003517230"), anna.iban.map { it.iban })

        // Anna N. is a duplicate of Anna Neri: merged, Anna Neri keeps her data and gains the other IBAN.
        val merge = container.get(ControlloContattiDuplicatiViewModel::class.java)
        merge.mainContact = anna
        merge.contacts.value = screen.viewModel.contactList
        merge.duplicates.value = listOf(UIContattoDuplicato(503L, "IT40S0542811101000000123456", "Anna N.", true))
        assertEquals(502L, runBlocking { merge.unisciContattiUseCase(merge.getSelectedContacts()) })
        assertEquals(listOf("IT36A0301503200000003517230", "IT40S0542811101000000123456"), runBlocking { getById(502) }.iban.map { it.iban })
    }
}
