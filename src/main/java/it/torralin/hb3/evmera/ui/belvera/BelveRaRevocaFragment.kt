/*
 * Shows a summary built from the shared RipetitivoViewModel and lets the user confirm the revoca
 * action. On view creation it labels three expandable sections and the confirm button with
 * translated strings, fills the sections from the view model, and registers observers for UI state
 * and back navigation. Tapping the button calls revocaBonifico, and credential or dynamic PIN
 * challenges raised through uiState report back to this fragment as an ActivationResultListener.
 * Authorization results go straight to the view model, while errors write a KO state into it and
 * then trigger back navigation.
 */
package it.torralin.hb3.evmera.ui.belvera

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.binding.FragmentBelveraRevocaBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import belvera.ui.BelveRaArgs
import belvera.ui.NavigateBackObserver
import belvera.ui.RevocaBaseFragment
import belvera.ui.revocaBonifico
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import unnamed.BelveRaRevocaAuthHandler

class BelveRaRevocaFragment : RevocaBaseFragment(R.layout.fragment_belvera_revoca),
    ActivationResultListener {

    /**
     * Public accessor to the graph-scoped view model; every call in this fragment goes through it,
     * so all of them read the same instance.
     */
    fun getViewModel() = bonificoViewModel

    /**
     * Scoped to the R.id.belvera graph, so every screen in that graph shares one
     * RipetitivoViewModel and its state.
     */
    private val bonificoViewModel: RipetitivoViewModel by navGraphViewModels(R.id.belvera) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBelveraRevocaBinding

    companion object {
        /** Read by the decompiled auth handler (BelveRaRevocaAuthHandler); it carries no value. */
        @JvmField val stable = 0
    }

    /**
     * Only navType is read, in setupToolbar, to choose the back behaviour.
     */
    private val args: BelveRaArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBelveraRevocaBinding.bind(view)
        setupToolbar()

        // Each section gets a title plus labels for its expand and collapse controls; the same two
        // keys are shared by all three sections.
        binding.belveraRevocaOrdinante.title =
                getViewModel().translate("belvera.info.ordinante.label")
        binding.belveraRevocaOrdinante.expandeTitle =
                getViewModel().translate("belvera.info.mostrapiu.btn")
        binding.belveraRevocaOrdinante.compressTitle =
                getViewModel().translate("belvera.info.mostrameno.btn")

        binding.belveraRevocaBeneficiario.title =
                getViewModel().translate("belvera.info.beneficiario.label")
        binding.belveraRevocaBeneficiario.expandeTitle =
                getViewModel().translate("belvera.info.mostrapiu.btn")
        binding.belveraRevocaBeneficiario.compressTitle =
                getViewModel().translate("belvera.info.mostrameno.btn")

        binding.belveraRevocaPagamento.title =
                getViewModel().translate("belvera.info.pagamenti.label")
        binding.belveraRevocaPagamento.expandeTitle =
                getViewModel().translate("belvera.info.mostrapiu.btn")
        binding.belveraRevocaPagamento.compressTitle =
                getViewModel().translate("belvera.info.mostrameno.btn")

        binding.belveraRevocaAvanti.text =
            getViewModel().translate("belvera.info.revoca.btn")

        // Auth challenges raised through uiState go to BelveRaRevocaAuthHandler, tagged 0 for
        // credentials and 1 for dynamic PIN, with this fragment as the listener.
        getViewModel().uiState.observe(
            viewLifecycleOwner,
            handleError(
                activity = requireActivity(),
                onCredentialCheck = BelveRaRevocaAuthHandler(0, this@BelveRaRevocaFragment),
                onDynamicPinCheck = BelveRaRevocaAuthHandler(1, this@BelveRaRevocaFragment)
            )
        )
        // Back navigation is handed to NavigateBackObserver whenever navigateBackLive emits, with
        // observation tied to the view lifecycle.
        getViewModel().navigateBackLive.observe(
            viewLifecycleOwner,
            NavigateBackObserver(this)
        )
        // Confirmation only calls revocaBonifico and handles no result here, so outcomes reach the
        // screen through the observers registered above.
        binding.belveraRevocaAvanti.setOnClickListener {
            getViewModel().revocaBonifico()
        }
        // Section contents come from the view model's builders, so they reflect whatever state the
        // shared view model held when the view was created.
        binding.belveraRevocaOrdinante.setActions(getViewModel().buildOrdinanteDetails())
        binding.belveraRevocaBeneficiario.setActions(getViewModel().buildBeneficiarioDetails())
        binding.belveraRevocaPagamento.setActions(getViewModel().buildDisposizioneDetails())
    }

    private fun setupToolbar() {
        val title = getViewModel().translate("belvera.nav.riepilogooperazione")
        // REVOKE_FROM_ESITO keeps the default back behaviour; REVOKE and every other navType
        // return to the navigation root, so the REVOKE branch acts exactly like else.
        when (args.navType) {
            BelveRaNavType.REVOKE_FROM_ESITO -> setupToolbarAndSystemBackWithDefaultAction(
                title = title
            )

            BelveRaNavType.REVOKE ->
                setupToolbarAndSystemBackWithAction(title = title, action = {
                    goBackToNavigationRoot()
                })

            else ->
                setupToolbarAndSystemBackWithAction(title = title, action = {
                    goBackToNavigationRoot()
                })
        }
    }

    /**
     * Listener callback from the auth flow; the outcome, which may be null, is passed unchanged to
     * the view model.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        getViewModel().onAuthorizationResult(result)
    }

    /**
     * Marks the operation KO with the exception's message, or an empty string when it has none,
     * and flags that the trust state must be refreshed.
     */
    override fun onError(exception: Exception) {
        getViewModel().uiBonificoState = getViewModel().uiBonificoState.copy(
            dispositiveState = UIDispositiveState(
                stato = CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
                msg = exception.message.orEmpty(),
                isTrustStateRefreshNeeded = true
            )
        )
        // Runs after the state update, so the KO state is already stored in the shared view model
        // when back navigation fires.
        getViewModel().navigateBack.value = Unit
    }
}
