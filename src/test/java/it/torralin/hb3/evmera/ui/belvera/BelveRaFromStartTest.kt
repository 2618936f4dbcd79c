package it.torralin.hb3.evmera.ui.belvera

import android.widget.AutoCompleteTextView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import app.domain.repositories.DraftRepository
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.viewWithText
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiFragment
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiPagamentiFragment
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiRiepilogoFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.repositories.toDateString
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Pagamenti > Bonifico ripetitivo from the menu, a monthly order of 50,00 to
 * Anna's account until revoked, the bank's check and fee, the summary confirmed with the dispositive PIN,
 * the result; the bank keeps the order active (its first credit two days on, nothing debited yet).
 */
@RunWith(RobolectricTestRunner::class)
class BelveRaFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun createARecurringTransferAuthorisedWithThePin() {
        val summary = app.checkedOrder()
        val checked = summary.bonificoViewModel.uiBonificoState
        assertEquals(CDDisposizione.Periodo.mensile, checked.disposizione.periodo)
        assertEquals(1.0, checked.disposizione.commissioneOrdinante!!, 0.001)
        assertEquals("MARIO ROSSI", summary.bonificoViewModel.buildOrdinanteDetails().first { it.title == "Intestatario ordinante" }.texto.toString())
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? BelveRaEsitoFragment } as BelveRaEsitoFragment
        val order = result.bonificoViewModel.uiBonificoState
        assertEquals(CDStato.oK, order.dispositiveState.authState)
        assertTrue(result.binding.belveraEsitoResult.success)
        assertEquals(CDDisposizione.StatoDisposizione.attiva, order.disposizione.statoDisposizione)
        assertEquals("Anna Verdi", order.beneficiario?.anagrafica)
        assertNotNull(order.disposizione.codiceDisposizione ?: order.id)
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }

    /** An order left unsent is offered again when the form reopens (the device's draft). */
    @Test
    fun anOrderLeftUnsentIsOfferedAgain() {
        val form = app.openFromMenu("PAGAMENTI", "BELVERA") as BelveRaFragment
        waitFor { form.bonificoViewModel.uiBonificoState.ordinante?.contoValrenex?.takeIf { it == 1001L } }
        val frequency = form.binding.run {
            belveraBeneficiario.editText!!.setText("Anna Verdi")
            belveraIban.editText!!.setText("IT25T0344034402000002345678")
            belveraImporto.editText!!.setText("210,00")
            belveraCausale.editText!!.setText("Retta mensile")
            choose(textinputBelveraFrequenzaFilter, 1)
            choose(textinputBelveraFinoAFilter, 0)
            textinputBelveraFrequenzaFilter.text.toString()
        }
        // Kept on the device as it is typed, read back as the order it is.
        waitFor { (runBlocking { AppContainer.from(app.main).get(DraftRepository::class.java).getLastDraft(TipologiaDraftAutosave.BONIFICO_RIPETITVO) }
            as? CDRipetitivo)?.takeIf { it.beneficiario?.anagrafica == "Anna Verdi" && it.disposizione?.periodo == CDDisposizione.Periodo.quindicinale } }
        app.main.onBackPressedDispatcher.onBackPressed()
        reopenFromSubmenu(app.main, "BELVERA")
        val again = waitFor { (app.screen() as? BelveRaFragment)?.takeIf { it !== form } } as BelveRaFragment
        waitFor { again.binding.belveraBeneficiario.editText!!.text.toString().takeIf { it == "Anna Verdi" } }
        again.binding.apply {
            assertEquals(listOf("210,00", "Retta mensile", frequency), listOf(belveraImporto.editText!!, belveraCausale.editText!!, textinputBelveraFrequenzaFilter).map { it.text.toString() })
        }

        // Sent from its draft, the order goes with the first date the form shows, as a fresh one: nothing is paid today.
        val shown = again.binding.belveraDataPrimoAccredito.editText!!.text.toString()
        again.binding.belveraAvanti.performClick()
        val summary = waitFor { app.screen() as? BelveRaRiepilogoFragment } as BelveRaRiepilogoFragment
        assertEquals(shown, summary.bonificoViewModel.uiBonificoState.disposizione.dataPrimaRata?.toDateString())
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")
        waitFor { app.screen() as? BelveRaEsitoFragment }
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }

    /** The list shows the order just made (payee, reason, state); its detail button opens it as the bank reads it again. */
    @Test
    fun listTheRecurringTransfersAndOpenOne() {
        val list = app.listWithANewOrder()
        val title = row(list).findViewById<android.widget.TextView>(R.id.operationTitle)!!.text
        assertTrue(title.toString(), title.endsWith("Anna Verdi"))
        val reason = row(list).findViewById<android.widget.TextView>(R.id.causaleText)!!.text
        assertTrue(reason.toString(), reason.endsWith(" Affitto"))
        rowButton(list, R.id.belve_ra_footer_actions_view_dettaglio).performClick()
        val detail = waitFor { app.screen() as? ElencoBonificiRiepilogoFragment } as ElencoBonificiRiepilogoFragment
        val order = waitFor { detail.viewModel.ripetitivoDetail.value } as UIBelveRa
        assertEquals("Anna Verdi", order.beneficiario?.anagrafica)
        assertEquals(CDDisposizione.StatoDisposizione.attiva, order.disposizione.statoDisposizione)
        waitFor { viewWithText(detail.requireView(), "IT25T0344034402000002345678") }
    }

    /** The row's "movimenti" button: the order's paid instalments as the bank lists them (the first, of 50,00, paid at once). */
    @Test
    fun listThePaymentsOfARecurringTransfer() {
        val list = app.listWithANewOrder(firstCreditToday = true)
        rowButton(list, R.id.belve_ra_footer_actions_view_mov_contabili).performClick()
        val payments = waitFor { app.screen() as? ElencoBonificiPagamentiFragment } as ElencoBonificiPagamentiFragment
        val rows = payments.bottomSheetBinding.pagamentiList
        waitFor { rows.adapter?.itemCount?.takeIf { it == 1 } }
        val amount = (waitFor { idle(); rows.findViewHolderForAdapterPosition(0)?.itemView } as android.view.View)
            .findViewById<android.widget.TextView>(R.id.operationAmount)!!.text.toString()
        assertTrue(amount, amount.startsWith("50,00"))
        assertEquals(android.view.View.GONE, payments.bottomSheetBinding.nothingPlaceholderContainer.visibility)
    }

    /** The result of a new order offers to suspend it, the suspension's result to reactivate it; then it is revoked. */
    @Test
    fun suspendReactivateAndRevokeARecurringTransfer() {
        val summary = app.checkedOrder()
        summary.binding.riepilogoConferma.performClick()
        val pad = typePin("12345")
        var result = waitFor { app.screen() as? BelveRaEsitoFragment } as BelveRaEsitoFragment
        val viewModel = result.bonificoViewModel
        val code = viewModel.uiBonificoState.id.toString()
        fun bankState() = runBlocking { viewModel.belveRaDettaglioUseCase.execute(code, 1001) }.disposizione?.statoDisposizione

        // The bank's states read back by their codes: "S" the suspended order.
        for ((label, state) in listOf("Sospendi" to CDDisposizione.StatoDisposizione.sospesa,
            "Riattiva" to CDDisposizione.StatoDisposizione.attiva,
            "Revoca" to CDDisposizione.StatoDisposizione.chiusa)) {
            clickAction(result.binding.belveraEsitoActions, label)
            val revoca = waitFor { app.screen() as? BelveRaRevocaFragment } as BelveRaRevocaFragment
            revoca.requireView().findViewById<android.view.View>(R.id.belveraRevocaAvanti)!!.performClick()
            typePin("12345", pad)
            result = waitFor { (app.screen() as? BelveRaEsitoFragment)?.takeIf { it !== result } } as BelveRaEsitoFragment
            assertEquals(CDStato.oK, viewModel.uiBonificoState.dispositiveState.authState)
            assertEquals(state, bankState())
        }
        assertTrue(viewModel.isBeneficiarioEnabled())
    }
}

