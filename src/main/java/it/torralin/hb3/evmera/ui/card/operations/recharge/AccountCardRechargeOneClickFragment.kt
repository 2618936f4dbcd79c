/*
 * Shows the screen for creating a one-click payment from the transfer held in the shared
 * AccountCardsViewModel. onViewCreated binds the layout and fills its texts through
 * viewModel.translate. It lists the transfer's type, beneficiary, IBAN, amount and description,
 * and attaches observers and listeners built from this fragment. The text typed in the name field,
 * together with name, drives updateCreateButtonState. Authorization results and errors come back
 * through the ActivationResultListener methods and are passed on to the view model.
 */
package it.torralin.hb3.evmera.ui.card.operations.recharge

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentOneclickBinding
import app.core.android.ui.screens.authorization.ActivationResultListener
import app.ui.cardrecharge.AbstractCardOperationFragment
import app.ui.cardrecharge.CreateOneClickClickListener
import app.ui.cardrecharge.EditorActionListener
import app.ui.cardrecharge.NameFocusListener
import app.ui.cardrecharge.NameObserver
import app.ui.cardrecharge.NameTextWatcher
import app.ui.cardrecharge.RechargeOneClickAuthListener
import app.ui.cardrecharge.ResultObserver
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class AccountCardRechargeOneClickFragment :
    AbstractCardOperationFragment(R.layout.fragment_oneclick), ActivationResultListener {

    /**
     * Assigned in onViewCreated; reading it earlier, including through updateCreateButtonState,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOneclickBinding

    // Shared with the other screens of the card navigation graph
    override val viewModel: AccountCardsViewModel by navGraphViewModels(R.id.carta_e_conto_navigation) {
        // Uses the fragment's default factory, so the instance is scoped to the
        // carta_e_conto_navigation graph rather than to this fragment.
        defaultViewModelProviderFactory
    }

    /**
     * Checked by updateCreateButtonState: any non-blank value keeps the create button disabled.
     */
    var name: String? = null

    companion object {
        const val INITIAL_STATE = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before everything below, since the texts, listeners and details all read
        // binding.
        binding = FragmentOneclickBinding.bind(view)
        setupToolbar(this, viewModel.translate("oneclick.nav.creaoneclick"))
        with(binding) {
            oneclickTitle.text = viewModel.translate("oneclick.info.creaoneclick.title.label")
            oneclickTestoIniziale.text =
                viewModel.translate("oneclick.info.creaoneclick.message.label")
            oneclickNomeoneclick.hint = viewModel.translate("oneclick.form.nomeoneclick.label")
            oneclickDetails.setTitle(viewModel.translate("oneclick.info.pagamento.label"))
            oneclickCrea.text = viewModel.translate("oneclick.info.crea.btn")
        }

        // uiState changes go through handleError, which is given the activity and a
        // RechargeOneClickAuthListener for this fragment.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity(),RechargeOneClickAuthListener(this)))
        viewModel.dispositiveState.observe(
            viewLifecycleOwner, NameObserver(this)
        )
        viewModel.close.observe(viewLifecycleOwner, ResultObserver(this))
        binding.oneclickCrea.setOnClickListener(CreateOneClickClickListener(this))
        binding.oneclickNomeoneclick.editText?.addTextChangedListener(
            NameTextWatcher(this,binding)
        )
        binding.oneclickNomeoneclick.editText?.setOnEditorActionListener(
            EditorActionListener
        )
        binding.oneclickNomeoneclick.editText?.onFocusChangeListener = NameFocusListener(this,binding)
        // Runs after the TextWatcher is attached, so the watcher sees the field being cleared.
        binding.oneclickNomeoneclick.editText?.setText("")
        // Each row pairs a translated label with a value from bonificoData; the IBAN is formatted,
        // and the amount is formatted with the view model's currency.
        binding.oneclickDetails.setActions(
            listOf(
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.tipologia.label"),
                    viewModel.translate("oneclick.info.tipologia.bonifico")
                ),
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.nomebeneficiario.label"),
                    viewModel.bonificoData.beneficiary
                ),
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.ibanbeneficiario.label"),
                    AppUiHelpers.formatIban(viewModel.bonificoData.iban)
                ),
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.importo.label"),
                    AmountFormatter.format(viewModel.bonificoData.amount, viewModel.currency())
                ),
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.descrizione.label"),
                    viewModel.bonificoData.description
                )
            )
        )
        // Sets the button state once the field has been cleared, which leaves it disabled.
        updateCreateButtonState()
    }

    override fun onErrorOccurred(e: Exception) {
        // Turns the failure into a KO state; a null exception message becomes an empty string.
        viewModel.dispositiveStateMutable.value = UIDispositiveState(
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message ?: ""
            )

    }

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        // Hands the authorization outcome to the shared view model unchanged.
        viewModel.onAuthResult(result)
    }

    fun updateCreateButtonState() {
        // Enabled only when name is null or blank and the field holds non-blank text: name null
        // with text "Casa" enables it, while name "Casa" disables it whatever the text.
        binding.oneclickCrea.isEnabled = name.isNullOrBlank() && !binding.oneclickNomeoneclick.editText?.text.isNullOrBlank()
    }
}
