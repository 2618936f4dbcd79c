/*
 * Orders are placed on the bank before the app starts, by running the check and authorisation use
 * cases on a network client of the test's own, so the list loads them when it first opens. The
 * tests then drive the screens by view id, reach dialogs through ShadowDialog and enter the PIN
 * through FromStart. They check the outcome on screen and also by asking the bank again through
 * the same client. The client and its cache are built once per test, when the first order is
 * placed.
 */
package it.torralin.hb3.evmera.ui.ordinititoli

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belvarix.datasource.BelvarixDataSource
import app.core.common.domain.usecases.finanza.ControlloUseCase
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.BelvarixApi
import app.evmera.api.DispositionAuthApi
import app.evmera.api.MobileApi
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliDetailsFragment
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliRevocationOutcomeFragment
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilterFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.BuySellAction
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Investimenti > Ordini titoli lists the open limit order of the dossier; its
 * detail revokes it with the dispositive PIN, and the bank then has it revoked; the filter keeps the
 * orders of the state picked and refuses a start after the end.
 */
@RunWith(RobolectricTestRunner::class)
class OrdiniTitoliScreenTest {

    /**
     * Left unstarted so that each test places its orders first; placeOrder uses app.store and
     * app.server before start is called.
     */
    private val app = LoggedInApp()
    /**
     * Both are set by the first placeOrder call and reused by later ones and by the revocation
     * check.
     */
    private lateinit var network: BankNetwork
    private lateinit var cache: CacheDataSource

    @After
    fun stop() = app.stop()

    @Test
    fun anOpenOrderIsListedAndRevoked() {
        val numero = placeOpenLimitOrder()
        app.start()
        val screen = app.openFromMenu("INVESTIMENTI", "ORDINITITOLI") as OrdiniTitoliFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.ordini_titoli_list)!!
        waitFor { list.childCount.takeIf { it > 0 } }
        val row = list.getChildAt(0)
        assertEquals("Inserito", row.findViewById<TextView>(R.id.ordine_state)!!.text.toString())
        val subtitle = row.findViewById<TextView>(R.id.ordine_subtitle)!!.text.toString()
        assertTrue(subtitle, subtitle.startsWith("Acquisto - 10"))

        row.performClick()
        val detail = waitFor { app.screen() as? OrdiniTitoliDetailsFragment } as OrdiniTitoliDetailsFragment
        // Detail rows keyed by title; a title seen twice keeps its last text.
        val rows = (waitFor { detail.viewModel.detailActions.value } as List<*>).associate { (it as BuySellAction).title.toString() to it.texto.toString() }
        assertEquals(listOf("Limitato", "Inserito"), listOf(rows["Parametro di prezzo"], rows["Stato"]))
        val revoke = detail.requireView().findViewById<View>(R.id.revocation_button)!!
        assertEquals(View.VISIBLE, revoke.visibility)
        revoke.performClick()
        // The same PIN that authorised the order in placeOrder.
        FromStart.typePin("12345")
        waitFor { app.screen() as? OrdiniTitoliRevocationOutcomeFragment }

