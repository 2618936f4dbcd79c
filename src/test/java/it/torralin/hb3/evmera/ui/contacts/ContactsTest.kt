/*
 * Tests the address book both through its screens, run in Robolectric against a stub bank server,
 * and through use cases taken from the AppContainer of the logged-in activity. Section headers and
 * contacts share one recycler: the starred favourites come first, then a header for each initial,
 * and names not starting with a letter go under Altri. The use-case part looks a contact up by id
 * and merges a duplicate through the duplicates view model. It also checks duplicates and adds a
 * contact that is listed only after its PIN authorisation, and sets a favourite by caching the
 * request before running the revoke use case. The screen tests open a detail, delete it, or make
 * it a favourite by typing the PIN on the pad.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.widget.TextView
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiViewModel
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.UIContattoDuplicato
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import app.banking.core.domain.usecases.contacts.GetContactUseCase
import app.dto.contatti.ContattoReqRes2
import app.main.core.domain.usecases.contacts.AddContattoUseCase
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaRevocaUseCase
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.ContattoIbanReqRes
import it.torralin.hb3.achilleapi.models.DispensaRequestAutenticata
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.accountNumber
import stubs.bank.contacts

/**
 * From the start: the address book lists the contacts in sections (favourites, initials, others) and
 * filters them as the user types; a contact's detail; duplicates merged into the main contact; a new
 * contact checked and saved once authorised; made favourite with the PIN; deleted from its detail with the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // Each test starts its own server; its base URL goes in the bank.baseUrl system property
        // before the test logs in.
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        FromStart.finish()
        server.stop()
    }

    /** The rows of the address book's list, laid out. */
    private fun rowsOf(screen: ContactsFragment): List<String> {
        val list = screen.binding.contactsList
        // Measured and laid out by hand in a 1080×4000 box so the recycler creates its rows;
        // header rows are TextViews too, so their titles appear among the names.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun contactsAreListedSearchedShownAndMerged() {
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        fun rows() = rowsOf(screen)
        // Waits until the list has any row before comparing the whole list.
        FromStart.waitFor { rows().takeIf { it.isNotEmpty() } }
        // The starred favourite is under Preferiti, two names are under A and one under I, and a
        // name starting with a digit is under Altri.
        assertEquals(
            listOf("Preferiti", "★ Luca Verdi", "A", "Anna N.", "Anna Neri", "I", "Idraulica Brambilla", "Altri", "123 Servizi"),
            rows()
        )
        // The filter ignores case: lowercase anna keeps header A and both of its names, three rows
        // in all.
        screen.binding.searchInputLayout.editText!!.setText("anna")
        assertEquals(listOf("A", "Anna N.", "Anna Neri"), FromStart.waitFor { rows().takeIf { it.size == 3 } })

        val container = AppContainer.from(main)
        val getById = container.get(GetContactByIdUseCase::class.java)
        // Use cases are invoked as functions and suspend, so each call runs in runBlocking;
        // contact 502 starts with one IBAN.
        val anna = runBlocking { getById(502) }
        assertEquals(listOf("IT36A0301503200000003517230"), anna.iban.map { it.iban })

        // Anna N. is a duplicate of Anna Neri: merged, Anna Neri keeps her data and gains the other IBAN.
        val merge = container.get(ControlloContattiDuplicatiViewModel::class.java)
        // The merge view model is fed directly: 502 as the main contact, the screen's loaded list,
        // and one duplicate row for contact 503 with its IBAN.
        merge.mainContact = anna
        merge.contacts.value = screen.viewModel.contactList
        merge.duplicates.value = listOf(UIContattoDuplicato(503L, "IT40S0542811101000000123456", "Anna N.", true))
        // The merge returns the id of the contact that stays, 502.
        assertEquals(502L, runBlocking { merge.unisciContattiUseCase(merge.getSelectedContacts()) })
        // After the merge, 502 keeps its own IBAN first and gains the duplicate's IBAN after it.
        assertEquals(listOf("IT36A0301503200000003517230", "IT40S0542811101000000123456"), runBlocking { getById(502) }.iban.map { it.iban })

        // A new contact: a wrong IBAN is refused; with the right one it is saved once authorised with the PIN.
        val add = container.get(AddContattoUseCase::class.java)
        val authorize = container.get(DispositivaAutorizzaUseCase::class.java)
        val iban = ContattoIbanReqRes(iban = "IT60X0542811101000000123457")
        // Builds a contact request with only name, surname, the given IBANs and the PF value set;
        // every other field is null.
        fun mario(vararg ibans: ContattoIbanReqRes) = ContattoReqRes2(null, "Mario", "Bruni", null, null, null, null, null, null, null, null, null, ibans.toList(), null, null, null, "PF", null)
        // Checking duplicates with this IBAN fails with an AppException whose HTTP status is 422.
        assertEquals(422, assertThrows(AppException::class.java) { runBlocking { add.duplicates(mario(iban)) } }.httpStatus)
        val same = ContattoIbanReqRes(iban = "IT36A0301503200000003517230")
        // An IBAN already held by contact 502 makes the duplicates check return that id.
        assertEquals(listOf(502L), runBlocking { add.duplicates(mario(same)) })
        val id = runBlocking { add(mario(ContattoIbanReqRes(iban = "IT60X0542811101000000123456"))) }
        // With no filters four contacts are still returned, so the added contact is not listed
        // before its authorisation.
        assertEquals(4, runBlocking { container.get(GetContactUseCase::class.java)(null, null, null, null, null) }.size) // not before the authorisation
        // Authorises the ANAGRAFICHE operation for the new id, passed as a string, with PIN 12345;
        // the search by name and surname below must then find exactly one contact.
        runBlocking { authorize.execute(CDAutenticazioniFunctionType.ANAGRAFICHE, id.toString(), "12345", null, false, false) }
        val bruni = runBlocking { container.get(GetContactUseCase::class.java)("Mario", "Bruni", null, null, null) }.single()

        // Favourite with the PIN.
        val kept = container.get(DispositivaDataCacheSetDataUseCase::class.java)
        val revoke = container.get(DispositivaRevocaUseCase::class.java)
        // The favourite request naming the new contact is cached first; the revoke call below is
        // given only the function type and the PIN.
        kept.setData(CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA, DisposizioneAutenticata(dispensaContatto = DispensaRequestAutenticata(idContatto = bruni.id)))
        runBlocking { revoke.execute(CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA, "12345", null, false, false) }
        // The authorised request sets dispensaCredenziale on the new contact.
        assertEquals(true, runBlocking { getById(bruni.id) }.dispensaCredenziale)
    }

    /** A favourite whose name starts with a digit is listed once, among the favourites. */
    @Test
    fun aFavouriteIsListedOnce() {
        // The store is changed before login, so the first load of the list already sees contact
        // 505 flagged.
        server.store.user(3440, "10000001")!!.contacts().single { accountNumber(it["id"]) == 505L }["dispensaCredenziale"] = true
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        val rows = FromStart.waitFor { rowsOf(screen).takeIf { it.isNotEmpty() } }
        // The name must appear once, starred among the favourites and not again under Altri; the
        // whole list serves as the failure message.
        assertEquals(rows.toString(), listOf("★ 123 Servizi"), rows.filter { "123 Servizi" in it })
    }

    @Test
    fun contactIsDeletedFromItsDetailWithThePin() {
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        // Waits until the contact's row exists so the search below finds it.
        FromStart.waitFor { rowsOf(screen).takeIf { "Idraulica Brambilla" in it } }
        val list = screen.binding.contactsList
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == "Idraulica Brambilla" }.performClick()
        val detail = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactDetailFragment }
        FromStart.waitFor { detail.binding.labelName.text.toString().takeIf { it == "Idraulica Brambilla" } }
        // The detail's delete button opens a confirmation screen naming the contact.
        detail.binding.buttonDelete.performClick()
        val delete = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? DeleteContactFragment }
        assertEquals("Il contatto Idraulica Brambilla sarà eliminato dalla rubrica.", delete.binding.deleteInfoLabel.text.toString())
        // Confirming opens the PIN pad as a child of that screen.
        delete.binding.buttonDelete.performClick()
        val pad = FromStart.waitFor { delete.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } as? SelezioneState }
        // Digit keys are indexed by char minus '0': '5' - '0' is 5.
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        "12345".forEach { keys[it - '0'].performClick() }
        // After the PIN the app returns to the address book.
        val back = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        // Waits until the list is reloaded without the deleted name.
        val rows = FromStart.waitFor { rowsOf(back).takeIf { it.isNotEmpty() && "Idraulica Brambilla" !in it } }
        assertEquals(listOf("Preferiti", "★ Luca Verdi", "A", "Anna N.", "Anna Neri", "Altri", "123 Servizi"), rows)
    }

    @Test
    fun contactTappedInTheListOpensItsDetailAndBecomesFavourite() {
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.contacts_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactsFragment }
        val list = screen.binding.contactsList
        // The list is laid out again on each poll until the row appears.
        val anna = FromStart.waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text.toString() == "Anna Neri" }
        }
        anna.performClick()
        val detail = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ContactDetailFragment }
        FromStart.waitFor { detail.binding.labelName.text.toString().takeIf { it == "Anna Neri" } }
        val ibans = detail.binding.bonificoList
        // The detail's IBAN list is laid out the same way; its first row's iban_value must show
        // the contact's IBAN.
        val row = FromStart.waitFor {
            ibans.measure(0, 0)
            ibans.layout(0, 0, 1080, 2000)
            ibans.getChildAt(0)?.findViewById<TextView>(R.id.iban_value)
        }
        assertEquals("IT36A0301503200000003517230", row.text.toString())

        // Made a favourite from the detail, with the PIN.
        detail.binding.buttonFavorite.performClick()
        // The pad here is a child of the detail fragment.
        val pad = FromStart.waitFor { detail.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } as? SelezioneState }
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        "12345".forEach { keys[it - '0'].performClick() }
        // Waits for the pad to leave the detail before reading the contact back through the by-id
        // use case.
        FromStart.waitFor { pad.takeIf { !it.isAdded } }
        assertEquals(true, runBlocking { AppContainer.from(main).get(GetContactByIdUseCase::class.java)(502) }.dispensaCredenziale)
    }
}
