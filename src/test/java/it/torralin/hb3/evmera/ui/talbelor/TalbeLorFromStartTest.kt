package it.torralin.hb3.evmera.ui.talbelor

import android.os.Looper
import android.widget.ListView
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: Pagamenti > Bonifico estero, the form filled as the user does (payee,
 * IBAN, BIC, amount in USD, city and country picked from their lists), the bank's check prices it
 * (counter-value at its rate, fees), the summary's confirmation asks for the dispositive PIN and the
 * result shows it sent; the bank has debited the counter-value plus the fee. A wrong IBAN is refused
 * with the bank's message and nothing is debited.
 */
@RunWith(RobolectricTestRunner::class)
class TalbeLorFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun sendAForeignTransferInDollars() {
        fill("DE89370400440532013000")

        val summary = waitFor { app.screen() as? TalbeLorRiepilogoFragment } as TalbeLorRiepilogoFragment
        assertEquals(100.0, summary.viewModel.bonifico.controvalore, 0.001)
        summary.binding.talbelorRiepilogoConferma.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? TalbeLorEsitoFragment } as TalbeLorEsitoFragment
        assertTrue(result.binding.talbelorEsitoResult.success)
        assertEquals(4971.45 - 110.0, balance(app.store, 1001), 0.001)
    }

    @Test
    fun aWrongIbanIsRefusedWithTheBanksMessage() {
        fill("DE00370400440532013000")
        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()?.takeIf { "IBAN" in it }
        }
        assertEquals("IBAN del beneficiario non valido", message)
        assertTrue(app.screen() is TalbeLorFragment)
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }

    /** "Calcola BIC": the banks of the form's country found by name, one chosen; the form gets its BIC. */
    @Test
    fun findTheBicOfTheBeneficiarysBank() {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "TALBELOR") as TalbeLorFragment
        waitFor { form.viewModel.paesi.takeIf { it.isNotEmpty() } }
        pick(form.binding.talbelorNazione) { form.viewModel.paesi.indexOfFirst { it.code == "US" } }
        form.binding.talbelorCalcolaBic.performClick()
        val search = waitFor { app.screen() as? TalbeLorCalcolaBicFragment } as TalbeLorCalcolaBicFragment
        search.binding.talbelorDenominazione.editText!!.setText("springfield")
        assertTrue(search.binding.applyFilterButton.isEnabled)
        search.binding.applyFilterButton.performClick()
        val results = waitFor { app.screen() as? TalbeLorCercaBicFragment } as TalbeLorCercaBicFragment
        val rows = results.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(it.torralin.evmera.desio.brianza.R.id.talbelorBicList)!!
        waitFor { rows.adapter?.itemCount?.takeIf { it == 2 } }
        (waitFor { shadowOf(Looper.getMainLooper()).idle(); rows.findViewHolderForAdapterPosition(1)?.itemView } as android.view.View).performClick()
        val back = waitFor { app.screen() as? TalbeLorFragment } as TalbeLorFragment
        waitFor { back.binding.talbelorBic.editText!!.text.toString().takeIf { it == "SPSBUS44" } }
    }

    /** From the start to the form, filled as the user does with the payee's [iban], then "Avanti". */
    private fun fill(iban: String): TalbeLorFragment {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "TALBELOR") as TalbeLorFragment
        waitFor { form.viewModel.bonifico.contoValrenex.takeIf { it == 1001L } }
        with(form.binding) {
            talbelorBeneficiario.editText!!.setText("John Smith")
            talbelorIban.editText!!.setText(iban)
            talbelorBic.editText!!.setText("COBADEFFXXX")
            talbelorImporto.editText!!.setText("108,00")
            talbelorLocalita.editText!!.setText("Berlino")
            talbelorCausale.editText!!.setText("Fattura 12")
            pick(talbelorImportoDivisa) { form.viewModel.diviseLive.value!!.indexOfFirst { it.key == "USD" } }
            pick(talbelorNazione) { form.viewModel.paesi.indexOfFirst { it.code == "DE" } }
            waitFor { form.viewModel.bonifico.cambioValuta.takeIf { it > 0 } }
            talbelorAvanti.performClick()
        }
        return form
    }

    /** Opens a picker with [button] and taps its entry at the index [position] gives. */
    private fun pick(button: android.view.View, position: () -> Int) {
        button.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as androidx.appcompat.app.AlertDialog
        val list: ListView = dialog.listView
        list.performItemClick(null, position(), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
