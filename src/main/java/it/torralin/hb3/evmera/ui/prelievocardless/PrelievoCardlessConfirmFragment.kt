package it.torralin.hb3.evmera.ui.prelievocardless

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import core.mobile.banking.ui.databinding.FragmentPrelievoCardlessConfirmBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarBackWithAction
import core.mobile.banking.ui.features.auth.ActivationResultListener
import core.mobile.banking.ui.features.prelievocardless.AuthDialogCallback
import app.ui.fragment.BaseFragment
import core.mobile.banking.ui.features.prelievocardless.ConfirmClickListener
import core.mobile.banking.ui.features.prelievocardless.DispositiveAuthCallback
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless

class PrelievoCardlessConfirmFragment :
    BaseFragment(R.layout.fragment_prelievo_cardless_confirm),
    ActivationResultListener {

    lateinit var binding: FragmentPrelievoCardlessConfirmBinding

    // Shared by the screens of the prelievo cardless navigation graph
    val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is already inflated from the id passed to BaseFragment, so here it is only
        // bound. Reading binding before this line throws.
        binding = FragmentPrelievoCardlessConfirmBinding.bind(view)

        setupToolbarBackWithAction(viewModel.localize(getString(R.string.prelievocardless_nav_confermaprelievo)), action = {
            viewModel.updateStato(stato = CDPrelievoCardless.StatoPrelievo.INSERITA)

        })

        // System back resets the withdrawal to INSERITA, the same as the toolbar back. The
        // callback is tied to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.updateStato(stato = CDPrelievoCardless.StatoPrelievo.INSERITA)
        }

        // A DP310 warning opens the dispositive auth dialog, and a DP310 KO opens the plain auth
        // dialog. Neither opens when getAuthMode finds no mode for the type.
        viewModel.uiStateLiveData.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                funDP310InWarning = { authType ->
                    viewModel.getAuthMode(authType)?.also { authMode ->
                        this.openDP310DispositiveAuthDialogFragment(authMode, DispositiveAuthCallback(viewModel))
                    }
                },
                funDP310InKo = { authType ->
                    viewModel.getAuthMode(authType)?.also { authMode ->
                        this.openAuthDialogFragment(authMode, AuthDialogCallback(viewModel))
                    }
                }
            )
        )

        binding.confirmPayer.setTitle(viewModel.localize(getString(R.string.prelievocardless_info_confermaprelievo_ordinante_label)))
        binding.confirmOrderData.setTitle(viewModel.localize(getString(R.string.prelievocardless_info_confermaprelievo_datiordine_label)))
        binding.buttonComfirm.text = viewModel.localize(getString(R.string.prelievocardless_info_confermaprelievo_avanti_btn))

        val payerActions = viewModel.payerActions()
        val orderDataActions = viewModel.orderDataActions()

        // A section with no actions is hidden rather than shown empty.
        if (payerActions.isNotEmpty()) {
            binding.confirmPayer.setActions(payerActions)
        } else binding.confirmPayer.visibility = View.GONE

        if (orderDataActions.isNotEmpty()) {
            binding.confirmOrderData.setActions(orderDataActions)

        } else binding.confirmOrderData.visibility = View.GONE

        binding.buttonComfirm.setOnClickListener(ConfirmClickListener(this))

        // The same Oko screen is reached in two modes: SHOW_RITIRA from the confirm action and
        // SHOW_EXPIRED from the other action. Any other id is ignored.
        viewModel.onNextNav.observe(viewLifecycleOwner, Observer<Int> {
            if (it == R.id.action_prelievoCardlessConfirmFragment_to_prelievoCardlessOkoFragment) findNavController().navigate(
                it,
                bundleOf(BUNDLE_NAVIGATION_KEY_MODE to PrelievoCardlessOkoFragment.SHOW_RITIRA)
            )
            else if (it == R.id.action_prelievoCardlessFragment_to_prelievoCardlessOkoFragment) findNavController().navigate(
                it,
                bundleOf(BUNDLE_NAVIGATION_KEY_MODE to PrelievoCardlessOkoFragment.SHOW_EXPIRED)
            )
        })
        // Only the timeout action navigates, and only while the fragment is attached to a context.
        viewModel.onErrorNav.observe(viewLifecycleOwner, Observer<Int> {
            if (it == R.id.action_prelievoCardlessFragment_to_timeoutSchermataErrore) context?.let { ctx ->
                findNavController().navigate(
                    it
                )
            }
        })
    }

    /**
     * A failed activation is stored as a KO outcome; the message is empty when the exception
     * carries none.
     */
    override fun onActivationError(exception: Exception) {
        val message = exception.message ?: ""
        viewModel.uiCardless = viewModel.uiCardless.copy(
            dispositiveState = UIDispositiveState(
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
                message
            )
        )
        // Observers of authState are notified after the KO state is in place.
        viewModel.authState.value = Unit
    }

    override fun onActivationResult(
        authPayload: CDEsitoAutorizzazioneDisposizioneTipizzata?
    ) {
        // The operation is cleared once handled, so a later result with no operation pending is
        // ignored.
        viewModel.lastActivationResultListenerOperation?.also { operation ->
            when (operation) {
                CDAutenticazioniFunctionType.cdAutenticazioniFunctionPRELIEVOCARDLESS -> {
                    // This throws when the payload is null or its disposizione is not a
                    // CDPrelievoCardless, so no half-built state reaches the view model.
                    val result = authPayload?.disposizione as? CDPrelievoCardless ?: throw IllegalStateException()
                    viewModel.setPrelievoCardless(result)
                    // This stays null when the field is absent; only importoOrdinato falls back to
                    // 0.0.
                    val numeroPrelievo = result.numeroPrelievo?.let { it.toLong() }
                    val importoOrdinato = result.importoOrdinato?.toDouble() ?: 0.0
                    val ragioneSociale = result.ragioneSociale
                    val dataFineValidita =
                        result.dataFineValidita?.let { it.toLong() }
                    val numeroDisposizione = result.numeroDisposizione
                    val rappBancario = result.rappBancario
                    val rappCliente = result.rappCliente
                    val numeroRateizzazione = result.numeroRateizzazione
                    val limiteGiornaliero = result.limiteGiornaliero
                    val dataEsDisposizione = result.dataEsDisposizione

                    val statoDisposizione = result.statoDisposizione
                    val coordinateBancarie = result.coordinateBancarie
                    val requestedReport = UIRapportoPrelievoCardless(
                        rappBancario = result.rapporto?.rappBancario,
                        rappCliente = result.rapporto?.rappCliente,
                        numeroRateizzazione = result.rapporto?.numeroRateizzazione,
                        importoScadenzaPrelievo = result.rapporto?.importoScadenzaPrelievo
                    )


                    // authPayload is non-null from here on, because a null payload has already
                    // thrown above.
                    val uiPrelievo = UIPrelievoCardless(
                        numeroPrelievo = numeroPrelievo,
                        importoOrdinato = importoOrdinato,
                        stato = statoDisposizione,
                        limitazioneBeneficiario = dataEsDisposizione,
                        numeroBeneficiario = rappBancario,
                        ibanVerso = requestedReport,
                        iban = ragioneSociale,
                        nominativoRichiedente = coordinateBancarie,
                        importo = dataFineValidita,
                        divisa = numeroDisposizione,
                        motivazioneRifiuto = rappCliente,
                        imputazione = numeroRateizzazione,
                        numero = limiteGiornaliero
                    ).copy(
                        dispositiveState = UIDispositiveState(
                            authPayload!!.stato,
                            authPayload.messaggio
                        )
                    )

                    // Only the authorization outcome is carried over to the current state
                    viewModel.uiCardless = viewModel.uiCardless.copy(
                        dispositiveState = uiPrelievo.dispositiveState
                    )

                    // authState is signalled only after uiCardless holds the new outcome, so
                    // observers read the updated state.
                    viewModel.authState.value = Unit

                    viewModel.lastActivationResultListenerOperation = null

                }
                else -> {
                    // Any other pending operation is rejected, and the operation is left set.
                    throw IllegalArgumentException("Operation not handled")
                }
            }
        }

    }

}
