package it.torralin.hb3.evmera.ui.card

import android.view.View
import android.widget.EditText
import app.account.carousel.AccountCardViewHolder
import androidx.lifecycle.ViewModelProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.card.details.AccountCardsFragment
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.card.details.UIBonifico
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeEsitoFragment
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeFragment
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeOneClickFragment
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeRiepilogoFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoEsitoFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoRiepilogoFragment
import it.torralin.hb3.evmera.views.CDSResultView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.bank.oneClicks

/**
 * From the program's start (user 10000002, who holds a card account): Conti e carte > Carte from the menu, the card
 * account's "Ricarica", 50,00 from the current account to the card, the bank's check, the summary confirmed with the
 * dispositive PIN, the result; the bank has debited the account and credited the card. "Scarica" moves the card's money
 * back to an account (the transfer between own accounts, with the card account debited).
 */
@RunWith(RobolectricTestRunner::class)
class CardRechargeFromStartTest {

    private val app = LoggedInApp().start("10000002", "Brianza2026")

    @After
    fun stop() = app.stop()

    private fun balance(account: Long): Double = app.store.user(3440, "10000002")!!.rapporti
        .first { (it["id"] as Number).toLong() == account }
        .let { ((it["saldo"] as Map<*, *>)["saldoDisponibile"] as Number).toDouble() }

    /** 50,00 from the first current account to the card account: the form, the bank's check, the PIN; its result. */
    private fun topUpFifty(): Triple<AccountCardsViewModel, Double, AccountCardRechargeEsitoFragment> {
        val cards = app.openFromMenu("CONTI", "CARTE") as AccountCardsFragment
        waitFor { cards.viewModel.ordinanti.value?.takeIf { list -> list.any { it.id == 2003L } } }
        cards.requireView().findViewById<View>(R.id.buttonRefill)!!.performClick()

        val form = waitFor { app.screen() as? AccountCardRechargeFragment } as AccountCardRechargeFragment
        val owner = app.host.navController.getViewModelStoreOwner(R.id.carta_e_conto_navigation)
        val viewModel = ViewModelProvider(owner, AppContainer.from(form.requireContext()).viewModelFactory)[AccountCardsViewModel::class.java]
        // The account that pays (the first current account) and the card topped up, as the two carousels chose them.
        waitFor { viewModel.bonifico.takeIf { it.idAnagraficaBeneficiario == 2001L && it.ibanOrdinante == "IT88X0344034402000009000002" } }
        form.requireView().findViewById<EditText>(R.id.textinputImporto)!!.setText("50,00")
        idle()
        val next = form.requireView().findViewById<View>(R.id.buttonNext)!!
        assertTrue(next.isEnabled)
        next.performClick()

        val summary = waitFor { app.screen() as? AccountCardRechargeRiepilogoFragment } as AccountCardRechargeRiepilogoFragment
        // The bank has checked and priced the top-up: a SEPA transfer with reason RICA, with its fee.
        val checked = waitFor { viewModel.bonifico.takeIf { it.id != null } } as UIBonifico
        assertEquals("RICA", checked.motivazionePagamento)
        val total = checked.datiEsecuzione.importoTotale!!
        assertTrue(total > 50.0)
        summary.requireView().findViewById<View>(R.id.confirmBtn)!!.performClick()
        typePin("54321")

        val result = waitFor { app.screen() as? AccountCardRechargeEsitoFragment } as AccountCardRechargeEsitoFragment
        return Triple(viewModel, total, result)
    }

    @Test
    fun topUpTheCardFromAnAccount() {
        val (viewModel, total, result) = topUpFifty()
        assertEquals(CDStato.oK, viewModel.bonificoData.dispositiveState.authState)
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.resultView)!!.success)
        assertEquals(3327.10 - total, balance(2001), 0.001)
        assertEquals(210.0 + 50.0, balance(2003), 0.001)
    }

    /** "Scarica": the card's money back to an account, a transfer between own accounts from the card account. */
    @Test
    fun withdrawFromTheCardToAnAccount() {
        val cards = app.openFromMenu("CONTI", "CARTE") as AccountCardsFragment
        waitFor { cards.viewModel.ordinanti.value?.takeIf { list -> list.any { it.id == 2003L } } }
        cards.requireView().findViewById<View>(R.id.buttonWithdraw)!!.performClick()

        val form = waitFor { app.screen() as? GirocontoFragment } as GirocontoFragment
        val carousel = waitFor { form.ordinanteCarousel?.takeIf { it.cards.any { card -> card.id == 2003L } } } as AccountCardViewHolder
        carousel.onItemSelected(carousel.cards.indexOfFirst { it.id == 2003L })
        waitFor { form.girocontoViewModel.bonifico.takeIf { it.debitAccount == 2003L && it.beneficiaryIban == "IT41T0344034402000008765432" } }
        form.binding.girocontoImporto.editText!!.setText("50,00")
        form.binding.girocontoCausale.editText!!.setText("Scarico carta")
        idle()
        form.binding.girocontoAvanti.performClick()
        val summary = waitFor { app.screen() as? GirocontoRiepilogoFragment } as GirocontoRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        typePin("54321")

        waitFor { app.screen() as? GirocontoEsitoFragment }
        assertEquals(210.0 - 50.0, balance(2003), 0.001)
        assertEquals(120.0 + 50.0, balance(2002), 0.001)
    }

    @Test
    fun saveTheTopUpAsOneClick() {
        val (viewModel, _, result) = topUpFifty()
        clickAction(result.requireView().findViewById<View>(R.id.actionsView)!!, "Salva come One-Click")
        val oneClick = waitFor { app.screen() as? AccountCardRechargeOneClickFragment } as AccountCardRechargeOneClickFragment
        oneClick.binding.oneclickNomeoneclick.editText!!.setText("Ricarica mensile")
        idle()
        oneClick.binding.oneclickCrea.performClick()
        typePin("54321", ShadowDialog.getLatestDialog())

        // Back on the top-up's result; the bank keeps the One-Click under its name, for the top-up's transfer.
        waitFor { (app.screen() as? AccountCardRechargeEsitoFragment)?.takeIf { it !== result } }
        val saved = waitFor { app.store.oneClicks[app.store.user(3440, "10000002")]?.firstOrNull() } as Map<*, *>
        assertEquals("Ricarica mensile", saved["alias"])
        assertEquals("IXVEBEX", saved["codiceFunzione"])
        assertEquals(CDStato.oK, viewModel.oneClickOperation.dispositiveState.authState)
    }
}
