/*
 * Decides where the CBILL/pagoPA flow goes next and draws no UI of its own. onCreate reads an
 * optional parcelable invoice and an action ordinal from the arguments. If an invoice is present,
 * it stores it in the flow's shared view model and may navigate at once to the form or the
 * summary. If there is no invoice, it restores the local draft. onCreateView then waits for the
 * view model's loading state and opens either the camera screen or the form.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.cbill.viewmodel.CbillBaseFragment
import app.cbill.viewmodel.collectLoadingState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UIFattura
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class CbillPagopaStartFragment : CbillBaseFragment() {

    /**
     * Scoped to the R.id.cbillpagopa navigation graph, so the other destinations in that graph get
     * the same instance and see the invoice set here.
     */
    val cbillPagopaViewModel: CbillPagopaViewModel by navGraphViewModels(R.id.cbillpagopa) { defaultViewModelProviderFactory }

    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        // Ordinal used only when the arguments bundle itself is null.
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The EBILLING acceptance message is requested on every creation, whatever the action.
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.EBILLING)
        val fattura = arguments?.getParcelable<UIFattura?>(getString(R.string.dispositiveModel))
        // Bundle.getInt returns 0 for a missing key, so a bundle without the action key also maps
        // to ordinal 0. The stored int must be a valid ordinal of CDContextActionType, or indexing
        // values() throws.
        val actionType = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction)) ?: DEFAULT_INDEX]
        fattura?.let {
            // Assigned before the branch so that whichever screen opens next reads this invoice
            // from the shared view model.
            cbillPagopaViewModel.fattura = it
            when (actionType) {
                CDContextActionType.EDIT -> {
                    navigateToForm()
                }
                CDContextActionType.CLONE -> {
                    // navigateToForm calls loadLocalDraft, so the reset invoice has to be saved
                    // before that call.
                    cbillPagopaViewModel.resetFattura()
                    cbillPagopaViewModel.saveLocalDraft()
                    navigateToForm()
                }
                // DELETE opens the summary in DETAIL mode, the same as the DETAIL branch.
                CDContextActionType.DELETE -> {
                    findNavController().navigate(
                        CbillPagopaStartFragmentDirections.actionNavigationCbillpagopaStartToNavigationCbillpagopaRiepilogo(CbillNavType.DETAIL)
                    )
                }
                // NEW does not navigate here, so the next screen is chosen by the loading check in
                // onCreateView.
                CDContextActionType.NEW -> {
                }
                CDContextActionType.DETAIL -> {
                    findNavController().navigate(
                        CbillPagopaStartFragmentDirections.actionNavigationCbillpagopaStartToNavigationCbillpagopaRiepilogo(CbillNavType.DETAIL)
                    )
                }
                else -> {
                }
            }
        }
        if (fattura == null) {
            cbillPagopaViewModel.loadLocalDraft()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Errors from shareEventData go to the activity's error handler for as long as the view
        // lives.
        cbillPagopaViewModel.shareEventData
            .observe(viewLifecycleOwner, requireActivity().handleError())

        // Paired with releaseObserver, which runs in the callback below before any navigation.
        cbillPagopaViewModel.prepareObserver()
        // The liveData builder runs collectLoadingState in a coroutine while it is observed, and
        // each value it emits triggers the routing below.
        liveData {
            cbillPagopaViewModel.collectLoadingState(this)
        }.observe(viewLifecycleOwner) {
            cbillPagopaViewModel.releaseObserver()
            // A missing value counts as enabled: only an explicit false skips the camera
            if (cbillPagopaViewModel.loadingEnabledData.value != false) {
                findNavController().navigate(R.id.action_navigation_cbillpagopa_start_to_navigation_cbillpagopa_cam)
            } else {
                navigateToForm()
            }
        }
        // Empty placeholder view: this fragment only routes to the next screen
        return View(fragmentContext)
    }

    /**
     * Used by EDIT, CLONE and the non-camera path. In every case it opens the form with a null
     * code and navType NEW.
     */
    fun navigateToForm() {
        cbillPagopaViewModel.loadLocalDraft()
        findNavController().navigate(
            CbillPagopaStartFragmentDirections.actionNavigationCbillpagopaStartToNavigationCbillpagopaForm(code = null, navType = CbillNavType.NEW)
        )

    }

}
