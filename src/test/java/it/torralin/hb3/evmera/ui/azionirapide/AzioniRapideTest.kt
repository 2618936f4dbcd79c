package it.torralin.hb3.evmera.ui.azionirapide

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.features.azionirapide.bozze.adapter.BozzeAdapter
import app.core.main.ui.features.azionirapide.oneclick.adapter.OneClickAdapter
import app.domain.repositories.BozzeRepository
import app.payments.list.PaymentsItemView
import app.payments.list.PaymentsListAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoResultFragment
import it.torralin.hb3.evmera.ui.ixvebex.IxveBexFragment
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.elenco1click.Elenco1ClickFragment
import app.shared.core.ui.feature.quickactions.list.OperationsPresenter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.bank.Dispositions
import stubs.bank.dispositions
import stubs.bank.oneClicks
import stubs.bank.today

/**
 * From the program's start. A blank postal slip is kept at the bank as a draft from its form's menu; the
 * form's archive (the slip's quick actions) lists it, opens it in the form and deletes it, at the bank too. Pagamenti > Azioni
 * rapide lists the SEPA transfers' One-Click operations and last payments; a payment opens the transfer's
 * form again, filled in, and so does running its One-Click from Pagamenti > One-Click.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the payments submenu to show its last entries.
@Config(qualifiers = "h1000dp")
class AzioniRapideTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    private fun drafts(): List<Any> = runBlocking {
        AppContainer.from(app.main).get(BozzeRepository::class.java).getBozze(TipologiaDraftAutosave.BOLLETTINO_BIANCO)
    }

    /** Pagamenti > Bollettino postale from the menu: the form once its accounts are shown. */
    private fun slipForm(): BollettinoFormFragment {
        app.openFromMenu("PAGAMENTI", "BOLLETTINOPOSTALESSB")
        return waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it.viewModel.accounts.value != null } } as BollettinoFormFragment
    }

    /** The quick actions just opened, their drafts' tab once it lists the one draft. */
    private fun draftsTab(): RecyclerView {
        val actions = waitFor { app.screen() as? AzioniRapideFragment } as AzioniRapideFragment
        actions.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.azioni_rapide_switch)!!.getTabAt(1)!!.select()
        val list = actions.requireView().findViewById<RecyclerView>(R.id.azioni_rapide_list_view_bozze)!!
        waitFor { (list.adapter as BozzeAdapter).items.takeIf { it.size == 1 } }
        return list
    }

    @Test
    fun aSlipIsKeptAsARemoteDraftListedAndDeleted() {
        app.start()
        val form = slipForm()
        with(form.binding) {
            textinputSulCcN.setText("123456789012")
            textinputDiEuro.setText("50,00")
            textinputIntestatoA.setText("Comune di Desio")
            textinputCausale.setText("Tassa rifiuti")
        }
        idle()
        // The form's menu, in the toolbar: "Salva come bozza".
        val toolbar = app.main.binding!!.toolbar
        waitFor { toolbar.menu.findItem(R.id.save_remote_draft) }
        toolbar.menu.performIdentifierAction(R.id.save_remote_draft, 0)
        waitFor { app.screen() as? BollettinoResultFragment }
        assertEquals(listOf("Comune di Desio"), drafts().map { (it as it.torralin.hb3.achilleapi.models.BollettinoPostale).intestatario })

        // Back on the form, its archive: the slip's quick actions, their drafts' tab; the draft opens the form filled in.
        app.main.onBackPressedDispatcher.onBackPressed()
        (waitFor { app.screen() as? BollettinoFormFragment } as BollettinoFormFragment).binding.bolletinoArchivio.performClick()
        var list = draftsTab()
        assertEquals("Comune di Desio", (list.adapter as BozzeAdapter).items.single().descrizione)
        assertEquals(View.VISIBLE, list.visibility)
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).performClick()
        val draft = waitFor { (app.screen() as? BollettinoFormFragment)?.takeIf { it.binding.textinputCausale.text.toString() == "Tassa rifiuti" } } as BollettinoFormFragment
        assertEquals("Comune di Desio", draft.binding.textinputIntestatoA.text.toString())

        draft.binding.bolletinoArchivio.performClick()
        list = draftsTab()
        val bozze = list.adapter as BozzeAdapter

        // Its row's button asks, the confirmation deletes it at the bank.
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).findViewById<View>(R.id.azione_rapida_delete)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { bozze.items.takeIf { it.isEmpty() } }
        assertEquals(emptyList<Any>(), drafts())
    }

    /** The bank holds a SEPA transfer the user sent (120,50 to Luigi Bianchi) and its One-Click "Affitto"; then the login. */
    private fun startWithASentTransferAndItsOneClick() {
        val user = app.store.user(3440, "10000001")!!
        val transfer = mutableMapOf<String, Any?>(
            "id" to 900001L, "contoValrenex" to 1001L, "contoValrenexIban" to "IT93G0344034401000001234567",
            "naturaMovimento" to "SCT", "motivazionePagamento" to "GEN", "importo" to 120.5, "nomeBeneficiario" to "Luigi Bianchi",
            "ibanBeneficiario" to "IT25T0344034402000002345678", "causale" to "Affitto dicembre", "stato" to "INVIATO"
        )
        app.store.dispositions.executed.add(Dispositions.Pending(user, "IXVEBEX", "ixveBex", transfer) { null } to app.store.today())
        app.store.oneClicks.getOrPut(user) { ArrayList() } += mutableMapOf<String, Any?>(
            "id" to 7001L, "codiceFunzione" to "IXVEBEX", "payload" to "900001", "alias" to "Affitto", "statoDisposizione" to "INVIATO"
        )
        app.start()
    }

    /** The SEPA transfer's form once it shows the sent transfer's payee, as a new transfer like it. */
    private fun transferFormFilledIn() {
        val form = waitFor { app.screen() as? IxveBexFragment } as IxveBexFragment
        val bonifico = waitFor { form.getViewModel().bonifico.takeIf { it.beneficiaryName == "Luigi Bianchi" } } as UIBonifico
        assertEquals("IT25T0344034402000002345678", bonifico.beneficiaryIban)
        assertEquals(120.5, bonifico.amount, 0.001)
        assertEquals(null, bonifico.id)
    }

    @Test
    fun aOneClickOperationRunsFromTheOneClickList() {
        startWithASentTransferAndItsOneClick()
        val screen = app.openFromMenu("PAGAMENTI", "ONECLICK") as Elenco1ClickFragment
        val list = screen.binding.elenco1clickList
        waitFor { (list.adapter as OperationsPresenter).items.takeIf { it.size == 1 } }
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).findViewById<View>(R.id.one_click_esegui)!!.performClick()
        transferFormFilledIn()
    }

    @Test
    fun quickActionsListOneClicksAndLastPaymentsAndOpenOne() {
        startWithASentTransferAndItsOneClick()

        val actions = app.openFromMenu("PAGAMENTI", "AZIONIRAPIDE") as AzioniRapideFragment
        val view = actions.requireView()
        val oneClick = view.findViewById<RecyclerView>(R.id.azioni_rapide_list_view_1click)!!.adapter as OneClickAdapter
        waitFor { oneClick.items.takeIf { it.size == 1 } }
        assertEquals("Affitto", oneClick.items.single().data.alias)

        view.findViewById<com.google.android.material.tabs.TabLayout>(R.id.azioni_rapide_switch)!!.getTabAt(2)!!.select()
        val ultimi = view.findViewById<RecyclerView>(R.id.azioni_rapide_list_view_ultimi)!!
        val payments = ultimi.adapter as PaymentsListAdapter
        waitFor { payments.currentList.takeIf { it.size == 1 } }
        val row = waitFor { ultimi.findViewHolderForAdapterPosition(0) } as PaymentsListAdapter.PaymentViewHolder
        assertEquals("120,50 €", row.view.binding.operationAmount.text.toString())

        // The payment's repeat action (the first of its row's bar) opens the transfer's form, filled in, as a new one.
        (row.view as PaymentsItemView).binding.bottomActionBar.binding.paymentFooterActionsViewDetailsButton.performClick()
        transferFormFilledIn()
    }
}
