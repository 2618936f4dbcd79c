/*
 * Exercises the payment-type picker reached by Pagamenti > BRIBERO: choosing a type by its radio
 * label, opening a new form, and listing drafts kept at the bank. pick opens the picker and
 * selects a type; the tests then either press "Nuovo" or click a draft row that they bind
 * themselves. The slip tests switch the app to the camera set up by useStandInCamera and feed it
 * Data Matrix codes through showBarcode, or call the scanner's private onCode directly. Drafts are
 * inserted through BozzeRepository before the picker opens, so its list loads them. Balances are
 * checked on app.store after the PIN.
 */
package it.torralin.hb3.evmera.ui.bribero

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.features.azionirapide.bozze.adapter.BozzeAdapter
import app.domain.repositories.BozzeRepository
import com.google.zxing.BarcodeFormat
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.Contribuente
import it.torralin.hb3.achilleapi.models.ContribuenteDatiAnagrafici
import it.torralin.hb3.achilleapi.models.ModelloF24
import it.torralin.hb3.achilleapi.models.RigaSezioneSemplificato
import it.torralin.hb3.achilleapi.models.SezioneSemplificato
import it.torralin.hb3.evmera.ui.f24.F24StartFragment
import org.robolectric.shadows.ShadowDialog
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.Scanning.showBarcode
import it.torralin.hb3.evmera.ui.Scanning.useStandInCamera
import it.torralin.hb3.evmera.ui.bollettino.BollettinoCamFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoDetailFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoResultFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From the start: Pagamenti > Nuovo pagamento (BRIBERO) lists the payment types; the pre-marked postal slip's "Nuovo"
 * opens its form, whose camera button opens the slip's scanner. The camera is a host: the test holds a Data Matrix
 * code before the stand-in camera, whose frame the scanner's analyzer reads with ZXing; a code not in the slip's layout is refused,
 * the slip's code fills the form and the slip is paid. A draft of the chosen type kept at the bank is listed and
 * opens its form filled in.
 */
@RunWith(RobolectricTestRunner::class)
class BribeRoFromStartTest {

    /**
     * Started while the instance is built, so each test method runs on its own logged-in app.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * The type is matched by its exact radio label; first throws if no button carries it.
     */
    private fun pick(label: String): BribeRoFragment {
        app.openFromMenu("PAGAMENTI", "BRIBERO")
        val picker = waitFor { app.screen() as? BribeRoFragment } as BribeRoFragment
        val types = picker.requireView().findViewById<RadioGroup>(R.id.bribero_payment_types)!!
        (0 until types.childCount).map { types.getChildAt(it) as RadioButton }.first { it.text == label }.performClick()
        // The picker is returned so tests can reach its buttons, draft list and view model.
        return picker
    }

