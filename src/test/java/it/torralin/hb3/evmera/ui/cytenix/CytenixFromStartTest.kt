/*
 * Drives the link payment flow end to end on a LoggedInApp that each test starts and stop() shuts
 * down afterwards. filledForm opens the form from the menu and, once account 1001 is loaded, types
 * the payee, mobile number, amount and reason; the tests go on from there to the summary, PIN and
 * result, or to the form's archive. drafts() reads the bank's kept drafts through the repository
 * and draftsTab() reads the archive's list, so each draft step is checked both on screen and in
 * the data. onTheSecondAccount switches the carousel to account 1002, and the last two tests
 * expect that choice to survive hiding the balances and resuming the autosaved payment.
 */
package it.torralin.hb3.evmera.ui.cytenix

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.features.azionirapide.bozze.adapter.BozzeAdapter
import app.domain.repositories.BozzeRepository
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.domain.draft.usecase.GetLastDraftUseCase
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.azionirapide.AzioniRapideFragment
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: after the login the user opens Pagamenti > Pagamento con link from the menu,
 * names the payee, the mobile number the link goes to, the amount and the reason; the bank checks it, the
 * summary's confirmation asks for the dispositive PIN and the result shows it sent; the bank has debited the
 * account, and the result's "invia link" sends the link again. A payment kept as a draft at the bank from the
 * form's menu is listed in the form's archive, opens the form filled in, and is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class CytenixFromStartTest {

    /**
     * One logged-in app per test instance; start() is called inside each test, and stop() after
     * it.
     */
    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /** Pagamenti > Pagamento con link, filled in once its accounts are shown. */
    private fun filledForm(): CytenixFragment {
        val form = waitFor { app.openFromMenu("PAGAMENTI", "CYTENIX") as? CytenixFragment } as CytenixFragment
        // The fields are typed only after the form has account 1001 as its debit account and has
        // its availability. The takeIf yields null until both hold.
        waitFor { form.viewModel.currentCytenix.accountDebit.takeIf { it == 1001L && form.availability != null } }
        form.binding.cytenixBeneficiario.editText!!.setText("Luca Bianchi")
        form.binding.cytenixContattoBeneficiario.editText!!.setText("333 1234567")
        form.binding.cytenixImporto.editText!!.setText("50")
        form.binding.cytenixCausale.editText!!.setText("Cena di sabato")
        return form
    }

    /**
     * Reads the CYTENIX drafts of account 1001 straight from the repository. runBlocking lets the
     * test call it synchronously and poll it inside waitFor.
     */
    private fun drafts(): List<Any> = runBlocking {
        AppContainer.from(app.main).get(BozzeRepository::class.java).getBozze(TipologiaDraftAutosave.CYTENIX, 1001)
    }

    /** The form's archive just opened, its drafts' tab once it lists the one draft. */
    private fun draftsTab(): RecyclerView {
        val actions = waitFor { app.screen() as? AzioniRapideFragment } as AzioniRapideFragment
        // Tab 1 is the one whose list is azioni_rapide_list_view_bozze, the drafts list read
        // below.
        actions.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.azioni_rapide_switch)!!.getTabAt(1)!!.select()
        val list = actions.requireView().findViewById<RecyclerView>(R.id.azioni_rapide_list_view_bozze)!!
        // Waits until the adapter holds exactly one draft, so callers can take position 0 as that
        // draft.
        waitFor { (list.adapter as BozzeAdapter).items.takeIf { it.size == 1 } }
        return list
    }

    @Test
    fun sendsAPaymentLinkAndSendsItAgain() {
        app.start()
        val before = balance(app.store, 1001)
        val form = filledForm()
        // Avanti is clicked only once it is enabled, after the typed fields are taken in.
        waitFor { form.binding.cytenixAvanti.takeIf { it.isEnabled } }.let { (it as View).performClick() }

        val summary = waitFor { app.screen() as? CytenixRiepilogoFragment } as CytenixRiepilogoFragment
        // The number typed as "333 1234567" must reach the summary with its space dropped and the
        // +39 prefix added.
        assertEquals("+393331234567", summary.viewModel.currentCytenix.beneficiaryContact)
        summary.binding.cytenixRiepilogoAvanti.performClick()
        // The summary's confirmation asks for the dispositive PIN, and it is typed here.
        typePin("12345")

        val result = waitFor { app.screen() as? CytenixEsitoFragment } as CytenixEsitoFragment
        assertTrue(result.binding.cytenixEsitoResult.success)
        // The balance is a Double, so it is compared against the earlier balance minus the 50
        // typed, within 0.001.
        assertEquals(before - 50.0, balance(app.store, 1001), 0.001)

        val messages = mutableListOf<SnackbarMessage?>()
        // Every snackbar message posted after this point is collected, so the "Link inviato" sent
        // by the click below cannot be missed.
        ViewModelProvider(result.requireActivity())[MainViewModel::class.java].snackbar.observeForever { messages.add(it) }
        clickAction(result.binding.cytenixEsitoActions, "Invia link")
        waitFor { messages.firstOrNull { it?.messageText.toString() == "Link inviato" } }
    }

    @Test
    fun aPaymentKeptAsADraftIsListedOpenedAndDeleted() {
        app.start()
        filledForm()
        // Pending main-thread work is run before the toolbar's menu is read.
        idle()
        val toolbar = app.main.binding!!.toolbar
        waitFor { toolbar.menu.findItem(R.id.save_remote_draft) }
        // Fires the save_remote_draft item as if it had been tapped in the menu.
        toolbar.menu.performIdentifierAction(R.id.save_remote_draft, 0)
        // The save is confirmed at the repository, which must then hold exactly one draft.
        waitFor { drafts().takeIf { it.size == 1 } }
        assertEquals("Luca Bianchi", (drafts().single() as Cytenix).beneficiario)

        (app.screen() as CytenixFragment).binding.cytenixArchivio.performClick()
        // A var, because the archive is opened again later and its list is read anew.
        var list = draftsTab()
        assertEquals("Luca Bianchi", (list.adapter as BozzeAdapter).items.single().descrizione)
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).performClick()
        // The form counts as reopened only when its reason field shows the draft's "Cena di
        // sabato", which proves the draft filled it in.
        val draft = waitFor { (app.screen() as? CytenixFragment)?.takeIf { it.binding.cytenixCausale.editText!!.text.toString() == "Cena di sabato" } } as CytenixFragment
        assertEquals("Luca Bianchi", draft.binding.cytenixBeneficiario.editText!!.text.toString())

        draft.binding.cytenixArchivio.performClick()
        list = draftsTab()
        val bozze = list.adapter as BozzeAdapter
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).findViewById<View>(R.id.azione_rapida_delete)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The adapter was captured before the delete, so the test waits for that same list to
        // empty.
        waitFor { bozze.items.takeIf { it.isEmpty() } }
        assertEquals(emptyList<Any>(), drafts())
    }

    /** The form on the user's second account (1002): picked on the carousel, which keeps the payment's account. */
    private fun onTheSecondAccount(form: CytenixFragment) {
        // Selects, on the carousel, the index that account 1002 has in the view model's accounts.
        form.accountCarousel!!.onItemSelected(form.viewModel.accounts.value!!.indexOfFirst { it.id == 1002L })
        assertEquals(1002L, form.viewModel.currentCytenix.accountDebit)
    }

    @Test
    fun thePickedAccountStaysWhenTheBalancesAreHidden() {
        app.start()
        val form = filledForm()
        onTheSecondAccount(form)
        // Hides the amounts, which redraws the carousel's cards.
        AppContainer.from(app.main).get(AccountAmountVisibilityHandler::class.java).toggle()
        idle()
        // The carousel must still show account 1002 after the redraw.
        assertEquals(1002L, (form.accountCarousel!!.selectedCard as Account).id)
        assertEquals(1002L, form.viewModel.currentCytenix.accountDebit)
    }

    @Test
    fun aResumedPaymentKeepsItsAccount() {
        app.start()
        onTheSecondAccount(filledForm())
        val drafts = AppContainer.from(app.main).get(GetLastDraftUseCase::class.java)
        // Waits until the autosaved last draft records account 1002, so the resume offer carries
        // that account.
        waitFor { (runBlocking { drafts.execute(TipologiaDraftAutosave.CYTENIX) } as? CytenixDraftEntity)?.takeIf { it.contoValrenex == 1002L } }
        app.main.onBackPressedDispatcher.onBackPressed()
        // Leaves the form and reopens it from the submenu, where it offers to resume the autosaved
        // payment.
        reopenFromSubmenu(app.main, "CYTENIX")
        val form = waitFor { app.screen() as? CytenixFragment } as CytenixFragment
        waitFor { form.availability }
        // The offer to resume it, in the home's snackbar
        (waitFor { app.main.binding!!.snackbar.findViewById<View>(R.id.snackbar_action)!!.takeIf { it.isShown } } as View).performClick()
        idle()
        // After the resume, the carousel and the payment both stay on account 1002.
        assertEquals(1002L, (form.accountCarousel!!.selectedCard as Account).id)
        assertEquals(1002L, form.viewModel.currentCytenix.accountDebit)
    }
}
