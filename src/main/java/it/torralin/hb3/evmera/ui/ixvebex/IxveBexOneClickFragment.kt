/*
 * Shows a form for creating a one-click payment from the bonifico held in a view model shared
 * across the navigation graph. It fills the labels and a summary of the payment from that view
 * model, then hooks view-model streams and input listeners to this fragment. The authorisation
 * callbacks are re-bound on every new UI state so they always act on the latest one. Outcomes,
 * errors and closing events flow back through the view model to observers created with this
 * fragment.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import app.core.main.ui.screens.auth.ActivationResultListener
import app.core.main.ui.screens.payments.BaseBonificoFragment
import app.core.main.ui.screens.payments.CreateClickListener
import app.core.main.ui.screens.payments.DispositiveStateObserver
import app.core.main.ui.screens.payments.ChiusuraEventObserver
import app.core.main.ui.screens.payments.NameTextWatcher
import app.core.main.ui.screens.payments.NameEditorActionListener
import app.core.main.ui.screens.payments.NameFocusChangeListener
import app.ui.binding.FragmentOneclickBinding
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import ca.cards.support.formatIban

/**
 * Inflates its layout through the base fragment constructor and also receives authorisation
 * outcomes as an ActivationResultListener.
 */
class IxveBexOneClickFragment :
    BaseBonificoFragment(R.layout.fragment_oneclick),
    ActivationResultListener {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    lateinit var binding: FragmentOneclickBinding

    /**
     * Read by updateCreateButton; any non-blank value here keeps the create button disabled.
     */
    var oneclickName: String? = null

    // Shared with the other screens of the bonifico SEPA navigation graph
    val bonificoViewModel: BonificoViewModel by navGraphViewModels(R.id.ixvebex) {
        // Uses the fragment's default factory; the instance is scoped to the ixvebex graph, so it
        // lives as long as that graph is on the back stack.
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated by the base class, so only binding is needed; it must
        // happen before any code below touches binding.
        binding = FragmentOneclickBinding.bind(view)
        setupToolbar(bonificoViewModel.translate("oneclick.nav.creaoneclick"))
        binding.apply {
            oneclickTitle.text = bonificoViewModel.translate("oneclick.info.creaoneclick.title.label")
            oneclickTestoIniziale.text =
                bonificoViewModel.translate("oneclick.info.creaoneclick.message.label")
            oneclickNomeoneclick.hint = bonificoViewModel.translate("oneclick.form.nomeoneclick.label")
            oneclickPagamento.title = bonificoViewModel.translate("oneclick.info.pagamento.label")
            oneclickCrea.text = bonificoViewModel.translate("oneclick.info.crea.btn")
        }
        // Each new state replaces the three authorisation callbacks, so they capture that exact
        // uiState; failures are routed to onError instead.
        bonificoViewModel.uiStateLive().observe(viewLifecycleOwner, handleError(requireActivity(),

            update = { uiState ->
                bonificoViewModel.onAutorizzaClick.set { _ ->
                    bonificoViewModel.autorizza(uiState, firma = null, otp = null, paymentAppActivator = this@IxveBexOneClickFragment, authReq = getString(R.string.android_appauth_auth_req))
                }
                bonificoViewModel.otpOnly.set { token ->
                    bonificoViewModel.autorizza(uiState, firma = null, otp = token, paymentAppActivator = this@IxveBexOneClickFragment, authReq = getString(R.string.android_appauth_auth_req))
                }
                bonificoViewModel.onDS20AutorizzaClick.set { _ ->

                    bonificoViewModel.submitResultForAuth() }
            },
            error = { e -> onError(e) }
        ))
        // The disposition-state and closing-event observers both get this fragment to act on the
        // screen.
        bonificoViewModel.dispositiveStateLive.observe(viewLifecycleOwner, DispositiveStateObserver(this))
        bonificoViewModel.chiusuraEventLive.observe(viewLifecycleOwner,
            ChiusuraEventObserver(this)
        )
        // Only the click listener is attached here; whether a click is allowed is governed by
        // updateCreateButton.
        binding.oneclickCrea.setOnClickListener(CreateClickListener(this))
        binding.oneclickNomeoneclick.editText?.apply {
            addTextChangedListener(NameTextWatcher(this@IxveBexOneClickFragment, binding))
            setOnEditorActionListener(NameEditorActionListener)
            onFocusChangeListener =
                NameFocusChangeListener(this@IxveBexOneClickFragment, binding)
            // Runs after the listeners are attached, so clearing any restored text also reaches
            // the text watcher.
            setText("")
        }

        // Each row pairs a translated label with a value from the pending bonifico; the IBAN is
        // reformatted and the amount is formatted with the view model's currency code.
        binding.oneclickPagamento.setActions(listOf(
            CDSMultipleDetailActions.DetailAction(
                bonificoViewModel.translate("oneclick.info.tipologia.label"),
                bonificoViewModel.translate("oneclick.info.tipologia.bonifico")),
            CDSMultipleDetailActions.DetailAction(
                bonificoViewModel.translate("oneclick.info.nomebeneficiario.label"),
                bonificoViewModel.bonifico.beneficiaryName),
            CDSMultipleDetailActions.DetailAction(
                bonificoViewModel.translate("oneclick.info.ibanbeneficiario.label"),
                formatIban(bonificoViewModel.bonifico.beneficiaryIban)),
            CDSMultipleDetailActions.DetailAction(
                bonificoViewModel.translate("oneclick.info.importo.label"),
                bonificoViewModel.bonifico.amount.formatAmount(bonificoViewModel.getCurrencyCode())),
            CDSMultipleDetailActions.DetailAction(
                bonificoViewModel.translate("oneclick.info.descrizione.label"),
                bonificoViewModel.bonifico.reason),
        ))
        // Sets the starting state, since the listeners only react to later edits.
        updateCreateButton()
    }

    override fun onError(e: Exception) {
        // A null message becomes an empty string, so the view model always gets a non-null error.
        bonificoViewModel.setDispositiveError(e.message ?: "")
    }

    override fun onAutorizzazioneEsito(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Passes the outcome, which may be null, straight to the view model.
        bonificoViewModel.onAutorizzazioneEsito(esito)
    }

    fun updateCreateButton() {
        // With oneclickName null and the field holding "Rent", the result is true; with either a
        // non-blank oneclickName or a blank field, it is false.
        val enabled = oneclickName.isNullOrBlank() &&
            !binding.oneclickNomeoneclick.editText?.text.isNullOrBlank()

        binding.oneclickCrea.isEnabled = enabled
    }
}
