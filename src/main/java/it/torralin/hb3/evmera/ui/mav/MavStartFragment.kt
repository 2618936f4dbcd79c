/*
 * Routes the start of the mav flow. onCreate queues a restore of saved mav state in the form view
 * model, which is shared across the 'mav' navigation graph. It then reads a model and an action
 * index from the arguments, and either navigates to the form or detail screen for that action or
 * queues a load of a local draft. onCreateView observes the draft to request an acceptance
 * message, and observes the flow started for the action to choose between the camera and the form.
 * contextAction is set in onCreate before onCreateView passes it to startMavFlow.
 */
package it.torralin.hb3.evmera.ui.mav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.data.repositories.DateUtils
import app.mav.coroutines.BaseMavFragment
import app.mav.coroutines.PrintMavContinuation
import app.mav.coroutines.getBozzaLocale
import app.mav.coroutines.loadMavState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import kotlinx.coroutines.launch

class MavStartFragment : BaseMavFragment() {

    companion object {

        /**
         * Fallback index used when arguments are missing, so values()[0] is picked.
         */
        const val initialIndex = 0
    }

    @JvmField
    var contextAction: CDContextActionType? = null

    // Scoped to the 'mav' navigation graph
    private val mavBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.mav)
    }
    /**
     * Stored in the 'mav' back-stack entry, so fragments that resolve it the same way share one
     * instance; the lookup throws if that graph is not on the back stack.
     */
    val formViewModel: FormMavViewModel by createViewModelLazy(
        FormMavViewModel::class,
        storeProducer = { mavBackStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private val mainViewModel: MainViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formViewModel.viewModelScope.launch {
            formViewModel.loadMavState()
        }

        val args = arguments

        val uiMav = args?.getParcelable<UIMav>(getString(R.string.dispositiveModel))

        // The int indexes values() directly, so an out-of-range number throws; missing arguments
        // give index 0.
        contextAction = CDContextActionType.values()[
                args?.getInt(getString(R.string.dispositiveAction))
                    ?: initialIndex
        ]

        if (uiMav != null) {
            formViewModel.uiMav = uiMav
            when (contextAction) {
                CDContextActionType.NEW -> navigateToForm()

                CDContextActionType.REPEAT -> {
                    // Prepare for "COPY" case
                    formViewModel.previousMav = null
                    formViewModel.saveBozzaLocale()

                    navigateToForm()
                }

                CDContextActionType.REVOKE -> findNavController().navigate(
                    R.id.action_navigation_mav_start_to_navigation_mav_detail, bundleOf("navType" to MavNavType.REVOKE)
                )

                // The receipt: the detail shares it once printed (its pdf observer).
                CDContextActionType.PRINT -> {
                    findNavController().navigate(
                        R.id.action_navigation_mav_start_to_navigation_mav_detail, bundleOf("navType" to MavNavType.DETAIL)
                    )
                    // Navigation is issued first; the print continuation runs in the view model's
                    // scope, so it is not tied to this fragment's view.
                    formViewModel.viewModelScope.launch { PrintMavContinuation(formViewModel)() }
                }

                CDContextActionType.DELETE -> {
                }

                CDContextActionType.AUTHORIZE -> {
                    findNavController().navigate(
                        R.id.action_navigation_mav_start_to_navigation_mav_detail, bundleOf("navType" to MavNavType.AUTHORIZE)
                    )
                }

                CDContextActionType.DETAILS -> findNavController().navigate(
                    R.id.action_navigation_mav_start_to_navigation_mav_detail, bundleOf("navType" to MavNavType.DETAIL)
                )

                null -> {
                }

                // The actions of other screens (INSERT, MODIFY, ...) stay on this fragment.
                else -> {
                }
            }
        }
        // Without a model, the locally stored draft is loaded asynchronously instead.
        if (uiMav == null) {
            formViewModel.viewModelScope.launch {
                formViewModel.getBozzaLocale()
            }
        } // else already managed
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        formViewModel.draft.observe(viewLifecycleOwner) {
            // A missing key gives null, and toString turns it into the text "null", which is then
            // decoded.
            val tipoMav = it.parametri?.get("DEFAULT.TIPOMAV").toString()
            val tipoMavDecoded = DateUtils.decode(tipoMav)
            mainViewModel.loadAcceptanceMessage(isFromMenu(), tipoMavDecoded)
        }

        formViewModel.loading.observe(viewLifecycleOwner, requireActivity().handleError())
        formViewModel.startMavFlow(contextAction)
            .observe(viewLifecycleOwner) {
                formViewModel.clearErrorState()
                // A null status is not false, so it also leads to the camera; only an explicit
                // false opens the form.
                if (formViewModel.status.value != false) findNavController().navigate(R.id.action_navigation_mav_start_to_navigation_mav_cam)
                else navigateToForm()
            }
        // A bare View is returned because this screen only redirects.
        return View(context)
    }

    override fun navigateToForm() {
        // Opens the form as NEW with a null code; used by the NEW and REPEAT actions and when
        // status is false.
        findNavController().navigate(
            R.id.action_navigation_mav_start_to_navigation_mav_form,
            bundleOf("navType" to MavNavType.NEW, "code" to null)
        )
    }
}
