/*
 * Shows the outcome screen for a card recharge, reading the recharge and its authorization state
 * from a view model shared across the selsaza_navigation graph. onViewCreated binds the layout and
 * fills the success or failure texts, the follow-up action buttons, the detail sections and the
 * live-data observers, all from the state of viewModel.rechargeCard. onCreate separately listens
 * for a contacts-merge result and reports it through the activity-scoped MainViewModel as a
 * snackbar. The class is abstract and hands the layout id to its parent through the constructor.
 */
package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentSelsazaCardRechargeEsitoBinding
import app.ui.fragment.core.feature.selsaza.recharge.ui.ActionClickListener
import app.ui.fragment.core.feature.selsaza.recharge.ui.CheckingStateObserver
import app.ui.fragment.core.feature.selsaza.recharge.ui.AbstractSelsazaCardRechargeEsitoFragment
import app.ui.fragment.core.feature.selsaza.recharge.ui.FilterStateObserver
import app.ui.fragment.core.feature.selsaza.recharge.ui.ReceiptPdfObserver
import app.ui.fragment.core.feature.selsaza.recharge.ui.SupportContactAction
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import shared.viewmodel.scope.ext.setupObservers

abstract class BaseSelsazaCardRechargeEsitoFragment : AbstractSelsazaCardRechargeEsitoFragment(R.layout.fragment_selsaza_card_recharge_esito) {

    /**
     * Scoped to the selsaza_navigation graph, so rechargeCard and the result state are shared with
     * the earlier steps of the flow. This fragment must be shown inside that graph, otherwise the
     * lookup fails.
     */
    val viewModel: SelsazaCardsViewModel by navGraphViewModels(R.id.selsaza_navigation) { defaultViewModelProviderFactory }
    /**
     * Activity-scoped, so a snackbar posted here can outlive this fragment; it is used only to
     * show the contacts-merge message.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; reading it earlier, for example from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSelsazaCardRechargeEsitoBinding


    /**
     * Each value is the integer id given to a CDSMultipleActions.Action, so a click can be told
     * apart by number rather than by list position.
     */
    enum class RechargeResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        SHARE(3),
        HOME(4),
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding
        val bnd = FragmentSelsazaCardRechargeEsitoBinding.bind(view)
        binding = bnd

        // toolbar
        val toolbarTitle    = getString(R.string.cartaesi_nav_esitooperazione)
        // The toolbar back button and the system back button both run this lambda, so either one
        // returns to the navigation root instead of popping to the previous step.
        setupToolbarAndSystemBackWithAction(this, viewModel.translate(toolbarTitle)) {
            goBackToNavigationRoot(this)
        }

        //OPERATION RESULT
        viewModel.operationResult.observe(viewLifecycleOwner, handleError(requireActivity()))

        binding.accountRechargeCardEsitoResult.titleTextOk     = viewModel.translate(getString(R.string.cartaesi_info_ricaricacardeffettuataconsuccesso_label))
        binding.accountRechargeCardEsitoResult.subTitleTextOk  = viewModel.translate(getString(R.string.cartaesi_info_labancahapresoincaricolarichiesta_label))
        binding.accountRechargeCardEsitoResult.titleTextKo = viewModel.translate(getString(R.string.cartaesi_info_ricaricacardnonandatabuonfine_label))
        // The failure subtitle is built from the dispositive together with a support-contact
        // action, so it can offer a way to reach support as well as plain text.
        binding.accountRechargeCardEsitoResult.subTitleTextKo = getUnsuccessfulMessage(
                viewModel.rechargeCard.dispositive,
                getString(R.string.cartaesi_info_perassistenzapuoicontattare_label),
                SupportContactAction(viewModel)
        )
        // A null authState compares unequal to oK, so a missing state is shown as a failure.
        binding.accountRechargeCardEsitoResult.isSuccess = viewModel.rechargeCard.dispositive.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        binding.actionsView.title = viewModel.translate(getString(R.string.cartaesi_info_cosavuoifareora_label))

