/*
 * Lets the user edit correspondence settings, matched by service and account, and save them only
 * after re-authentication. Adapter edits come in through updateCorrispondenza, which swaps the
 * changed entry into the view model's list and re-applies state. The save button opens a
 * re-authentication alert with this fragment as listener, so the outcome returns through onResult
 * or onError and is posted to the view model. The view reacts only to LiveData events observed on
 * the view lifecycle, and the view model is scoped to the notifications navigation graph, so
 * unsaved edits outlive a recreated view.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.correspondence.dto.Correspondence
import app.ui.fragment.util.handleError
import app.banking.mobile.ui.features.profile.notifications.handleError
import app.ui.fragment.util.setupToolbar
import app.banking.mobile.ui.databinding.FragmentPersonalizzaComunicazioniBinding
import app.banking.mobile.ui.features.auth.ActivationResultListener
import app.banking.mobile.ui.features.profile.notifications.AlertObserver
import app.ui.fragment.BaseFragment
import app.banking.mobile.ui.features.profile.notifications.PersonalizzaComunicazioniAdapter
import app.banking.mobile.ui.features.profile.notifications.CloseObserver
import app.banking.mobile.ui.features.profile.notifications.NavigationObserver
import app.banking.mobile.ui.features.profile.notifications.ResultObserver
import app.banking.mobile.ui.features.profile.notifications.SaveObserver
import app.banking.mobile.ui.features.profile.notifications.StatusObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.profile.ProfileViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class PersonalizzaNotificheEComunicazioniFragment :
    BaseFragment(R.layout.fragment_personalizza_comunicazioni),
    PersonalizzaComunicazioniAdapter.Listener,
    ActivationResultListener {

    // Shared with the other screens of the same navigation graph
    val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.profile_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to the notifiche_comunicazioni_navigation graph, so every destination in that graph
     * shares this instance and its state while the graph stays on the back stack.
     */
    override val viewModel: NotificheEComunicazioniViewModel by navGraphViewModels(R.id.notifiche_comunicazioni_navigation) {
        defaultViewModelProviderFactory
    }
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Called by the re-authentication flow started from the save button; errors are routed into
     * the view model so its observers show them.
     */
    override fun onError(e: Exception) {
        viewModel.postError(e)
    }

    /**
     * The authorization outcome, possibly null, is handed to the view model, whose resultEvent
     * observer reacts to it.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.postResult(result)
    }

    /**
     * Reached through PersonalizzaComunicazioniAdapter.Listener. Edits start from the current state, so the
     * list rebuilt here keeps earlier unsaved changes.
     */
    override fun updateCorrispondenza(corrispondenza: Correspondence, position: Int) {
        // A null list means no state is loaded yet; in that case an empty list is stored below.
        val list: MutableList<Correspondence>? = viewModel.state.corrispondenze?.toMutableList()
        // The first entry with the same service and account is picked; for three entries with a
        // match at index 1 the mapped values are [-1, 1, -1] and indexOfFirst gives 1.
        val i: Int? =
            list?.mapIndexed { index, correspondence ->
                if (correspondence.service == corrispondenza.service && correspondence.account == corrispondenza.account) {
                    index
                } else {
                    -1
                }
            }?.indexOfFirst { it >= 0 }
        if (list != null && i != null) {
            list[i] = corrispondenza
        }
        // The edited list is stored first, then the state is re-applied and a refresh requested,
        // so the screen is redrawn from the updated entries.
        viewModel.setCorrispondenze(list ?: listOf())
        viewModel.applyState(viewModel.state)
        viewModel.refresh()
    }

    var adapter: PersonalizzaComunicazioniAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before any button or toolbar setup, since every later step reads binding.
        binding = FragmentPersonalizzaComunicazioniBinding.bind(view)
        setupToolbar(
            this,
            profileViewModel.translate(getString(R.string.notifiche_comunicazioni_nav_personalizzata))
        )
        binding.leftButton.text =
            profileViewModel.translate(getString(R.string.notifiche_comunicazioni_info_anulla_btn))
        binding.rightButton.text =
            profileViewModel.translate(getString(R.string.notifiche_comunicazioni_info_salva_btn))
        binding.leftButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.rightButton.setOnClickListener {
            // Saving is not done here directly; the alert asks for re-authentication and the save
            // continues only after the result comes back through onResult.
            viewModel.postAlertReauth(
                requireActivity(),
                title = viewModel.translate(getString(R.string.notifiche_comunicazioni_info_personalizza_salva)),
                content = viewModel.translate(getString(R.string.notifiche_comunicazioni_info_permission)),
                listener = this
            )
        }
        viewModel.alertEvent.observe(viewLifecycleOwner, AlertObserver(this))
        viewModel.resultEvent.observe(viewLifecycleOwner, ResultObserver(this))
        // Successful states are rendered with applyState, while the error dialog's second button
        // re-posts the error to the view model.
        viewModel.correspondenzaState.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                {
                    viewModel.applyState(it)
                }, errorButton2Action = {
                    viewModel.postError(it)
                }
            )
        )
        viewModel.statusEvent.observe(viewLifecycleOwner, StatusObserver(this))
        // Re-seeds the list from the state kept in the graph-scoped view model, so a recreated
        // view shows earlier edits.
        viewModel.setCorrispondenze(viewModel.state.corrispondenze)
        viewModel.applyState(viewModel.state)
        viewModel.saveEvent.observe(viewLifecycleOwner, SaveObserver(this))
        viewModel.closeEvent.observe(viewLifecycleOwner, CloseObserver(this))
        viewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPersonalizzaComunicazioniBinding
}
