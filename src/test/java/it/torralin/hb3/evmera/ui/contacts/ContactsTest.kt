package it.torralin.hb3.evmera.ui.contacts

import android.os.Looper
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.banking.core.ui.list.items.ContactItem
import app.banking.core.ui.list.items.SectionHeaderItem
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiViewModel
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.UIContattoDuplicato
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/** Contacts: the list in sections (favourites, initials, others), a contact's detail, the merge of duplicates. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }

    @After
    fun stop() = server.stop()

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun contactsAreListedShownAndMerged() {
        val container = AppContainer(RuntimeEnvironment.getApplication())
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val contacts = container.get(ContactsViewModel::class.java).apply {
            favoritesTitle = "Preferiti"
            otherContactsTitle = "Altri"
        }
        contacts.loadContacts(null, null, null, null, null)
        val rows = waitFor { contacts.contactItems.value }
        assertEquals(
            listOf("Preferiti", "Luca Verdi", "A", "Anna N.", "Anna Neri", "I", "Idraulica Brambilla", "Altri", "123 Servizi"),
            rows.map { (it as? SectionHeaderItem)?.title?.toString() ?: (it as ContactItem).name }
        )

        val getById = container.get(GetContactByIdUseCase::class.java)
        val anna = runBlocking { getById(502) }
        assertEquals(listOf("IT36A0301503200000003517230"), anna.iban.map { it.iban })

        // Anna N. is a duplicate of Anna Neri: merged, Anna Neri keeps her data and gains the other IBAN.
        val merge = container.get(ControlloContattiDuplicatiViewModel::class.java)
        merge.mainContact = anna
        merge.contacts.value = contacts.contactList
        merge.duplicates.value = listOf(UIContattoDuplicato(503L, "IT40S0542811101000000123456", "Anna N.", true))
        val id = runBlocking { merge.unisciContattiUseCase(merge.getSelectedContacts()) }
        assertEquals(502L, id)
        assertEquals(listOf("IT36A0301503200000003517230", "IT40S0542811101000000123456"), runBlocking { getById(502) }.iban.map { it.iban })
        contacts.loadContacts(null, null, null, null, null)
        waitFor { contacts.contactItems.value?.takeIf { list -> list.none { (it as? ContactItem)?.name == "Anna N." } } }
    }
}