/** A dropdown's choice as the user taps it: its label shown, the screen's listener told. */
private fun choose(field: AutoCompleteTextView, index: Int) {
    waitFor { field.adapter?.takeIf { it.count > index } }
    field.setText(field.adapter.getItem(index).toString(), false)
    field.onItemClickListener.onItemClick(null, field, index, index.toLong())
}

/** The form filled with a monthly order of 50,00 until revoked, checked by the bank: its summary. */
internal fun LoggedInApp.checkedOrder(firstCreditToday: Boolean = false): BelveRaRiepilogoFragment {
    val form = openFromMenu("PAGAMENTI", "BELVERA") as BelveRaFragment
    waitFor { form.bonificoViewModel.uiBonificoState.ordinante?.contoValrenex?.takeIf { it == 1001L } }
    form.binding.apply {
        belveraBeneficiario.editText!!.setText("Anna Verdi")
        belveraIban.editText!!.setText("IT25T0344034402000002345678")
        belveraImporto.editText!!.setText("50,00")
        belveraCausale.editText!!.setText("Affitto")
        choose(textinputBelveraFrequenzaFilter, 2)
        choose(textinputBelveraFinoAFilter, 0)
        idle()
        // An order whose first credit is due today: the bank pays it at once.
        if (firstCreditToday) form.bonificoViewModel.setDataInizio(java.util.Date())
        assertTrue(belveraAvanti.isEnabled)
        belveraAvanti.performClick()
    }

    return waitFor { screen() as? BelveRaRiepilogoFragment } as BelveRaRiepilogoFragment
}

/** A new order authorised, then Pagamenti > Bonifici ripetitivi: the list of the account's orders. */
internal fun LoggedInApp.listWithANewOrder(firstCreditToday: Boolean = false): ElencoBonificiFragment {
    checkedOrder(firstCreditToday).binding.riepilogoConferma.performClick()
    typePin("12345")
    val result = waitFor { screen() as? BelveRaEsitoFragment } as BelveRaEsitoFragment
    clickAction(result.binding.belveraEsitoActions, "Torna alla home")
    reopenFromSubmenu(main, "BONIFICORIPETITIVOELENCO")
    val list = waitFor { screen() as? ElencoBonificiFragment } as ElencoBonificiFragment
    waitFor { list.bottomSheetBinding.bonificiList.adapter?.itemCount?.takeIf { it > 0 } }
    return list
}

/** The list's first row, once laid out. */
internal fun row(list: ElencoBonificiFragment): android.view.View {
    val rows: RecyclerView = list.bottomSheetBinding.bonificiList
    return waitFor { idle(); rows.findViewHolderForAdapterPosition(0)?.itemView } as android.view.View
}

/** The footer's button [id] of the list's first row. */
internal fun rowButton(list: ElencoBonificiFragment, id: Int): android.view.View = row(list).findViewById(id)!!
