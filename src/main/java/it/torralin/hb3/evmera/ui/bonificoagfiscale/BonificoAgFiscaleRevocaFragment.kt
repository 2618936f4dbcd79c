/*
 * Shows the revoca screen for a transfer and drives it through a view model shared across the
 * bonificoagfiscale navigation graph. onViewCreated binds the layout, picks the back behaviour
 * from the navType argument, fills labels from view model mappings, registers observers and wires
 * the button to revocaBonifico. Request-state errors that need authentication start the protection
 * and PIN check, while results needing none open the summary screen. Authorisation results reach
 * this fragment as ActivationResultListener and are handed back to the view model.
 */
package it.torralin.hb3.evmera.ui.bonificoagfiscale

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.auth.ActivationResultListener
import app.ui.binding.FragmentBonificoagfiscaleRevocaBinding
import app.ui.bonifico.AuthResultObserver
import app.ui.bonifico.BaseRevocaFragment
import app.ui.bonifico.BonificoAgFiscaleRevocaArgs
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class BonificoAgFiscaleRevocaFragment :
    BaseRevocaFragment(R.layout.fragment_bonificoagfiscale_revoca),
    ActivationResultListener {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBonificoagfiscaleRevocaBinding

    // the view model is shared through the bonificoagfiscale navigation graph
    private val bonificoAgFiscaleViewModel: BonificoAgFiscaleViewModel by navGraphViewModels(R.id.bonificoagfiscale) { defaultViewModelProviderFactory }
    /**
     * The delegate creates the view model lazily and then keeps it, so the repeated calls below
     * all reach the same instance.
     */
    fun getViewModel(): BonificoAgFiscaleViewModel = bonificoAgFiscaleViewModel

    /**
     * Navigation arguments; only navType is read here, to choose the back handling.
     */
    private val args: BonificoAgFiscaleRevocaArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificoagfiscaleRevocaBinding.bind(view)
        val mappingsToolbar = getViewModel().getMapping("bonificoagevolazionefiscale.nav.riepilogooperazione")

        // the back action depends on how the revoca screen was reached
        when (args.navType.ordinal) {
            // Coming from the outcome screen keeps the default back handling, while every other
            // navType returns to the navigation root.
            BonificoAgFiscaleNavType.REVOKE_FROM_ESITO.ordinal -> {
                setupToolbarAndSystemBackWithDefaultAction(this, mappingsToolbar)
            }
            BonificoAgFiscaleNavType.REVOKE.ordinal -> {
                setupToolbarAndSystemBackWithAction(this, mappingsToolbar) { goBackToNavigationRoot(this) }
            }
            else -> {
                // Covers DETAIL, AUTHORIZE and NEW, which behave like REVOKE.
                setupToolbarAndSystemBackWithAction(this, mappingsToolbar) { goBackToNavigationRoot(this) }
            }
        }

        // Each of the three expandable sections gets its own title but shares the same show-more
        // and show-less labels.
        binding.bonificoagfiscaleRevocaOrdinante.title = getViewModel().getMapping("bonificoagevolazionefiscale.info.ordinante.label")
        binding.bonificoagfiscaleRevocaOrdinante.expandeTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrapiu.btn")
        binding.bonificoagfiscaleRevocaOrdinante.compressTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrameno.btn")

        binding.bonificoagfiscaleRevocaBeneficiario.title = getViewModel().getMapping("bonificoagevolazionefiscale.info.beneficiario.label")
        binding.bonificoagfiscaleRevocaBeneficiario.expandeTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrapiu.btn")
        binding.bonificoagfiscaleRevocaBeneficiario.compressTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrameno.btn")

        binding.bonificoagfiscaleRevocaPagamento.title = getViewModel().getMapping("bonificoagevolazionefiscale.info.pagamento.label")
        binding.bonificoagfiscaleRevocaPagamento.expandeTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrapiu.btn")
        binding.bonificoagfiscaleRevocaPagamento.compressTitle = getViewModel().getMapping("bonificoagevolazionefiscale.info.mostrameno.btn")

        binding.bonificoagfiscaleRevocaAvanti.text = getViewModel().getMapping("bonificoagevolazionefiscale.info.revoca.btn")

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. An
        // auth error leads to checkProtectionThenGetPin, and a result with no auth needed opens
        // the summary.
        getViewModel().getRequestState().observe(viewLifecycleOwner,
            handleError(requireActivity(),
                errorAuthHandler = { checkProtectionThenGetPin(null) },
                noneAuthHandler = { openRiepilogoFragment(null) }
            ))
        // Passing this fragment makes onAuthResult and onError below the receivers of the
        // dispositive events.
        getViewModel().dispositiveEventLive.observe(viewLifecycleOwner, AuthResultObserver(this))

        binding.bonificoagfiscaleRevocaAvanti.setOnClickListener {
            // The click only starts the revocation, and its outcome arrives through the
            // request-state observer above.
            getViewModel().revocaBonifico()
        }

        // Row contents for each section come from the view model's current transfer data.
        binding.bonificoagfiscaleRevocaOrdinante.setActions(getViewModel().buildOrdinanteItems())
        binding.bonificoagfiscaleRevocaBeneficiario.setActions(getViewModel().buildDettaglioItems())
        binding.bonificoagfiscaleRevocaPagamento.setActions(getViewModel().buildImportoItems())
    }

    override fun onAuthResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        getViewModel().onAuthResult(result)
    }

    override fun onError(e: Exception) {
        // A null exception message is passed on as an empty string.
        getViewModel().onDispositiveErrorActivationResultListener(e.message.orEmpty())
    }
}