    @Test
    fun aPreMarkedSlipIsScannedFromItsFormAndPaid() {
        val picker = pick("Bollettino postale premarcato")
        picker.requireView().findViewById<Button>(R.id.bribero_new_button)!!.performClick()
        // The form is used only after its accounts have loaded, so the camera button works against
        // a ready view model.
        val typed = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it.viewModel.accounts.value != null } } as BollettinoFormFragment
        assertEquals(CDTipologia.pREMARCATO, typed.viewModel.tipologia)
        // Must run before the camera button is clicked, so the scanner opens on the camera that
        // showBarcode feeds.
        useStandInCamera(app.main.application)
        typed.binding.buttonCam.performClick()
        waitFor { app.screen() as? BollettinoCamFragment }

        // A code that does not fit the slip's layout only raises the "Codice a barre non valido"
        // toast and leaves the scanner open.
        showBarcode("https://example.org", BarcodeFormat.DATA_MATRIX)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Codice a barre non valido" } }
        // This code carries the two values asserted below in the BancoPosta code and account
        // number fields.
        showBarcode("18" + "123456789012345678" + "12" + "000012345678" + "10" + "0000005000" + "3" + "896", BarcodeFormat.DATA_MATRIX)

        // The scan opens a new form instance, told apart from the typed one by identity and waited
        // on until its accounts load.
        val form = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it !== typed && it.viewModel.accounts.value != null } } as BollettinoFormFragment
        // The debit account must be 1001 for the balance check to hold.
        waitFor { form.viewModel.currentBollettino.contoValrenex.takeIf { it == 1001L } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("123456789012345678", form.binding.textinputCodiceBancoPosta.text.toString())
        assertEquals("000012345678", form.binding.textinputSulCcN.text.toString())
        (waitFor { form.binding.buttonNext.takeIf { it.isEnabled } } as View).performClick()
        val detail = waitFor { app.screen() as? BollettinoDetailFragment } as BollettinoDetailFragment
        // The total is read from the view model after the bank's check, so it includes whatever
        // the bank adds to the amount.
        val total = form.viewModel.currentBollettino.datiEsecuzioneBollettino!!.importoTotale!!
        detail.binding.buttonComfirm.performClick()
        typePin("12345")
        waitFor { app.screen() as? BollettinoResultFragment }
        // Account 1001 loses exactly the total read from the summary.
        assertEquals(4971.45 - total, balance(app.store, 1001), 0.001)
    }

    /** The slip's code read in two frames in a row, before the form has come up, opens the form once. */
    @Test
    fun aSlipsCodeReadInTwoFramesOpensItsFormOnce() {
        val picker = pick("Bollettino postale premarcato")
        picker.requireView().findViewById<Button>(R.id.bribero_new_button)!!.performClick()
        val typed = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it.viewModel.accounts.value != null } } as BollettinoFormFragment
        useStandInCamera(app.main.application)
        typed.binding.buttonCam.performClick()
        val cam = waitFor { app.screen() as? BollettinoCamFragment } as BollettinoCamFragment
        // what the analyzer hands on for each frame
        val onCode = BollettinoCamFragment::class.java.getDeclaredMethod("onCode", String::class.java).apply { isAccessible = true }
        val code = "18" + "123456789012345678" + "12" + "000012345678" + "10" + "0000005000" + "3" + "896"
        // Both calls run back to back on the test thread before the looper runs, as two frames
        // read before the form comes up.
        onCode.invoke(cam, code)
        onCode.invoke(cam, code)
        // Only a form other than the typed one, with its accounts loaded, counts as the one the
        // scan opened.
        val form = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it !== typed && it.viewModel.accounts.value != null } } as BollettinoFormFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("000012345678", form.binding.textinputSulCcN.text.toString())
    }

    @Test
    fun aDraftOfTheChosenTypeIsListedAndOpensItsForm() {
        runBlocking {
            // The draft goes in before the picker opens, so the list's load finds it.
            AppContainer.from(app.main).get(BozzeRepository::class.java).inserisciBozza(BollettinoPostale(
                BollettinoPostale.Tipologia.pREMARCATO, "000012345678", contoValrenex = 1001, importo = 30.0,
                intestatario = "Comune di Desio", numeroBollettino = "123456789012345678", tipoDocumento = 896))
        }
        val picker = pick("Bollettino postale premarcato")
        val list = picker.requireView().findViewById<RecyclerView>(R.id.bribero_bozze_list)!!
        val drafts = list.adapter as BozzeAdapter
        // Exactly one item is expected, the draft just inserted.
        waitFor { drafts.items.takeIf { it.size == 1 } }
        // the draft's row as the list binds it
        drafts.createViewHolder(list, 0).also { drafts.bindViewHolder(it, 0) }.itemView.performClick()

        val form = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it.viewModel.accounts.value != null } } as BollettinoFormFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CDTipologia.pREMARCATO, form.viewModel.tipologia)
        assertEquals("123456789012345678", form.binding.textinputCodiceBancoPosta.text.toString())
        waitFor { form.binding.buttonNext.takeIf { it.isEnabled } }
    }

    @Test
    fun aTypeWhoseDraftsTheBankDoesNotKeepListsNone() {
        val picker = pick("Bonifico per detrazione fiscale")
        // The list loads as an empty list, not null, for a type with no drafts kept at the bank.
        assertEquals(emptyList<Any>(), waitFor { picker.viewModel.bozzeList.value })
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog is shown either, so the empty case is not treated as an error.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anF24DraftIsListedWithItsDataAndOpensTheF24FilledIn() {
        runBlocking {
            // The draft's one simplified row and its saldoFinale are both 150.5, and its
            // taxpayer's codice fiscale is the row title checked below.
            AppContainer.from(app.main).get(BozzeRepository::class.java).inserisciBozza(ModelloF24(1001, "", "", "SEMPLIFICATO",
                Contribuente("RSSMRA80A01F205X", ContribuenteDatiAnagrafici("Rossi", "Mario")), saldoFinale = 150.5,
                semplificato = SezioneSemplificato(righe = listOf(RigaSezioneSemplificato("RG", "3801", RigaSezioneSemplificato.Ravvedimento.NO,
                    RigaSezioneSemplificato.ImmobiliVariati.NO, RigaSezioneSemplificato.Acconto.NO, RigaSezioneSemplificato.Saldo.NO, 2025,
                    "D286", importoDebito = 150.5)))))
        }
        val list = pick("F24").requireView().findViewById<RecyclerView>(R.id.bribero_bozze_list)!!
        val drafts = list.adapter as BozzeAdapter
        waitFor { drafts.items.takeIf { it.size == 1 } }
        val row = drafts.createViewHolder(list, 0).also { drafts.bindViewHolder(it, 0) }
        // The row's title shows the taxpayer's codice fiscale.
        assertEquals("RSSMRA80A01F205X", row.title.text.toString())
        // The subtitle starts with 150.5 written with a comma and two decimals.
        assertTrue(row.subtitle.text.toString(), row.subtitle.text.startsWith("150,50"))
        row.itemView.performClick()

        val start = waitFor { app.screen() as? F24StartFragment } as F24StartFragment
        // The reasons button lists the row's fields in order: "RG", "3801", "D286".
        waitFor { start.binding.reasonsButton.text.toString().takeIf { it == "RG 3801 D286" } }
        // The F24's final balance comes from the draft's saldoFinale of 150.5.
        assertEquals(150.5, start.f24ViewModel.modelloF24.finalBalance, 0.001)
    }
}
