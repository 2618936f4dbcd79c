/*
 * Runs the notifications-and-communications profile screen. onCreate asks the activity-wide
 * MainViewModel to load messages for this function type. onViewCreated then binds the layout,
 * registers LiveData observers, fills every text and icon, attaches listeners, sets up the two-tab
 * switch, shows the loading frame and starts the first load. The screen view model is scoped to
 * the notifiche_comunicazioni navigation graph, so destinations in that graph share it and it
 * outlives view recreation. Selecting a tab slides the indicator by the tab's position times the
 * measured tab width and reloads with "NDG" or "HB". Authorization results from
 * ActivationResultListener go straight to the view model.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import androidx.appcompat.app.AlertDialog

import com.google.android.material.tabs.TabLayout

import ca.cards.support.AppUiHelpers

import app.core.ui.common.databinding.FragmentNotificheEComunicazioniBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

import app.ui.fragment.BaseFragment
import app.core.ui.common.screens.profile.notifiche.NotificheBindingObserver
import app.core.ui.common.screens.profile.notifiche.NotificheEventObserver
import app.core.ui.common.screens.profile.notifiche.NotificheLoadingObserver
import app.core.ui.common.screens.profile.notifiche.NotificheResultObserver
import app.core.ui.common.screens.profile.notifiche.NotificheStateObserver
import app.core.ui.common.screens.auth.ActivationResultListener

import unnamed.ErrorCallback
import unnamed.NotificheCheckedListener
import unnamed.NotificheClickListener
import unnamed.NotificheSwitchObserver

class NotificheEComunicazioniFragment : BaseFragment(R.layout.fragment_notifiche_e_comunicazioni),
    ActivationResultListener {
    /**
     * navGraphViewModels keeps one instance per back-stack entry of the notifiche_comunicazioni
     * graph, built by this fragment's default factory, so its state survives leaving and
     * re-entering this destination inside the graph.
     */
    override val viewModel: NotificheEComunicazioniViewModel by navGraphViewModels(R.id.notifiche_comunicazioni_navigation) { defaultViewModelProviderFactory }
    /**
     * activityViewModels returns the instance owned by the host activity, shared with any other
     * fragment of that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Stays null until the post block in setupTabSwitch runs after layout. A tab selected before
     * then falls back to DEFAULT_VALUE, so the indicator translation is 0.
     */
    private var tabWidth: Int? = null

    /**
     * Assigned only in onViewCreated. Reading it earlier, including through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNotificheEComunicazioniBinding

    private var helper: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation. The isFromMenu() flag is
        // passed through unchanged.
        mainViewModel.loadMessaggi(isFromMenu(), CDMessaggiFunctionType.PROFILOCOMUNICAZIONICANALE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebound on every view creation, so binding always refers to the current view hierarchy.
        binding = FragmentNotificheEComunicazioniBinding.bind(view)

        // Every visible text on this screen goes through viewModel.getLabel, with the packaged
        // string resource as its argument.
        setupToolbar(viewModel.getLabel(getString(R.string.notifiche_comunicazioni_nav_comunicazioni)))

        // Leave this screen when the view model asks for it
        if (viewModel.shouldExit) {
            val navController = findNavController()
            // There is no return after popping, so the rest of onViewCreated still runs on this
            // view.
            navController.popBackStack()
        }

        // <editor-fold defaultstate="collapsed" desc="Listeners">
        viewModel.selectionState.observe(viewLifecycleOwner, NotificheBindingObserver(this, binding))
        viewModel.primarySwitchState.observe(viewLifecycleOwner, NotificheSwitchObserver(0, this))
        viewModel.notificheState.observe(viewLifecycleOwner, NotificheStateObserver(this))
        viewModel.secondarySwitchState.observe(viewLifecycleOwner, NotificheSwitchObserver(1, this))
        viewModel.notificheEvent.observe(viewLifecycleOwner, NotificheEventObserver(this))
        // handleError receives two ErrorCallback instances built with different integers: one as
        // the main handler and one as onRetry.
        viewModel.getUiState()
            .observe(
                viewLifecycleOwner,
                requireActivity().handleError(ErrorCallback(0, this), onRetry = ErrorCallback(1, this))
            )
        viewModel.saveResult.observe(viewLifecycleOwner, NotificheResultObserver(this))
        //</editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Define texts">
        binding.generalTitle.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_seleziona_modalita_label))
        // getTabAt returns null for a missing index, and the safe call then skips the text. Index
        // 0 and index 1 line up with the "NDG" and "HB" codes sent in setupTabSwitch.
        binding.tipoEstrazioneSwitch.getTabAt(0)?.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_ndg_label))
        binding.tipoEstrazioneSwitch.getTabAt(1)?.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_internetbanking_label))
        binding.notificheEmailSelector.titleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_email_titolo_label))
        binding.notificheEmailSelector.subtitleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_email_contenuto_label))
        binding.notificheOnline.titleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_online_titolo_label))
        binding.notificheOnline.subtitleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_online_contenuto_label))
        binding.notificheCartacea.titleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_cartacea_titolo_label))
        binding.notificheCartacea.subtitleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_cartacea_contenuto_label))
        binding.notifichePersonalizzata.titleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_personalizzata_titolo_label))
        binding.notifichePersonalizzata.subtitleText =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_notifica_via_personalizzata_contenuto_label))
        binding.condizioniServizio.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_condizioni_servizio_label))
        binding.titleInfo.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_attenzione_titolo_label))
        binding.contentInfo.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_attenzione_contenuto_label))
        binding.leftButton.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_anulla_btn))
        binding.rightButton.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_info_salva_btn))
        binding.orText.text =
            viewModel.getLabel(getString(R.string.notifiche_comunicazioni_form_oppure_label))
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Icons">
        binding.notificheEmailSelector.imageRes =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_comunicazioni_email)
        binding.notificheOnline.imageRes = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_email)
        binding.notificheCartacea.imageRes =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_finance_payments)
        binding.notifichePersonalizzata.imageRes = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_emails)
        //</editor-fold>

        // <editor-fold defaultstate="collapsed" desc="item controller">
        binding.notificheCartacea.setOnCheckedChangeListener(NotificheCheckedListener(0, this))
        binding.notificheEmailSelector.setOnCheckedChangeListener(NotificheCheckedListener(1, this))
        binding.notificheCartacea.setOnClickListener(NotificheClickListener(0, binding))
        binding.notificheEmailSelector.setOnClickListener(NotificheClickListener(1, binding))
        binding.notifichePersonalizzata.setOnCheckedChangeListener(NotificheCheckedListener(2, this))
        binding.notifichePersonalizzata.setOnClickListener(NotificheClickListener(2, binding))
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="call to action">
        binding.condizioniServizio.setOnClickListener(NotificheClickListener(3, this))
        binding.leftButton.setOnClickListener(NotificheClickListener(4, this))
        binding.rightButton.setOnClickListener(NotificheClickListener(5, this))
        //</editor-fold>

        viewModel.loadingState.observe(viewLifecycleOwner, NotificheLoadingObserver(this, binding))

        // addOnTabSelectedListener does not fire for the tab already selected, so the first load
        // is the explicit call below rather than a tab event.
        setupTabSwitch()

        // Showing the loading frame before loading keeps the content hidden until the observers
        // react.
        setLoadingVisible(true)
        viewModel.loadNotifiche()
    }

    // <editor-fold defaultstate="collapsed" desc="tabs">
    fun setupTabSwitch() {
        binding.tipoEstrazioneSwitch.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Example: tab at position 1 with tabWidth 500 gives 1 × 500f = 500f. A null tab,
                // or a tabWidth not yet measured, gives 0f.
                val tabPosition =
                    (tab?.position ?: DEFAULT_VALUE) * (tabWidth?.toFloat() ?: DEFAULT_VALUE.toFloat())
                binding.tipoEstrazioneSwitchIndicator.animate().translationX(tabPosition)
                // let is called without a safe call, so a null position reaches when and falls to
                // the else branch, sending "".
                viewModel.loadNotifiche(
                    tab?.position.let {
                        when (it) {
                            0 -> "NDG"
                            1 -> "HB"
                            else -> ""
                        }
                    }
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // post defers the work until after layout, when width is measured. Example: a 1008 px
        // switch minus 8 px (4dp at density 2) leaves 1000; two tabs give 500 each. The integer
        // division drops any remainder.
        binding.tipoEstrazioneSwitch.post {
            // Indicator width: switch width minus 4dp, shared equally among the tabs
            val availableWidth =
                binding.tipoEstrazioneSwitch.width - AppUiHelpers.dpToPx(4f, resources)
            tabWidth = availableWidth / binding.tipoEstrazioneSwitch.tabCount
            binding.tipoEstrazioneSwitchIndicator.updateLayoutParams<FrameLayout.LayoutParams> {
                // tabWidth was assigned on the line above, so the Elvis fallback only satisfies
                // the nullable type.
                width = tabWidth ?: DEFAULT_VALUE
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="main">
    fun setLoadingVisible(show: Boolean) {
        // The loading frame and the content layout are always toggled opposite to each other, so
        // exactly one of them is visible.
        binding.loadingListLayout.loadingFrameLayout.isVisible = show
        binding.comunicazioniLay.isVisible = !show
    }

    /**
     * The exception from the activation flow is handed to the view model unchanged.
     */
    override fun onActivationError(e: Exception) {
        viewModel.onError(e)
    }

    /**
     * A null result is forwarded as is; the view model decides how to treat it.
     */
    override fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onActivationResult(result)
    }
    // </editor-fold>

    companion object {
        /**
         * Serves both as the fallback tab position and as the fallback tab width, in pixels.
         */
        const val DEFAULT_VALUE = 0

        /** The screen's binding, as its Java listeners read it. */
        @JvmStatic
        fun getBinding(fragment: NotificheEComunicazioniFragment) = fragment.binding
    }
}
