package it.torralin.hb3.evmera.ui.belvera

import android.widget.AutoCompleteTextView
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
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

    /** A dropdown's choice as the user taps it: its label shown, the screen's listener told. */
    private fun choose(field: AutoCompleteTextView, index: Int) {
        waitFor { field.adapter?.takeIf { it.count > index } }
        field.setText(field.adapter.getItem(index).toString(), false)
        field.onItemClickListener.onItemClick(null, field, index, index.toLong())
    }

    @Test
    fun createARecurringTransferAuthorisedWithThePin() {
        val form = app.openFromMenu("PAGAMENTI", "BELVERA") as BelveRaFragment
        waitFor { form.bonificoViewModel.uiBonificoState.ordinante?.contoValrenex?.takeIf { it == 1001L } }
        form.binding.apply {
            belveraBeneficiario.editText!!.setText("Anna Verdi")
            belveraIban.editText!!.setText("IT25T0344034402000002345678")
            belveraImporto.editText!!.setText("50,00")
            belveraCausale.editText!!.setText("Affitto")
            choose(textinputBelveraFrequenzaFilter, 2)
            choose(textinputBelveraFinoAFilter, 0)
            idle()
            assertTrue(belveraAvanti.isEnabled)
            belveraAvanti.performClick()
        }

        val summary = waitFor { app.screen() as? BelveRaRiepilogoFragment } as BelveRaRiepilogoFragment
        val checked = summary.bonificoViewModel.uiBonificoState
        assertEquals(CDDisposizione.Periodo.mensile, checked.disposizione.periodo)
        assertEquals(1.0, checked.disposizione.commissioneOrdinante!!, 0.001)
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
}
