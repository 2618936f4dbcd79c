package it.torralin.hb3.evmera.ui.cbillpagopa

import android.view.View
import androidx.navigation.fragment.findNavController
import app.cbill.viewmodel.MovementsAdapter
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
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
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: after the login the user opens Pagamenti > CBILL/pagoPA from the menu, looks the
 * biller up (by name, or in the code search by its interbank code), types the bill's or notice's code and the
 * amount; the bank checks and prices it, the summary's confirmation asks for the dispositive PIN and the result
 * shows it paid; the bank has debited the account by the total. A notice code of the wrong length is refused
 * with the bank's message.
 */
@RunWith(RobolectricTestRunner::class)
class CbillPagopaFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    private fun openForm(): CbillPagopaFragment {
        val form = waitFor { app.openFromMenu("PAGAMENTI", "EBILLING") as? CbillPagopaFragment } as CbillPagopaFragment
        waitFor { form.mainViewModel.lastOffersTime?.takeIf { it == 1001L } }
        return form
    }

    /** The first biller listed by the search, once it is [name] (and [favourite], when given). */
    private fun firstBiller(search: CbillPagopaRicercaFragment, name: String, favourite: String? = null): MovementsAdapter.Holder {
        val list = CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaLay
        return waitFor {
            LoggedInApp.idle()
            (list.findViewHolderForAdapterPosition(0) as? MovementsAdapter.Holder)
                ?.takeIf { it.name.text == name && (favourite == null || it.favourite.text == favourite) }
        } as MovementsAdapter.Holder
    }

    /** Taps the name of the first biller listed by the search. */
    private fun chooseFirstBiller(search: CbillPagopaRicercaFragment, name: String) = firstBiller(search, name).name.performClick()

    private fun payOnTheSummary(form: CbillPagopaFragment, code: String, amount: String): CbillPagopaEsitoFragment {
        form.binding.cbillpagopaCodicePagopaText.setText(code)
        form.binding.cbillpagopaImportoText.setText(amount)
        form.binding.cbillpagopaAvanti.performClick()
        val summary = waitFor { app.screen() as? CbillPagopaRiepilogoFragment } as CbillPagopaRiepilogoFragment
        summary.binding.cbillpagopaRiepilogoAvanti.performClick()
        typePin("12345")
        return waitFor { app.screen() as? CbillPagopaEsitoFragment } as CbillPagopaEsitoFragment
    }

    @Test
    fun paysACbillBillOfABillerFoundByName() {
        app.start()
        val before = balance(app.store, 1001)
        val form = openForm()
        form.binding.cbillpagopaEnte.performClick()
        val search = waitFor { app.screen() as? CbillPagopaRicercaFragment } as CbillPagopaRicercaFragment
        // The favourites listed (the list gets its adapter then) before the user searches: a late answer would refill the list.
        waitFor { CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaLay.adapter }
        CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaEnteText.setText("enel")
        CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaEnteText.onEditorAction(0)
        chooseFirstBiller(search, "Enel Energia")

        val back = waitFor { app.screen() as? CbillPagopaFragment } as CbillPagopaFragment
        assertEquals("Enel Energia", back.binding.cbillpagopaEnte.text.toString())
        val result = payOnTheSummary(back, "FT2026000123", "75,40")

        assertTrue(result.binding.cbillpagopaEsitoResult.success)
        assertEquals(CDStato.oK, result.getVM().dispositive.state.authState)
        // The amount with the biller's (0.50) and the bank's (1.00) fees.
        assertEquals(76.9, result.getVM().fattura.importoTotale!!, 0.001)
        assertEquals(before - 76.9, balance(app.store, 1001), 0.001)
    }

    @Test
    fun paysAPagopaNoticeOfABillerFoundByCodeAndRefusesAWrongCode() {
        app.start()
        val form = openForm()
        form.binding.cbillpagopaEnte.performClick()
        val byName = waitFor { app.screen() as? CbillPagopaRicercaFragment } as CbillPagopaRicercaFragment
        // The favourites listed (the list gets its adapter then) before the user turns to the code search.
        waitFor { CbillPagopaRicercaFragment.bindingOf(byName).cbillpagopaRicercaLay.adapter }
        CbillPagopaRicercaFragment.bindingOf(byName).cbillpagopaRicercaCodice.performClick()
        val byCode = waitFor { (app.screen() as? CbillPagopaRicercaFragment)?.takeIf { it !== byName } } as CbillPagopaRicercaFragment
        CbillPagopaRicercaFragment.bindingOf(byCode).cbillpagopaRicercaEnteText.setText("80001")
        CbillPagopaRicercaFragment.bindingOf(byCode).cbillpagopaRicercaEnteText.onEditorAction(0)
        chooseFirstBiller(byCode, "Comune di Desio")

        val notice = waitFor { (app.screen() as? CbillPagopaFragment)?.takeIf { it !== form } } as CbillPagopaFragment
        assertEquals("Comune di Desio", notice.binding.cbillpagopaEnte.text.toString())
        notice.binding.cbillpagopaCodicePagopaText.setText("30200000000012345")
        notice.binding.cbillpagopaImportoText.setText("120")
        notice.binding.cbillpagopaAvanti.performClick()
        assertEquals("Il codice avviso pagoPA deve avere 18 cifre",
            waitFor { notice.binding.cbillpagopaCodicePagopa.error?.toString() })
        assertTrue(app.screen() is CbillPagopaFragment)
        ShadowDialog.getLatestDialog().dismiss()

        val result = payOnTheSummary(notice, "302000000000123456", "120")
        assertTrue(result.binding.cbillpagopaEsitoResult.success)
        assertEquals(View.VISIBLE, result.binding.cbillpagopaEsitoDettaglioOperazione.visibility)
    }

    @Test
    fun aBillerMadeAFavouriteIsListedAmongTheFavourites() {
        app.start()
        openForm().binding.cbillpagopaEnte.performClick()
        val search = waitFor { app.screen() as? CbillPagopaRicercaFragment } as CbillPagopaRicercaFragment
        // The favourites listed (the list gets its adapter then) before the user searches: a late answer would refill the list.
        waitFor { CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaLay.adapter }
        CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaEnteText.setText("brianz")
        CbillPagopaRicercaFragment.bindingOf(search).cbillpagopaRicercaEnteText.onEditorAction(0)
        firstBiller(search, "Brianzacque", "☆").favourite.performClick()
        firstBiller(search, "Brianzacque", "★")

        search.findNavController().popBackStack()
        val form = waitFor { app.screen() as? CbillPagopaFragment } as CbillPagopaFragment
        form.binding.cbillpagopaEnte.performClick()
        val again = waitFor { (app.screen() as? CbillPagopaRicercaFragment)?.takeIf { it !== search } } as CbillPagopaRicercaFragment
        firstBiller(again, "Brianzacque", "★")
        assertEquals(1, CbillPagopaRicercaFragment.adapterOf(again).itemCount)
    }
}
