package app.ui.bonifico

import android.os.Bundle
import android.view.View
import app.ui.BaseViewModel
import app.ui.binding.FragmentBonificoRiepilogoBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/**
 * The summary of a transfer the bank has checked (shared by the transfer features): the ordering party,
 * the payee and the amounts as the feature's view model builds them, a disclaimer, and the confirmation,
 * which asks the bank how the transfer is authorised and opens the PIN pad (or the DP310 token's dialog);
 * the pad's outcome goes to [onAuthorizationResult], which goes on to the result.
 */
abstract class TransferSummaryFragment : BaseFragment(R.layout.fragment_bonifico_riepilogo), ActivationResultListener {

    lateinit var binding: FragmentBonificoRiepilogoBinding

    /** The feature's view model: labels, loading and errors (an authorisation to ask opens the PIN pad). */
    abstract val summaryViewModel: BaseViewModel

    abstract fun title(): CharSequence

    /** The sections shown: the ordering party, the payee, the amounts (title and rows each). */
    abstract fun sections(): List<Pair<CharSequence, List<CDSMultipleDetailActions.DetailAction>>>

    abstract fun confirmLabel(): CharSequence

    /** The confirmation: the feature asks the bank for the transfer's authorisation. */
    abstract fun confirm()

    /** What the PIN pad authorises, for the credential the bank asks ([authType]). */
    abstract fun authMode(authType: AuthType): AuthMode?

    /** The pad's outcome of the authorisation. */
    abstract fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    /** The feature's disclaimer, none by default. */
    open fun disclaimer(): CharSequence? = null

    /** The feature shows or hides the disclaimer. */
    abstract fun showDisclaimer(visible: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificoRiepilogoBinding.bind(view)
        setupToolbarAndSystemBackWithAction(this, title()) { findNavController().navigateUp() }
        listOf(binding.riepilogoOrdinante, binding.riepilogoBeneficiario, binding.riepilogoImporti)
            .zip(sections()) { section, (title, rows) ->
                section.title = title
                section.setActions(rows)
            }
        binding.disclaimerText.text = disclaimer()
        showDisclaimer(disclaimer() != null)
        binding.riepilogoConferma.text = confirmLabel()
        binding.riepilogoConferma.setOnClickListener { confirm() }
        summaryViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError(
            { authType -> authMode(authType)?.let { openAuthDialogFragment(it, ::onError) } },
            { authType -> authMode(authType)?.let { openDP310DispositiveAuthDialogFragment(it, ::onError) } }
        ))
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        try {
            onAuthorizationResult(result)
        } catch (e: Exception) {
            onError(e)
        }
    }

    override fun onError(e: Exception) = summaryViewModel.handleError(e)
}