        // Fallback icon when a drawable cannot be loaded
        val emptyIcon: Drawable = ColorDrawable(Color.TRANSPARENT)
        // Available actions depend on the position of the authorization state
        val actions: ArrayList<CDSMultipleActions.Action> = when (viewModel.rechargeCard.dispositive.authState?.ordinal) {
            // Ordinal 0 is the only case that adds the share action; for example, ordinal 0 yields
            // four buttons (NEW, RETRY, SHARE, HOME), ordinals 1 to 4 yield three (NEW, RETRY,
            // HOME), and any other ordinal, or a null authState whose ordinal is null, falls to
            // else and leaves the action list empty.
            0 -> {
                val nuovoText = viewModel.translate(getString(R.string.cartaesi_info_nuovo_btn))
                val nuovoIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon
                val newBtn = CDSMultipleActions.Action(nuovoText, nuovoIcon, false, RechargeResultActions.NEW.value)

                val riprovaText = viewModel.translate(getString(R.string.cartaesi_info_ripeti_btn))
                val riprovaIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon
                val retryBtn = CDSMultipleActions.Action(riprovaText, riprovaIcon, false, RechargeResultActions.RETRY.value)

                val condividiText = viewModel.translate(getString(R.string.cartaesi_info_condividi_btn))
                val condividiIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon
                val shareBtn = CDSMultipleActions.Action(condividiText, condividiIcon, false, RechargeResultActions.SHARE.value)

                val tornaIlettoText = viewModel.translate(getString(R.string.cartaesi_info_tornaindietro_btn))
                // The home action comes from a shared helper rather than a local Action, but it
                // still carries the HOME id so the click listener can recognise it.
                val backToHomeBtn = getBackToHomeActionItem(this, tornaIlettoText, RechargeResultActions.HOME.value)
                arrayListOf(newBtn, retryBtn, shareBtn, backToHomeBtn)
            }
            1, 2, 3, 4 -> {
                val nuovoText = viewModel.translate(getString(R.string.cartaesi_info_nuovo_btn))
                val nuovoIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon
                val newBtn = CDSMultipleActions.Action(nuovoText, nuovoIcon, false, RechargeResultActions.NEW.value)

                val riprovaText = viewModel.translate(getString(R.string.cartaesi_info_ripeti_btn))
                val riprovaIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon
                val retryBtn = CDSMultipleActions.Action(riprovaText, riprovaIcon, false, RechargeResultActions.RETRY.value)

                val tornaIlettoText = viewModel.translate(getString(R.string.cartaesi_info_tornaindietro_btn))
                val backToHomeBtn = getBackToHomeActionItem(this, tornaIlettoText, RechargeResultActions.HOME.value)
                arrayListOf(newBtn, retryBtn, backToHomeBtn)
            }
            else -> ArrayList()
        }
        // The list is assigned before the click listener is set, and each action's id tells the
        // listener which button was pressed.
        binding.actionsView.actions = actions
        binding.actionsView.setActionClickListener(ActionClickListener(this))

        // Hide detail action if he hasn't OK auth state
        val l = if (viewModel.rechargeCard.dispositive.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) View.VISIBLE else View.GONE
        // This uses the same test as isSuccess, so the detail row and the success layout are
        // always shown together.
        binding.rechargeCardEsitoDettaglioOperazione.visibility = l

        binding.rechargeCardEsitoDettaglioOperazione.title = viewModel.translate(getString(R.string.cartaesi_info_dettagliooperazione_btn))
        binding.payer.title = viewModel.translate(getString(R.string.cartaesi_info_ordinante_label))
        binding.payee.title = viewModel.translate(getString(R.string.cartaesi_info_beneficiario_label))
        binding.paymentData.title = viewModel.translate(getString(R.string.cartaesi_info_datipagamento_label))

        // Each builder may return an empty list, and the matching section is then hidden rather
        // than shown with a title and no rows.
        val orderingDetails = viewModel.buildOrderingDetails()
        val cardNumberDetails = viewModel.buildCardNumberDetails()
        val paymentDetails = viewModel.buildPaymentDetails()
        if (orderingDetails.isNotEmpty()) {
            binding.payer.setActions(orderingDetails)
        } else {
            binding.payer.visibility = View.GONE
        }
        if (cardNumberDetails.isNotEmpty()) {
            binding.payee.setActions(cardNumberDetails)
        } else {
            binding.payee.visibility = View.GONE
        }
        if (paymentDetails.isNotEmpty()) {
            binding.paymentData.setActions(paymentDetails)
        } else {
            binding.paymentData.visibility = View.GONE
        }

        // Every observer here is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again the next time the view is created.
        viewModel.filterStateLive.observe(viewLifecycleOwner, FilterStateObserver(this))

        viewModel.checkingStateLive.observe(viewLifecycleOwner, CheckingStateObserver(this))

        setupObservers(viewModel, viewModel)

        // Receipt PDF updates go to their own observer; the share action shown for ordinal 0
        // relies on this observer being registered here.
        viewModel.receiptPdfLiveData.observe(viewLifecycleOwner, ReceiptPdfObserver(this))
    }

    /**
     * The result listener is registered in onCreate instead of onViewCreated, so it is set up once
     * per fragment instance and not again each time the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the request key and the bundle key must match, character for character, the strings
        // used by whichever screen sets the result.
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY") { _, bundle ->
            val success = bundle.getBoolean("MERGE_CONTACTS_SUCCESS")
            val message = if (success)
                getString(R.string.controllo_contatti_duplicati_contatti_simili_message_success)
            else
                getString(R.string.controllo_contatti_duplicati_contatti_simili_message_error)
            // The text goes through viewModel.translate like every other label on this screen, and
            // is then turned into a plain String for the snackbar.
            val snackBarMessage = viewModel.translate(message).toString()
            val icon = if (success) R.drawable.ic_result_success_16 else R.drawable.ic_error_16dp
            // With indefinite duration the snackbar stays until it is dismissed, which is why a
            // close icon is passed along with it.
            mainViewModel.showMessage(SnackbarMessage(icon = icon, message = snackBarMessage, closeIcon = R.drawable.ic_close_edit, duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION))
        }
    }
}
