/*
 * Runs the confirmation step of a cardless withdrawal, filling two summary sections and the
 * confirm button from the view model shared across the withdrawal navigation graph. Back presses,
 * from the toolbar or the system, first reset the withdrawal state to INSERITA and then go up.
 * Authorisation requests come through the UI state observer, which opens one of two auth dialogs.
 * Their outcome returns through the ActivationResultListener methods, which write it into
 * uiCardless and emit authState. Moves to the outcome or timeout screens follow the destination
 * ids that onNextNav and onErrorNav emit.
 */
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
import unnamed.NavigationObserver

class PrelievoCardlessConfirmFragment :
    BaseFragment(R.layout.fragment_prelievo_cardless_confirm),
    ActivationResultListener {

    /**
     * Bound in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPrelievoCardlessConfirmBinding

    // Shared by the screens of the prelievo cardless navigation graph
    override val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPrelievoCardlessConfirmBinding.bind(view)

        // The toolbar's back action performs the same reset as the system back callback below, so
        // both exits leave the shared view model in the same state.
        setupToolbarBackWithAction(viewModel.localize(getString(R.string.prelievocardless_nav_confermaprelievo)), otherAction = {
            viewModel.updateStato(stato = CDPrelievoCardless.StatoPrelievo.INSERITA)
            findNavController().navigateUp()
        })

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and does not outlive the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.updateStato(stato = CDPrelievoCardless.StatoPrelievo.INSERITA)
            findNavController().navigateUp()
        }

        // handleError turns the UI state into dialog requests; both branches do nothing when
        // getAuthMode returns null for the given auth type.
        viewModel.uiStateLiveData.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                openDP310Dispositive = { authType ->
                    viewModel.getAuthMode(authType)?.also { authMode ->
                        this.openDP310DispositiveAuthDialogFragment(authMode, DispositiveAuthCallback(viewModel))
                    }
                },
                requestAuth = { authType ->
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

        // A section with no actions is hidden with GONE, so it takes no space and no empty card is
        // shown.
        if (payerActions.isNotEmpty()) {
            binding.confirmPayer.setActions(payerActions)
        } else binding.confirmPayer.visibility = View.GONE

        if (orderDataActions.isNotEmpty()) {
            binding.confirmOrderData.setActions(orderDataActions)

        } else binding.confirmOrderData.visibility = View.GONE

        binding.buttonComfirm.setOnClickListener(ConfirmClickListener(this))
        // Both activation callbacks set authState to Unit, so this observer fires once each time
        // an authorisation attempt ends, whether it succeeded or failed.
        viewModel.authState.observe(viewLifecycleOwner, NavigationObserver<Unit>(0, this))

        // The mode passed to the outcome screen depends on the action id: the confirm-to-oko
        // action opens it with SHOW_RITIRA, the withdrawal-to-oko action with SHOW_EXPIRED, and
        // any other id is ignored.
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
        viewModel.onErrorNav.observe(viewLifecycleOwner, Observer<Int> {
            // Only the timeout action id navigates, and only while the fragment is still attached
            // to a context.
            if (it == R.id.action_prelievoCardlessFragment_to_timeoutSchermataErrore) context?.let { ctx ->
                findNavController().navigate(
                    it
                )
            }
        })
    }

    /**
     * A null exception message becomes an empty string. The KO state then reaches the view through
     * the same authState signal as a success. lastActivationResultListenerOperation is left as it
     * is.
     */
    override fun onActivationError(exception: Exception) {
        val message = exception.message ?: ""
        viewModel.uiCardless = viewModel.uiCardless.copy(
            dispositiveState = UIDispositiveState(
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
                message
            )
        )
        viewModel.authState.value = Unit
    }

    override fun onActivationResult(
        authPayload: CDEsitoAutorizzazioneDisposizioneTipizzata?
    ) {
        // When no operation is pending, the result is dropped without any state change.
        viewModel.lastActivationResultListenerOperation?.also { operation ->
            when (operation) {
                CDAutenticazioniFunctionType.cdAutenticazioniFunctionPRELIEVOCARDLESS -> {
                    // A refused authorisation (a wrong PIN) carries no withdrawal: its outcome is a KO, so no
                    // half-built state reaches the view model.
                    val result = authPayload?.disposizione as? CDPrelievoCardless
                        ?: return onActivationError(IllegalStateException(authPayload?.codiceErrore))
                    // Reached only with a non-null payload that holds a CDPrelievoCardless, so
                    // authPayload can be read below without null checks.
                    viewModel.setPrelievoCardless(result)
                    // Only the authorization outcome is carried over to the current state
                    viewModel.uiCardless = viewModel.uiCardless.copy(
                        dispositiveState = UIDispositiveState(authPayload.stato, authPayload.codiceErrore)
                    )

                    viewModel.authState.value = Unit

                    // Clearing the pending operation means a later result with nothing pending
                    // falls through the also above and is ignored.
                    viewModel.lastActivationResultListenerOperation = null

                }
                else -> {
                    // Any pending operation other than the cardless withdrawal throws here instead
                    // of being silently dropped.
                    throw IllegalArgumentException("Operation not handled")
                }
            }
        }

    }

}
