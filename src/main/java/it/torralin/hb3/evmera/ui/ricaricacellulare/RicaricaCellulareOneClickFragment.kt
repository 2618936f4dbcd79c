/*
 * Builds the screen that creates a one-click shortcut for a mobile top-up, filling its labels from
 * viewModel.translate and wiring observers and listeners to a view model shared across the top-up
 * navigation graph. Authorization outcomes arrive through ActivationResultListener and are passed
 * into that view model. The view model's dispositive state and completion events drive the UI. The
 * create button is enabled or disabled by updateButtonState from phoneNumber and the name field.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import app.ui.fragment.feature.auth.ActivationResultListener
import app.ui.fragment.BaseFragment
import app.ui.fragment.feature.oneclick.CompletedEventObserver
import app.ui.fragment.feature.oneclick.ConfirmClickListener
import app.ui.fragment.feature.oneclick.DispositiveStateObserver
import app.ui.fragment.feature.oneclick.NameFocusChangeListener
import app.ui.fragment.feature.oneclick.NameTextWatcher
import app.ui.fragment.feature.oneclick.OneClickEditorActionListener
import app.ui.binding.FragmentOneclickBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import unnamed.RicaricaCellulareAuthHandler

class RicaricaCellulareOneClickFragment : BaseFragment(R.layout.fragment_oneclick),
    ActivationResultListener {


    override fun onAuthorizationError(e: Exception) {
        // Turns any authorization failure into a KO dispositive state; a null exception message
        // becomes empty text.
        viewModel.dispositiveStateData.value = UIDispositiveState(
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
            e.message.orEmpty()
        )
    }

    // Intercetta il result per l'autorizzazione e invoca onAuthorizationResult
    override fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null result is passed on unchanged; the view model decides how to treat it.
        viewModel.onAuthorizationResult(result)
    }


    lateinit var binding: FragmentOneclickBinding
    /**
     * Exposed as a plain field rather than through a getter.
     */
    @JvmField
    var phoneNumber: String? = null

    // Shared by the screens of the ricarica_cellulare_navigation graph
    override val viewModel: RicaricaCellulareViewModel by navGraphViewModels(R.id.ricarica_cellulare_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned first, because the listeners and updateButtonState below read binding,
        // and lateinit throws if it is read before this point.
        binding = FragmentOneclickBinding.bind(view)
        setupToolbar(this, viewModel.translate("oneclick.nav.creaoneclick"))
        binding.oneclickTitle.text = viewModel.translate("oneclick.info.creaoneclick.title.label")
        binding.oneclickTestoIniziale.text = viewModel.translate("oneclick.info.creaoneclick.message.label")
        binding.oneclickNomeoneclick.hint =
            viewModel.translate("oneclick.form.nomeoneclick.label")
        binding.oneclickPagamento.setTitle(viewModel.translate("oneclick.info.pagamento.label"))
        binding.oneclickCrea.text = viewModel.translate("oneclick.info.crea.btn")

        // The same handler class is used with two different integer arguments, one for general
        // errors and one for the unauthorized case.
        viewModel.operatorsState().observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                RicaricaCellulareAuthHandler(0, this),
                onUnauthorized = RicaricaCellulareAuthHandler(1, this)
            )
        )
        // Observing on viewLifecycleOwner stops delivery once the view is destroyed, even if the
        // fragment itself survives.
        viewModel.dispositiveState.observe(viewLifecycleOwner, DispositiveStateObserver(this))
        viewModel.completedEvent.observe(viewLifecycleOwner, CompletedEventObserver(this))
        binding.oneclickCrea.setOnClickListener(ConfirmClickListener(this))
        binding.oneclickNomeoneclick.editText?.addTextChangedListener(NameTextWatcher(this, binding))
        binding.oneclickNomeoneclick.editText?.setOnEditorActionListener(OneClickEditorActionListener)
        binding.oneclickNomeoneclick.editText?.onFocusChangeListener =
            NameFocusChangeListener(this, binding)

        // This runs after the TextWatcher is attached, so clearing the field also triggers the
        // watcher.
        binding.oneclickNomeoneclick.editText?.setText("")

        // The payment summary shows two rows: the top-up type and the phone number held in
        // uiRicarica.
        binding.oneclickPagamento.setActions(
            listOf(
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.tipologia.label"),
                    viewModel.translate("oneclick.info.tipologia.ricaricacellulare")
                ),
                CDSMultipleDetailActions.DetailAction(
                    viewModel.translate("oneclick.info.numerocellulare.label"),
                    viewModel.uiRicarica.numeroCellulare
                )

            )
        )
        // Sets the button's starting state, because the field was just cleared.
        updateButtonState()
    }

    fun updateButtonState() {
        // The button is enabled only when phoneNumber is null or blank and the name has non-blank
        // text. For example, with a null phoneNumber and the name "Casa" it is enabled, but with
        // the name "  " it is disabled. Any non-blank phoneNumber keeps it disabled.
        binding.oneclickCrea.isEnabled = phoneNumber.isNullOrBlank() &&
                binding.oneclickNomeoneclick.editText?.text?.isNotBlank() == true
    }

    companion object {
        const val INITIAL_STATE = 0
        const val stable = 0
    }
}
