package it.torralin.hb3.evmera.ui.contacts

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.contacts
import stubs.bank.ibans

/**
 * From the start: a new contact with the IBAN of one in the address book, once added with the PIN, opens the
 * merge of the similar contacts; the one checked is merged by the bank into the new contact, which gains its phone and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class ContactMergeTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }

    @After
    fun stop() {
        FromStart.finish()
        server.stop()
    }

    private val main by lazy { FromStart.login("10000001", "Desio2026") }

    private inline fun <reified T> shown(): T = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? T }

    /** Logs in, adds Luca Verdi with an IBAN of the address book and confirms with the PIN: the merge opens. */
    private fun saveLucaVerdi(): ControlloContattiDuplicatiFragment {
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        shown<ContactsFragment>().binding.addButton.performClick()
        val form = shown<AddOrModifyContactFragment>()
        FromStart.waitFor { form.binding.saveButton.takeIf { it.isEnabled } }
        form.binding.nome.editText!!.setText("Luca")
        form.binding.cognome.editText!!.setText("Verdi")
        form.binding.iban.editText!!.setText("IT60X0542811101000000123456")
        form.binding.saveButton.performClick()
        val pad = FromStart.waitFor { form.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } as? SelezioneState }
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        "12345".forEach { keys[it - '0'].performClick() }
        return shown()
    }

    @Test
    fun similarContactsAreMergedByTheBank() {
        val merge = saveLucaVerdi()
        val rows: RecyclerView = merge.binding.duplicatiRecycler
        val row = FromStart.waitFor { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.getChildAt(0) }
        row.performClick()
        FromStart.waitFor { merge.binding.confirmButton.takeIf { it.isEnabled } }.performClick()

        shown<ContactsFragment>()
        val user = store.user(3440, "10000001")!!
        val book = FromStart.waitFor { user.contacts().takeIf { book -> book.none { stubs.bank.accountNumber(it["id"]) == 501L } } }
        val added = book.single { "IT60X0542811101000000123456" in it.ibans() }
        @Suppress("UNCHECKED_CAST")
        fun values(list: String, key: String) = (added[list] as List<Map<String, Any?>>).map { it[key] }
        assertEquals(listOf("Luca", "Verdi"), listOf(added["nome"], added["cognome"]))
        assertEquals(listOf("3331234567"), values("telefono", "numero"))
        assertEquals(listOf("luca.verdi@example.it"), values("email", "indirizzo"))
    }

    /** Two similar contacts with the same IBAN: only the one checked (the second row) is merged, the other stays. */
    @Test
    fun onlyTheCheckedOfTwoContactsWithTheSameIbanIsMerged() {
        val user = store.user(3440, "10000001")!!
        user.contacts().single { stubs.bank.accountNumber(it["id"]) == 503L }["iban"] = listOf(mapOf("seq" to 1, "iban" to "IT60X0542811101000000123456"))
        val merge = saveLucaVerdi()
        val rows: RecyclerView = merge.binding.duplicatiRecycler
        FromStart.waitFor { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.getChildAt(1) }.performClick()
        val second = merge.viewModel.duplicates.value!![1].contactId
        FromStart.waitFor { merge.binding.confirmButton.takeIf { it.isEnabled } }.performClick()

        shown<ContactsFragment>()
        val book = FromStart.waitFor { user.contacts().takeIf { book -> book.none { stubs.bank.accountNumber(it["id"]) == second } } }
        assertEquals(1, book.count { stubs.bank.accountNumber(it["id"]) in setOf(501L, 503L) })
    }
}