        // Same bank, user and dossier (1005) the order was placed on; single() also requires the
        // bank to answer with exactly one dossier.
        val order = runBlocking { network.create(MobileApi::class.java).getOrdini(3440, "10000001", 1005).body()!! }
            .lista!!.single().listaOrdini!!.single { it.numeroOrdine == numero }
        assertEquals("REVOCATO", order.stato)
    }

    @Test
    fun theFilterKeepsTheOrdersOfAState() {
        placeOpenLimitOrder()
        // An at-best order next to the limit one, so the unfiltered list has two rows to filter
        // down from.
        placeOrder(OrdineTrading(codiceRapporto = 1005, codiceIsin = "IT0003132476", segnoOrdine = "A", quantitaRichiesta = 10.0,
            parametroPrezzo = "AL_MEGLIO"))
        app.start()
        val screen = app.openFromMenu("INVESTIMENTI", "ORDINITITOLI") as OrdiniTitoliFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.ordini_titoli_list)!!
        waitFor { list.childCount.takeIf { it == 2 } }

        screen.requireView().findViewById<View>(R.id.filter_button)!!.performClick()
        val filter = waitFor { app.screen() as? OrdiniTitoliFilterFragment } as OrdiniTitoliFilterFragment
        // A start after the end is refused with its message, the filter stays open; Pulisci brings back the default.
        filter.requireView().findViewById<View>(R.id.fromDate)!!.performClick()
        val calendar = waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog } as DatePickerDialog
        // Months are zero-based, so this is 1 January 2099, a start far enough ahead to be after
        // the end date, as the error below expects.
        calendar.updateDate(2099, 0, 1)
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picker's callback set the start date before the filter is applied.
        LoggedInApp.idle()
        filter.requireView().findViewById<View>(R.id.applyFilter)!!.performClick()
        // getLatestDialog may still return the date picker, so the block waits for a showing
        // dialog of another kind.
        val error = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is DatePickerDialog } } as Dialog
        assertEquals("La data iniziale non può essere successiva alla data finale", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.dismiss()
        assertTrue(app.screen() is OrdiniTitoliFilterFragment)
        // Cleared first, else the 2099 start would be refused again when the state is applied.
        filter.requireView().findViewById<View>(R.id.clearFilter)!!.performClick()
        val states = filter.requireView().findViewById<MaterialAutoCompleteTextView>(R.id.ordiniStatesDropDown)!!
        assertEquals(4, states.adapter.count)
        // The first entry is every state; the second the bank's first, INSERITO.
        states.onItemClickListener!!.onItemClick(null, null, 1, 1L)
        filter.requireView().findViewById<View>(R.id.applyFilter)!!.performClick()

        // Waits until the list screen is back and has redrawn to one row.
        val filtered = waitFor {
            (app.screen() as? OrdiniTitoliFragment)?.requireView()?.findViewById<RecyclerView>(R.id.ordini_titoli_list)
                ?.takeIf { it.childCount == 1 }
        } as RecyclerView
        val row = filtered.getChildAt(0)
        assertEquals("Inserito", row.findViewById<TextView>(R.id.ordine_state)!!.text.toString())
    }

    /** A buy of 10 shares with a limit under the last price: it stays open. */
    private fun placeOpenLimitOrder(): Long = placeOrder(OrdineTrading(codiceRapporto = 1005, codiceIsin = "IT0003132476",
        segnoOrdine = "A", quantitaRichiesta = 10.0, ordineLimitato = true, prezzoLimite = 13.0, parametroPrezzo = "LIMITATO"))

    /**
     * Runs the suspending use cases to completion on the test thread; the first call also logs in
     * on the bank's store to get a session key for the cache.
     */
    private fun placeOrder(order: OrdineTrading): Long = runBlocking {
        if (!::network.isInitialized) {
            cache = CacheDataSource().apply {
                abi = 3440
                userCode = "10000001"
                sessionKey = app.store.login(3440, "10000001", "Desio2026").session!!.key
            }
            network = BankNetwork(cache, app.server.baseUrl)
        }
        val belvarix = BelvarixDataSource(network.create(BelvarixApi::class.java), network.create(MobileApi::class.java), cache)
        // The check gives back the order's id, used to authorise it, and its number, which the
        // caller gets.
        val checked = ControlloUseCase(belvarix).execute(order)
        // Authorised as a COMPRA_VENDITA_TITOLO disposition on the order's id as text, with PIN
        // 12345.
        DispositivaAutorizzaUseCase(network.create(DispositionAuthApi::class.java), cache)
            .execute(COMPRA_VENDITA_TITOLO, checked.idOrdine.toString(), "12345", null, false, false)
        // The !! fails the test if the check gave no order number.
        checked.numeroOrdine!!
    }
}
