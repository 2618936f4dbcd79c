package it.torralin.hb3.evmera.ui.selsaza

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsFragment
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.SelsazaCardRechargeEsitoFragment
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.SelsazaCardRechargeFragment
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.SelsazaCardRechargeRiepilogoFragment
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte
import it.torralin.hb3.evmera.views.CDSResultView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.prepaidCards

/**
 * From the program's start (user 10000001): Conti e carte > Carte prepagate, "Ricarica carta": the first current
 * account pays 50,00 onto the prepaid card 1101 (picked in the form's carousels); the bank checks and prices it, the
 * summary is confirmed with the dispositive PIN, the result shows it done and shares its receipt; the bank has debited the account by the
 * amount and the fee and credited the card, which lists the top-up among its movements. "Another card" takes a typed
 * number: one the bank does not know is refused by its check, with its message, and nothing is debited. A wrong PIN
 * is refused: the result shows it failed and nothing is debited.
 */
@RunWith(RobolectricTestRunner::class)
class SelsazaCardRechargeFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private val user get() = app.store.user(3440, "10000001")!!

    private fun available(account: Map<String, Any?>): Double = ((account["saldo"] as Map<*, *>)["saldoDisponibile"] as Number).toDouble()

    private val payer get() = user.rapporti.first { (it["servizio"] as? Number)?.toLong() == 1L && it["dispositivo"] == true }

    /** The cards' "Ricarica carta": the form, once its carousels chose the first current account and card 1101. */
    private fun openForm(): Pair<SelsazaCardRechargeFragment, SelsazaCardsViewModel> {
        val cards = app.openFromMenu("CONTI", "CARTARICARICABILEMOVIMENTI") as SelsazaCardsFragment
        waitFor { cards.viewModel.selectedAccountsLive.value?.takeIf { it.isNotEmpty() } }
        cards.requireView().findViewById<View>(R.id.buttonRefill)!!.performClick()

        val form = waitFor { app.screen() as? SelsazaCardRechargeFragment } as SelsazaCardRechargeFragment
        val owner = app.host.navController.getViewModelStoreOwner(R.id.selsaza_navigation)
        val viewModel = ViewModelProvider(owner, AppContainer.from(form.requireContext()).viewModelFactory)[SelsazaCardsViewModel::class.java]
        waitFor { viewModel.rechargeCard.takeIf { it.cardNumber == "5333171234564321" && it.iban == payer["iban"] } }
        return form to viewModel
    }

    @Test
    fun topUpAPrepaidCardFromAnAccount() {
        val before = available(payer)
        val (form, viewModel) = openForm()
        form.requireView().findViewById<EditText>(R.id.textinputImporto)!!.setText("50")
        idle()
        val next = form.requireView().findViewById<View>(R.id.buttonNext)!!
        assertTrue(next.isEnabled)
        next.performClick()

        val summary = waitFor { app.screen() as? SelsazaCardRechargeRiepilogoFragment } as SelsazaCardRechargeRiepilogoFragment
        // Checked and priced by the bank: the amount, its fee, the total debited.
        val checked = waitFor { viewModel.rechargeCard.takeIf { it.id != -1L } } as UIRicaricaCarte
        assertEquals(50.0, checked.amount, 0.001)
        assertEquals(51.0, checked.totalAmount!!, 0.001)
        summary.requireView().findViewById<View>(R.id.confirmBtn)!!.performClick()
        val pad = typePin("12345")

        val result = waitFor { app.screen() as? SelsazaCardRechargeEsitoFragment } as SelsazaCardRechargeEsitoFragment
        // No dialog over the result: the request that opened the PIN pad went to the summary alone.
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === pad)
        assertEquals(CDStato.oK, viewModel.rechargeCard.dispositive.authState)
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.accountRechargeCardEsitoResult)!!.success)
        assertEquals(before - 51.0, available(payer), 0.001)
        val card = user.prepaidCards().first { (it["id"] as Number).toLong() == 1101L }
        assertEquals(85.5 + 50.0, available(card), 0.001)
        assertEquals("Ricarica carta", ((card["movimenti"] as List<*>).first() as Map<*, *>)["descrizione"])

        // Its receipt, from the bank, shared as a PDF.
        clickAction(result.requireView().findViewById<View>(R.id.actionsView)!!, "Condividi")
        waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND && it.type == "application/pdf" } }
        val file = java.io.File(app.main.filesDir, "userPdfs").listFiles { f -> f.name.startsWith("ricarica_carta_prepagata") }!!.single()
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Ricarica carta prepagata" in pdf && "Totale: 51.0 EUR" in pdf)
    }

    @Test
    fun aWrongPinIsRefused() {
        val before = available(payer)
        val (form, viewModel) = openForm()
        form.binding.textinputImporto.setText("50")
        idle()
        form.binding.buttonNext.performClick()
        val summary = waitFor { app.screen() as? SelsazaCardRechargeRiepilogoFragment } as SelsazaCardRechargeRiepilogoFragment
        waitFor { viewModel.rechargeCard.takeIf { it.id != -1L } }
        summary.requireView().findViewById<View>(R.id.confirmBtn)!!.performClick()
        typePin("13579")

        val result = waitFor { app.screen() as? SelsazaCardRechargeEsitoFragment } as SelsazaCardRechargeEsitoFragment
        assertEquals(CDStato.cREDENZIALEERRATA, viewModel.rechargeCard.dispositive.authState)
        assertFalse(result.requireView().findViewById<CDSResultView>(R.id.accountRechargeCardEsitoResult)!!.success)
        assertEquals(before, available(payer), 0.001)
    }

    @Test
    fun anotherCardTheBankDoesNotKnowIsRefused() {
        val before = available(payer)
        val (form, viewModel) = openForm()
        form.binding.textRecharcheAnotherCard.performClick()
        idle()
        assertEquals("TERZI", viewModel.rechargeCard.beneficiaryType)
        form.binding.ibanSmartCard.editText!!.setText("5333000000000000")
        form.binding.textinputImporto.setText("30")
        idle()
        assertTrue(form.binding.buttonNext.isEnabled)
        form.binding.buttonNext.performClick()

        waitFor { app.screen() as? SelsazaCardRechargeRiepilogoFragment }
        val refused = waitFor { viewModel.uiState().value as? UiState.Error } as UiState.Error
        assertEquals("Numero carta non valido", refused.description)
        assertEquals(-1L, viewModel.rechargeCard.id)
        assertEquals(before, available(payer), 0.001)
    }

    /** "Another card" and back again: the toggle still shows, and so do the own cards' carousel; the number field hides. */
    @Test
    fun anotherCardIsLeftAgain() {
        val (form, viewModel) = openForm()
        form.binding.textRecharcheAnotherCard.performClick()
        idle()
        form.binding.textRecharcheAnotherCard.performClick()
        idle()
        assertEquals("PERSONALE", viewModel.rechargeCard.beneficiaryType)
        assertEquals(View.VISIBLE, form.binding.textRecharcheAnotherCard.visibility)
        assertEquals(View.VISIBLE, form.binding.rechargeableAccountCardCarousel.visibility)
        assertEquals(View.GONE, form.binding.ibanSmartCard.visibility)
    }

    /** The prepaid cards opened on their top-up at once (openRecharge): back from the form, the cards show. */
    @Test
    fun backFromTheTopUpOpenedAtOnceShowsTheCards() {
        app.host.navController.navigate(R.id.selsaza_navigation, bundleOf("openRecharge" to true))
        waitFor { app.screen() as? SelsazaCardRechargeFragment }
        app.host.navController.popBackStack()
        val cards = waitFor { app.screen() as? SelsazaCardsFragment } as SelsazaCardsFragment
        waitFor { cards.viewModel.selectedAccountsLive.value?.takeIf { it.isNotEmpty() } }
        assertTrue(app.screen() is SelsazaCardsFragment)
    }
}
