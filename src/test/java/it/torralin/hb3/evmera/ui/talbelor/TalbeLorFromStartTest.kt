package it.torralin.hb3.evmera.ui.talbelor

import android.os.Looper
import android.widget.ListView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: Pagamenti > Bonifico estero, the form filled as the user does (payee,
 * IBAN, BIC, amount in USD picked on the currency picker, city, country picked from its list), the bank's check prices it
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
        // The counter-value in euro, at the bank's rate.
        assertTrue(summary.viewModel.buildPaymentDetails().any { it.texto.toString().startsWith("100,00 € (") })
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

    /**
     * "Calcola BIC": the country picked on its list (the bank's countries with a BIC directory), the banks of that
     * country found by name, one chosen; back on the form, the currency picked on its list: the bank checks the
     * transfer to that country in that currency with the BIC found.
     */
    @Test
    fun pickTheBicCountryAndTheCurrencyFromTheirLists() {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "TALBELOR") as TalbeLorFragment
        waitFor { form.viewModel.bonifico.contoValrenex.takeIf { it == 1001L } }
        val search = searchSpringfieldInTheUs(form)
        search.binding.applyFilterButton.performClick()
        val results = waitFor { app.screen() as? TalbeLorCercaBicFragment } as TalbeLorCercaBicFragment
        tapRow(results, R.id.talbelorBicList, "Springfield Savings Bank")
        waitFor { (app.screen() as? TalbeLorFragment)?.binding?.talbelorBic?.editText?.text?.toString()?.takeIf { it == "SPSBUS44" } }
        pickCurrency(form, "USD")
        with(form.binding) {
            talbelorBeneficiario.editText!!.setText("John Smith")
            talbelorIban.editText!!.setText("DE89370400440532013000")
            talbelorImporto.editText!!.setText("108,00")
            talbelorLocalita.editText!!.setText("Springfield")
            waitFor { form.viewModel.bonifico.cambioValuta.takeIf { it > 0 } }
            talbelorAvanti.performClick()
        }
        val summary = waitFor { app.screen() as? TalbeLorRiepilogoFragment } as TalbeLorRiepilogoFragment
        with(summary.viewModel.bonifico) {
            assertEquals(listOf("US", "USD", "SPSBUS44"), listOf(codicePaese, divisa, datiEsecuzioneBonifico?.bic))
            assertEquals(100.0, controvalore, 0.001)
        }
    }

    /** "Calcola BIC" searches once a country and a bank name are given: the country cleared again, it does not. */
    @Test
    fun theBicSearchNeedsItsCountry() {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "TALBELOR") as TalbeLorFragment
        val search = searchSpringfieldInTheUs(form)
        assertTrue(search.binding.applyFilterButton.isEnabled)
        search.binding.talbelorPaeseDestinazioneText.setText("")
        assertFalse(search.binding.applyFilterButton.isEnabled)
    }

    /** "Calcola BIC" from the form: the United States picked on the countries' list, "springfield" typed as the bank's name. */
    private fun searchSpringfieldInTheUs(form: TalbeLorFragment): TalbeLorCalcolaBicFragment {
        form.binding.talbelorCalcolaBic.performClick()
        val search = waitFor { app.screen() as? TalbeLorCalcolaBicFragment } as TalbeLorCalcolaBicFragment
        search.binding.talbelorPaeseDestinazione.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        val countries = waitFor { app.screen() as? TalbeLorCercaNazioneFragment } as TalbeLorCercaNazioneFragment
        countries.requireView().findViewById<android.widget.EditText>(R.id.talbelorRicercaNazioneText)!!.setText("stati")
        tapRow(countries, R.id.talbelorNazioneList, "US - Stati Uniti")
        waitFor { (app.screen() as? TalbeLorCalcolaBicFragment)?.takeIf { it.binding.talbelorPaeseDestinazioneText.text!!.isNotEmpty() } }
        search.binding.talbelorDenominazione.editText!!.setText("springfield")
        return search
    }

    /** On the form, the currency picker (its button), the row of [code] tapped; back on the form with it. */
    private fun pickCurrency(form: TalbeLorFragment, code: String) {
        form.binding.talbelorImportoDivisa.performClick()
        val currencies = waitFor { app.screen() as? TalbeLorCercaDivisaFragment } as TalbeLorCercaDivisaFragment
        tapRow(currencies, R.id.talbelorDivisaList, code)
        waitFor { (app.screen() as? TalbeLorFragment)?.binding?.talbelorImportoDivisa?.text?.toString()?.takeIf { it == code } }
    }

    /** Taps the row of [screen]'s list [listId] whose first text is [text], once the list shows it. */
    private fun tapRow(screen: androidx.fragment.app.Fragment, listId: Int, text: String) {
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(listId)!!
        (waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(android.R.id.text1)?.text?.toString() == text }
        } as android.view.View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the start to the form, filled as the user does with the payee's [iban], then "Avanti". */
    private fun fill(iban: String): TalbeLorFragment {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "TALBELOR") as TalbeLorFragment
        waitFor { form.viewModel.bonifico.contoValrenex.takeIf { it == 1001L } }
        pickCurrency(form, "USD")
        with(form.binding) {
            talbelorBeneficiario.editText!!.setText("John Smith")
            talbelorIban.editText!!.setText(iban)
            talbelorBic.editText!!.setText("COBADEFFXXX")
            talbelorImporto.editText!!.setText("108,00")
            talbelorLocalita.editText!!.setText("Berlino")
            talbelorCausale.editText!!.setText("Fattura 12")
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
